/*
 * Shows one order's details. loadOrderDetail keeps the id and runs SmackOrderDetailLoadTask on a
 * new thread, and the result comes back through messageHandler, whose message 1 calls
 * fillOrderDetail. That method reads orderInfo to fill the logistics strip, the consignee, one
 * goods row per item with nested SKU rows and computed line prices, the amount rows and the time
 * rows. It then hands over to updateStatusViews and updatePayMethod, whose visibility choices win
 * because they run last. createContentView must have run first, since it sets context, inflater
 * and every bound view.
 */
package com.zenvirix.modules.smack.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.common.ClipboardHelper;
import app.image.loader.ImageLoader;

import com.albetia.hhbaseutils.model.ImageItem;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.BaseFragment;
import com.zenvirix.jiaotadian.order.LogisticsInfo;
import com.zenvirix.jiaotadian.order.OrderDetailInfo;
import com.zenvirix.jiaotadian.shop.Goods;
import com.zenvirix.jiaotadian.shop.GoodsSku;
import com.zenvirix.jiaotadian.util.NumberUtils;
import com.zenvirix.jiaotadian.view.ZQImageViewRoundOval;
import com.zenvirix.jiaotadian.window.ActionPopupWindow;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class SmackOrderDetailFragment extends BaseFragment {
    @BindView(R.id.tv_order_detail_name)
    TextView contactTextView;
    @BindView(R.id.tv_order_detail_phone)
    TextView phoneTextView;
    @BindView(R.id.tv_order_detail_state)
    TextView stateTextView;

    @BindView(R.id.tv_order_detail_address)
    TextView addressTextView;

    @BindView(R.id.ll_order_detail_goods)
    LinearLayout goodsViewLinearLayout;
    @BindView(R.id.tv_order_details_logistics_number)
    TextView numTextView;

    @BindView(R.id.tv_order_detail_count)
    TextView totalPriceTextView;
    @BindView(R.id.tv_order_detail_freight)
    TextView freightTextView;
    @BindView(R.id.tv_order_detail_youhuijine)
    TextView couponTextView;

    @BindView(R.id.order_detail_coupon_LinearLayout)
    LinearLayout orderDetailCouponLinearLayout;
    @BindView(R.id.discount_amount_LinearLayout)
    LinearLayout discountAmountLinearLayout;

    @BindView(R.id.tv_order_detail_discount_amount)
    TextView discountAmountTextView;

    @BindView(R.id.real_payment_t_LinearLayout)
    LinearLayout realPaymentTLinearLayout;

    @BindView(R.id.tv_order_detail_pay_count)
    TextView realPaymentTextView;
    @BindView(R.id.real_payment_text_view_tag)
    TextView realPaymentTextViewTag;
    @BindView(R.id.tv_order_detail_remark)
    TextView memoTextView;

    @BindView(R.id.create_time_R)
    RelativeLayout createTimeRelative;
    @BindView(R.id.create_time_tv)
    TextView createTimeTv;

    @BindView(R.id.pay_time_R)
    RelativeLayout payTimeRelative;

    @BindView(R.id.pay_time_tv_tag)
    TextView payTimeTvTag;
    @BindView(R.id.pay_time_tv)
    TextView payTimeTv;

    @BindView(R.id.send_time_R)
    RelativeLayout sendTimeRelative;
    @BindView(R.id.send_time_tv)
    TextView sendTimeTv;
    @BindView(R.id.send_time_tv_tag)
    TextView sendTimeTvTag;

    @BindView(R.id.confirm_time_R)
    RelativeLayout confirmTimeRelative;
    @BindView(R.id.confirm_time_tv)
    TextView confirmTimeTv;

    @BindView(R.id.cancel_time_R)
    RelativeLayout cancelTimeRelative;
    @BindView(R.id.cancel_time_tv)
    TextView cancelTimeTv;

    @BindView(R.id.pay_method_R)
    RelativeLayout payMethodRelative;

    @BindView(R.id.pay_method_tv_tag)
    TextView payMethodTvTag;
    @BindView(R.id.pay_method_tv)
    TextView payMethodTv;

    @BindView(R.id.finishedTagImageView)
    ImageView finishTagImage;

    @BindView(R.id.ll_order_details_logistics)
    LinearLayout logisticsLinear;
    @BindView(R.id.tv_order_details_logistics)
    TextView logisticsInfoTv;
    @BindView(R.id.tv_order_details_logistics_time)
    TextView logisticsTimeTv;
    @BindView(R.id.iv_order_details_logistics)
    ImageView logisticsThemeTag;

    @BindView(R.id.ll_delay_shipment)
    LinearLayout llDelayShipment;
    @BindView(R.id.tv_delay_discount_amount)
    TextView tvDelayDiscountAmount;

    /**
     * Kept by loadOrderDetail so loadData can reload the same order; while it is null or empty,
     * loadData does nothing.
     */
    private String orderId;

    /**
     * Set in createContentView from context; fillOrderDetail uses it to inflate the goods and SKU
     * rows.
     */
    private LayoutInflater inflater;

    /**
     * Taken from getContext() in createContentView; OrderDetailHandler uses it for toasts, and
     * fillOrderDetail uses it for image loading and resources.
     */
    Context context;

    /**
     * Read by fillOrderDetail and updateStatusViews and never assigned in this class, so it must
     * hold the loaded order before message 1 is handled; a null value fails on the first getter.
     */
    OrderDetailInfo orderInfo;

    /**
     * Set through setResultCallback; holds the receiver of an order id.
     */
    SmackOrderDetailFragment.ResultCallback resultCallback;

    interface ResultCallback {

        void onResult(String orderId);

    }

    /**
     * Same what codes that OrderDetailHandler switches on; onDestroy uses them to drop queued
     * results.
     */
    private final int messageLoaded = 1;
    private final int messageFailed = 2;

    /**
     * Holds a strong reference to this fragment; the lint check for that is suppressed, and
     * onDestroy clears its queued messages.
     */
    @SuppressLint("HandlerLeak")
    Handler messageHandler = new OrderDetailHandler(this);


    /**
     * Created on the first showOrderPopup call and reused afterwards.
     */
    private ActionPopupWindow dropDownWindow;


    /**
     * Refines the time rows, the finished tag and the payment label for a numeric order state,
     * running after fillOrderDetail's per-state switch so its visibility choices override it.
     * Every text it may set is cleared first, so a reload never keeps values from an earlier
     * order.
     */
    private void updateStatusViews(String orderState) {
        finishTagImage.setVisibility(View.GONE);

        createTimeRelative.setVisibility(View.GONE);
        createTimeTv.setText("");
        payTimeTvTag.setText("");
        payTimeTv.setText("");
        sendTimeTv.setText("");
        confirmTimeTv.setText("");
        cancelTimeTv.setText("");

        realPaymentTextViewTag.setText("实付款");
        realPaymentTLinearLayout.setVisibility(View.VISIBLE);

        // An empty state stops after the reset, leaving the create row hidden and the label at its
        // default.
        if (TextUtils.isEmpty(orderState)) {
            return;
        }
        // A non-numeric state throws NumberFormatException here.
        int orderStateIntValue = Integer.valueOf(orderState);
        // For state 1 the switch hid the create row; a non-empty add time shows it again here.
        if (orderStateIntValue == 1 && !TextUtils.isEmpty(orderInfo.getAddTime())) {
            createTimeRelative.setVisibility(View.VISIBLE);
            createTimeTv.setText(orderInfo.getAddTime());
        }
        // From state 2 upward, the pay time is shown only when both pay time and payment type are
        // set; type "3" picks the offline-payment label instead of the pay-time label.
        if (orderStateIntValue >= 2) {
            if (!TextUtils.isEmpty(orderInfo.getPayTime()) && !TextUtils.isEmpty(orderInfo.getPaymentType())) {
                if (orderInfo.getPaymentType().equals("3")) {
                    payTimeTvTag.setText(getResources().getText(R.string.offline_payment));
                } else {
                    payTimeTvTag.setText(getResources().getText(R.string.pay_time_text));
                }
                payTimeTv.setText(orderInfo.getPayTime());
            }
        }

        // A scheduled send date wins over the actual send time and shows its row in any state,
        // e.g. state 2, where the switch had hidden it.
        if (!TextUtils.isEmpty(orderInfo.getScheduledSendDate())) {
            sendTimeRelative.setVisibility(View.VISIBLE);
            sendTimeTv.setText(orderInfo.getScheduledSendDate());
            sendTimeTvTag.setText("预计发货时间:");
        } else {
            // Without a scheduled date, the send time is written only for states 4 and above
            // except 7; the row's visibility stays as the switch left it.
            if (orderStateIntValue >= 4 && orderStateIntValue != 7 && !TextUtils.isEmpty(orderInfo.getSendTime())) {
                sendTimeTv.setText(orderInfo.getSendTime());
                sendTimeTvTag.setText("发货时间:");
            }
        }

        // States 5, 6 and above, except 7, get the finished tag; the confirm time is written only
        // when present.
        if (orderStateIntValue >= 5 && orderStateIntValue != 7) {
            if (!TextUtils.isEmpty(orderInfo.getOverTime())) {
                confirmTimeTv.setText(orderInfo.getOverTime());
            }
            finishTagImage.setVisibility(View.VISIBLE);
        }
        // For state 7 the create row comes back when an add time exists, although the switch hid
        // it.
        if (orderStateIntValue == 7) {
            if (!TextUtils.isEmpty(orderInfo.getCancelTime())) {
                cancelTimeTv.setText(orderInfo.getCancelTime());
            }

            if (!TextUtils.isEmpty(orderInfo.getAddTime())) {
                createTimeRelative.setVisibility(View.VISIBLE);
                createTimeTv.setText(orderInfo.getAddTime());
            }

        }

        // A missing payment type leaves the tag as it is.
        if ("3".equals(orderInfo.getPaymentType())) {
            realPaymentTextViewTag.setText("应付款");
        }

        // Compares the raw string, so it agrees with the numeric checks above only for exactly
        // "7"; a value such as "07" parses to 7 there but keeps this row visible.
        if (!TextUtils.isEmpty(orderInfo.getOrderState()) && orderInfo.getOrderState().equals("7")) {
            realPaymentTLinearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Maps payment codes 1 to 4 to their label resources; an empty or any other code hides the
     * row. Running last in fillOrderDetail, it overrides the switch: for state 1 with type "2",
     * the pay-method row hidden by the switch becomes visible.
     */
    private void updatePayMethod(String payType) {
        if (TextUtils.isEmpty(payType)) {
            payMethodRelative.setVisibility(View.GONE);
            return;
        }

        payMethodRelative.setVisibility(View.VISIBLE);

        switch (payType) {
            case "1":
                payMethodTv.setText(getResources().getString(R.string.alipay));
                break;
            case "2":
                payMethodTv.setText(getResources().getString(R.string.wechat_text));
                break;
            case "3":
                payMethodTv.setText(getResources().getString(R.string.cash));
                break;
            case "4":
                payMethodTv.setText(getResources().getString(R.string.pos));
                break;
            default:
                payMethodRelative.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Called on the handler's thread once the order is loaded; it rebuilds every section from
     * orderInfo and can run again for a reload.
     */
    final void fillOrderDetail() {
        LogisticsInfo logisticsInfo = orderInfo.getFlowLog();
        // The logistics strip needs non-empty flow text; its icon comes from the flow group, and a
        // tap is handled by ItemActionClickListener with this entry.
        if (logisticsInfo != null && !TextUtils.isEmpty(logisticsInfo.getFlowLog())) {
            logisticsLinear.setVisibility(View.VISIBLE);
            logisticsInfoTv.setText(logisticsInfo.getFlowLog());
            logisticsTimeTv.setText(logisticsInfo.getFlowTime());

            int iconResource = ClipboardHelper.getIconResource(logisticsInfo.getFlowGroup());
            logisticsThemeTag.setBackgroundResource(iconResource);

            logisticsLinear.setOnClickListener(new ItemActionClickListener(this, logisticsInfo));

        } else {
            logisticsLinear.setVisibility(View.GONE);
        }

        contactTextView.setText(String.format(getString(R.string.name_colon), orderInfo.getConsignee()));
        phoneTextView.setText(orderInfo.getConsigneePhone());
        stateTextView.setText(orderInfo.getOrderStateName());
        addressTextView.setText(orderInfo.getConsigneeAddress());

        // Cleared first so a reload replaces the goods rows instead of appending duplicates.
        goodsViewLinearLayout.removeAllViews();
        List<Goods> goodsList = orderInfo.getGoods();
        // A null or empty goods list leaves the section empty; the rest of the method still runs.
        if (goodsList != null && goodsList.size() != 0) {
            // Running sum of the SKU line prices across all goods of this order.
            BigDecimal totalPriceBigDecimal = null;
            for (int i = 0; i < goodsList.size(); i++) {
                Goods goods = goodsList.get(i);
                // Inflated with no parent; the finished row is attached to goodsViewLinearLayout
                // only after its SKU rows are added.
                View orderGoods = this.inflater.inflate(R.layout.view_order_goods, null);

                // 图片
                ZQImageViewRoundOval imageViewRoundOval = orderGoods.findViewById(R.id.iv_order_goods_goods);
                imageViewRoundOval.setType(1);
                imageViewRoundOval.setRoundRadius(20);
                ImageLoader.getInstance().loadBitmap(context, R.drawable.defaulticon, goods.getGoodsImage(), imageViewRoundOval);

                TextView nameTextView = orderGoods.findViewById(R.id.tv_order_goods_name);
                nameTextView.setText(goods.getGoodsName());

                // 货号
                TextView artTextView = orderGoods.findViewById(R.id.tv_order_goods_art);
                if (!TextUtils.isEmpty(goods.getArtno())) {
                    artTextView.setText(getResources().getString(R.string.product_art) + goods.getArtno());
                    artTextView.setVisibility(View.VISIBLE);
                } else {
                    artTextView.setVisibility(View.GONE);
                }


                TextView categoryTextView = orderGoods.findViewById(R.id.tv_order_goods_category);
                // String concatenation writes "null" for a missing name, e.g. "null-Shoes".
                categoryTextView.setText(goods.getParentCategoryName() + "-" + goods.getCategoryName());

                LinearLayout skuLinearLayout = orderGoods.findViewById(R.id.ll_order_goods_sku);
                // getSkuList must return a list because, unlike the goods list, it is not
                // null-checked; an empty list leaves the goods row without SKU rows.
                List<GoodsSku> skuList = goods.getSkuList();
                for (int j = 0; j < skuList.size(); j++) {
                    GoodsSku sku = skuList.get(j);
                    View skuRow = this.inflater.inflate(R.layout.view_order_sku, null);

                    // 货号
                    TextView artNumberTextView = skuRow.findViewById(R.id.tv_order_goods_art);
                    if (!TextUtils.isEmpty(sku.getArtno())) {
                        artNumberTextView.setText(getResources().getString(R.string.product_art) + sku.getArtno());
                        artNumberTextView.setVisibility(View.VISIBLE);
                    } else {
                        artNumberTextView.setVisibility(View.GONE);
                    }

                    // 规格
                    TextView skuSpecTextView = skuRow.findViewById(R.id.tv_order_sku_spec);
                    // With both spec values the second comes first, e.g. second "L" and first
                    // "Red" give "L-Red".
                    if (TextUtils.isEmpty(sku.getSecondSpecValueName())) {
                        skuSpecTextView.setText(sku.getFirstSpecValueName());
                    } else {
                        skuSpecTextView.setText(sku.getSecondSpecValueName() + "-" + sku.getFirstSpecValueName());
                    }
                    // Posted so the check runs later on the UI queue, after this text has been
                    // set.
                    skuSpecTextView.post(new CombinedTextCheckTask(this, skuSpecTextView, sku));

                    String buyCount = sku.getBuyNum();
                    String unitPriceText = sku.getUnitPrice();
                    TextView orderGoodsCountPriceTextView = skuRow.findViewById(R.id.tv_unit);
                    // Shows the raw unit price and count strings as received, e.g. "12.5 x 3"
                    // after the currency prefix.
                    orderGoodsCountPriceTextView.setText(context.getResources().getString(R.string.moneytext) + unitPriceText + " x " + buyCount);

                    // 商品价格
                    TextView priceTextView = skuRow.findViewById(R.id.tv_order_sku_price);

                    // The product is rounded to three decimals before it becomes a BigDecimal. For
                    // example, 12.5 x 3 = 37.5 is formatted as "37.500" and shown as ¥37.500.
                    // DecimalFormat uses US symbols, so the text always parses as a BigDecimal. A
                    // non-numeric price or count throws NumberFormatException.
                    DecimalFormat decimalFormat = new DecimalFormat("0.000", DecimalFormatSymbols.getInstance(Locale.US));
                    double unitPrice = Double.parseDouble(unitPriceText);
                    double buyCountInt = Double.parseDouble(buyCount);
                    String priceString = decimalFormat.format(unitPrice * buyCountInt);
                    BigDecimal priceBigDecimal = new BigDecimal(priceString);

                    priceTextView.setText(context.getResources().getString(R.string.moneytext) + priceBigDecimal.toString());

                    // The first line seeds the sum and later lines add to it, e.g. 37.500 + 10.000
                    // = 47.500.
                    if (totalPriceBigDecimal == null) {
                        totalPriceBigDecimal = priceBigDecimal;
                    } else {
                        totalPriceBigDecimal = totalPriceBigDecimal.add(priceBigDecimal);
                    }

                    LinearLayout ll_remark = skuRow.findViewById(R.id.llRemark);
                    TextView tv_remark = skuRow.findViewById(R.id.tvRemark);
                    List<ImageItem> uriList = sku.getImageList();

                    // The remark block appears for remark text, at least one image, or both.
                    if (!TextUtils.isEmpty(sku.getSetRemark()) || (uriList != null && uriList.size() != 0)) {
                        ll_remark.setVisibility(View.VISIBLE);

                        // With images but no remark text, tv_remark keeps its inflated text.
                        if (!TextUtils.isEmpty(sku.getSetRemark())) {
                            tv_remark.setText(sku.getSetRemark());
                        }

                        // Posted like the spec check, to run after the remark text is set.
                        tv_remark.post(new CopyCheckTask(this, tv_remark, sku));

                        CardView cardViewImage1 = skuRow.findViewById(R.id.cv_image1);
                        CardView cardViewImage2 = skuRow.findViewById(R.id.cv_image2);
                        ImageView ivImage1 = skuRow.findViewById(R.id.iv_image1);
                        ImageView ivImage2 = skuRow.findViewById(R.id.iv_image2);

                        // One image fills the first card and hides the second; two or more fill
                        // both cards with the first two images, and later ones are not shown. With
                        // no images, both cards keep their layout visibility.
                        if (uriList != null && uriList.size() == 1) {
                            cardViewImage1.setVisibility(View.VISIBLE);
                            cardViewImage2.setVisibility(View.GONE);

                            ImageLoader.getInstance().loadBitmap(context, R.drawable.default_image, uriList.get(0).getImageUrl(), ivImage1);
                        } else if (uriList != null && uriList.size() >= 2) {
                            cardViewImage1.setVisibility(View.VISIBLE);
                            cardViewImage2.setVisibility(View.VISIBLE);

                            ImageLoader.getInstance().loadBitmap(context, R.drawable.default_image, uriList.get(0).getImageUrl(), ivImage1);
                            ImageLoader.getInstance().loadBitmap(context, R.drawable.default_image, uriList.get(1).getImageUrl(), ivImage2);
                        }

                        // Only the first card gets a click listener, and it receives the whole
                        // image list, which is null when only remark text exists.
                        cardViewImage1.setOnClickListener(new ImagePreviewClickListener(this, uriList));
                    }
                    skuLinearLayout.addView(skuRow);
                }
                goodsViewLinearLayout.addView(orderGoods);
            }
        }

        // Hidden when there is no logistics number, so an earlier order's number is not left
        // showing.
        if (TextUtils.isEmpty(orderInfo.getLogisticsNumber())) {
            numTextView.setVisibility(View.GONE);
        } else {
            numTextView.setVisibility(View.VISIBLE);
            numTextView.setText(String.format(getString(R.string.logistics_number_colon2), orderInfo.getLogisticsNumber()));
        }

        // The pre-sale discount row shows only for a value above zero; zero, a negative value or
        // one that falls back to the 0.0 default hides it.
        if (!TextUtils.isEmpty(orderInfo.getPresellDiscountMoney()) && NumberUtils.parseDoubleOrDefault(orderInfo.getPresellDiscountMoney(), 0.0) > 0.0) {
            tvDelayDiscountAmount.setText(String.format(getString(R.string.money_amount_2), orderInfo.getPresellDiscountMoney()));
            llDelayShipment.setVisibility(View.VISIBLE);
        } else {
            llDelayShipment.setVisibility(View.GONE);
        }
        // The totals show the order's own amount strings, not the sum computed from the SKU lines.
        totalPriceTextView.setText(String.format(getString(R.string.order_goods_price), orderInfo.getOrderTotalFees()));
        freightTextView.setText(String.format(getString(R.string.order_goods_price), orderInfo.getLogisticsTotalFees()));
        couponTextView.setText(String.format(getString(R.string.money_amount_2), orderInfo.getCouponAmount()));
        // Same rule as the pre-sale row: only amounts above zero show this row.
        if (NumberUtils.parseDoubleOrDefault(orderInfo.getDiscountAmount(), 0.0) > 0.0) {
            discountAmountLinearLayout.setVisibility(View.VISIBLE);
            discountAmountTextView.setText(String.format(getString(R.string.money_amount_2), orderInfo.getDiscountAmount()));
        } else {
            discountAmountLinearLayout.setVisibility(View.GONE);
        }
        realPaymentTextView.setText(String.format(getString(R.string.order_goods_price), orderInfo.getPayAmount()));

        // An empty memo shows a fixed placeholder in the remark format.
        if (TextUtils.isEmpty(orderInfo.getMemo())) {
            memoTextView.setText(String.format(getString(R.string.merchant_remark), "无"));
        } else {
            memoTextView.setText(String.format(getString(R.string.merchant_remark), orderInfo.getMemo()));
        }

        // 下单时间
        createTimeRelative.setVisibility(View.VISIBLE);
        // 支付时间
        payTimeRelative.setVisibility(View.VISIBLE);
        // 支付方式
        payMethodRelative.setVisibility(View.VISIBLE);

        sendTimeRelative.setVisibility(View.VISIBLE);

        confirmTimeRelative.setVisibility(View.VISIBLE);

        cancelTimeRelative.setVisibility(View.VISIBLE);

        // Per-state hiding: 1 hides all six rows; 2 and 3 keep pay time and pay method; 4 also
        // keeps send; 5 and 6 also keep confirm; 7 keeps pay time, pay method and cancel; any
        // other value keeps all of them. A null state throws NullPointerException in this switch.
        switch (orderInfo.getOrderState()) {
            // 待付款:1
            case "1":
                createTimeRelative.setVisibility(View.GONE);
                payTimeRelative.setVisibility(View.GONE);
                payMethodRelative.setVisibility(View.GONE);
                sendTimeRelative.setVisibility(View.GONE);
                confirmTimeRelative.setVisibility(View.GONE);
                cancelTimeRelative.setVisibility(View.GONE);
                break;
            // 待发货:2
            case "2":
                createTimeRelative.setVisibility(View.GONE);
                sendTimeRelative.setVisibility(View.GONE);
                confirmTimeRelative.setVisibility(View.GONE);
                cancelTimeRelative.setVisibility(View.GONE);
                break;
            case "3":
                createTimeRelative.setVisibility(View.GONE);
                sendTimeRelative.setVisibility(View.GONE);
                confirmTimeRelative.setVisibility(View.GONE);
                cancelTimeRelative.setVisibility(View.GONE);
                break;
            // 待收货:4
            case "4":
                createTimeRelative.setVisibility(View.GONE);
                confirmTimeRelative.setVisibility(View.GONE);
                cancelTimeRelative.setVisibility(View.GONE);
                break;
            case "5":
                createTimeRelative.setVisibility(View.GONE);
                cancelTimeRelative.setVisibility(View.GONE);
                break;
            case "6":
                createTimeRelative.setVisibility(View.GONE);
                cancelTimeRelative.setVisibility(View.GONE);
                break;
            // 已取消
            case "7":
                createTimeRelative.setVisibility(View.GONE);
                sendTimeRelative.setVisibility(View.GONE);
                confirmTimeRelative.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // These run after the switch, so their visibility changes win, e.g. for state 7 a present
        // add time shows the create row again.
        updateStatusViews(orderInfo.getOrderState());
        updatePayMethod(orderInfo.getPaymentType());
    }

    /**
     * Each call starts a new thread running SmackOrderDetailLoadTask with the id; earlier loads
     * are not cancelled, so overlapping calls may each post a result.
     */
    public void loadOrderDetail(String orderId) {
        this.orderId = orderId;
        new Thread(new SmackOrderDetailLoadTask(this, orderId)).start();
    }

    /**
     * Reloads the last order given to loadOrderDetail; before any such call it does nothing.
     */
    @Override
    public void loadData() {
        if (!TextUtils.isEmpty(orderId)) {
            loadOrderDetail(orderId);
        }
    }

    /**
     * Drops queued load results so the handler does not fill the views of a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (messageHandler != null) {
            messageHandler.removeMessages(messageLoaded);
            messageHandler.removeMessages(messageFailed);
        }
    }


    /**
     * Hides the base fragment's header and its loading indicator.
     */
    @Override
    public void initViews() {
        headerLayout.setVisibility(View.GONE);
        hideLoading();
    }

    /**
     * Ignores the given inflater and container: it inflates the layout from getContext() with no
     * parent, binds the annotated fields through ButterKnife, and keeps a second inflater for the
     * goods rows. Everything that later touches context, inflater or bound views needs this to
     * have run.
     */
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        context = getContext();
        placeholderView = LayoutInflater.from(context).inflate(R.layout.fragment_order_detail, null);
        ButterKnife.bind(this, placeholderView);

        this.inflater = LayoutInflater.from(context);

        return placeholderView;
    }

    public void setResultCallback(ResultCallback callback) {
        this.resultCallback = callback;
    }

    /**
     * Reuses one popup and shows it under the anchor with no offset, then sets the message and the
     * shared EmptyWindowListener; the message is set only after the popup is already showing.
     */
    void showOrderPopup(View anchor, String message) {
        if (dropDownWindow == null) {
            dropDownWindow = new ActionPopupWindow(context);
        }
        dropDownWindow.showAsDropDown(anchor, 0, 0);
        dropDownWindow.setMessage(message);
        dropDownWindow.setListener(EmptyWindowListener.INSTANCE);
    }

}
