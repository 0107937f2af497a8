/*
 * Second order-confirmation screen: it takes the cart ids, the goods groups, the coupon lists and
 * the total price from the launching intent. It shows the groups with a coupon choice for each one
 * and recomputes the amount to pay whenever a coupon changes. On submit it builds a JSON order
 * request and runs LoadCartItemsTask and SubmitOrderTask on background threads, which are given
 * this activity and share its handler. The order result ends in confirmAndPay, which opens either
 * the pay page or the order detail. Users whose isSalesman flag is "1" also get a photo picker and
 * an extra confirmation dialog.
 */
package com.zenvirix.jiaotadian.ui.shops;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.albetia.hhbaseutils.ActivityStack;
import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.customview.photo.model.ChoosePhoto;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.maingoods.GoodsAdapter2;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.data.VinDetail;
import com.zenvirix.jiaotadian.order.ApiResponse;
import com.zenvirix.jiaotadian.shop.Business;
import com.zenvirix.jiaotadian.fragment.DialogFragment.CommonTipsDialogFragment;
import com.zenvirix.jiaotadian.fragment.DialogFragment.ConfirmDialogFragment;
import com.zenvirix.jiaotadian.fragment.DialogFragment.TipsDialogFragment;
import com.zenvirix.jiaotadian.fragment.goods.CouponDialogFragment;
import com.zenvirix.jiaotadian.listener.OrderActionListener;
import com.zenvirix.jiaotadian.model.user.CouponModel;
import com.zenvirix.jiaotadian.util.NumberUtils;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.ui.PayActivity;
import com.zenvirix.jiaotadian.ui.order.OrderDetailActivity;
import com.zenvirix.jiaotadian.view.SelectPhotoView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Three roles meet here: the submit button reports through onClick, the goods adapter reports row
 * clicks through onItemClick, and the coupon dialog reports its result through onCouponSelected.
 */
