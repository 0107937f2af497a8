/*
 * Binds each OrderInfo to an order card in a RecyclerView. A card shows the shop header, the
 * tracking and delivery numbers with their icons, the order remark and the total price. It also
 * holds a nested list built by inflating one view per goods item and one per SKU inside it. Clicks
 * go to small listener classes that hold this adapter and read its context, actionListener and
 * showPopup, which is why those members are package-visible. SKU name and remark views post
 * runnables that decide after layout whether the text was cut off, and so whether a tap shows it
 * in the shared popup.
 */
package com.zenvirix.jiaotadian.adapter.order;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.image.loader.ImageLoader;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.listener.OrderActionListener;
import com.zenvirix.jiaotadian.order.OrderInfo;
import com.zenvirix.jiaotadian.shop.Goods;
import com.zenvirix.jiaotadian.shop.GoodsSku;
import com.zenvirix.jiaotadian.view.ZQImageViewRoundOval;
import com.zenvirix.jiaotadian.window.ActionPopupWindow;
import com.albetia.hhbaseutils.model.ImageItem;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

/**
 * 订单适配器
 */
public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderViewHolder> {
    /**
     * Read by the clipboard and image-browser listeners as well as during binding.
     */
    Context context;
    private List<OrderInfo> orders;
    /**
     * Created on the first showPopup call and reused by every row afterward.
     */
    private ActionPopupWindow popupWindow;
    /**
     * OrderItemClickListener calls this on each card tap, so it must be set before any card can be
     * tapped.
     */
    OrderActionListener actionListener;
    /**
     * Bound to the adapter's context and used for the goods and SKU views; the card itself is
     * inflated from the parent's context.
     */
    private LayoutInflater inflater;

    public OrderAdapter(Context context, List<OrderInfo> orders, OrderActionListener actionListener,
                        boolean selectable) {
        this.actionListener = actionListener;
        this.context = context;
        this.orders = orders;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getItemCount() {
        if (orders == null) {
            return 0;
        }
        return orders.size();
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false);
        OrderViewHolder vh = new OrderViewHolder(v, context);
        return vh;
    }

    @Override
    public void onBindViewHolder(final OrderViewHolder holder, final int position) {
        final OrderInfo order = orders.get(position);
        // The divider separates cards, so only the first card hides it.
        if (position == 0) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        holder.shopName.setText(order.getShopName());
        holder.shopLogo.setType(1);
        holder.shopLogo.setRoundRadius(5);
        ImageLoader.getInstance().loadBitmap(context, R.drawable.load_failed_bg, order.getShopLogo(), holder.shopLogo);
        // getShopType is dereferenced directly, so every order must carry one. Type "0" shows a
        // fixed self-operated label, and any other value uses the order's type name.
        if (order.getShopType().equals("0")) {
            holder.shopType.setText("禾木自营");
        } else {
            holder.shopType.setText(order.getShopTypeName());
        }
        // Without a tracking number the copy icon becomes INVISIBLE and keeps its space, while the
        // delivery branch below uses GONE.
        if (!TextUtils.isEmpty(order.getTrackingNo())) {
            holder.copyIcon.setVisibility(View.VISIBLE);
            String trackingNo = String.format(context.getString(R.string.order_tracking_num), order.getTrackingNo());
            holder.statusText.setText(trackingNo);
        } else {
            holder.statusText.setText("");
            holder.copyIcon.setVisibility(View.INVISIBLE);
        }
        // Set even when the icon is hidden; it copies the tracking number of the order bound here.
        holder.copyIcon.setOnClickListener(new OrderFieldClickListener(this, order));
        // The phone icon gets a fresh listener only when a delivery number exists; a tap copies
        // that number.
        if (!TextUtils.isEmpty(order.getDeliveryNo())) {
            holder.phoneIcon.setOnClickListener(new OrderSecondaryClickListener(this, order));
            holder.phoneIcon.setVisibility(View.VISIBLE);
            String deliveryNo = String.format(context.getString(R.string.order_delivery_number), order.getDeliveryNo());
            holder.shippingText.setText(deliveryNo);
        } else {
            holder.shippingText.setText("");
            holder.phoneIcon.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(order.getRemark())) {
            // The remark is blanked for statuses "1" and "2" and shown for any other status. Every
            // blank path clears the text so a recycled card shows no stale remark.
            if (order.getStatus().equals("1") || order.getStatus().equals("2")) {
                holder.remark.setText("");
            } else {
                String remark = order.getRemark();
                holder.remark.setText(remark);
            }
        } else {
            holder.remark.setText("");
        }
        String totalPrice = String.format(context.getString(R.string.order_total_price), order.getTotalPrice());
        holder.totalPrice.setText(totalPrice);
        // Cards are recycled, so the previous order's product views are dropped before new ones
        // are added.
        holder.productList.removeAllViews();
        List<Goods> goodsList = order.getGoodsList();
        BigDecimal total = null;
        if (goodsList != null && goodsList.size() != 0) {
            for (int i = 0; i < goodsList.size(); i++) {
                Goods goods = goodsList.get(i);
                // Inflated with a null parent, so the XML root's layout params are resolved only
                // when the view is added to the product list.
                View view = inflater.inflate(R.layout.item_order_product_list, null);
                ZQImageViewRoundOval image = ((ZQImageViewRoundOval) view.findViewById(R.id.product_image));
                image.setType(1);
                image.setRoundRadius(20);
                ImageLoader.getInstance().loadBitmap(context, R.drawable.load_failed_bg, goods.getGoodsImage(), image);
                ((TextView) view.findViewById(R.id.product_name)).setText(goods.getGoodsName());
                ((TextView) view.findViewById(R.id.mall_product_category)).setText(goods.getParentCategoryName() + "-" + goods.getCategoryName());
                LinearLayout skuLayout = view.findViewById(R.id.ll_sku_list);
                List<GoodsSku> skuList = goods.getSkuList();
                // getSkuList is iterated directly, so every goods item must carry a non-null SKU
                // list.
                for (int j = 0; j < skuList.size(); j++) {
                    GoodsSku product = skuList.get(j);
                    View skuView = inflater.inflate(R.layout.item_order_child_sku, null);
                    TextView itemName = skuView.findViewById(R.id.sku_name);
                    if (TextUtils.isEmpty(product.getArtno())) {
                        itemName.setText(product.getName());
                    } else {
                        itemName.setText(product.getArtno() + "-" + product.getName());
                    }
                    // Posting defers the ellipsis check until the text view has been laid out;
                    // before that, getLayout can return null.
                    itemName.post(new ProductNameEllipsisRunnable(this, itemName, product));

                    String num = product.getQuantity();
                    String price = product.getPrice();

                    TextView skuInfo = skuView.findViewById(R.id.product_spec_count);
                    skuInfo.setText(context.getResources().getString(R.string.yuan)  + price + " x " + num);

                    TextView skuTotalText = skuView.findViewById(R.id.sku_total);
                    // Locale.US symbols keep a dot as the decimal separator, which the BigDecimal
                    // string constructor needs. Example: price "12.5" and quantity "3" give 37.5,
                    // formatted as "37.500" and shown after the yuan string.
                    DecimalFormat df = new DecimalFormat("0.000", new DecimalFormatSymbols(Locale.US));
                    BigDecimal skuTotal = new BigDecimal(df.format(Double.parseDouble(price) * Double.parseDouble(num)));
                    skuTotalText.setText(context.getResources().getString(R.string.yuan) + skuTotal.toString());
                    // The first subtotal becomes the total as is, and later ones are added to it.
                    if (total != null) {
                        total = total.add(skuTotal);
                    } else {
                        total = skuTotal;
                    }


                    //设置备注
                    LinearLayout remarkLayout = skuView.findViewById(R.id.ll_remark);
                    TextView remarkTv = skuView.findViewById(R.id.remark);
                    List imageList = product.getImages();
                    // The remark block opens when there is remark text or at least one image;
                    // otherwise its visibility stays as inflated.
                    if (!TextUtils.isEmpty(product.getRemark()) || (imageList != null && imageList.size() != 0)) {
                        remarkLayout.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(product.getRemark())) {
                            remarkTv.setText(product.getRemark());
                        }

                        remarkTv.post(new RemarkEllipsisRunnable(this, remarkTv, product));
                        CardView layout0 = skuView.findViewById(R.id.card1);
                        CardView layout1 = skuView.findViewById(R.id.card2);
                        ImageView iv0 = skuView.findViewById(R.id.iv0);
                        ImageView iv1 = skuView.findViewById(R.id.iv1);
                        // Only the first two images get thumbnails: one image shows card1 alone,
                        // and two or more show both cards.
                        if (imageList != null && imageList.size() == 1) {
                            layout0.setVisibility(View.VISIBLE);
                            layout1.setVisibility(View.GONE);
                            ImageLoader.getInstance().loadBitmap(context, R.drawable.defalt_icon, ((ImageItem) imageList.get(0)).getThumbUrl(), iv0);
                        } else if (imageList != null && imageList.size() >= 2) {
                            layout0.setVisibility(View.VISIBLE);
                            layout1.setVisibility(View.VISIBLE);
                            ImageLoader.getInstance().loadBitmap(context, R.drawable.defalt_icon, ((ImageItem) imageList.get(0)).getThumbUrl(), iv0);
                            ImageLoader.getInstance().loadBitmap(context, R.drawable.defalt_icon, ((ImageItem) imageList.get(1)).getThumbUrl(), iv1);
                        }
                        // Tapping the first card opens the image browser over the whole image
                        // list, starting at index 0.
                        layout0.setOnClickListener(new ProductImagesClickListener(this, imageList));
                    }
                    //加载item
                    skuLayout.addView(skuView);
                }
                holder.productList.addView(view);
            }
            // Counts goods items, not SKUs or units; with no goods the text is not set here.
            holder.productCount.setText(goodsList.size() + "");
        }

        holder.timeLabel.setText("提交订单时间:");
        holder.time.setText(order.getTime());

        // Captures the bound position and this holder so the tap reports the container of the card
        // that was bound.
        holder.container.setOnClickListener(new OrderItemClickListener(this, position, holder));

    }

    /**
     * Shows the shared popup below the anchor with no offset and then sets its message. The text
     * is whatever the caller passes, such as a full SKU name or remark. It installs
     * OrderNoopPopupCallback.INSTANCE as the listener on every call.
     */
    final void showPopup(View view, String orderId) {
        if (popupWindow == null) {
            popupWindow = new ActionPopupWindow(context);
        }
        popupWindow.showAsDropDown(view, 0, 0);
        popupWindow.setMessage(orderId);
        popupWindow.setListener(OrderNoopPopupCallback.INSTANCE);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports its own view type, so RecyclerView only reuses a holder for the
        // same position.
        return position;
    }


    /**
     * Finds the card's child views once per holder so binding does not search the view tree again.
     */
    public static class OrderViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container, actionLayout;
        View divider;
        TextView shopName, productCount, totalPrice, time, timeLabel, shippingText, remark, shopType, statusText;
        RelativeLayout headerLayout;
        LinearLayout productList;
        ImageView phoneIcon, copyIcon;
        ZQImageViewRoundOval shopLogo;

        public OrderViewHolder(View itemView, Context context) {
            super(itemView);
            container = itemView.findViewById(R.id.item_container);
            divider = itemView.findViewById(R.id.divider);
            shopName = itemView.findViewById(R.id.shop_name);
            productCount = (TextView) itemView.findViewById(R.id.product_count);
            totalPrice = (TextView) itemView.findViewById(R.id.total_price);
            productList = itemView.findViewById(R.id.ll_product_list);
            headerLayout = itemView.findViewById(R.id.order_header);
            time = (TextView) itemView.findViewById(R.id.order_time);
            timeLabel = (TextView) itemView.findViewById(R.id.tv_order_time);
            shopLogo = itemView.findViewById(R.id.shop_logo);
            shopType = (TextView) itemView.findViewById(R.id.shop_type);
            actionLayout = (LinearLayout) itemView.findViewById(R.id.action_layout);
            shippingText = (TextView) itemView.findViewById(R.id.tv_shipping_info);
            remark = (TextView) itemView.findViewById(R.id.tv_remark);
            phoneIcon = itemView.findViewById(R.id.phoneIcon);
            copyIcon = (ImageView) itemView.findViewById(R.id.copyIcon);
            statusText = (TextView) itemView.findViewById(R.id.statusText);
        }
    }
}
