/*
 * Shows the coupon claim list by binding each CouponModel into a `coupon_item` row, choosing the
 * icon from the coupon's existence flag and passing taps on that icon, with the row position, to
 * the OrderActionListener given at construction. Views are looked up once per inflated row and
 * cached in an ItemViewHolder kept as the view's tag, so later binds only reset the texts, the
 * image and the click listener.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.albetia.hhbaseutils.adapter.BaseListAdapter;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.listener.OrderActionListener;
import com.zenvirix.jiaotadian.model.user.CouponModel;

import java.util.List;

/**
 * 优惠券领取中心适配器
 */

public class CouponCenterAdapter extends BaseListAdapter<CouponModel> {

    /**
     * May be null, in which case PositionClickListener drops every tap.
     */
    private OrderActionListener listener;
    public CouponCenterAdapter(Context context, List list, OrderActionListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Holds the row's cached views, either newly built or taken from the recycled view's tag.
        ItemViewHolder itemViewHolder;
        // Only a null convertView is inflated and searched for its child views. A recycled row
        // reuses the holder stored in its tag, so each bind must overwrite every view it relies
        // on.
        if (convertView == null){
            itemViewHolder = new ItemViewHolder();
            convertView = View.inflate(getContext(), R.layout.coupon_item, null);

            itemViewHolder.titleView = (TextView) convertView.findViewById(R.id.text_coupon_title);
            itemViewHolder.subtitleView = (TextView) convertView.findViewById(R.id.text_coupon_date);
            itemViewHolder.priceView = (TextView) convertView.findViewById(R.id.text_coupon_price);
            itemViewHolder.countView = (TextView) convertView.findViewById(R.id.text_coupon_count);
            itemViewHolder.iconView = (ImageView) convertView.findViewById(R.id.img_coupon);

            convertView.setTag(itemViewHolder);
        } else{
            itemViewHolder = (ItemViewHolder) convertView.getTag();
        }

        CouponModel couponModel = getList().get(position);

        String status = couponModel.getIsExist();
        // Only the exact string "0" gets the `coupon_center` icon. Any other value, such as "1",
        // gets the `coupon_center_noused` icon.
        switch (status){
            case "0":
                itemViewHolder.iconView.setImageResource(R.drawable.coupon_center);
                break;
            default:
                itemViewHolder.iconView.setImageResource(R.drawable.coupon_center_noused);
                break;
        }

        itemViewHolder.titleView.setText(couponModel.getCouponName());
        itemViewHolder.subtitleView.setText(couponModel.getFormattedEndTime());
        // The coupon amount and the limit fees fill the two format arguments of
        // `coupon_amount_holder`, in that order.
        itemViewHolder.priceView.setText(getContext().getResources().getString(R.string.coupon_amount_holder, couponModel.getCouponAmount(), couponModel.getLimitFees()));
        itemViewHolder.countView.setText(String.format(getContext().getResources().getString(R.string.coupon_count_holder), couponModel.getCount()));
        // A new listener is set on every bind, so a recycled icon reports the position it shows
        // now rather than the one it was first built for.
        itemViewHolder.iconView.setOnClickListener(new PositionClickListener(position));

        return convertView;
    }

    /**
     * item holder
     */
    public class ItemViewHolder{
        //优惠券标题
        private TextView titleView;
        //优惠券简述
        private TextView subtitleView;
        //优惠券价格
        private TextView priceView;
        //优惠券数量
        private TextView countView;
        //优惠券状态按钮
        private ImageView iconView;
    }
    /**
     * 按钮点击监听类
     */
    private class PositionClickListener implements View.OnClickListener {
        /**
         * The row position captured when the row was bound, passed back to the listener on click.
         */
        private int position;

        public PositionClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (null != listener) {
                listener.onItemClick(position, v);
            }
        }
    }
}
