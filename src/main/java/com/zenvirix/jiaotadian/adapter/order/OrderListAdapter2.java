/*
 * Binds OrderItem rows into recycled list views and forwards taps on each row's two action buttons
 * to an OrderActionListener. getView inflates the row layout only when there is no view to reuse,
 * caches its child views in an OrderListViewHolder stored as the view's tag, then fills image,
 * texts and button icons from the item at that position. Each bind attaches new ItemClickListener
 * objects carrying the current position, so a reused row reports the item it now shows.
 */
package com.zenvirix.jiaotadian.adapter.order;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.image.loader.ImageLoader;
import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.adapter.BaseListAdapter;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.listener.OrderActionListener;
import com.zenvirix.jiaotadian.model.order.OrderItem;
import com.zenvirix.jiaotadian.util.ImageFileUtils;

import java.util.List;

public class OrderListAdapter2 extends BaseListAdapter<OrderItem> {
    /**
     * May be null; ItemClickListener checks before calling it, and taps are then ignored.
     */
    private OrderActionListener listener;

    public OrderListAdapter2(Context context, List<OrderItem> dataList, OrderActionListener listener) {
        super(context, dataList);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderListViewHolder holder;
        // A null convertView means there is no row to reuse, so the layout is inflated and its
        // children looked up once; reused rows take the cached holder from their tag, which relies
        // on every row built here having had setTag called.
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_order_list_layout, null);
            holder = new OrderListViewHolder();
            holder.avatarView = ViewUtils.findView(convertView, R.id.iv_item_order_goods_avatar);
            holder.titleView = ViewUtils.findView(convertView, R.id.tv_item_order_title);
            holder.countView = ViewUtils.findView(convertView, R.id.tv_item_order_count);
            holder.addressView = ViewUtils.findView(convertView, R.id.tv_item_order_address);
            holder.amountView = ViewUtils.findView(convertView, R.id.tv_item_order_amount);
            holder.leftButton = ViewUtils.findView(convertView, R.id.ll_item_order_left);
            holder.leftLabel = ViewUtils.findView(convertView, R.id.tv_item_order_evaluate);
            holder.rightButton = ViewUtils.findView(convertView, R.id.ll_item_order_right);
            holder.rightLabel = ViewUtils.findView(convertView, R.id.tv_item_order_contact);
            convertView.setTag(holder);
        } else {
            holder = (OrderListViewHolder) convertView.getTag();
        }

        OrderItem item = getList().get(position);
        ImageLoader.getInstance().loadCenterCropped(getContext(), R.drawable.no_goods_master_icon_3x, item.getImageUrl(), holder.avatarView);
        holder.titleView.setText(item.getTitle());
        holder.countView.setText(String.format(getContext().getString(R.string.fmt_order_goods_count), item.getCount()));
        holder.amountView.setText(String.format(getContext().getString(R.string.fmt_order_total_amount), item.getAmount()));
        // Province, city, district and detail are passed separately and combined by
        // ImageFileUtils.formatAddress into the single line shown.
        String address = ImageFileUtils.formatAddress(item.getProvinceName(), item.getCityName(), item.getDistrictName(), item.getAddressDetail());
        holder.addressView.setText(address);
        // The order state is compared as the string "1"; any other value, including null, because
        // equals is called on the literal, selects the negative_ icon pair.
        if ("1".equals(item.getOrderState())) {
            holder.leftLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.evaluate_3x, 0, 0, 0);
            holder.rightLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.contact_seller_3x, 0, 0, 0);
        } else {
            holder.leftLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.negative_evaluate_3x, 0, 0, 0);
            holder.rightLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.negative_contact_seller_3x, 0, 0, 0);
        }

        // Both buttons get the same listener type with the same position, so the receiver tells
        // left from right only by the View passed to onItemClick.
        holder.leftButton.setOnClickListener(new ItemClickListener(position));
        holder.rightButton.setOnClickListener(new ItemClickListener(position));

        return convertView;
    }

    private class OrderListViewHolder {
        ImageView avatarView;
        TextView titleView;
        TextView countView;
        TextView addressView;
        TextView amountView;
        LinearLayout leftButton;
        TextView leftLabel;
        LinearLayout rightButton;
        TextView rightLabel;
    }

    /**
     * Holds the row position captured at bind time and reports it, with the tapped view, to the
     * adapter's listener.
     */
    private class ItemClickListener implements View.OnClickListener {
        private int position;

        private ItemClickListener(int position) {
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
