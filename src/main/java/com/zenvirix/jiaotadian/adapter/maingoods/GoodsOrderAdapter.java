/*
 * Builds one row per Business order and lists each of its goods with image, box name, category and
 * a delivery tag. Under each goods it adds one line per SKU with unit price times quantity, an
 * optional remark and up to two images. The SKU totals are summed and written back into the
 * order's description. countEligibleCustomers then reads that description to count the coupons
 * from the shared list that the order reaches, unless the order already carries a coupon. Remark
 * edits go to a RemarkTextWatcher that is replaced on every bind.
 */
package com.zenvirix.jiaotadian.adapter.maingoods;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.model.ImageItem;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.GoodsTagAdapter;
import com.zenvirix.jiaotadian.listener.OrderActionListener;
import com.zenvirix.jiaotadian.model.user.CouponModel;
import com.zenvirix.jiaotadian.shop.Business;
import com.zenvirix.jiaotadian.shop.Goods;
import com.zenvirix.jiaotadian.shop.GoodsSku;
import com.zenvirix.jiaotadian.data.product.GoodsHint;
import com.zenvirix.jiaotadian.view.ZQImageViewRoundOval;
import com.zenvirix.jiaotadian.view.flowlayout.TagFlowLayout;
import com.zenvirix.jiaotadian.window.ActionPopupWindow;

