/*
 * Renders each OrderInfo as an order card from item_order_detail: order number, state name, a
 * status label based on payment type, pay time, totals, salesman, and business logo and name. Each
 * bind writes every text field and writes "" when a value is empty, so a recycled holder never
 * keeps text from an earlier row. Taps go through small listener objects created on each bind. The
 * card uses OrderDetailRowClickListener. The extra button reports to the shared ViewIndexListener
 * with the bound position. The phone area copies the order number to the clipboard. The detail
 * area swallows taps.
 */
package com.zenvirix.jiaotadian.adapter.order;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.image.loader.ImageLoader;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.listener.ViewIndexListener;
import com.zenvirix.jiaotadian.order.OrderInfo;
import com.zenvirix.jiaotadian.view.ZQImageViewRoundOval;

import java.util.List;

public class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.OrderViewHolder> {

    /**
     * Public because OrderPhoneClickListener reads it to reach the clipboard.
     */
    public Context context;
    private List<OrderInfo> items;
    /**
     * Package-private so that OrderItemActionClickListener can call it. It must not be null when
     * the extra button is tapped.
     */
    ViewIndexListener listener;
    /**
     * Fixed for the adapter's whole life, and applied to every row's extraButton visibility.
     */
    private boolean showExtraButton;

    public OrderDetailAdapter(Context context, List<OrderInfo> datas, ViewIndexListener listener, boolean showExtraButton) {
        this.context = context;
        this.items = datas;
        this.listener = listener;
        this.showExtraButton = showExtraButton;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever bound from it.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder holder, final int position) {
        OrderInfo data = items.get(position);
        if(!TextUtils.isEmpty(data.getOrderSn())){
            holder.orderNo.setText(data.getOrderSn());
        } else {
            holder.orderNo.setText("");
        }
        if(!TextUtils.isEmpty(data.getOrderStateName())){
            holder.shopName.setText(data.getOrderStateName());
        } else {
            holder.shopName.setText("");
        }
        // The payment type sets the status label; setStatusText holds the mapping.
        setStatusText(data.getPaymentType(),holder.statusLabel);
        // When there is no pay time, the view that holds it is hidden completely rather than left
        // blank.
        if(!TextUtils.isEmpty(data.getPayTime())){
            holder.trackingNo.setText(data.getPayTime());
            holder.trackingRow.setVisibility(View.VISIBLE);
        } else {
            holder.trackingNo.setText("");
            holder.trackingRow.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(data.getOrderTotalFees())){
            holder.productName.setText(data.getOrderTotalFees());
        } else {
            holder.productName.setText("");
        }
        if(!TextUtils.isEmpty(data.getPayAmount())){
            holder.priceText.setText(data.getPayAmount());
        } else {
            holder.priceText.setText("");
        }
        // For example, salesman name "A" with tel "123" shows "A 123", and with a null tel shows
        // "A " with a trailing space. If the name is empty, the field is blanked even when a tel
        // exists.
        if (!TextUtils.isEmpty(data.getSalesmanName())){
            holder.quantityText
                    .setText(data.getSalesmanName() + " " + (data.getSalesmanTel() !=null?data.getSalesmanTel():""));
        } else {
            holder.quantityText.setText("");
        }

        // default_image is passed to the loader together with the logo address and the target
        // image view.
        ImageLoader.getInstance().loadBitmap(context,
                R.drawable.default_image,
                data.getBusinessLogo(),holder.productImage);
        // getBusinessId() must not be null. Business id "0" shows a fixed label instead of the
        // business name.
        if(data.getBusinessId().equals("0")){
            holder.shopLabel.setText("示例自营");
        } else {
            holder.shopLabel.setText(data.getBusinessName());
        }
        // The listener captures the position at bind time, and every bind installs a new one in
        // place of the old.
        holder.container.setOnClickListener(new OrderDetailRowClickListener(OrderDetailAdapter.this,holder,position));
        if (showExtraButton) {
            holder.extraButton.setVisibility(View.VISIBLE);
        } else {
            holder.extraButton.setVisibility(View.GONE);
        }

        // The listener is attached even when the button is hidden, but a GONE view receives no
        // taps.
        holder.extraButton.setOnClickListener(new OrderItemActionClickListener(OrderDetailAdapter.this,holder,position));

        // Registering even an empty listener makes detailArea clickable. Its taps are then
        // consumed there and do not reach the container's listener.
        holder.detailArea.setOnClickListener(new NoOpClickListener(OrderDetailAdapter.this));

        // This listener copies data.getOrderSn() to the clipboard.
        holder.phoneButton.setOnClickListener(new OrderPhoneClickListener(OrderDetailAdapter.this,data));
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail, parent, false);
        // The inflater uses the parent's context, while the holder receives the adapter's own
        // context.
        OrderViewHolder holder = new OrderViewHolder(view, context);
        return holder;
    }

    @Override
    public long getItemId(int position) {
        // Ids are equal to positions, so an item's id changes when items are inserted or removed
        // before it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the row at
        // that same position, and every row is inflated separately.
        return position;
    }

    /**
     * Sets the status label from paymentType. A null or "" value hides the label. "0" through "4"
     * each pick their own string. Any other value, such as "7", leaves type at -1 and falls to the
     * default, which shows the same text as "0".
     */
    private void setStatusText(String paymentType,TextView textView){
        if(TextUtils.isEmpty(paymentType)){
            textView.setVisibility(View.GONE);
        }else{
            textView.setVisibility(View.VISIBLE);
            // -1 marks a code that is not recognised. The string switch below runs only after the
            // empty check, so it never receives null.
            int type = -1;
            switch (paymentType){
                case "0":
                    type = 0;
                    break;
                case "1":
                    type = 1;
                    break;
                case "2":
                    type = 2;
                    break;
                case "3":
                    type = 3;
                    break;
                case "4":
                    type = 4;
                    break;
            }
            switch (type){
                case 0:
                    textView.setText(context.getResources().getString(R.string.wait_pay));
                    break;
                case 1:
                    textView.setText(context.getResources().getString(R.string.wait_take_product));
                    break;
                case 2:
                    textView.setText(context.getResources().getString(R.string.already_take_product));
                    break;
                case 3:
                    textView.setText(context.getResources().getString(R.string.have_cancle));
                    break;
                case 4:
                    textView.setText(context.getResources().getString(R.string.have_success));
                    break;
                 default:
                    textView.setText(context.getResources().getString(R.string.wait_pay));
            }
        }
    }


    public static class OrderViewHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        RelativeLayout phoneButton;
        RelativeLayout detailArea;
        TextView orderNo;
        TextView shopName;
        TextView statusLabel;

        TextView trackingNo;
        TextView trackingRow;
        TextView productName;
        TextView priceText;
        TextView quantityText;
        ZQImageViewRoundOval productImage;
        TextView shopLabel;
        TextView extraButton;

        public OrderViewHolder(View v, Context context) {
            super(v);

            container = v.findViewById(R.id.order_container);
            phoneButton = v.findViewById(R.id.phone_button);
            detailArea = v.findViewById(R.id.detail_area);
            orderNo = v.findViewById(R.id.order_no);
            shopName = v.findViewById(R.id.shop_name);
            statusLabel = v.findViewById(R.id.status_label);

            trackingNo = v.findViewById(R.id.tracking_no);
            trackingRow = v.findViewById(R.id.tracking_row);
            productName = v.findViewById(R.id.product_name);
            priceText = v.findViewById(R.id.price_text);
            quantityText = v.findViewById(R.id.quantity_text);
            productImage = v.findViewById(R.id.product_image);
            shopLabel = v.findViewById(R.id.shop_label);
            extraButton = v.findViewById(R.id.extra_button);
            // The rounded image view is configured once per holder, not on every bind.
            productImage.setType(1);
            productImage.setRoundRadius(5);

        }
    }

}
