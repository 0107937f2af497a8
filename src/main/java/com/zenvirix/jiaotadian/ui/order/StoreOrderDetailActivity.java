/*
 * Shows one store order's details to the business side and offers the follow-up actions for it.
 * loadData starts two background runnables, which report back to handleMessage through Message
 * objects. For what 0 with arg1 100, handleMessage calls bindOrderDetail, which fills the
 * logistics, consignee, business, goods, fee, button and time views from orderDetail. Each visible
 * action button gets an Integer tag, and onViewClicked switches on that tag, not on the view id.
 * Confirmed actions run on new threads, and their results come back as further message codes.
 * Several of those codes, the DataCallback result and a Separator event all set the page back to
 * LoadState.LOADING.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.albetia.hhbaseutils.ActivityStack;
import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.model.ImageItem;
import com.albetia.hhbaseutils.model.LoadState;
import com.albetia.hhbaseutils.ui.BaseDataActivity;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.GoodsTagAdapter;
import com.zenvirix.jiaotadian.listener.DataCallback;
import com.zenvirix.jiaotadian.chatdb.CartDao;
import com.zenvirix.jiaotadian.constant.ChatRole;
import com.zenvirix.jiaotadian.shop.Goods;
import com.zenvirix.jiaotadian.shop.GoodsSku;
import com.zenvirix.jiaotadian.data.holder.CartCountEvent;
import com.zenvirix.jiaotadian.data.holder.Separator;
import com.zenvirix.jiaotadian.order.LogisticsInfo;
import com.zenvirix.jiaotadian.order.OrderDetailInfo;
import com.zenvirix.jiaotadian.data.chat.CustomerServiceInfo;
import com.zenvirix.jiaotadian.data.product.GoodsHint;
import com.zenvirix.jiaotadian.fragment.DialogFragment.PromptDialogFragment;
import com.zenvirix.jiaotadian.fragment.delivery.OrderCancelFragment;
import com.zenvirix.jiaotadian.fragment.delivery.WealthPagerDialogFragment;
import com.zenvirix.jiaotadian.util.DialogUtils;
import com.zenvirix.jiaotadian.util.NumberUtils;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.model.user.RefundDetailActivity;
import com.zenvirix.jiaotadian.view.RecyclerViewNoScroll;
import com.zenvirix.jiaotadian.view.ZQImageViewRoundOval;
import com.zenvirix.jiaotadian.view.flowlayout.TagFlowLayout;
import com.zenvirix.jiaotadian.window.ActionPopupWindow;
import com.zenvirix.jiaotadian.ui.DeliveryActivity;

import app.common.ClipboardHelper;
import app.common.ToastUtils;
import app.image.loader.ImageLoader;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.zenvirix.jiaotadian.ui.PayActivity;
import com.zenvirix.jiaotadian.ui.shops.ShopCartIndexActivity01;
import com.zenvirix.modules.smack.ConversationActivity;

/**
 * 店铺订单详情界面
 */
public class StoreOrderDetailActivity extends BaseDataActivity implements DataCallback {

    @BindView(R.id.iv_log_theme_tag)
    ImageView logisticsThemeTag;
    @BindView(R.id.tv_log_info)
    TextView logisticsInfoTv;
    @BindView(R.id.tv_log_time)
    TextView logisticsTimeTv;
    @BindView(R.id.ll_order_details_logistics)
    LinearLayout logisticsLinear;
    @BindView(R.id.tv_cycle_vh)
    TextView orderChangeRecordTv;
    @BindView(R.id.ll_order_change_record)
    LinearLayout orderChangeRecordLinear;

    @BindView(R.id.ll_associated_order)
    LinearLayout associatedOrderLinear;

