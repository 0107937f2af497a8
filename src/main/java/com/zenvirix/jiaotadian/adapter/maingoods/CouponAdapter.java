/*
 * Binds a list of CouponModel entries into RecyclerView rows that show name, description, start
 * and end dates and a full-reduction threshold. The status field picks one of two looks for every
 * row. With status 1 rows turn orange and show a status line that either marks the coupon as used
 * or states how much more the goods price needs to reach the threshold. Any other status greys
 * rows out and hides that line. Each row click goes to a CouponClickListener built with this
 * adapter, the position and the model.
 */
package com.zenvirix.jiaotadian.adapter.maingoods;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.listener.ItemChangeListener;
import com.zenvirix.jiaotadian.model.user.CouponModel;

import app.common.DateUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponViewHolder>
{
    private ArrayList<CouponModel> coupons;
    Context context;
    ItemChangeListener listener;
    /**
     * 0 全部不可用优惠券 1可用优惠券
     */
    int status;

    //商品价格
    private String price;

    public CouponAdapter(ArrayList<CouponModel> coupons, Context context, ItemChangeListener listener, int status,
                         String price)
    {
        this.coupons = coupons;
        this.context = context;
        this.listener = listener;
        this.status = status;
        this.price = price;
    }

    @Override
    public int getItemCount()
    {
        return coupons.size();
    }

    @Override
    public void onBindViewHolder(CouponViewHolder coupon, int position)
    {

    CouponModel couponModel = coupons.get(position);
    coupon.nameView.setText(couponModel.getCouponName());
    coupon.subtitleView.setText(couponModel.getCouponDesc());
    coupon.priceView.setText(DateUtils.trimToDate(couponModel.getStartTime()));
    coupon.originalPriceView.setText(DateUtils.trimToDate(couponModel.getEndTime()));
    coupon.countView
        .setText(String.format(context.getResources().getString(R.string.had_full_reduction), couponModel.getFullAmount()));
        if (status == 1)
        {
        coupon.nameView.setTextColor(context.getResources().getColor(R.color.coupon_orange));
        coupon.titleView.setTextColor(context.getResources().getColor(R.color.coupon_orange));
        coupon.iconView.setImageResource(R.drawable.ic_canuse_coupon);
        coupon.statusView.setVisibility(View.VISIBLE);
        // isUsed must be exactly "1" to count as used; null or empty falls through to the
        // shortfall text.
        if (!TextUtils.isEmpty(couponModel.getIsUsed()) && "1".equals(couponModel.getIsUsed()))
        {
            //已使用优惠券
            coupon.statusView.setText("该优惠券已使用");
        }
        else
        {
            // Locale.US fixes the decimal separator to a dot so BigDecimal can parse the formatted
            // text. Both values are rounded to two places first: price "25.5" and full amount "30"
            // become 25.50 and 30.00, and the text shows 4.50.
            DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            BigDecimal goodsPrice = new BigDecimal(df.format(Double.parseDouble(price)));
            BigDecimal memPrice = new BigDecimal(df.format(Double.parseDouble(couponModel.getFullAmount())));
            coupon.statusView.setText(String.format("差%s元可用该优惠券", memPrice.subtract(goodsPrice)));
        }
        }
        else
        {
            coupon.nameView.setTextColor(context.getResources().getColor(R.color.third_text));
            coupon.titleView.setTextColor(context.getResources().getColor(R.color.third_text));
            coupon.iconView.setImageResource(R.drawable.ic_notcanuse_coupon);
        // Both branches set colours, icon and status visibility, so a recycled holder never keeps
        // the look of the coupon it showed before.
        coupon.statusView.setVisibility(View.GONE);
        }
    coupon.itemView.setOnClickListener(new CouponClickListener(this, position, couponModel));
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_coupon, null);
        CouponViewHolder coupon = new CouponViewHolder(itemView);
        return coupon;
    }

    class CouponViewHolder extends RecyclerView.ViewHolder
    {
        private TextView titleView;
        private TextView nameView;
        private TextView subtitleView;
        private TextView priceView;
        private TextView originalPriceView;
        private TextView countView;
        private ImageView iconView;
        private TextView statusView;

        public CouponViewHolder(View itemView)
        {
            super(itemView);
            titleView = itemView.findViewById(R.id.coupon_title);
            nameView = itemView.findViewById(R.id.coupon_name);
            subtitleView = itemView.findViewById(R.id.coupon_subtitle);
            priceView = itemView.findViewById(R.id.coupon_price);
            originalPriceView = itemView.findViewById(R.id.coupon_date);
            countView = itemView.findViewById(R.id.coupon_count);
            iconView = itemView.findViewById(R.id.coupon_icon);
            statusView = itemView.findViewById(R.id.coupon_status);
        }
    }
}
