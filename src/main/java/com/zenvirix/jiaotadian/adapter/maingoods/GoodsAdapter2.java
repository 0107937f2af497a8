/*
 * Binds a list of Business orders to summary rows showing the shop logo and name, an index label,
 * and the goods total read from the order's description string. Each row then shows either the
 * applied coupon with the amount left to pay, or how many coupons from the shared customers list
 * the total reaches. The row's click area and edit field pass their events on through
 * OrderItemClickListener and RemarkTextWatcher, each given this adapter and the bound order. Every
 * money value goes through one US-locale two-decimal format, so the decimal separator stays a dot
 * on any device locale.
 */
package com.zenvirix.jiaotadian.adapter.maingoods;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.listener.OrderActionListener;
import com.zenvirix.jiaotadian.model.user.CouponModel;
import com.zenvirix.jiaotadian.shop.Business;
import com.zenvirix.jiaotadian.view.ZQImageViewRoundOval;

import app.image.loader.ImageLoader;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GoodsAdapter2 extends RecyclerView.Adapter<GoodsAdapter2.SimpleOrderViewHolder> {

    public Context context;
    private List<Business> orders;
    OrderActionListener listener;
    /**
     * Shared by every amount in this adapter. The US symbols keep the decimal separator a dot, so
     * new BigDecimal can parse the formatted text; it could not parse a comma.
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
    /**
     * The coupons checked by countEligibleCustomers. This list must be non-null whenever a row
     * without an applied coupon is bound, because the loop iterates it directly.
     */
    private ArrayList<CouponModel> customers;

    public GoodsAdapter2(Context context, List<Business> orders, ArrayList<CouponModel> customers, OrderActionListener orderActionListener) {
        this.context = context;
        this.orders = orders;
        this.listener = orderActionListener;
        this.customers = customers;
    }

    @Override
    public int getItemCount() {
        // A null list counts as an empty list instead of failing.
        if (orders == null) { return 0; }

        return orders.size();
    }

    @Override
    public GoodsAdapter2.SimpleOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_description, parent, false);
        return new GoodsAdapter2.SimpleOrderViewHolder(itemView, context);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final GoodsAdapter2.SimpleOrderViewHolder holder, final int position) {
        // Only position 0 hides its root. Every other position sets its root visible explicitly.
        if (position == 0) {
            holder.itemRoot.setVisibility(View.GONE);
        } else {
            holder.itemRoot.setVisibility(View.VISIBLE);
        }

        final Business order = orders.get(position);

        holder.nameEdit.setText(order.getAddress());
        // The index counts from 1, so position 2 shows 3 after the label.
        holder.indexText.setText("订单" + (position + 1) + ":");
        ImageLoader.getInstance().loadBitmap(context, R.drawable.user_default, order.getLogo(), holder.avatarImage);
        holder.orderNoText.setText(order.getBusinessName());
        // 商品合计
        BigDecimal total = new BigDecimal(decimalFormat.format(Double.valueOf(order.getDescription())));
        // The total above is the description string parsed as a double and rounded to two places,
        // so "12.5" becomes 12.50. A description that does not parse throws NumberFormatException.
        holder.totalText.setText(context.getResources().getString(R.string.app_rmb_hint2) + total.toString());

        // 拿到活动金额
        final CouponModel coupons = order.getOwner();
        // 判断有没有活动或者优惠券
        if (coupons == null) {
            // 没有优惠券或者活动
            holder.discountLayout.setVisibility(View.GONE);
            // 应付
            holder.payText.setText(context.getResources().getString(R.string.app_rmb_hint2) + total.toString());

            // 可用优惠券数量
            int amount = countEligibleCustomers(order.getDescription(), this.customers);
            // With zero eligible coupons the row shows the no-coupon text. With a positive count,
            // the count is shown only when the business id is "0"; any other id also falls back to
            // the no-coupon text.
            if (amount == 0) {
                // 0
                holder.statusText.setTextColor(context.getResources().getColor(R.color.text_color_gray2));
                holder.statusText.setText(R.string.app_order_no_customer);
            } else {
                // > 0
                if (order.getBusinessId().equals("0")) {
                    // Html.fromHtml with a mode flag exists only from API 24 (N), so older
                    // releases use the single-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        holder.statusText.setTextColor(context.getResources().getColor(R.color.text_color_gray2));
                        holder.statusText.setText(Html.fromHtml(context.getResources().getString(R.string.app_order_customer2, "" + amount), Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        holder.statusText.setText(Html.fromHtml(context.getResources().getString(R.string.app_order_customer2, "" + amount)));
                    }
                } else {
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.text_color_gray2));
                    holder.statusText.setText(R.string.app_order_no_customer);
                }
            }
        } else {
            // 有优惠券或者活动
            holder.statusText.setTextColor(context.getResources().getColor(R.color.common_green));
            // With an applied coupon its amount appears twice, as the status text and in the
            // discount row, each with a leading minus sign.
            holder.statusText.setText("-" + context.getResources().getString(R.string.app_customer_total, String.valueOf(coupons.getCouponAmount())));

            holder.discountLayout.setVisibility(View.VISIBLE);
            holder.discountText.setText("-" + context.getResources().getString(R.string.app_customer_total, String.valueOf(coupons.getCouponAmount())));

            // 应付
            BigDecimal pay = total.subtract(new BigDecimal(decimalFormat.format(Double.valueOf(coupons.getCouponAmount()))));
            holder.totalText.setText(context.getResources().getString(R.string.app_rmb_hint2) + total.toString());
            // The amount to pay is the total minus the coupon amount rounded to two places, for
            // example 12.50 minus 3.00 gives 9.50.
            holder.payText.setText(context.getResources().getString(R.string.app_rmb_hint2) + pay.toString());
        }

        // The listener keeps the order, position and holder from this bind.
        holder.clickLayout.setOnClickListener(new OrderItemClickListener(
                this, order, position, holder));

        // Edits in the et_remark field go to a RemarkTextWatcher built for this order, so the
        // edits reach that order.
        holder.nameEdit.addTextChangedListener(new RemarkTextWatcher(this, order));
    }

    /**
     * Counts the coupons the order sum reaches, comparing both values at two decimal places. For
     * example, a sum of "120" against limits "100" and "150" counts 1. The sum and every limit
     * must parse as doubles, or NumberFormatException is thrown.
     */
    public int countEligibleCustomers(String sum, ArrayList<CouponModel> customers) {
        int amount = 0;
        for (CouponModel coupon : customers) {
            // A coupon whose getIsEarly is "1" is never counted. getIsEarly must not return null.
            if (!coupon.getIsEarly().equals("1")) {
                String limit = coupon.getLimitFees();
                BigDecimal limitAmount = new BigDecimal(decimalFormat.format(Double.parseDouble(limit)));
                BigDecimal sumAmount = new BigDecimal(decimalFormat.format(Double.parseDouble(sum)));
                // An equal value counts, so a sum of 100.00 meets a limit of 100.00.
                if (sumAmount.compareTo(limitAmount) >= 0) {
                    amount += 1;
                }
            }
        }
        return amount;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the same
        // position.
        return position;
    }

    /**
     * Looks up the row's views once when the row is inflated, so binding only sets their content.
     */
    public static class SimpleOrderViewHolder extends RecyclerView.ViewHolder {

        private View itemRoot;
        private TextView indexText;
        private ZQImageViewRoundOval avatarImage;
        private TextView orderNoText;
        private TextView statusText;
        RelativeLayout clickLayout;
        TextView totalText;
        RelativeLayout discountLayout;
        TextView discountText;
        TextView payText;
        EditText nameEdit;

        public SimpleOrderViewHolder(View itemView, Context context) {
            super(itemView);
            itemRoot = itemView.findViewById(R.id.view_root);
            indexText = itemView.findViewById(R.id.tv_index);
            orderNoText = itemView.findViewById(R.id.tv_order_num);
            avatarImage = itemView.findViewById(R.id.iv_avatar);
            avatarImage.setType(1);
            avatarImage.setRoundRadius(5);
            clickLayout = itemView.findViewById(R.id.rl_order_product_amount);
            statusText = itemView.findViewById(R.id.tv_order_total_num);
            nameEdit = itemView.findViewById(R.id.et_remark);
            totalText = itemView.findViewById(R.id.tv_goods_total_price);
            discountLayout = itemView.findViewById(R.id.rl_discount);
            discountText = itemView.findViewById(R.id.tv_discount);
            payText = itemView.findViewById(R.id.tv_total_price);
        }
    }


}