    @BindView(R.id.rv_associated_orderRecyclerview)
    RecyclerViewNoScroll associatedOrderRecyclerview;
    @BindView(R.id.tv_order_details_contact)
    TextView contactTextView;
    @BindView(R.id.tv_order_details_phone)
    TextView phoneTextView;
    @BindView(R.id.tv_order_details_address)
    TextView addressTextView;
    @BindView(R.id.civ_business_layout)
    ZQImageViewRoundOval businessLogoImage;
    @BindView(R.id.tv_business_name)
    TextView businessNameTv;
    @BindView(R.id.civ_business_layout4)
    ImageView copyPhoneImage;
    @BindView(R.id.tv_order_details_goods)
    LinearLayout goodsViewLinearLayout;
    @BindView(R.id.tv_order_details_num)
    TextView numTextView;
    @BindView(R.id.tv_order_details_order_no)
    TextView orderSnTv;
    @BindView(R.id.tv_order_details_order_status)
    TextView stateTextView;
    @BindView(R.id.tv_order_details_price)
    TextView totalPriceTextView;
    @BindView(R.id.order_detail_btn_1_logistics)
    TextView btn1TextView;
    @BindView(R.id.order_detail_btn_2_cancel)
    TextView btn2TextView;
    @BindView(R.id.order_detail_btn_3_pay)
    TextView btn3TextView;
    @BindView(R.id.order_detail_btn_4_)
    TextView btn4TextView;
    @BindView(R.id.tv_order_details_freight)
    TextView freightTextView;
    @BindView(R.id.tv_order_details_coupon)
    TextView couponTextView;
    @BindView(R.id.ll_order_details_discount)
    LinearLayout orderDetailCouponLinearLayout;
    @BindView(R.id.tv_order_details_discount_amount)
    TextView discountAmountTextView;
    @BindView(R.id.tv_order_details_real_payment)
    TextView realPaymentTextView;
    @BindView(R.id.ll_order_details_discount_amount)
    LinearLayout discountAmountLinearLayout;
    @BindView(R.id.ll_order_details_real_payment)
    LinearLayout realPaymentTLinearLayout;
    @BindView(R.id.tv_order_details_memo)
    TextView memoTextView;
    @BindView(R.id.civ_business_layout3)
    RelativeLayout chatRelative;
    @BindView(R.id.tv_chat)
    TextView chatTv;
    @BindView(R.id.civ_business_layout2)
    RelativeLayout callRelative;
    @BindView(R.id.civ_business_layout5)
    RelativeLayout copyAddressRelative;
    @BindView(R.id.civ_business_layout6)
    RelativeLayout createTimeRelative;
    @BindView(R.id.civ_business_layout7)
    RelativeLayout payTimeRelative;
    @BindView(R.id.civ_business_layout8)
    RelativeLayout sendTimeRelative;
    @BindView(R.id.civ_business_layout9)
    RelativeLayout payMethodRelative;
    @BindView(R.id.civ_business_layout10)
    RelativeLayout confirmTimeRelative;
    @BindView(R.id.civ_business_layout11)
    RelativeLayout cancelTimeRelative;
    @BindView(R.id.tv_add_time)
    TextView createTimeTv;
    @BindView(R.id.tv_pay_time_tag)
    TextView payTimeTvTag;
    @BindView(R.id.tv_pay_time)
    TextView payTimeTv;
    @BindView(R.id.tv_send_time_tag)
    TextView sendTimeTvTag;
    @BindView(R.id.tv_send_time)
    TextView sendTimeTv;
    @BindView(R.id.tv_confirm_time)
    TextView confirmTimeTv;
    @BindView(R.id.tv_cancel_time)
    TextView cancelTimeTv;
    @BindView(R.id.iv_finish_tag)
    ImageView finishTagImage;
    @BindView(R.id.tv_pay_method_tag)
    TextView payMethodTvTag;
    @BindView(R.id.tv_pay_method)
    TextView payMethodTv;
    @BindView(R.id.ll_btn_container)
    LinearLayout btnLayoutLinearLayout;
    @BindView(R.id.ll_tv_zizhu_xiadan)
    LinearLayout llzizhuxiadan;
    @BindView(R.id.tv_zizhu_xiadan_discount_amount)
    TextView tvZizhuXiadan;
    @BindView(R.id.tv_order_details_contact_real_payment_tag)
    TextView realPaymentTextViewTag;

    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.ll_delayShipment)
    LinearLayout llDelayShipment;
    @BindView(R.id.tv_delayShipment_discount_amount)
    TextView tvDelayDiscountAmount;


    /**
     * The order on screen. bindOrderDetail, showTimeInfo and every branch of onViewClicked read it
     * without a null check, so it must be set before any of them runs.
     */
    OrderDetailInfo orderDetail;
    String orderId, orderSn;
    /**
     * Created in initValues with this activity and closed in onDestroy.
     */
    CartDao orderPresenter;
    Context context;
    /**
     * Read only by handleMessage case 3: the value "1" routes to dispatchAction with an extra
     * confirmation, and any other value, including null, routes to showConfirmDialog.
     */
    String orderType;

    private final int codeFirst = 11;
    private final int codeSecond = 12;
    private final int codeThird = 13;

    private final int codeFourth = 14;

    private final int codeFifth = 15;
    private boolean dataLoaded = false;

    /**
     * Created on the first showPopup call and reused afterwards, so repeated taps do not build new
     * windows.
     */
    private ActionPopupWindow popupWindow;
    /**
     * Kept after the first return action so that case 7 in onViewClicked reopens the same dialog
     * instead of creating another fragment.
     */
    private WealthPagerDialogFragment refundFragment;
    private FragmentTransaction fragmentTransaction;
    /**
     * Assigned in initContentView, so that method must run before bindOrderDetail inflates any
     * goods rows.
     */
    private LayoutInflater inflater;

    CustomerServiceInfo serviceInfoFirst, serviceInfoSecond, serviceInfoThird;

    //=== 初始化

    @Override
    public boolean initTitle() {
        setPageTitle(R.string.exited_no_save);
        return false;
    }

    @Override
    public View initContentView() {
        // context and inflater are set before ButterKnife binds the @BindView fields to the
        // inflated layout. Every view field stays null until that bind call has run.
        View contentView = View.inflate(getPageContext(), R.layout.activity_store_order_detail, null);
        context = this;
        inflater = LayoutInflater.from(context);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void initValues() {
        // Its constructor takes the activity. onDestroy closes it.
        orderPresenter = new CartDao(this);
    }

    @Override
    public void loadData() {
        // The two loads run on separate threads at the same time. Either one may finish first, and
        // each reports through handleMessage.
        loadOrderDetail();
        loadGoodsData();
    }

    private void loadOrderDetail() {
        // Every call starts a fresh Thread, and the runnable holds a reference to this activity.
        new Thread(new OrderDetailLoadTask(this)).start();
    }

    private void loadGoodsData() {
        new Thread(new OrderDetailLoadRunnable(this)).start();
    }

    /**
     * 绑定订单数据
     */
    private void bindOrderDetail() {
        UserUtils.getStoredValue(getPageContext(), "isSalesman");
        // The logistics row appears only when a flow log exists and its group text is non-empty.
        // The tag icon resource is chosen by passing getFlowLog to
        // ClipboardHelper.getIconResource. A tap passes that same LogisticsInfo to
        // StoreOrderLogisticsListener.
        LogisticsInfo logisticsInfo = orderDetail.getFlowLog();
        if (logisticsInfo != null && !TextUtils.isEmpty(logisticsInfo.getFlowGroup())) {
            logisticsLinear.setVisibility(View.VISIBLE);
            logisticsInfoTv.setText(logisticsInfo.getFlowGroup());
            logisticsTimeTv.setText(logisticsInfo.getFlowTime());
            logisticsThemeTag.setBackgroundResource(ClipboardHelper.getIconResource(logisticsInfo.getFlowLog()));
            logisticsLinear.setOnClickListener(new StoreOrderLogisticsListener(this, logisticsInfo));
        } else {
            logisticsLinear.setVisibility(View.GONE);
        }

        // The change-record row shows the admin remark only when the remark is non-empty, and is
        // hidden otherwise.
        if (!TextUtils.isEmpty(orderDetail.getAdminRemark())) {
            orderChangeRecordLinear.setVisibility(View.VISIBLE);
            orderChangeRecordTv.setText(orderDetail.getAdminRemark());
        } else {
            orderChangeRecordLinear.setVisibility(View.GONE);
        }

        // The associated-order section is hidden on every bind, whatever the order contains.
        associatedOrderLinear.setVisibility(View.GONE);

        contactTextView.setText(String.format(getString(R.string.string_consignee), orderDetail.getConsignee()));
        phoneTextView.setText(orderDetail.getConsigneePhone());
        stateTextView.setText(orderDetail.getOrderStateName());
        addressTextView.setText(orderDetail.getConsigneeAddress());
        // Round-image type 1 with radius 5 for the business logo. The launcher icon is the
        // placeholder passed to ImageLoader.
        businessLogoImage.setType(1);
        businessLogoImage.setRoundRadius(5);
        ImageLoader.getInstance().loadBitmap(this, R.drawable.ic_launcher, orderDetail.getBusinessLogo(),
                businessLogoImage);
        // A business id of "0" marks a self-operated order and uses a fixed name. equals is called
        // on getBusinessId, so that value must be non-null.
        if (orderDetail.getBusinessId().equals("0")) { //自营
            businessNameTv.setText("星禾自营");
        } else {
            businessNameTv.setText(orderDetail.getBusinessName());
        }
        // New listener objects are attached on every bind. A re-bind replaces the previous ones,
        // so no listeners pile up.
        chatRelative.setOnClickListener(new StoreOrderChatClickListener(this));

        callRelative.setOnClickListener(new StoreOrderDialClickListener(this));

        copyPhoneImage.setOnClickListener(new StoreOrderCopyClickListener(this));

        copyAddressRelative.setOnClickListener(new CopyInfoClickListener(this));

        // Old goods rows are cleared first, so a re-bind after the page returns to LOADING does
        // not duplicate them.
        goodsViewLinearLayout.removeAllViews();
        List<Goods> goodsList = orderDetail.getGoods();
        if (goodsList == null || goodsList.size() == 0) {
            // 如果列表为空，就不进行绑定
        } else {
            // Running sum of every SKU line total across all goods. It stays null when no goods
            // item has any SKU.
            BigDecimal bigDecimal = null;
            for (int goodsIndex = 0; goodsIndex < goodsList.size(); goodsIndex++) {
                Goods goods = goodsList.get(goodsIndex);
                // Each goods item inflates its own row without a parent. The title area opens
                // goods info, and the category text opens a category view; each listener is given
                // this goods item.
                View view = inflater.inflate(R.layout.order_detail_list, null);
                RelativeLayout relativeLayout = view.findViewById(R.id.title_tag_layout);
                relativeLayout.setOnClickListener(new GoodsInfoClickListener(this, goods));
                TextView tvPart = view.findViewById(R.id.goods_part_No);
                tvPart.setOnClickListener(new CategoryClickListener(this, goods));
                ZQImageViewRoundOval goodsImageView = view.findViewById(R.id.img_order_details_goods);
                goodsImageView.setType(1);
                goodsImageView.setRoundRadius(20);
                ImageLoader.getInstance().loadBitmap(context, R.drawable.ic_launcher, goods.getGoodsImage(),
                        goodsImageView);
                TextView nameTextView = view.findViewById(R.id.tv_order_details_goods_name);
                nameTextView.setText(goods.getGoodsName());
                TextView artno = view.findViewById(R.id.tv_order_details_goods_artno);
                //这里填充商品的编号
                if (!TextUtils.isEmpty(goods.getArtno())) {
                    artno.setText(getResources().getString(R.string.cipher) + goods.getArtno());
                    artno.setVisibility(View.VISIBLE);
                } else {
                    artno.setVisibility(View.GONE);
                }
                TagFlowLayout layout = view.findViewById(R.id.flowTagLayout);
                // A deliverType of -1 hides the tag layout. The values 0, 1 and 2 each produce one
                // hint, for example 2 gives code cjzf. Any other value shows the layout with an
                // empty tag list.
                if (goods.getDeliverType() != -1) {
                    layout.setVisibility(View.VISIBLE);
                    ArrayList<GoodsHint> myList = new ArrayList<>();
                    if (goods.getDeliverType() == 0) {
                        GoodsHint goodsHint = new GoodsHint();
                        goodsHint.setCode("zyck");
                        goodsHint.setName("自营仓库");
                        myList.add(goodsHint);
                    } else if (goods.getDeliverType() == 1) {
                        GoodsHint goodsHint = new GoodsHint();
                        goodsHint.setCode("yxck");
                        goodsHint.setName("优选仓库");
                        myList.add(goodsHint);
                    } else if (goods.getDeliverType() == 2) {
                        GoodsHint goodsHint = new GoodsHint();
                        goodsHint.setCode("cjzf");
                        goodsHint.setName("厂家直发");
                        myList.add(goodsHint);
                    }
                    // Margins are applied before the adapter is set, so they are in place when the
                    // tags are laid out.
                    layout.setTagMargin(2.0F, 4.0F, 2.0F, 4.0F);
                    layout.setAdapter(new GoodsTagAdapter(context, myList));
                } else {
                    layout.setVisibility(View.GONE);
                }
                tvPart.setText(goods.getParentCategoryName() + "-" + goods.getCategoryName());
                LinearLayout specLinear = view.findViewById(R.id.ll_order_details_goods);
                // getSkuList is iterated directly, so it must be non-null. Each SKU inflates a
                // detail row, which is added to this goods row's specLinear.
                List<GoodsSku> goodsSkus = goods.getSkuList();
                for (int i = 0; i < goodsSkus.size(); i++) {
                    GoodsSku goodsSku = goodsSkus.get(i);
                    View v = inflater.inflate(R.layout.order_detail_list_details, null);
                    TextView tvArtno = v.findViewById(R.id.tv_order_details_goods_artno);
                    if (!TextUtils.isEmpty(goodsSku.getArtno())) {
                        tvArtno.setText(getResources().getString(R.string.cipher) + goodsSku.getArtno());
                        tvArtno.setVisibility(View.VISIBLE);
                    } else {
                        tvArtno.setVisibility(View.GONE);
                    }
                    TextView specTextView = v.findViewById(R.id.tv_order_details_goods_spec);
                    // With both spec values the text is second-first: second "Red" and first "XL"
                    // give "Red-XL". Without a second value, only the first is shown.
                    if (TextUtils.isEmpty(goodsSku.getSecondSpecValueName())) {
                        specTextView.setText(goodsSku.getFirstSpecValueName());
                    } else {
                        specTextView.setText(goodsSku.getSecondSpecValueName() + "-" + goodsSku.getFirstSpecValueName());
                    }
                    // Both values stay strings for display. The row reads currency prefix, price,
                    // " x ", quantity, for example "12.5 x 3".
                    String numStr = goodsSku.getBuyNum();
                    String prieStr = goodsSku.getUnitPrice();
                    TextView priceTextView = v.findViewById(R.id.tv_order_details_price);
                    priceTextView.setText(context.getResources().getString(R.string.money_dan) + prieStr + " x " + numStr);
                    TextView subtotal = v.findViewById(R.id.tv_order_detail_item_subtotal);
                    // The subtotal multiplies price by quantity as doubles, rounds to three
                    // decimals with US symbols and parses the result into a BigDecimal. Example:
                    // "12.5" and "3" give 37.5, formatted as "37.500", shown as currency plus
                    // "37.500". The US symbols keep the decimal point a '.', which the BigDecimal
                    // constructor needs. A non-numeric price or quantity makes parseDouble throw
                    // NumberFormatException.
                    DecimalFormat df = new DecimalFormat("0.000", DecimalFormatSymbols.getInstance(Locale.US));
                    BigDecimal lineTotal = new BigDecimal(df.format(Double.parseDouble(prieStr) * Double.parseDouble(numStr)));
                    subtotal.setText(context.getResources().getString(R.string.money_dan) + lineTotal.toString());
                    // The first SKU seeds the running total, and later ones are added to it with
                    // BigDecimal.add.
                    if (bigDecimal == null) {
                        bigDecimal = lineTotal;
                    } else {
                        bigDecimal = bigDecimal.add(lineTotal);
                    }
                    LinearLayout llAfterSalesMaterial = v.findViewById(R.id.ll_after_sales_material);
                    TextView tvAfterSalesMaterial = v.findViewById(R.id.tv_after_sales_material);
                    List dataList = goodsSku.getImageList();
                    // With no remark and no images, the after-sales block keeps its layout
                    // visibility. Otherwise it is shown, and the remark text is set only when the
                    // remark is non-empty.
                    if (TextUtils.isEmpty(goodsSku.getSetRemark()) && (dataList == null || dataList.size() == 0)) {
                    } else {
                        llAfterSalesMaterial.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(goodsSku.getSetRemark())) {
                            tvAfterSalesMaterial.setText(goodsSku.getSetRemark());
                        }

                        // Posted to the TextView's queue, so the check runs on the UI thread after
                        // this binding pass has returned.
                        tvAfterSalesMaterial.post(new EllipsisCheckTask(this, tvAfterSalesMaterial, goodsSku));

                        CardView cardFirst = v.findViewById(R.id.carView_firstImage);
                        CardView cardSecond = v.findViewById(R.id.carView_secondImage);
                        ImageView imgFirst = v.findViewById(R.id.iv_single_image_view);
                        ImageView imgSecond = v.findViewById(R.id.iv_single_image_view2);
                        // One image shows only the first card. Two or more images show the first
                        // two thumbnails, and any further images are not displayed. A null or
                        // empty list leaves both cards as the layout defines them.
                        if (dataList != null && dataList.size() == 1) {
                            cardFirst.setVisibility(View.VISIBLE);
                            cardSecond.setVisibility(View.GONE);
                            ImageLoader.getInstance().loadBitmap(context, R.drawable.ic_default_image, ((ImageItem) dataList.get(0)).getThumbUrl(), imgFirst);
                        } else if (dataList != null && dataList.size() >= 2) {
                            cardFirst.setVisibility(View.VISIBLE);
                            cardSecond.setVisibility(View.VISIBLE);
                            ImageLoader.getInstance().loadBitmap(context, R.drawable.ic_default_image, ((ImageItem) dataList.get(0)).getThumbUrl(), imgFirst);
                            ImageLoader.getInstance().loadBitmap(context, R.drawable.ic_default_image, ((ImageItem) dataList.get(1)).getThumbUrl(), imgSecond);
                        }
                        // Only the first card gets a preview listener, and it receives the whole
                        // image list, not just the first image.
                        cardFirst.setOnClickListener(new ImagePreviewClickListener(this, dataList));

                    }

                    // The SKU row is attached to its goods row, and after the SKU loop the goods
                    // row is attached to the page container.
                    specLinear.addView(v);
                }
                goodsViewLinearLayout.addView(view);
            }
        }
        // The logistics-number line is hidden when the number is empty, and otherwise shown
        // through a format string.
        if (TextUtils.isEmpty(orderDetail.getLogisticsNumber())) {
            numTextView.setVisibility(View.GONE);
        } else {
            numTextView.setVisibility(View.VISIBLE);
            numTextView.setText(String.format(getString(R.string.logistics_num),
                    orderDetail.getLogisticsNumber()));
        }
        orderSnTv.setText(String.format(getString(R.string.order_details_order_sn),
                orderDetail.getOrderSn()));
        // The self-order discount row is hidden for an empty value or the exact string "0".
        // Because this is a string comparison, "0.00" still shows the row.
        if (TextUtils.isEmpty(orderDetail.getSelflDiscountMoney()) || orderDetail.getSelflDiscountMoney().equals(
                "0")) {
            llzizhuxiadan.setVisibility(View.GONE);
        } else {
            llzizhuxiadan.setVisibility(View.VISIBLE);
            tvZizhuXiadan.setText(String.format(getString(R.string.goods_store_amount_string),
                    orderDetail.getSelflDiscountMoney()));
        }
        totalPriceTextView.setText(String.format(getString(R.string.goods_price),
                orderDetail.getOrderTotalFees()));
        freightTextView.setText(String.format(getString(R.string.goods_price),
                orderDetail.getLogisticsTotalFees()));
        couponTextView.setText(String.format(getString(R.string.goods_store_amount_string),
                orderDetail.getCouponAmount()));
        // The presale discount row is hidden when the value is empty or numerically zero.
        // For example, "0.00" hides the row.
        if (!TextUtils.isEmpty(orderDetail.getPresellDiscountMoney())
                && NumberUtils.parseDoubleOrDefault(orderDetail.getPresellDiscountMoney(), 0.0) != 0) {
            tvDelayDiscountAmount.setText(String.format(getString(R.string.goods_store_amount_string), orderDetail.getPresellDiscountMoney()));
            llDelayShipment.setVisibility(View.VISIBLE);
        } else {
            llDelayShipment.setVisibility(View.GONE);
        }

        // An unparseable value counts as 0.0. The row appears only when the amount is greater than
        // zero, so zero and negative amounts hide it.
        double discountAmountDouble = NumberUtils.parseDoubleOrDefault(orderDetail.getDiscountAmount(), 0.0);
        if (discountAmountDouble > 0) {
            discountAmountLinearLayout.setVisibility(View.VISIBLE);
            discountAmountTextView.setText(String.format(getString(R.string.goods_store_amount_string),
                    orderDetail.getDiscountAmount()));
        } else {
            discountAmountLinearLayout.setVisibility(View.GONE);
        }

        realPaymentTextView.setText(String.format(getString(R.string.goods_price),
                orderDetail.getPayAmount()));

        // An empty memo is shown as the placeholder text "无" inside the same format string.
        if (TextUtils.isEmpty(orderDetail.getMemo())) {
            memoTextView.setText(String.format(getString(R.string.order_details_memo), "无"));
        } else {
            memoTextView.setText(String.format(getString(R.string.order_details_memo), orderDetail.getMemo()));
        }
        // Buttons 2 to 4 are hidden first, and only the buttons needed for this state are shown
        // again. Their tags are the action codes that onViewClicked reads. In state "3", button 1
        // becomes the ship action (10), and button 2 becomes refund (11) when refundState is a
        // positive number. Example: state "3" with refundState "2" shows both. In other states,
        // button 1 becomes refund when refundState is positive and is hidden otherwise. A
        // non-numeric refundState makes Integer.valueOf throw.
        btn2TextView.setVisibility(View.GONE);
        btn3TextView.setVisibility(View.GONE);
        btn4TextView.setVisibility(View.GONE);
        if (orderDetail.getOrderState().equals("3")) {
            btn1TextView.setVisibility(View.VISIBLE);
            btn1TextView.setText("发货");
            btn1TextView.setTag(10);
            if (!TextUtils.isEmpty(orderDetail.getRefundState()) && Integer.valueOf(orderDetail.getRefundState()
            ) > 0) {
                btn2TextView.setVisibility(View.VISIBLE);
                btn2TextView.setText(context.getResources().getString(R.string.order_details_refund));
                btn2TextView.setTag(11);
            }
        } else {
            if (!TextUtils.isEmpty(orderDetail.getRefundState()) && Integer.valueOf(orderDetail.getRefundState()
            ) > 0) {
                btn1TextView.setVisibility(View.VISIBLE);
                btn1TextView.setText(context.getResources().getString(R.string.order_details_refund));
                btn1TextView.setTag(11);
            } else {
                btn1TextView.setVisibility(View.GONE);
            }
        }

        // Time rows are hidden per order state before showTimeInfo runs. Any row that showTimeInfo
        // makes visible afterwards overrides the hide done here. Example: state "4" hides the
        // create, confirm and cancel rows and leaves the pay and send rows as they were.
        switch (orderDetail.getOrderState()) {
            case "1":
                createTimeRelative.setVisibility(View.GONE);
                payTimeRelative.setVisibility(View.GONE);
                payMethodRelative.setVisibility(View.GONE);
                sendTimeRelative.setVisibility(View.GONE);
                confirmTimeRelative.setVisibility(View.GONE);
                cancelTimeRelative.setVisibility(View.GONE);
                break;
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
            case "7":
                createTimeRelative.setVisibility(View.GONE);
                sendTimeRelative.setVisibility(View.GONE);
                confirmTimeRelative.setVisibility(View.GONE);
                break;
            // An unrecognised state changes nothing here, so the rows keep their layout or
            // previous-bind visibility.
            default:
                break;
        }


        // 设置时间信息
        showTimeInfo(orderDetail.getOrderState());

        // 设置支付方式描述
        showPayMethod(orderDetail.getPaymentType());
    }

    /**
     * 提交订单时如果商品出现变动，弹框提示用户重新提交
     */
    private void showGoodsChangedDialog() {
        // Builds the prompt, cancel and confirm texts as fragment arguments.
        // OrderCloseDialogListener receives the button actions together with this fragment.
        // handleMessage calls this method for what 13.
        Bundle bundle = new Bundle();
        bundle.putString(PromptDialogFragment.promptArg, "您订单中购买过的商品资料最近有过调整，请重新下单");
        bundle.putString(PromptDialogFragment.cancelArg, "取消");
        bundle.putString(PromptDialogFragment.confirmArg, "挑选商品");
        PromptDialogFragment fragment = (PromptDialogFragment) Fragment.instantiate(this,
                PromptDialogFragment.class.getName(), bundle);
        fragment.setListener(new OrderCloseDialogListener(this, fragment));
        fragment.show(getSupportFragmentManager(), "tipsCommonFragment");
    }

    // 设置时间信息
    private void showTimeInfo(String flag) {
        // An empty state returns before anything is set, which also skips the scheduled date, the
        // payment label and the real-payment row. A non-numeric state makes Integer.valueOf throw.
        if (TextUtils.isEmpty(flag)) {
            return;
        }
        int temp = Integer.valueOf(flag);

        // A scheduled send date shows the send row in every state. For states 4 and above, except
        // 7, the actual send time later replaces both the text and the label.
        if (!TextUtils.isEmpty(orderDetail.getScheduledSendDate())) {
            sendTimeRelative.setVisibility(View.VISIBLE);
            sendTimeTv.setText(orderDetail.getScheduledSendDate());
            sendTimeTvTag.setText("预计发货时间:");
        }

        // 绑定订单生成时间
        if (temp == 1 && !TextUtils.isEmpty(orderDetail.getAddTime())) {
            createTimeRelative.setVisibility(View.VISIBLE);
            createTimeTv.setText(orderDetail.getAddTime());
        }

        // 绑定支付时间
        if (temp >= 2 && !TextUtils.isEmpty(orderDetail.getPayTime()) && !TextUtils.isEmpty(orderDetail.getPaymentType())) {
            if (orderDetail.getPaymentType().equals("3")) {
                payTimeTvTag.setText(getResources().getText(R.string.put_off_order_time_tag));
            } else {
                payTimeTvTag.setText(getResources().getText(R.string.order_details_order_pay_time_tag));
            }
            payTimeTv.setText(orderDetail.getPayTime());
        }
        // 订单发货,完成共用
        if (temp >= 4 && temp != 7 && !TextUtils.isEmpty(orderDetail.getSendTime())) {
            sendTimeTv.setText(orderDetail.getSendTime());
            sendTimeTvTag.setText("发货时间:");
        }
        // 订单完成
        if (temp >= 5 && temp != 7) {//非交易关闭的订单显示完成时间
            if (!TextUtils.isEmpty(orderDetail.getOverTime())) {
                confirmTimeTv.setText(orderDetail.getOverTime());
            }
            finishTagImage.setVisibility(View.VISIBLE);
        }
        // 交易关闭
        if (temp == 7) {
            if (!TextUtils.isEmpty(orderDetail.getCancelTime())) {
                cancelTimeTv.setText(orderDetail.getCancelTime());
            }

            if (!TextUtils.isEmpty(orderDetail.getAddTime())) {
                createTimeRelative.setVisibility(View.VISIBLE);
                createTimeTv.setText(orderDetail.getAddTime());
            }

        }
        // getPaymentType() may be null here, so equals is called on the constant instead.
        if ("3".equals(orderDetail.getPaymentType())) {
            // For payment type "3", the real-payment label is switched to the payable wording.
            realPaymentTextViewTag.setText("应付款");
        }

        // For a closed order (state "7"), the real-payment row is hidden.
        if (!TextUtils.isEmpty(orderDetail.getOrderState()) && orderDetail.getOrderState().equals("7")) {
            realPaymentTLinearLayout.setVisibility(View.GONE);
        }
    }

    // 支付方式
    private void showPayMethod(String flag) {
        // Types "1" to "4" each map to one string resource. An empty value or any other code hides
        // the row.
        if (TextUtils.isEmpty(flag)) {
            payMethodRelative.setVisibility(View.GONE);
        } else {
            payMethodRelative.setVisibility(View.VISIBLE);
            switch (flag) {
                case "1":
                    payMethodTv.setText(getResources().getString(R.string.order_details_ali_pay));
                    break;
                case "2":
                    payMethodTv.setText(getResources().getString(R.string.order_details_wechat_pay));
                    break;
                case "3":
                    payMethodTv.setText(getResources().getString(R.string.put_off_order));
                    break;
                case "4":
                    payMethodTv.setText(getResources().getString(R.string.cash_on_delivery));
                    break;
                default:
                    payMethodRelative.setVisibility(View.GONE);
                    break;
            }
        }
    }


    //=== 定义点击动作

    @OnClick(value = {R.id.order_detail_btn_1_logistics, R.id.order_detail_btn_2_cancel,
            R.id.order_detail_btn_3_pay, R.id.order_detail_btn_4_})
    public void onViewClicked(View view) {
        // All four buttons share this handler. The action comes from the Integer tag set during
        // binding, so a button must carry a tag before it can be clicked.
        switch (view.getId()) {
            case R.id.order_detail_btn_1_logistics:
            case R.id.order_detail_btn_2_cancel:
            case R.id.order_detail_btn_3_pay:
            case R.id.order_detail_btn_4_:
                switch ((Integer) view.getTag()) {
                    case 0: {
                        // 取消订单
                        showActionConfirm(1, orderDetail.getOrderId(), R.string.order_confirm_cancel_order);
                    }
                    break;
                    case 1: {
                        // Opens payment for the order. The type extra is 1 when the logistics type
                        // is "1" and 0 otherwise, and the amount is the pay amount. Request code
                        // 10 matches the refresh check in onActivityResult.
                        Intent intent = new Intent(getPageContext(), PayActivity.class);
                        intent.putExtra("orderSn", orderDetail.getOrderSn());
                        intent.putExtra("type", ("1".equals(orderDetail.getLogisticsType())) ? 1 : 0);
                        intent.putExtra("payMark", "1");
                        intent.putExtra("order_id", orderDetail.getOrderId());

                        intent.putExtra("money", orderDetail.getPayAmount());
                        intent.putExtra("memo", orderDetail.getMemo());

                        startActivityForResult(intent, 10);
                        finish();
                    }
                    break;
                    case 2: {
                        //跳到订单支付界面
                        Intent intent = new Intent(getPageContext(), PayActivity.class);
                        // payMark "2" together with the logistics fees as the amount starts a
                        // freight-only payment.
                        intent.putExtra("orderSn", orderDetail.getOrderSn());
                        intent.putExtra("payMark", "2");
                        intent.putExtra("money", orderDetail.getLogisticsTotalFees());
                        startActivityForResult(intent, 10);
                    }
                    break;
                    case 11: {
                        // 跳到退款界面
                        Intent refundIntent = new Intent(this, RefundDetailActivity.class);
                        refundIntent.putExtra(RefundDetailActivity.EXTRA_ORDER_SN, orderDetail.getOrderSn());
                        refundIntent.putExtra(RefundDetailActivity.EXTRA_CUSTOMER_ID, orderDetail.getUserId());
                        refundIntent.putExtra(RefundDetailActivity.EXTRA_ROLE_TAG, ChatRole.BUSINESS.getValue());
                        refundIntent.putExtra(RefundDetailActivity.EXTRA_ORDER_ID, orderDetail.getOrderId());
                        startActivityForResult(refundIntent, 10);
                    }
                    break;
                    case 3: {
                        // 订单确认收货
                        showActionConfirm(2, orderDetail.getOrderId(), R.string.order_confirm_receipt);
                    }
                    break;
                    case 4: {
                        // 查看物流
                        Intent i = new Intent(getPageContext(),
                                GoodsOrderLogisticsListActivity.class);
                        i.putExtra(GoodsOrderLogisticsListActivity.ORDER_ID_KEY, orderDetail.getOrderId());
                        startActivity(i);
                    }
                    break;
                    case 5: {
                        // 评价(带商品和订单id)
                        Intent i = new Intent(getPageContext(), GoodsCommentAddActivity.class);
                        i.putExtra("orderId", orderDetail.getOrderId());
                        i.putExtra("list", (Serializable) orderDetail.getGoods());
                        startActivityForResult(i, 10);
                    }
                    break;
                    case 6: {
                        // 删除订单
                        showActionConfirm(3, orderDetail.getOrderId(), R.string.order_tips_delete);
                    }
                    break;
                    case 7: {
                        // 退货
                        if (refundFragment != null && refundFragment.getDialog() != null) {
                            refundFragment.getDialog().show();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString(OrderCancelFragment.ORDER_ID_KEY, orderDetail.getOrderId());
                            fragmentTransaction = getSupportFragmentManager().beginTransaction();
                            refundFragment = (WealthPagerDialogFragment) Fragment.instantiate(getPageContext(),
                                    WealthPagerDialogFragment.class.getName(), bundle);
                            refundFragment.show(fragmentTransaction, "RefundMainFragment");
                            refundFragment.setCallback(this);
                        }
                    }
                    break;
                    case 8: {
                        // Opens the conversation screen, passing the order's chat user under
                        // "model".
                        Intent messageChat = new Intent(getPageContext(), ConversationActivity.class);
                        messageChat.putExtra("model", orderDetail.getChatUser());
                        startActivity(messageChat);
                    }
                    break;
                    case 9: {//再来一单
                        String orderId = orderDetail.getOrderId();
                        // An empty order id only shows a toast. Otherwise a wait dialog is shown
                        // and reorder starts its thread. handleMessage dismisses that dialog when
                        // a message arrives.
                        if (!TextUtils.isEmpty(orderId)) {
                            DialogManager.getInstance().showDialog(getPageContext(), R.string.wait, false);
                            reorder(orderId);
                        } else {
                            ToastUtils.showToast(this, "订单号为空,无法进行再来一单操作");
                        }
                    }
                    break;
                    case 10: {//继续发货
                        String payType = orderDetail.getPaymentType();
                        // For payment type "3", the user is warned before shipping, and
                        // DeliveryDialogListener handles the choice. Any other type opens
                        // DeliveryActivity directly with the order sn.
                        if (!TextUtils.isEmpty(payType) && payType.equals("3")) {
                            Bundle bundle = new Bundle();
                            bundle.putString(PromptDialogFragment.promptArg, "该订单未付款，请与买家沟通后再发货");
                            bundle.putString(PromptDialogFragment.cancelArg, "取消");
                            bundle.putString(PromptDialogFragment.confirmArg, "继续发货");
                            PromptDialogFragment fragment = (PromptDialogFragment) Fragment.instantiate(this,
                                    PromptDialogFragment.class.getName(), bundle);
                            fragment.setListener(new DeliveryDialogListener(this, fragment));
                            fragment.show(getSupportFragmentManager(), "tipsCommonFragment");
                        } else {
                            Intent cancelOrderIntent = new Intent(this, DeliveryActivity.class);
                            cancelOrderIntent.putExtra(DeliveryActivity.EXTRA_ORDER_SN,
                                    orderDetail.getOrderSn());
                            startActivity(cancelOrderIntent);
                        }
                    }
                    break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Separator separator) {
        // Runs on the main thread for each Separator event received while this activity is
        // registered, which covers the span from onResume until onDestroy or an OK activity
        // result.
        changeLoadState(LoadState.LOADING);
    }

    private void showConfirmDialog(String orderSn) {
        // After confirmation, this calls dispatchAction without a second prompt, which goes
        // straight to OrderSubmitRetryRunnable.
        DialogUtils.showConfirmDialog(getPageContext(), getResources().getString(R.string.order_confirm_action), (dialog, v) -> {
            dialog.dismiss();
            dispatchAction(orderSn, false);
        }, (dialog, v) -> dialog.dismiss(), true);
    }


    /**
     * i is the operation code passed to OrderOperationRunnable: in onViewClicked 1 cancels, 2
     * confirms receipt and 3 deletes. The wait dialog is shown before the thread starts, and
     * handleMessage dismisses it.
     */
    private void showActionConfirm(int i, String id, int confirm) {
        DialogUtils.showConfirmDialog(getPageContext(), getResources().getString(confirm), (dialog, v) -> {
            dialog.dismiss();
            DialogManager.getInstance().showDialog(getPageContext(), R.string.wait);
            new Thread(new OrderOperationRunnable(this, i, id)).start();
        }, (dialog, v) -> dialog.dismiss(), true);
    }

    /**
     * 展示提示框
     *
     * @param moneyTipText 文本信息
     */
    void showPopup(View targetView, String moneyTipText) {
        if (popupWindow == null) {
            popupWindow = new ActionPopupWindow(context);
        }
        // The popup is shown first and then given its message. EmptyWindowListener.INSTANCE is
        // shared across every show.
        popupWindow.showAsDropDown(targetView, 0, 0);
        popupWindow.setMessage(moneyTipText);
        popupWindow.setListener(EmptyWindowListener.INSTANCE);
    }

    // 展示提交进度
    private void dispatchAction(String id, boolean needTip) {
        // With needTip true, the user confirms once more and OrderSubmitRunnable runs. With
        // needTip false, OrderSubmitRetryRunnable runs at once. Both paths show a wait dialog
        // before starting their thread.
        if (needTip) {
            DialogUtils.showConfirmDialog(getPageContext(), getResources().getString(R.string.order_confirm_receipt_again), (dialog, v) -> {
                dialog.dismiss();
                DialogManager.getInstance().showDialog(getPageContext(), R.string.wait);
                new Thread(new OrderSubmitRunnable(this, id)).start();
            }, (dialog, v) -> dialog.dismiss(), true);
        } else {
            DialogManager.getInstance().showDialog(getPageContext(), R.string.wait);
            new Thread(new OrderSubmitRetryRunnable(this, id)).start();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Any wait dialog is dismissed before dispatching on what, so every message result closes
        // it. msg.obj must be non-null for codes 1 and 2, and for 100 unless arg1 is -1.
        DialogManager.getInstance().dismissDialog();
        switch (msg.what) {
            case 0:
                // arg1 carries the load result: 100 binds the data, 101 shows the no-data state,
                // and anything else shows the failed state.
                int loadCode = msg.arg1;
                // 100:成功
                if (100 == loadCode) {
                    changeLoadState(LoadState.SUCCESS);
                    bindOrderDetail();
                } else if (101 == loadCode) {
                    // 101:没有数据
                    changeLoadState(LoadState.NODATA);
                } else {
                    changeLoadState(LoadState.FAILED);
                }
                break;
            case 1:
                // Sets RESULT_OK for the caller. arg1 of 1 closes this screen, and any other value
                // sets the page back to loading.
                DialogManager.getInstance().showToast(getPageContext(), msg.obj.toString());
                setResult(RESULT_OK);
                if (1 == msg.arg1) {
                    finish();
                } else {
                    changeLoadState(LoadState.LOADING);
                }
                break;
            case 2:
                DialogManager.getInstance().showToast(getPageContext(), msg.obj.toString());
                setResult(RESULT_OK);
                changeLoadState(LoadState.LOADING);
                break;
            case 3:
                // msg.obj is the String id passed on to either confirmation path, chosen by
                // orderType.
                if ("1".equals(orderType)) {
                    dispatchAction((String) msg.obj, true);
                } else {
                    showConfirmDialog((String) msg.obj);
                }
                break;

            case 12: {
                DialogManager.getInstance().dismissDialog();
                // Posts a CartCountEvent, opens the cart screen, and closes both OrderActivity and
                // this activity.
                CartCountEvent event = new CartCountEvent();
                EventBus.getDefault().post(event);
                startActivity(new Intent(getPageContext(), ShopCartIndexActivity01.class));
                ActivityStack.getInstance().finishActivity(OrderActivity.class);
                finish();
            }
            break;
            case 100: {
                // arg1 of -1 shows the no-network string. Otherwise the text of msg.obj is shown.
                if (-1 == msg.arg1) {
                    DialogManager.getInstance().showToast(getPageContext(), R.string.no_net);
                } else {
                    DialogManager.getInstance().showToast(getPageContext(), msg.obj.toString());
                }
            }
            break;
            case 13: {
                showGoodsChangedDialog();
                break;
            }
            case 11: {
                // A null object shows a fixed failure toast. Otherwise its text is shown.
                Object code = msg.obj;
                if (code == null) {
                    ToastUtils.showToast(this, "添加失败");
                } else {
                    ToastUtils.showToast(this, code.toString());
                }
            }
            break;
            default:
                break;
        }
    }

    void reorder(String orderId) {
        // Runs OrderStatusSyncRunnable for this order id on a new thread.
        new Thread(new OrderStatusSyncRunnable(this, orderId)).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results act. Request code 10 sets the page back to loading. Any OK result also
        // unregisters from EventBus until the next onResume registers again.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10) {
                changeLoadState(LoadState.LOADING);
            }
            if (EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the CartDao created in initValues, then drops the EventBus registration if it is
        // still active.
        if (orderPresenter != null)
            orderPresenter.close();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The isRegistered check prevents a double registration, which EventBus rejects, when
        // onResume runs again.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onResult(Object o) {
        // The return dialog calls this after being given this activity as its callback, and the
        // page goes back to loading.
        changeLoadState(LoadState.LOADING);
    }

    public void onRetry() {

    }
}