public class ConfirmOrderSecondStepActivity extends BaseActivity implements View.OnClickListener, OrderActionListener, CouponDialogFragment.CouponPickListener {
    Context context;
    XRecyclerView recyclerViewGoods;
    TextView totalTextView;
    TextView sureTextView;
    TextView totalPriceTextView;
    TextView priceTextView;
    TextView discountTextView;
    RelativeLayout couponLayout;
    RelativeLayout discountLayout;
    RelativeLayout totalLayout;
    SelectPhotoView photoSelectView;
    private String userId;
    private String cartIds;
    private String buyerPhone;
    private String addressId;
    private List<Business> goodsList;
    private GoodsAdapter2 goodsAdapter;
    private String totalPrice;
    private double payAmount;
    private CommonTipsDialogFragment tipsDialogFragment;
    /**
     * These are the items listed in the pay confirmation dialog built by showPayConfirmDialog.
     */
    ArrayList<VinDetail> payItems;
    /**
     * Index in goodsList of the group whose coupon is being chosen. onItemClick sets it, and so
     * does the automatic move to the next group in onCouponSelected.
     */
    private int selectedIndex;
    /**
     * couponList feeds the adapter and the discount total, and allCouponList feeds the coupon
     * dialog. onCouponSelected updates the selected state in both lists by userCouponId so that
     * they stay in step.
     */
    private ArrayList<CouponModel> couponList;
    private ArrayList<CouponModel> allCouponList;
    private CouponDialogFragment chooseGoodsDialog;
    private int platformId;
    private String salesmanFlag;
    /**
     * buildOrderParams assigns this only when every JSON put succeeds. requestOrderSubmit checks
     * it for null.
     */
    JSONObject orderJson;
    private ArrayList<String> photoPaths;
    /**
     * Message codes sent through handler, so each value must stay distinct.
     */
    private final int msgGoodsLoaded = 0x7;
    private final int msgOrderLoaded = 0x0d;
    private final int msgPlatformLoaded = 0x8;
    private final int msgAddressLoaded = 0x9;
    private final int msgSubmitDone = 0xa;
    FragmentTransaction fragmentTransaction = null;
    /**
     * US symbols make the output always use '.' as the decimal mark, so BigDecimal can parse it.
     * For example, 3.5 is formatted as "3.50".
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
    // 0：跳转支付页面；其他：跳转订单详情
    int payMode = 0;
    ApiResponse orderInfo;
    @SuppressLint("HandlerLeak")
    Handler handler = new ConfirmOrderSecondStepHandler(this);

    @Override
    protected void initData() {
        // refreshGoodsView relies on goodsList, couponList and totalPrice, which initViews reads
        // from the intent.
        hideLoading();
        refreshGoodsView();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 10000 is handled. photoPaths is replaced by
        // the returned list, and the same paths are added to the photo view.
        if (RESULT_OK == resultCode && requestCode == 10000) {
            // 选择照片
            ArrayList<String> photoList = data.getStringArrayListExtra("flag_result");
            if (photoList != null) {
                photoPaths = photoList;
                photoSelectView.addImages(photoList);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm_order_sure:
                showSubmitConfirm();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The coupon dialog and any progress dialog are closed on teardown. Failures here are
            // only printed.
            if (chooseGoodsDialog != null && chooseGoodsDialog.getDialog() != null) {
                chooseGoodsDialog.getDialog().dismiss();
            }
            DialogManager.getInstance().dismissProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The coupon dialog is hidden rather than dismissed, so its fragment stays attached.
        if (chooseGoodsDialog != null && chooseGoodsDialog.getDialog() != null) {
            chooseGoodsDialog.getDialog().hide();
        }
    }

    @Override
    protected View createContentView() {
        // context and the inflated view are set here, and initViews and the rest of the class use
        // them afterwards.
        context = this;
        contentView = View.inflate(context, R.layout.activity_confirm_order_step2, null);
        layoutInflater = LayoutInflater.from(context);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    private void refreshGoodsView() {
        // Salesmen see a different label on the submit button.
        if (!TextUtils.isEmpty(salesmanFlag) && salesmanFlag.equals("1")) {
            sureTextView.setText("提交订单");
        }
        goodsAdapter = new GoodsAdapter2(context, goodsList, couponList, this);
        recyclerViewGoods.setAdapter(goodsAdapter);
        // The header price is the total before coupons; a total that cannot be parsed shows as
        // 0.00.
        priceTextView.setText(getString(R.string.unit) + NumberUtils.formatDecimal(NumberUtils.toDouble(totalPrice, 0.0), 2));
        updateTotalPrice();
    }

    @SuppressLint("SetTextI18n")
    private void updateTotalPrice() {
        // null means no coupon is selected, which is different from a sum of zero. It decides
        // whether the discount row is shown.
        BigDecimal totalDiscount = null;
        for (int i = 0; i < couponList.size(); i++) {
            CouponModel couponItem = couponList.get(i);
            if (couponItem.getSelectedState().equals("1")) {
                // Each amount is rounded to two decimals through decimalFormat before it is added,
                // so the sum is exact. For example, coupons of 5 and 3.5 give 5.00 + 3.50 = 8.50.
                BigDecimal discountPrice = new BigDecimal(decimalFormat.format(Double.valueOf(couponItem.getCouponAmount())));
                if (totalDiscount == null) {
                    totalDiscount = discountPrice;
                } else {
                    totalDiscount = totalDiscount.add(discountPrice);
                }
            }
        }

        if (totalDiscount == null) {
            discountLayout.setVisibility(View.GONE);
        } else {
            discountLayout.setVisibility(View.VISIBLE);
            discountTextView.setText("-" + getString(R.string.rmb, totalDiscount.toString()));
        }

        if (totalDiscount == null) {
            // With a total of "100" and 8.50 in coupons, payAmount is 91.5 and shows as 91.50. A
            // discount above the total is clamped to 0.00.
            payAmount = NumberUtils.toDouble(totalPrice, 0.0) - 0.00;
        } else {
            payAmount = NumberUtils.toDouble(totalPrice, 0.0) - Double.valueOf(totalDiscount.toString());
        }
        if (payAmount < 0) {
            payAmount = 0.00;
        }
        // The same payable amount fills both the bottom bar and the total row in the list footer.
        totalTextView.setText(getString(R.string.unit) + NumberUtils.formatDecimal(payAmount, 2));
        totalPriceTextView.setText(getString(R.string.unit) + NumberUtils.formatDecimal(payAmount, 2));
    }

    /**
     * Removes the first-step ConfirmOrderActivity from the stack, opens the detail for the new
     * order id, reports RESULT_OK and finishes this screen.
     */
    private void openOrderDetail(ApiResponse orderInfo) {
        Intent intent = new Intent();
        intent.putExtra("orderId", orderInfo.getOrderId());
        intent.setClass(context, OrderDetailActivity.class);
        ActivityStack.getInstance().finishActivity(ConfirmOrderActivity.class);
        startActivity(intent);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void initViews() {
        titleText.setText("确认优惠及留言");
        // The salesman flag is read once here, and every later salesman check uses this value.
        salesmanFlag = UserUtils.getUserInfo(context, "isSalesman");

        // The header layout is attached as the list's foot view, so the coupon, price, discount,
        // total and photo rows scroll below the goods.
        View headerView = LayoutInflater.from(context).inflate(R.layout.confirm_order_header, null);
        couponLayout = headerView.findViewById(R.id.rl_confirm_order_coupon);
        priceTextView = headerView.findViewById(R.id.tv_confirm_order_price);
        discountLayout = headerView.findViewById(R.id.rl_confirm_order_discount);
        discountTextView = headerView.findViewById(R.id.tv_confirm_order_discount);
        totalLayout = headerView.findViewById(R.id.rl_confirm_order_total);
        totalPriceTextView = headerView.findViewById(R.id.tv_confirm_order_total);
        photoSelectView = headerView.findViewById(R.id.spv_confirm_order_photo);
        userId = UserUtils.getUserId(context);
        Intent intent = getIntent();
        cartIds = intent.getStringExtra("shopCartIds");
        buyerPhone = intent.getStringExtra("buyer_phone");
        addressId = intent.getStringExtra("address_id");
        // The extras keys must match what the launching screen puts. The list and photo casts are
        // unchecked.
        goodsList = (List<Business>) intent.getSerializableExtra("listForGroup");
        couponList = intent.getParcelableArrayListExtra("couponList");
        allCouponList = intent.getParcelableArrayListExtra("couponAllList");
        photoPaths = (ArrayList<String>) intent.getSerializableExtra("photoList");
        totalPrice = intent.getStringExtra("total_price");
        // platform_id falls back to 1 when the extra is absent.
        platformId = intent.getIntExtra("platform_id", 1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewGoods.setLayoutManager(layoutManager);
        recyclerViewGoods.setPullRefreshEnabled(false);
        recyclerViewGoods.setLoadingMoreEnabled(false);
        recyclerViewGoods.setFootView(headerView);
        // Only salesmen get the photo picker, filled with any photos passed in; for everyone else
        // it is hidden.
        if (!TextUtils.isEmpty(salesmanFlag) && salesmanFlag.equals("1")) {
            photoSelectView.setPhotos(photoPaths, context, this, true, "");
        } else {
            photoSelectView.setVisibility(View.GONE);
        }
        bindListeners();
    }

    public void bindListeners() {
        sureTextView.setOnClickListener(this);
    }

    private void showSubmitConfirm() {
        // Salesmen confirm in a dialog first. Its confirm button sets payMode to 0 and builds the
        // request, and its other button only closes the dialog. Everyone else goes straight to
        // building the request.
        if (!TextUtils.isEmpty(salesmanFlag) && salesmanFlag.equals("1")) {
            Bundle bundle = new Bundle();
            bundle.putString(TipsDialogFragment.contentKey, "确定支付订单?");
            bundle.putString(TipsDialogFragment.cancelTextKey, "修改订单");
            bundle.putString(TipsDialogFragment.sureTextKey, "去支付");
            TipsDialogFragment tipsDialogFragment = (TipsDialogFragment) Fragment
                    .instantiate(context, TipsDialogFragment.class.getName(), bundle);
            tipsDialogFragment.setOnDialogButtonListener(new TipsDialogFragment.OnDialogButtonListener() {
                @Override
                public void onButtonClick(View btn, String content) {
                    btn.setSelected(true);
                    if (btn.getId() == R.id.confirm_btn) {
                        tipsDialogFragment.getDialog().dismiss();
                        //付款
                        payMode = 0;
                        buildOrderParams();
                    } else {
                        tipsDialogFragment.getDialog().dismiss();
                    }
                }
            });
            tipsDialogFragment.show(getSupportFragmentManager(), "tipsCommonFragment");
        } else {
            payMode = 0;
            buildOrderParams();
        }
    }

    /**
     * Builds the order request with one entry per goods group. Comma-separated cart ids are split,
     * so "12,15" becomes ["12","15"] and "12" becomes ["12"]. JSON errors are printed and the flow
     * goes on. It then shows a progress dialog and starts LoadCartItemsTask.
     */
    final void buildOrderParams() {
        JSONObject json = new JSONObject();
        JSONArray cartArray = new JSONArray();
        JSONArray orderParamArray = new JSONArray();
        // 购物车ID可能以逗号分隔
        if (cartIds.contains(",")) {
            String shopCartIds[] = cartIds.split(",");
            for (String cartId : shopCartIds) {
                cartArray.put(cartId);
            }
        } else {
            cartArray.put(cartIds);
        }
        try {
            for (Business business : goodsList) {
                JSONObject orderObject = new JSONObject();
                orderObject.put("business_id", business.getBusinessId());
                // Group type "2" is sent as is_good_check "1"; any other type, empty included, is
                // sent as "0".
                if (!TextUtils.isEmpty(business.getGroupType()) && business.getGroupType().equals("2")) {
                    orderObject.put("is_good_check", "1");
                } else {
                    orderObject.put("is_good_check", "0");
                }
                // A group's owner holds its chosen coupon. "0" is sent when the group has none.
                CouponModel model = business.getOwner();
                if (model != null) {
                    orderObject.put("user_coupon_id", model.getUserCouponId());
                } else {
                    orderObject.put("user_coupon_id", "0");
                }
                // The memo is taken from the group's getAddress value, and empty becomes "".
                String leavingMessage = business.getAddress();
                if (TextUtils.isEmpty(leavingMessage)) {
                    orderObject.put("memo", "");
                } else {
                    orderObject.put("memo", leavingMessage);
                }
                orderParamArray.put(orderObject);
            }
            json.put("user_id", userId);
            json.put("address_id", addressId);
            json.put("cart_ids", cartArray);
            // Logistics type and send-date flag are sent as fixed values.
            json.put("logistics_type", "1");
            json.put("set_send_date", "0");
            json.put("buyer_phone", buyerPhone);
            json.put("business_order_param", orderParamArray);
            json.put("platform_id", platformId);
            orderJson = json;
        } catch (Exception e) {
            e.printStackTrace();
        }
        DialogManager.getInstance().showProgressDialog(context, R.string.loading, false);
        startOrderPrepare();
    }

    /**
     * A salesman with chosen photos uploads them first, and UploadImagesListener receives the
     * upload result. In every other case the order is submitted directly.
     */
    final void uploadPhotosThenSubmit() {
        if (!TextUtils.isEmpty(salesmanFlag) && salesmanFlag.equals("1")) {
            List<ChoosePhoto> choosedImgList = photoSelectView.photoGridView.getChooseImageList();
            if (choosedImgList == null || choosedImgList.size() == 0) {
                requestOrderSubmit();
            } else {
                photoSelectView.setUploadImageListener(new UploadImagesListener(this));
                photoSelectView.uploadImages(choosedImgList);
            }
        } else {
            requestOrderSubmit();
        }
    }

    private void startOrderPrepare() {
        // The cart preparation runs on a plain new thread, so any view change it makes has to go
        // back through the main thread.
        new Thread(new LoadCartItemsTask(this)).start();
    }

    /**
     * A null orderJson sends msgPlatformLoaded to the handler. SubmitOrderTask is then started on
     * a new thread either way, and it receives the same Message object.
     */
    final void requestOrderSubmit() {
        final Message msg = Message.obtain();
        if (orderJson == null) {
            msg.what = msgPlatformLoaded;
            handler.sendMessage(msg);
        }
        // 后台线程执行下单
        new Thread(new SubmitOrderTask(this, msg)).start();

    }

    /**
     * Opens the pay page with the order numbers, count, money and id. The memo comes from the
     * first group, so goodsList must not be empty. Like openOrderDetail, it closes the first step
     * and finishes this screen with RESULT_OK.
     */
    private void openPayPage(ApiResponse orderInfo) {
        Intent intent = new Intent();
        intent.putExtra(PayActivity.BATCH_ORDER_SN_KEY, orderInfo.getBatchOrderSn());
        intent.putExtra(PayActivity.ORDER_COUNT_KEY, orderInfo.getOrderCount());
        intent.putExtra("orderSn", orderInfo.getOrderSn());
        intent.putExtra("payMark", "1");
        intent.putExtra(PayActivity.MEMO_KEY, goodsList.get(0).getAddress());
        intent.putExtra("money", orderInfo.getMoney());
        intent.putExtra("order_id", orderInfo.getOrderId());
        intent.putExtra("isShowDiscountDialog", true);
        intent.putExtra("type", 1);
        intent.putExtra(PayActivity.FROM_KEY, "ConfrimOrderSecondStepActivity.class");
        intent.setClass(context, PayActivity.class);
        ActivityStack.getInstance().finishActivity(ConfirmOrderActivity.class);
        startActivity(intent);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onCouponSelected(CouponModel couponModel) {
        // The picked result arrives while the dialog may still be up, so it is dismissed first.
        if (chooseGoodsDialog != null && chooseGoodsDialog.getDialog() != null) {
            chooseGoodsDialog.getDialog().dismiss();
        }

        Business item = goodsList.get(selectedIndex);
        CouponModel oldModel = item.getOwner();
        // The coupon held before is released by userCouponId in both lists. A null pick clears the
        // group's coupon; any other pick is marked selected in both lists and becomes the owner.
        if (oldModel != null) {
            for (CouponModel temp : couponList) {
                if (temp.getUserCouponId().equals(oldModel.getUserCouponId())) {
                    temp.setSelectedState("0");
                }
            }
            for (CouponModel temp : allCouponList) {
                if (temp.getUserCouponId().equals(oldModel.getUserCouponId())) {
                    temp.setSelectedState("0");
                }
            }
        }
        if (couponModel == null) {
            item.setOwner(null);
        } else {
            for (CouponModel temp : couponList) {
                if (temp.getUserCouponId().equals(couponModel.getUserCouponId())) {
                    temp.setSelectedState("1");
                }
            }

            for (CouponModel temp : allCouponList) {
                if (temp.getUserCouponId().equals(couponModel.getUserCouponId())) {
                    temp.setSelectedState("1");
                }
            }
            item.setOwner(couponModel);
        }
        // Totals are recomputed before the list is redrawn, so the footer shows the new amount.
        updateTotalPrice();
        goodsAdapter.notifyDataSetChanged();
        // Choosing for the last group ends here. Otherwise, after a non-null pick, the scan goes
        // from index 0 to the first group with businessId "0", no coupon and at least one eligible
        // coupon. It opens that group's dialog 200 ms later through the handler.
        if (selectedIndex == goodsList.size() - 1) {
            return;
        }
        if (couponModel != null) {
            for (int i = 0; i < goodsList.size(); i++) {
                Business inner = goodsList.get(i);
                if (inner.getBusinessId().equals("0") && inner.getOwner() == null
                        && goodsAdapter.countEligibleCustomers(inner.getDescription(), couponList) > 0) {
                    selectedIndex = i;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showChooseGoodsDialog(inner.getDescription());
                        }
                    }, 200);
                    break;
                }
            }
        }
    }

