/*
 * Binds AddressInfo items to list rows, reusing inflated rows through a view holder stored as the
 * row's tag. Each row shows consignee, phone, a joined address and a default marker whose icon,
 * color and text depend on whether isDefault() is 1. Taps on the marker, set-default and delete
 * views are forwarded with the row position to an OrderActionListener, present only when the
 * constructing Context implements that interface.
 */
package d.e.a.user.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.adapter.BaseListAdapter;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.listener.OrderActionListener;
import d.e.a.user.model.AddressInfo;

import java.util.List;

public class AddressListAdapter extends BaseListAdapter<AddressInfo> {
    /**
     * Stays null when the Context does not implement OrderActionListener, and then every tap is
     * ignored.
     */
    private OrderActionListener listener = null;
    private boolean editable = false;
    public AddressListAdapter(Context context, List<AddressInfo> list, boolean editable) {
        super(context, list);
        if (context instanceof OrderActionListener){
            this.listener = (OrderActionListener) context;
        }
        this.editable = editable;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddressViewHolder holder;
        // A new row is inflated and its views looked up once; a recycled row gets them back from
        // its tag, so setTag and getTag must hold the same holder type.
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_addree, null);
            holder = new AddressViewHolder();
            holder.addressView = (TextView) ViewUtils.findView(convertView, R.id.tv_address);
            holder.container = ViewUtils.findView(convertView, R.id.ll_container);
            holder.consigneeView = (TextView) ViewUtils.findView(convertView, R.id.tv_consignee);
            holder.phoneView = (TextView) ViewUtils.findView(convertView, R.id.tv_phone);
            holder.defaultView = (TextView) ViewUtils.findView(convertView, R.id.tv_is_default);
            holder.setDefaultView = (TextView) ViewUtils.findView(convertView, R.id.tv_address_set_default);
            holder.deleteView = (TextView) ViewUtils.findView(convertView, R.id.tv_address_delete);
            convertView.setTag(holder);
        } else {
            holder = (AddressViewHolder) convertView.getTag();
        }

        AddressInfo addressInfo = getList().get(position);

        //配置默认地址
        if ("1".equals(addressInfo.isDefault())) {
            // Only the exact string 1 reaches this branch; any other value, null included, gets
            // the unchecked icon, gray text and the set-default label.
            holder.defaultView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.address_default_checked, 0, 0, 0);
            holder.defaultView.setTextColor(ContextCompat.getColor(getContext(),
                    R.color.red_e0504b));
            holder.defaultView.setText(getContext().getResources().getString(R.string.default_address));
        } else {
            holder.defaultView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.address_default_unchecked, 0, 0, 0);
            holder.defaultView.setTextColor(ContextCompat.getColor(getContext(),
                    R.color.gray_a8a8a8));
            holder.defaultView.setText(getContext().getResources().getString(R.string.set_default_address));
        }

        //配置联系人
        holder.consigneeView.setText(addressInfo.getConsignee());
        holder.phoneView.setText(addressInfo.getTelPhone());
        // Parts are joined in province, city, district, detail order with no separator between
        // them.
        String address = addressInfo.getProvinceName() + addressInfo.getCityName()
                + addressInfo.getDistrictName() + addressInfo.getAddressDetail();
        holder.addressView.setText(address);

        //点击事件
        ItemClickListener clickListener = new ItemClickListener(position);
        holder.defaultView.setOnClickListener(clickListener);
        holder.setDefaultView.setOnClickListener(clickListener);
        holder.deleteView.setOnClickListener(clickListener);
        return convertView;
    }

    private class AddressViewHolder {
        TextView addressView;
        TextView consigneeView;
        TextView phoneView;
        TextView defaultView;
        TextView setDefaultView;
        TextView deleteView;
        LinearLayout container;
    }

    private class ItemClickListener implements View.OnClickListener {
        private int position;

        public ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(position, v);
            }
        }
    }

}
