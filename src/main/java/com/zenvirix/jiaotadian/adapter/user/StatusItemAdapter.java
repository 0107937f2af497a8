/*
 * Lists coupons in one of three styles chosen by the type given at construction. Type 1 covers
 * coupons whose use state decides whether they can be tapped, while types 2 and 3 use the fail and
 * used icons. Rows reuse a `coupon_item` view cached in a StatusViewHolder tag. Each bind resets
 * the background, the colors, the icons and the left icon's click listener, then fills in the
 * texts. Taps on the left icon reach the OnItemActionListener with the coupon, the int held by
 * ItemClickListener, and the view.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.adapter.BaseListAdapter;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.model.user.CouponModel;

import java.util.List;

/**
 * 优惠券状态列表适配器
 */

public class StatusItemAdapter extends BaseListAdapter<CouponModel> {
    /**
     * May be null, in which case taps on the left icon are dropped.
     */
    private OnItemActionListener listener;
    /**
     * Fixed for the adapter's lifetime, so every row takes the same branch of the type switch.
     */
    private int type;

    public StatusItemAdapter(Context context, List list, int type, OnItemActionListener listener) {
        super(context, list);
        this.type = type;
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StatusViewHolder itemViewHolder;
        // Only a null convertView is inflated; a recycled row reuses the StatusViewHolder stored
        // in its tag.
        if (convertView == null){
            itemViewHolder = new StatusViewHolder();
            convertView = View.inflate(getContext(), R.layout.coupon_item, null);

            itemViewHolder.titleView = (TextView) convertView.findViewById(R.id.text_coupon_title);
            itemViewHolder.subtitleView = (TextView) convertView.findViewById(R.id.text_coupon_subtitle);
            itemViewHolder.dateView = (TextView) convertView.findViewById(R.id.text_coupon_date);
            itemViewHolder.detailView = (TextView) convertView.findViewById(R.id.text_coupon_detail);
            itemViewHolder.priceView = (TextView) convertView.findViewById(R.id.text_coupon_price);
            itemViewHolder.countView = (TextView) convertView.findViewById(R.id.text_coupon_count);
            itemViewHolder.leftIcon = (ImageView) convertView.findViewById(R.id.img_coupon);
            itemViewHolder.rightIcon = (ImageView) convertView.findViewById(R.id.img_arrow);
            itemViewHolder.container = (LinearLayout) convertView.findViewById(R.id.layout_coupon);

            convertView.setTag(itemViewHolder);
        } else{
            itemViewHolder = (StatusViewHolder) convertView.getTag();
        }

        CouponModel couponModel = getList().get(position);

        // Reset on every bind so a recycled row gets the `coupon_packer` background again. After
        // this, types other than 1, 2 or 3 match no case and set no colors, icons or listener.
        itemViewHolder.container.setBackground(getContext().getResources().getDrawable(R.drawable.coupon_packer));
        //  根据优惠券类型，设置文字颜色和图标
        switch (type){
            case 1:
                itemViewHolder.subtitleView.setTextColor(getContext().getResources().getColor(R.color.blue_1));
                itemViewHolder.titleView.setTextColor(getContext().getResources().getColor(R.color.blue_1));

                // Within type 1, only a use state of "0" gets the colored icon, the arrow and a
                // click listener. A null, empty or any other value gets the `coupon_back` icon and
                // no arrow.
                if (!TextUtils.isEmpty(couponModel.getUseState()) && couponModel.getUseState().equals("0")){
                    itemViewHolder.subtitleView.setTextColor(getContext().getResources().getColor(R.color.blue_1));
                    itemViewHolder.titleView.setTextColor(getContext().getResources().getColor(R.color.blue_1));
                    itemViewHolder.leftIcon.setImageResource(R.drawable.coupon_color);
                    itemViewHolder.rightIcon.setImageResource(R.drawable.coupon_arrow);
                    itemViewHolder.leftIcon.setOnClickListener(new ItemClickListener(type, couponModel));
                } else {
                    itemViewHolder.subtitleView.setTextColor(getContext().getResources().getColor(R.color.blue_dark_1));
                    itemViewHolder.titleView.setTextColor(getContext().getResources().getColor(R.color.blue_dark_1));
                    itemViewHolder.leftIcon.setImageResource(R.drawable.coupon_back);
                    itemViewHolder.rightIcon.setImageResource(R.drawable.coupon_arrow_none);
                    // Clearing the listener stops a recycled row from still reporting a coupon
                    // bound earlier.
                    itemViewHolder.leftIcon.setOnClickListener(null);
                }

                break;
            case 2:
                itemViewHolder.subtitleView.setTextColor(getContext().getResources().getColor(R.color.blue_dark_1));
                itemViewHolder.titleView.setTextColor(getContext().getResources().getColor(R.color.blue_dark_1));
                itemViewHolder.leftIcon.setImageResource(R.drawable.coupon_fail);
                itemViewHolder.rightIcon.setImageResource(R.drawable.coupon_arrow_none);
                // Type 2 rows, and type 3 rows below, stay clickable even though they show no
                // arrow.
                itemViewHolder.leftIcon.setOnClickListener(new ItemClickListener(type, couponModel));
                break;
            case 3:
                itemViewHolder.subtitleView.setTextColor(getContext().getResources().getColor(R.color.blue_dark_1));
                itemViewHolder.titleView.setTextColor(getContext().getResources().getColor(R.color.blue_dark_1));
                itemViewHolder.leftIcon.setImageResource(R.drawable.coupon_used);
                itemViewHolder.rightIcon.setImageResource(R.drawable.coupon_arrow_none);
                itemViewHolder.leftIcon.setOnClickListener(new ItemClickListener(type, couponModel));
                break;

        }

        itemViewHolder.titleView.setText(couponModel.getTitle());
        // The date view shows the model's subtitle.
        itemViewHolder.dateView.setText(couponModel.getSubtitle());
        // The condition fills the `coupon_condition_holder` format, and on the next line the
        // amount text fills `coupon_amount_holder`.
        itemViewHolder.detailView.setText(getContext().getResources().getString(R.string.coupon_condition_holder, couponModel.getCondition()));
        itemViewHolder.priceView.setText(getContext().getResources().getString(R.string.coupon_amount_holder, couponModel.getAmountText()));
        itemViewHolder.countView.setText(String.format(getContext().getResources().getString(R.string.coupon_count_holder), couponModel.getCount()));

        return convertView;
    }

    /**
     * Callback for left-icon taps. The int argument is the one ItemClickListener was built with.
     */
    public interface OnItemActionListener{
        void onItemAction(CouponModel couponModel, int position, View v);
    }
    /**
     * item holder
     */
    public class StatusViewHolder {
        //优惠券标题
        private TextView titleView;
        //优惠券简述
        private TextView subtitleView;
        // 开始日期、截止日期
        private TextView dateView;
        //使用条件
        private TextView detailView;
        //优惠券总价
        private TextView priceView;
        //优惠券基数
        private TextView countView;
        //优惠券状态按钮
        private ImageView leftIcon;
        // 箭头按钮
        private ImageView rightIcon;
        // 卡片容器
        private LinearLayout container;
    }

    /**
     * 按钮监听类
     */
    private class ItemClickListener implements View.OnClickListener {
        /**
         * Holds the int passed at construction, which getView always supplies from the adapter's
         * type.
         */
        private int position;
        private CouponModel item;
        public ItemClickListener(int position, CouponModel item) {
            this.position = position;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            if (null != listener) {
                listener.onItemAction(item, position, v);
            }
        }
    }
}