    @Override
    public void onItemClick(int itemPosition, View itemView) {
        switch (itemView.getId()) {
            // Only the amount row of a group whose businessId is "0" opens the coupon dialog. The
            // group's description is passed as its total price.
            case R.id.rl_order_product_amount:
                selectedIndex = itemPosition;
                String price = goodsList.get(itemPosition).getDescription();
                if (!TextUtils.isEmpty(goodsList.get(itemPosition).getBusinessId()) && goodsList.get(itemPosition).getBusinessId().equals("0")) {
                    showChooseGoodsDialog(price);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Any open coupon dialog is dismissed, so only one is shown at a time. The new one gets
     * allCouponList and the group total, and it reports back through onCouponSelected.
     */
    final void showChooseGoodsDialog(String totalPrice) {
        if (chooseGoodsDialog != null && chooseGoodsDialog.getDialog() != null) {
            chooseGoodsDialog.getDialog().dismiss();
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(CouponDialogFragment.couponListKey, allCouponList);
        bundle.putString(CouponDialogFragment.groupTotalPriceKey, totalPrice);
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        chooseGoodsDialog = (CouponDialogFragment) Fragment
                .instantiate(context, CouponDialogFragment.class.getName(), bundle);
        chooseGoodsDialog.setPickListener(this);
        // 显示优惠券选择对话框
        chooseGoodsDialog.show(fragmentTransaction, "ShowChooseGoodsFragment");
    }

    /**
     * Confirming goes on to the photo upload or the submit. Cancelling also closes the progress
     * dialog opened in buildOrderParams.
     */
    final void showPayConfirmDialog() {
        Bundle bundle = new Bundle();
        bundle.putString(CommonTipsDialogFragment.cancelTextKey, "取消");
        bundle.putString(CommonTipsDialogFragment.sureTextKey, "确定");
        bundle.putParcelableArrayList(CommonTipsDialogFragment.itemListKey, payItems);
        tipsDialogFragment = (CommonTipsDialogFragment) Fragment
                .instantiate(context, CommonTipsDialogFragment.class.getName(), bundle);
        tipsDialogFragment.setOnDialogButtonListener(new CommonTipsDialogFragment.OnDialogButtonListener() {

            @Override
            public void onDialogButtonClick(View btn, String platform) {
                btn.setSelected(true);
                if (btn.getId() == R.id.confirm_btn) {
                    tipsDialogFragment.getDialog().dismiss();
                    uploadPhotosThenSubmit();
                } else {
                    tipsDialogFragment.getDialog().dismiss();
                    DialogManager.getInstance().dismissProgressDialog();
                }
            }
        });
        tipsDialogFragment.showDialog(getSupportFragmentManager(), "tipsCommonFragment");
    }

    /**
     * An empty error pays at once. Otherwise the error is shown, and payment goes on only when
     * tv_confirm is pressed.
     */
    void confirmAndPay(final ApiResponse orderInfo, String error) {
        if (TextUtils.isEmpty(error)) {
            payOrder(orderInfo);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(TipsDialogFragment.contentKey, error);
            bundle.putString(TipsDialogFragment.sureTextKey, "确定");
            final ConfirmDialogFragment confirmDialogFragment = (ConfirmDialogFragment) Fragment.instantiate(this,
                    ConfirmDialogFragment.class.getName(), bundle);
            confirmDialogFragment.setOnDialogButtonListener(new TipsDialogFragment.OnDialogButtonListener() {
                @Override
                public void onButtonClick(View btn, String platform) {
                    btn.setSelected(true);
                    if (btn.getId() == R.id.tv_confirm) {
                        payOrder(orderInfo);
                        confirmDialogFragment.getDialog().dismiss();
                    }
                }
            });
            confirmDialogFragment.showDialog(getSupportFragmentManager(), "confirmFragmentDialog");
        }
    }

    /**
     * payMode 0 opens the pay page, and any other value opens the order detail.
     */
    private void payOrder(ApiResponse orderInfo) {
        if (payMode == 0) {
            openPayPage(orderInfo);
        } else {
            openOrderDetail(orderInfo);
        }
    }

}