import app.image.loader.ImageLoader;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GoodsOrderAdapter extends RecyclerView.Adapter<GoodsOrderAdapter.OrderViewHolder> {

    public Context context;
    private List<Business> orders;
    private Activity activity;
    /**
     * Built from the constructor's context and used for the goods and SKU sub-views created during
     * binding.
     */
    private LayoutInflater inflater;
    /**
     * Created on the first showTip call and reused after that.
     */
    private ActionPopupWindow popupWindow;
    OrderActionListener listener;
    /**
     * The US symbols keep the decimal separator a dot, so new BigDecimal can read the formatted
     * text.
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
    private ArrayList<CouponModel> customers;
    private List<Integer> positions = new ArrayList<Integer>();

    public GoodsOrderAdapter(Context context, Activity activity, List<Business> orders, ArrayList<CouponModel> customers, OrderActionListener orderActionListener) {
        this.context = context;
        this.orders = orders;
        this.activity = activity;
        this.listener = orderActionListener;
        this.customers = customers;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getItemCount() {
        if (orders == null) { return 0; }

        return orders.size();
    }

    @Override
    public GoodsOrderAdapter.OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_order, parent, false);
        return new GoodsOrderAdapter.OrderViewHolder(itemView, context);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final OrderViewHolder holder, final int position) {
        // Only position 0 hides its root. Every other position sets its root visible explicitly.
        if (position == 0) {
            holder.itemRoot.setVisibility(View.GONE);
        } else {
            holder.itemRoot.setVisibility(View.VISIBLE);
        }

        final Business order = orders.get(position);
        holder.indexText.setText("订单" + (position + 1) + ":");
        ImageLoader.getInstance().loadBitmap(context, R.drawable.user_default, order.getLogo(), holder.avatarImage);
        holder.orderNoText.setText(order.getBusinessName());
        // Clears the goods views from an earlier bind. Without this, each rebind would add another
        // copy of the list below the old one.
        holder.productContainer.removeAllViews();


        List<Goods> goodses = order.getGoods();
        // With no goods the description is left as it was, and the coupon count below uses that
        // existing value.
        if (goodses != null && goodses.size() != 0) {
            View view;
            // Total stays null until the first SKU is summed. With no SKU across the goods list
            // the description is written as "0".
            BigDecimal total = null;
            for (int j = 0; j < goodses.size(); j++) {
                Goods goods = goodses.get(j);
                // Inflated without a parent, so the layout_ attributes on the sub-view's root in
                // XML are not applied.
                view = inflater.inflate(R.layout.item_goods_order_goods, null);

                // 每个商品
                ZQImageViewRoundOval productImage = view.findViewById(R.id.iv_product_avatar);
                productImage.setType(1);
                productImage.setRoundRadius(20);
                ImageLoader.getInstance().loadBitmap(context, R.drawable.user_default, goods.getGoodsImage(), productImage);
                TextView boxNameText = view.findViewById(R.id.tv_order_box_name);
                if (!TextUtils.isEmpty(goods.getBoxName())) {
                    boxNameText.setVisibility(View.VISIBLE);
                    boxNameText.setText(goods.getBoxName());
                } else {
                    boxNameText.setVisibility(View.GONE);
                }
                TextView goodsNameText = view.findViewById(R.id.tv_product_name);
                goodsNameText.setText(goods.getGoodsName());
                TextView categoryText = view.findViewById(R.id.tv_product_color);
                categoryText.setText(goods.getParentCategoryName() + "-" + goods.getCategoryName());
                final TagFlowLayout tagFlowLayout = view.findViewById(R.id.id_flowlayout);
                // A value of -1 hides the tags. The values 0, 1 and 2 each add one tag, and any
                // other value shows the layout with an empty tag list.
                if (goods.getDeliverType() != -1) {
                    tagFlowLayout.setVisibility(View.VISIBLE);
                    ArrayList<GoodsHint> arrayList = new ArrayList<>();
                    GoodsHint goodsHint;
                    if (goods.getDeliverType() == 0) {
                        goodsHint = new GoodsHint();
                        goodsHint.setCode("zyck");
                        goodsHint.setName("自营仓库");
                        arrayList.add(goodsHint);
                    } else if (goods.getDeliverType() == 1) {
                        goodsHint = new GoodsHint();
                        goodsHint.setCode("yxck");
                        goodsHint.setName("优选仓库");
                        arrayList.add(goodsHint);
                    } else if (goods.getDeliverType() == 2) {
                        goodsHint = new GoodsHint();
                        goodsHint.setCode("cjzf");
                        goodsHint.setName("厂家直发");
                        arrayList.add(goodsHint);
                    }
                    // 添加上下左右间距
                    tagFlowLayout.setTagSpacing(2.0f, 4.0f, 2.0f, 4.0f);
                    tagFlowLayout.setAdapter(new GoodsTagAdapter(context, arrayList));
                } else {
                    tagFlowLayout.setVisibility(View.GONE);
                }
                LinearLayout linearSku = view.findViewById(R.id.ll_sku);
                List<GoodsSku> goodsSkuList = goods.getSkuList();
                // getSkuList must not return null. Each SKU adds its own view to this goods view's
                // ll_sku, which is newly inflated on each bind and so needs no clearing.
                for (int i = 0; i < goodsSkuList.size(); i++) {
                    GoodsSku goodsSku = goodsSkuList.get(i);
                    View skuView = inflater.inflate(R.layout.item_goods_sku, null);
                    TextView secondText = skuView.findViewById(R.id.tv_sku_second);
                    // The second spec is shown only when its name is non-empty and not "0". It is
                    // joined with the weight unit inside the brackets.
                    if (!TextUtils.isEmpty(goodsSku.getSecondSpecValueName()) && !goodsSku.getSecondSpecValueName().equals("0")) {
                        // 第二规格有则显示
                        secondText.setText("【" + goodsSku.getSecondSpecValueName() + goodsSku.getWeightUnitName() + "】");
                        secondText.setVisibility(View.VISIBLE);
                    } else {
                        secondText.setVisibility(View.GONE);
                    }
                    TextView skuText = skuView.findViewById(R.id.tv_sku_name);
                    // When a set name is present, it is placed before the first spec name with a
                    // dash.
                    if (TextUtils.isEmpty(goodsSku.getSetName())) {
                        skuText.setText(goodsSku.getFirstSpecValueName());
                    } else {
                        skuText.setText(goodsSku.getSetName() + "-" + goodsSku.getFirstSpecValueName());
                    }
                    TextView totalNumText = skuView.findViewById(R.id.tv_product_num);
                    String buyNum = goodsSku.getBuyNum();
                    String unitPrice = goodsSku.getUnitPrice();
                    // unitPrice and buyNum are shown as given. Both must parse as doubles for the
                    // product computed below.
                    totalNumText.setText(context.getResources().getString(R.string.app_rmb_hint2) + unitPrice + " x " + buyNum);
                    TextView totalSinglePriceText = skuView.findViewById(R.id.tv_product_total_price);
                    // The SKU total is the double product rounded to three places, for example 2.5
                    // times 3 gives 7.500. The summed order total therefore carries three
                    // decimals.
                    DecimalFormat df = new DecimalFormat("0.000", DecimalFormatSymbols.getInstance(Locale.US));
                    BigDecimal skuTotal = new BigDecimal(df.format(Double.parseDouble(unitPrice) * Double.parseDouble(buyNum)));
                    totalSinglePriceText.setText(context.getResources().getString(R.string.app_rmb_hint2) + skuTotal.toString());
                    // The first SKU starts the sum and each later SKU adds to it.
                    if (total == null) {
                        total = skuTotal;
                    } else {
                        total = total.add(skuTotal);
                    }
                    // 商品备注和图片
                    LinearLayout remarkLayout = skuView.findViewById(R.id.ll_product_remark);
                    TextView remarkText = skuView.findViewById(R.id.tv_remark);
                    List<ImageItem> paths = goodsSku.getImageList();
                    // && binds tighter than ||, so this block runs when a remark exists, or when
                    // the image list is non-null and non-empty.
                    if (!TextUtils.isEmpty(goodsSku.getSetRemark()) || paths != null && paths.size() != 0) {
                        remarkLayout.setVisibility(View.VISIBLE);
                        // Text is set only when a remark exists. With images alone, the remark
                        // view keeps the text it has from its layout.
                        if (!TextUtils.isEmpty(goodsSku.getSetRemark())) {
                            remarkText.setText(goodsSku.getSetRemark());
                        }
                        // 判断是否显示  展开 按钮
                        remarkText.post(new EllipsisCheckRunnable(this, remarkText, goodsSku));
                        // The post above defers the ellipsis check until after this bind returns.
                        // Both cards are CardViews, held as their superclass FrameLayout.
                        FrameLayout firstLayout = (CardView) skuView.findViewById(R.id.cv_first);
                        FrameLayout secondLayout = (CardView) skuView.findViewById(R.id.cv_second);
                        ImageView productImage1 = skuView.findViewById(R.id.iv_product);
                        ImageView productImage2 = skuView.findViewById(R.id.iv_product2);
                        // One image shows only the first card. Two or more images show both cards,
                        // and any image after the second is not displayed. With no images, neither
                        // card's visibility is changed here.
                        if (paths != null && paths.size() == 1) {
                            firstLayout.setVisibility(View.VISIBLE);
                            secondLayout.setVisibility(View.GONE);
                            ImageLoader.getInstance().loadBitmap(context, R.drawable.default_pic, paths.get(0).getImagePath(), productImage1);
                        } else if (paths != null && paths.size() >= 2) {
                            firstLayout.setVisibility(View.VISIBLE);
                            secondLayout.setVisibility(View.VISIBLE);
                            ImageLoader.getInstance().loadBitmap(context, R.drawable.default_pic, paths.get(0).getImagePath(), productImage1);
                            ImageLoader.getInstance().loadBitmap(context, R.drawable.default_pic, paths.get(1).getImagePath(), productImage2);
                        }
                        // Only the first card gets the gallery listener. It receives the full path
                        // list, which is null when a remark came without images.
                        firstLayout.setOnClickListener(new ImageGalleryClickListener(this, paths));
                    }

                    linearSku.addView(skuView);
                }
                holder.productContainer.addView(view);
            }
            // Writes the summed SKU total back into the shared order. This must happen before
            // countEligibleCustomers reads the description, and each later bind recomputes the
            // same value.
            order.setDescription(total == null ? "0" : total.toString());
        }

        // 拿到活动金额
        final CouponModel coupons = order.getOwner();
        // 判断有没有活动或者优惠券
        if (coupons == null) {
            // 没有优惠券或者活动

            // 可用优惠券数量
            int amount = countEligibleCustomers(order.getDescription(), this.customers);
            // With zero eligible coupons the row shows the no-coupon text. With a positive count,
            // the count is shown only for business id "0"; any other id falls back to the
            // no-coupon text.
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
            // With a coupon, only the status text changes here and shows the coupon amount with a
            // minus sign. This adapter computes no pay amount.
            holder.statusText.setText("-" + context.getResources().getString(R.string.app_customer_total, String.valueOf(coupons.getCouponAmount())));
        }

        // The listener receives this adapter, the order, the position and the holder of this bind.
        holder.actionLayout.setOnClickListener(new UnavailableClickListener(this, order, position, holder));

        // The watcher from the previous bind is removed, so typing in the field reaches only the
        // order currently shown.
        if (holder.remarkWatcher != null) {
            holder.remarkEdit.removeTextChangedListener(holder.remarkWatcher);
        }
        // Kept on the holder so the next bind can detach it.
        holder.remarkWatcher = new RemarkTextWatcher(this, order);
        holder.remarkEdit.addTextChangedListener(holder.remarkWatcher);

    }

    /** Shows the whole remark that the ellipsis cut, once the user taps it. */
    void expandRemark(TextView textView, String remark) {
        // Removing the line cap and the ellipsis lets the full text show.
        textView.setMaxLines(Integer.MAX_VALUE);
        textView.setEllipsize(null);
        textView.setText(remark);
        // Clearing the click listener makes the expansion happen once; later taps do nothing.
        textView.setOnClickListener(null);
    }

    /**
     * Creates the popup on first use and reuses it afterwards. It anchors the popup under the
     * given view, then sets the message and the shared default callback.
     */
    private void showTip(View view, String tip) {
        if (popupWindow == null) {
            popupWindow = new ActionPopupWindow(context);
        }
        popupWindow.showAsDropDown(view, 0, 0);
        popupWindow.setMessage(tip);
        popupWindow.setListener(DefaultPopupCallback.INSTANCE);
    }

    /**
     * Same rule as in GoodsAdapter2: counts the coupons whose getIsEarly is not "1" and whose
     * limit, rounded to two places, the sum reaches. The sum string is parsed again for each
     * coupon, and a three-decimal sum such as "7.500" becomes 7.50 before the comparison.
     */
    public int countEligibleCustomers(String sum, ArrayList<CouponModel> customers) {
        int amount = 0;
        for (CouponModel coupon : customers) {
            if (!coupon.getIsEarly().equals("1")) {
                String limit = coupon.getLimitFees();
                BigDecimal limitAmount = new BigDecimal(decimalFormat.format(Double.parseDouble(limit)));
                BigDecimal sumAmount = new BigDecimal(decimalFormat.format(Double.parseDouble(sum)));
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
     * Caches the row's views. remarkWatcher holds the watcher attached by the last bind so that it
     * can be removed.
     */
    public static class OrderViewHolder extends RecyclerView.ViewHolder {

        private View itemRoot;
        private TextView indexText;
        private ZQImageViewRoundOval avatarImage;
        private TextView orderNoText;
        private LinearLayout productContainer;
        private TextView statusText;
        RelativeLayout actionLayout;
        private RelativeLayout priceLayout;
        private TextView hintText;
        EditText remarkEdit;
        TextWatcher remarkWatcher;

        public OrderViewHolder(View itemView, Context context) {
            super(itemView);
            itemRoot = itemView.findViewById(R.id.view_root);
            indexText = itemView.findViewById(R.id.tv_index);
            orderNoText = itemView.findViewById(R.id.tv_order_num);
            avatarImage = itemView.findViewById(R.id.iv_avatar);
            productContainer = itemView.findViewById(R.id.ll_container);
            avatarImage.setType(1);
            avatarImage.setRoundRadius(5);
            actionLayout = itemView.findViewById(R.id.rl_order_product_amount);
            statusText = itemView.findViewById(R.id.tv_order_total_num);
            priceLayout = itemView.findViewById(R.id.rl_order_total);
            hintText = itemView.findViewById(R.id.tv_total);
            remarkEdit = itemView.findViewById(R.id.et_remark);
        }
    }




}
