/*
 * Drives the shopping-cart order confirmation screen. It shows the address, the goods and the
 * coupon, the logistics type and a scheduled ("delay") shipment date, and it can attach up to 6
 * order images. After a network load of `orderData`, `initValues` fills the views. Background
 * threads and helper listener classes then post results back through `sendHandlerMessage`, and
 * `processHandlerMessage` handles them on the UI thread. A submit first checks the address, plus
 * the customer phone for salesman accounts. Images that have not been uploaded (image id "0") go
 * through compression first. `submitOrderRequest` then sends the order, deletes the submitted cart
 * rows and opens payment.
 */
package com.zenvirix.module.shopcart.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.HHTipUtils;
import com.albetia.hhbaseutils.constant.HHLoadState;
import com.albetia.hhbaseutils.ui.HHBaseDataActivity;
import com.albetia.hhbaseutils.ui.HHSelectPhotoActivity;
import com.albetia.hhbaseutils.view.HHAtMostListView;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.ConfirmFragmentDialog;
import com.zenvirix.jiaotadian.fragment.DelayShipmentDateFragment;
import com.zenvirix.jiaotadian.fragment.EditInfoFragmentDialog;
import com.zenvirix.jiaotadian.fragment.TipsCommonFragment;
import com.zenvirix.jiaotadian.fragment.UploadImageProgressFragment;
import com.zenvirix.jiaotadian.fragment.delay.DelayShipmentMainFragment;
import com.zenvirix.jiaotadian.ui.PayActivity;
import com.zenvirix.jiaotadian.ui.shops.UsedImageActivity;
import com.zenvirix.jiaotadian.ui.user.CartCouponActivity;
import com.zenvirix.module.address.ui.UserAddressListActivity;

import app.base.common.adapter.image.SelectedImageAdapter;
import app.base.common.constant.UploadImageType;
import app.base.common.data.JsonParseUtils;
import app.base.common.data.UploadDataManager;
import app.base.common.db.CartDataManager;
import app.base.common.listener.OnDelayTimeSelectListener;
import app.base.common.model.event.AccountRefreshEvent;
import app.base.common.model.event.CartChangeEvent;
import app.base.common.model.event.CartRefreshEvent;
import app.base.common.model.image.ImageModel;
import app.base.common.model.shipment.DelayShipmentModel;
import app.base.common.utils.NumberParser;
import app.base.common.utils.ResponseUtils;
import app.base.common.utils.UserUtils;
import app.base.common.window.ImageSourcePopup;
import app.base.common.window.LogisticsTypePopup;
import app.base.module.address.model.AddressModel;
import app.base.module.shopcart.ShopCartDataManager;
import app.base.module.shopcart.adapter.OrderMerchantAdapter;
import app.base.module.shopcart.model.CartGoods;
import app.base.module.shopcart.model.OrderAddressModel;
import app.base.module.shopcart.model.OrderConfirmModel;
import app.base.tools.DateUtils;
import app.base.tools.ToastUtils;

import top.zibin.luban.Luban;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class ShopsCartOrderConfirmActivity extends HHBaseDataActivity implements View.OnClickListener, OnDelayTimeSelectListener {
    /**
     * `Message.what` codes handled in `processHandlerMessage`; background threads and helper
     * listeners set these codes before posting.
     */
    private final int MSG_NETWORK_ERROR = 6;
    private final int MSG_SUBMIT_ORDER = 7;
    private final int MSG_UPLOAD_PROGRESS = 10;
    private final int MSG_DELAY_SHIPMENT = 11;
    private final int MSG_IMAGE_CHECK = 5;
    private final int MSG_UPLOAD_DONE = 9;
    private final int MSG_UNUSED_8 = 8;
    private final int MSG_UNUSED_12 = 12;
    /**
     * Set by the load task before `initValues` runs; nearly every view update and both submit
     * paths read its address, goods list, counts and prices.
     */
    OrderConfirmModel orderData;
    /**
     * Pay type sent with the order and passed to `PayActivity`; `initValues` sets it to "1".
     */
    String payType;
    /**
     * Holds the total-price label text as `updateTotalPrice` last rendered it, so that clearing
     * the delay-shipment date can restore that text.
     */
    String logisticsPopupCode;
    private HHAtMostListView merchantListView;
    private LinearLayout couponLayout;
    private RelativeLayout shippingFeeRelative;
    /**
     * "0" means no coupon; it is set in `initValues` and replaced by the coupon screen result
     * (request 2).
     */
    private String couponId;
    private TextView  sureTv;
    private TextView addressTv, phoneTv, consigneeTv, goodsCountAndTotalTv;
    private TextView chooseAddressTv, couponTv, goodsTotalTv;
    TextView totalTv;
    private EditText memoEdit;
    private LinearLayout chooseAddressLayout;
    TextView logisticsTypeTv;
    LogisticsTypePopup logisticsPopup;
    /**
     * The order total after the coupon deduction, recomputed by `updateTotalPrice`.
     */
    double totalPrice = 0;
    private String orderId;
    String logisticsType;
    private ImageSourcePopup imagePopup;
    /**
     * Despite its name, this holds the comma-joined cart ids of the order, built in
     * `submitOrderRequest` and split again after a successful submit.
     */
    String deliveryFee = "";
    double freightPrice = 0.0;

    /**
     * The chosen scheduled-shipment date string. Empty or null means ship as soon as possible;
     * `showDeliveryDateDialog` expects it to start with a yyyy-MM-dd part.
     */
    String delayShipmentTime;
    TextView delayShipmentTimeTv, delayShipmentDiscountPriceTv;
    private RelativeLayout delayShipmentClickRelative, customerPhoneRelative, uploadImageRelative;
    /**
     * Scheduled-shipment price data whose prices `updateDelayShipmentPrice` treats as cent
     * amounts.
     */
    DelayShipmentModel delayShipmentData;
    /**
     * Created once on the first delay-shipment price result; its dialog is then hidden and shown
     * again rather than rebuilt.
     */
    private DelayShipmentMainFragment delayShipmentFragment;
    private FragmentTransaction fragmentTransaction;
    EditInfoFragmentDialog editPhoneFragment;

    private SelectedImageAdapter imageAdapter;
    /**
     * Shared with `imageAdapter`, so every change here must be followed by `notifyDataSetChanged`;
     * entries whose image id is "0" are local files that are not yet uploaded.
     */
    ArrayList<ImageModel> selectedImages = new ArrayList<>();
    int maxImagesLimit = 6; // 最大上传图片数量
    private String[] selectedGoodsIds;
    private TextView selectedImageNumTv;

    private RelativeLayout shangpinZongjiaRelative, couponRelative;
    private TextView shippingFeeTv, couponDiscountTv, delayShipmentPriceTv;
    TextView expressDeliveryHintTv;
    RelativeLayout delayShipmentPriceRelative;

    Random random;
    private CartDataManager cartDataManager;
    private RecyclerView imageRecyclerView;
    // 上传进度fragment
    UploadImageProgressFragment uploadProgressFragment;

    double discountAmount;
    private boolean isInitial = true;
    /**
     * Read from the stored user info in `initValues`; the value "1" turns on the customer-phone
     * field, the phone check and the pay-confirm dialog.
     */
    private String salesmanFlag;// 判断是否 是销售身份，1是，其他不是

    private LinearLayout customerPhoneLayout;
    TextView customerPhoneTv;
    public final int REQUEST_SELECT_PHOTO = 10000;
    /**
     * Set by handler case 5 when the phone check reports that the customer's phone already belongs
     * to another salesman; submit then asks for confirmation first.
     */
    private boolean isSalesmanBound = false; // 标识客户手机号是否已被绑定

    /**
     * Set to true by the upload thread once any image is either uploaded or already has a server
     * id; the upload-done branch requires it before submitting.
     */
    private boolean imageUploaded = false;
    /**
     * When true, the delay-shipment price result reopens the delay dialog. When false, which
     * `updateTotalPrice` sets when a date is already chosen, the result only recomputes the shown
     * prices.
     */
    private boolean needsRefresh = true;

    /**
     * Entry point after validation; with images attached the order waits for image processing,
     * otherwise it is sent at once.
     */
    final void checkImagesAndSubmit() {
        if (selectedImages != null && selectedImages.size() > 0) {

            // Starts one compression per image; what follows each compression is handled by
            // `ImageCompressListener`, which gets the image index.
            downloadImages();


        } else {
            // 无本地图片，直接提交
            submitOrderRequest();
        }


    }

    /**
     * Requires an address whose id parses to a non-zero number, so a missing id, an empty id or
     * "0" all show the choose-address toast.
     */
    private void validateAndSubmit() {
        if (orderData.getAddress() == null || TextUtils.isEmpty(orderData.getAddress().getAddressId()) ||
                NumberParser.parseInt(orderData.getAddress().getAddressId(), 0) == 0) {
            HHTipUtils.getInstance().showToast(getPageContext(), R.string.sc_choose_address);
        } else {
            // Salesman accounts must enter a customer phone; if the phone is bound to another
            // salesman, a confirmation dialog runs before the image/submit step.
            if (!TextUtils.isEmpty(salesmanFlag) && salesmanFlag.equals("1")) {// 这时候是销售人员
                if (TextUtils.isEmpty(customerPhoneTv.getText().toString())) {
                    ToastUtils.show(getPageContext(), "请填写客户手机号");
                    return;
                }
                if (isSalesmanBound) {
                    showSalesmanBoundDialog();
                } else {
                    checkImagesAndSubmit();
                }

            } else {


                checkImagesAndSubmit();
            }
        }
    }

    /**
     * Runs on the UI thread to collect inputs, then does the network submit on a new thread and
     * reports back through the handler.
     */
    private void submitOrderRequest() {
        deliveryFee = "";
        // '&' is removed from the memo because the remark below uses '&' as its field separator.
        String memo = memoEdit.getText().toString().trim().replace("&","");
        // Joins every cart id with commas, for example ids 12 and 15 give "12,15".
        for (CartGoods deliveryFeeTemplate : orderData.getGoodsList()) {
            if (TextUtils.isEmpty(deliveryFee)) {
                deliveryFee = deliveryFeeTemplate.getCartId();
            } else {
                deliveryFee += "," + deliveryFeeTemplate.getCartId();
            }
        }
        if (TextUtils.isEmpty(memo)) {
            memo = "尽快发货";
        }
        // Builds the remark as cart ids, coupon id and memo joined by '&'; for the example above
        // with no coupon and an empty memo it becomes "12,15&0&尽快发货".
        String remark = deliveryFee + "&" + couponId + "&" + memo;
        String addressId = orderData.getAddress().getAddressId();
        String uid = UserUtils.getUserId(getPageContext());
        // This progress dialog is closed by `processHandlerMessage`, which dismisses it for every
        // message.
        HHTipUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
        new Thread(() -> {
            String ids = "";
            // Sends only the server ids of uploaded images, joined with commas; entries with id
            // "0" are skipped.
            if (selectedImages.size() != 0) {
                for (int i = 0; i < selectedImages.size(); i++) {
                    if (!selectedImages.get(i).getImageId().equals("0")) {
                        if (i != selectedImages.size() - 1) {
                            ids += selectedImages.get(i).getImageId() + ",";
                        } else {
                            ids += selectedImages.get(i).getImageId();
                        }
                    }
                }
            }
            String delayTime = "";
            if (!TextUtils.isEmpty(delayShipmentTime)) {
                // The chosen date is converted by `DateUtils` before sending; an empty value is
                // sent as an empty string.
                delayTime = DateUtils.convertDate(delayShipmentTime);
            }
            // Blocking network call; the customer phone text is read here, off the UI thread.
            String json = ShopCartDataManager.submitOrder(uid, remark, addressId, payType, customerPhoneTv.getText().toString(), delayTime, ids);
            int code = JsonParseUtils.getResponseCode(json);
            String msg = ResponseUtils.getResponseMsg(json);
            switch (code) {
                case 100:// 成功
                    // Splits the joined cart ids back into single ids so that each submitted item
                    // can be removed from the local cart database.
                    if (deliveryFee.contains(",")) {
                        selectedGoodsIds = deliveryFee.split(",");
                    } else {
                        selectedGoodsIds = new String[]{deliveryFee};
                    }
                    for (int i = 0; i < selectedGoodsIds.length; i++) {
                        // 删除购物车中已提交的商品
                        cartDataManager.deleteCartGoods(selectedGoodsIds[i]);
                    }
                    // The batch order number, the amount still to pay and the order id come from
                    // the response's "result" object; `orderId` is kept in the field for the
                    // payment intent.
                    String order_sn = JsonParseUtils.getResult(json, "result", "batch_order_sn");
                    String totalPrice = JsonParseUtils.getResult(json, "result", "need_pay_price");
                    orderId = JsonParseUtils.getResult(json, "result", "order_id");
                    Message msg1 = getNewMessage();
                    // Code 4 is the submit-success case in `processHandlerMessage`, which reads
                    // "hint", "order_sn" and "money" from this bundle.
                    msg1.what = 4;
                    Bundle bundle = new Bundle();
                    bundle.putString("hint", msg);
                    bundle.putString("order_sn", order_sn);
                    bundle.putString("money", totalPrice);
                    msg1.obj = bundle;
                    sendHandlerMessage(msg1);
                    break;
                case 109:
                    ResponseUtils.sendErrorMessage(getHandler(), code, msg);
                    break;
                default:
                    ResponseUtils.sendErrorMessage(getHandler(), code, msg);
                    break;
            }
        }).start();
    }

    /**
     * Picks an output folder for compressed images: a folder on external storage when it is
     * mounted, otherwise one next to the app cache directory.
     */
    private void downloadImages() {

        String path = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            path = Environment.getExternalStorageDirectory().getPath() + "/jiaoxiangyue";
        } else {
            path = getCacheDir().getParent() + "/jiaoxiangyue";
        }
        File dir = new File(path);
        // `mkdirs` also creates missing parent folders; its result is not checked.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // One Luban job per image; each listener gets the loop index, so results can be matched to
        // positions in `selectedImages`.
        for (int i = 0; i < selectedImages.size(); i++) {

            int finalI = i;
            Luban.Builder builder = Luban.with(this);
            builder.load(selectedImages.get(i).getLocalPath());
            // In Luban, files smaller than this size in KB are not compressed.
            builder.ignoreBy(200);
            builder.setTargetDir(path);
            // Empty paths and GIF files are excluded from compression.
            builder.filter((top.zibin.luban.CompressionPredicate) imgPath -> !TextUtils.isEmpty(imgPath) && !imgPath.toLowerCase().endsWith(".gif"));
            builder.setCompressListener(new com.zenvirix.module.shopcart.ui.ImageCompressListener(this, finalI));
            builder.setRenameListener(new ImageRenameListener(this));
            builder.launch();
        }
    }

    /**
     * Splits the first 10 characters of `delayShipmentTime` on '-' into year, month and day for
     * the confirmation text. A shorter or differently formatted string would fail here.
     */
    private void showDeliveryDateDialog() {
        String[] times = delayShipmentTime.substring(0, 10).split("-");
        Bundle dataBundle = new Bundle();
        dataBundle.putString(TipsCommonFragment.CONTENT, "您现在选择的是" + times[0] + "年" + times[1] + "月" + times[2] + "日发货，只有到了这个日期我们才会给您发货");
        dataBundle.putString(TipsCommonFragment.CANCEL_TEXT, "取消");
        dataBundle.putString(TipsCommonFragment.SURE_TEXT, "确定");
        final TipsCommonFragment commonTipsFragment = (TipsCommonFragment) Fragment.instantiate(this, TipsCommonFragment.class.getName(), dataBundle);
        // `DelayDateConfirmListener` handles the cancel and sure buttons of this dialog.
        commonTipsFragment.setOnTipsClickListener(new DelayDateConfirmListener(this, commonTipsFragment));
        commonTipsFragment.show(getSupportFragmentManager(), "tipsCommonFragment");
    }

    private void loadOrderData() {
        String uid = UserUtils.getUserId(getPageContext());
        // The cart ids for this order come from the launching intent's "shopCartIds" extra.
        String cartIds = getIntent().getStringExtra("shopCartIds");
        new Thread(new LoadOrderDataTask(this, uid, cartIds)).start();
    }

    private void requestDelayShipmentPrice() {

        new Thread(new DelayShipmentPriceTask(this)).start();
    }

    /**
     * Without a valid address, the logistics popup opens at once without a fee request; otherwise
     * the fee is requested for all cart ids and the chosen address.
     */
    private void loadDeliveryFee() {
        if (orderData.getAddress() == null || TextUtils.isEmpty(orderData.getAddress().getAddressId()) ||
                NumberParser.parseInt(orderData.getAddress().getAddressId(), 0) == 0) {
            showLogisticsPopup();
        } else {
            String ids = "";

            for (CartGoods templates : orderData.getGoodsList()) {
                if (TextUtils.isEmpty(ids)) {
                    ids = templates.getCartId();
                } else {
                    ids += "," + templates.getCartId();
                }
            }
            String addressId = orderData.getAddress().getAddressId();
            new Thread(new LogisticsFeeTask(this, ids, addressId)).start();
        }
    }

    /**
     * Prices are cents: a total of 12345 divided by 100 is shown as "123.45". The same discount
     * fills both the delay-shipment row and the discount label.
     */
    final void updateDelayShipmentPrice() {
        String price = NumberParser.formatDouble(Double.valueOf(Double.valueOf(delayShipmentData.getTotalPrice()) / 100d), 2);
        totalTv.setText(getString(R.string.shops_rmb) + price);
        String discountPrice = NumberParser.formatDouble(Double.valueOf(Double.valueOf(delayShipmentData.getDiscountPrice()) / 100d), 2);
        delayShipmentDiscountPriceTv.setText("-" + getString(R.string.shops_rmb) + discountPrice);
        delayShipmentDiscountPriceTv.setVisibility(View.VISIBLE);
        delayShipmentPriceRelative.setVisibility(View.VISIBLE);
        delayShipmentPriceTv.setText("-" + getString(R.string.shops_rmb) + discountPrice);

    }

    private void refreshAddressView() {
        // 刷新收货地址
        if (orderData.getAddress() == null || NumberParser.parseInt(orderData.getAddress().getAddressId(), 0) <= 0) {// 收货地址不存在，显示选择地址
            chooseAddressTv.setVisibility(View.VISIBLE);
            chooseAddressLayout.setVisibility(View.GONE);
        } else {// 显示收货地址
            chooseAddressLayout.setVisibility(View.VISIBLE);
            chooseAddressTv.setVisibility(View.GONE);
            phoneTv.setText(orderData.getAddress().getTelephone());
            consigneeTv.setText(String.format(getString(R.string.ua_format_receive_name), orderData.getAddress().getConsignee()));
            addressTv.setText(orderData.getAddress().getAddressDetail());
        }
    }

    /**
     * Opens a numeric edit dialog prefilled with the current phone; `CustomerPhoneEditListener`
     * handles the entry, and the check result comes back as handler case 5.
     */
    private void showCustomerPhoneDialog() {
        Bundle dataBundle = new Bundle();
        dataBundle.putString("title", "请填写客户手机号");
        dataBundle.putString("content", customerPhoneTv.getText().toString());
        dataBundle.putString("hint", "请填写手机号");
        dataBundle.putInt("input_type", InputType.TYPE_CLASS_NUMBER);
        editPhoneFragment = (EditInfoFragmentDialog) Fragment.instantiate(getPageContext(), EditInfoFragmentDialog.class.getName(), dataBundle);
        editPhoneFragment.setOnEditListener(getPageContext(), new CustomerPhoneEditListener(this));
        editPhoneFragment.show(getSupportFragmentManager(), "EditInfoFragmentDialog");
    }

    /**
     * The popup is created once and reused, but its data and listeners are set again on every show
     * so that it reflects the current `logisticsType`.
     */
    private void showLogisticsPopup() {
        if (logisticsPopup == null) {
            logisticsPopup = new LogisticsTypePopup(getPageContext());
        }
        logisticsPopup.setData(getPageContext(), logisticsType, new LogisticsTypeClickListener(this),
                new LogisticsPopupSureListener(this));
        logisticsPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

    }

    private void showDelayShipmentClosedDialog() {
        Bundle dataBundle = new Bundle();
        dataBundle.putString(TipsCommonFragment.CONTENT,
                "由于物流已经恢复正常， 定时发货功能暂时关闭，已经提交的订单不受影响，谢谢您的关注。");
        dataBundle.putString(TipsCommonFragment.SURE_TEXT, "确定");
        // Has only a sure button; both branches of the click listener just dismiss the dialog.
        final ConfirmFragmentDialog commonTipsFragment = (ConfirmFragmentDialog) Fragment.instantiate(this, ConfirmFragmentDialog.class.getName(), dataBundle);
        commonTipsFragment.setOnConfirmClickListener((view, s) -> {
            view.setSelected(true);
            if (view.getId() == R.id.confirm_btn) {
                commonTipsFragment.getDialog().dismiss();
            } else {
                commonTipsFragment.getDialog().dismiss();
            }
        });
        commonTipsFragment.show(getSupportFragmentManager(), "confirmFragmentDialog");
    }

    /**
     * Shown only when `isSalesmanBound` is set; `SalesmanBoundConfirmListener` decides what each
     * button does.
     */
    private void showSalesmanBoundDialog() {
        Bundle dataBundle = new Bundle();
        dataBundle.putString(TipsCommonFragment.CONTENT,
                "您填写的客户手机号已绑定其他业务员，是否要提交订单？");
        dataBundle.putString(TipsCommonFragment.CANCEL_TEXT, "取消");
        dataBundle.putString(TipsCommonFragment.SURE_TEXT, "确定");
        final TipsCommonFragment commonTipsFragment = (TipsCommonFragment) Fragment.instantiate(this, TipsCommonFragment.class.getName(), dataBundle);
        commonTipsFragment.setOnTipsClickListener(new SalesmanBoundConfirmListener(this, commonTipsFragment));
        commonTipsFragment.show(getSupportFragmentManager(), "tipsCommonFragment");
    }


    /**
     * The popup is reused; its source-choice listener is attached again after each show.
     */
    private void showImagePopup() {
        if (imagePopup == null) {
            imagePopup = new ImageSourcePopup(getPageContext());
        }
        imagePopup.showAtLocation(uploadImageRelative, Gravity.BOTTOM, 0, 0);
        imagePopup.setOnImageSourceClickListener(new ImagePopupClickListener(this));
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is `RESULT_OK`; canceled results leave the state unchanged.
        if (-1 == resultCode) {
            switch (requestCode) {
                // Request 1 is the address list; the chosen `AddressModel` is copied into the
                // order's own address type, and the address block is then redrawn.
                case 1:
                    if (data != null) {
                        AddressModel model = (AddressModel) data.getSerializableExtra("model");
                        OrderAddressModel addressModel = new OrderAddressModel();
                        addressModel.setAddressId(model.getAddressId());
                        addressModel.setConsignee(model.getConsignee());
                        addressModel.setTelephone(model.getTelephone());
                        addressModel.setProvinceId(model.getProvinceId());
                        addressModel.setCityId(model.getCityId());
                        addressModel.setDistrictId(model.getDistrictId());
                        addressModel.setAddressDetail(model.getAddressDetail());
                        orderData.setAddress(addressModel);
                        refreshAddressView();
                    }
                    break;
                case 2:// 优惠返回
                    if (data != null) {
                        couponId = data.getStringExtra("couponId");
                        double couponMoney = data.getDoubleExtra("couponMoney", 0);
                        // Coupon id "0" means the user cleared the coupon, so the count text comes
                        // back, the full total is restored and the coupon row is hidden.
                        if ("0".equals(couponId)) {// 未使用优惠券
                            couponTv.setTextColor(ContextCompat.getColor(getPageContext(), R.color.text_gray));
                            // `Html.fromHtml` with flags exists from Android N; older versions use
                            // the one-argument form.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                couponTv.setText(Html.fromHtml(getString(R.string.goods_coupon_count,
                                        orderData.getCouponCount()), Html.FROM_HTML_MODE_LEGACY));
                            } else {
                                couponTv.setText(Html.fromHtml(getString(R.string.goods_coupon_count,
                                        orderData.getCouponCount())));
                            }
                            updateTotalPrice(0);
                            couponRelative.setVisibility(View.GONE);
                        } else {// 使用优惠券
                            couponTv.setTextColor(ContextCompat.getColor(getPageContext(), R.color.count_price));
                            couponTv.setText("-" + getString(R.string.rmb_price, String.valueOf(couponMoney)));
                            // Deducts the coupon amount from the order total; see
                            // `updateTotalPrice`.
                            updateTotalPrice(couponMoney);
                            couponRelative.setVisibility(View.VISIBLE);
                            couponDiscountTv.setText("-" + getString(R.string.rmb_price, String.valueOf(couponMoney)));
                        }
                    }
                    break;
                // Request 10000 (`REQUEST_SELECT_PHOTO`) returns local file paths, which are added
                // as entries not yet uploaded.
                case 10000:
                    ArrayList<String> photoNames = data.getStringArrayListExtra("flag_result");
                    if (photoNames != null) {
                        addLocalImages(photoNames);
                    }
                    break;
                // Request 10001 returns `ImageModel` entries from `UsedImageActivity`, which are
                // appended as they are.
                case 10001:
                    ArrayList<ImageModel> picUrlList = (ArrayList<ImageModel>) data.getSerializableExtra(UsedImageActivity.SELECTED_IMAGES);
                    addSelectedImages(picUrlList);
                    break;
            }

        }
    }

    /**
     * 删除图片
     *
     * @param position 位置
     */
    private void removeImage(int position) {

        // Removes by position from the list the adapter uses, then refreshes the adapter and the
        // count label.
        selectedImages.remove(position);
        imageAdapter.notifyDataSetChanged();
        if (selectedImages.size() > 0) {
            selectedImageNumTv.setText(getString(R.string.selected_image_num, String.valueOf(selectedImages.size())));
        } else {
            selectedImageNumTv.setText("请选择");
        }
    }

    @Override
    public void initValues() {
        // Opens the local cart database that `submitOrderRequest` uses and `onDestroy` closes.
        cartDataManager = new CartDataManager(this);
        couponId = "0";
        payType = "1";
        expressDeliveryHintTv.setVisibility(View.GONE);
        // 刷新地址
        refreshAddressView();
        // 刷新商品列表
        merchantListView.setAdapter(new OrderMerchantAdapter(getPageContext(), orderData.getGoodsList()));

        // The coupon count arrives as a string; a count that does not parse counts as zero and
        // shows the no-coupon text.
        if (NumberParser.parseInt(orderData.getCouponCount(), 0) > 0) {// 选择优惠券
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                couponTv.setText(Html.fromHtml(getString(R.string.goods_coupon_count, orderData.getCouponCount()),
                        Html.FROM_HTML_MODE_LEGACY));
            } else {
                couponTv.setText(Html.fromHtml(getString(R.string.goods_coupon_count, orderData.getCouponCount())));
            }
        } else {// 无可选优惠券
            couponTv.setText(R.string.goods_coupon_count_not);
        }
        // Draws the totals with no discount and saves the rendered total in `logisticsPopupCode`.
        updateTotalPrice(0);

        goodsTotalTv.setText(getString(R.string.shops_rmb) + NumberParser.formatDouble(
                NumberParser.parseDouble(orderData.getTotalPrice(), 0.0), 2));
        // Only salesman accounts (flag "1") see the customer-phone row.
        salesmanFlag = UserUtils.getUserInfo(getPageContext(), "isSalesman");
        if (!TextUtils.isEmpty(salesmanFlag) && salesmanFlag.equals("1")) {
            customerPhoneLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View initView() {
        View view = View.inflate(getPageContext(), R.layout.shopcart_activity_order_confirm, null);
        chooseAddressTv = (TextView) getViewById(view, R.id.tv_sc_order_confirm_choose_address);
        chooseAddressLayout = (LinearLayout) getViewById(view, R.id.ll_sc_order_confirm_choose_address);
        consigneeTv = (TextView) getViewById(view, R.id.tv_sc_order_confirm_consignee);
        phoneTv = (TextView) getViewById(view, R.id.tv_sc_order_confirm_phone);
        addressTv = (TextView) getViewById(view, R.id.tv_sc_order_confirm_address);
        merchantListView = (HHAtMostListView) getViewById(view, R.id.lv_sc_order_confirm_merchant_list);
        couponLayout = (LinearLayout) getViewById(view, R.id.ll_sc_order_confirm_coupon);
        couponTv = (TextView) getViewById(view, R.id.tv_sc_order_confirm_coupon);
        logisticsTypeTv = (TextView) getViewById(view, R.id.tv_sc_order_confirm_logistics_type);
        expressDeliveryHintTv = (TextView) getViewById(view, R.id.tv_sc_order_confirm_express_delivery_hint);
        memoEdit = (EditText) getViewById(view, R.id.et_sc_order_confirm_memo);
        goodsCountAndTotalTv = (TextView) getViewById(view, R.id.tv_sc_goods_count_and_total_price);
        totalTv = (TextView) getViewById(view, R.id.tv_sc_order_confirm_total);
        sureTv = (TextView) getViewById(view,R.id.tv_sc_order_confirm_sure);
        customerPhoneRelative = (RelativeLayout) getViewById(view, R.id.customer_phone_relative);
        customerPhoneLayout = (LinearLayout) getViewById(view, R.id.customer_phone_linear);
        uploadImageRelative = (RelativeLayout) getViewById(view, R.id.upload_image_relative);
        customerPhoneTv = (TextView) getViewById(view, R.id.customer_phone_tv);
        selectedImageNumTv = (TextView) getViewById(view, R.id.tv_selected_image_num);
        imageRecyclerView = (RecyclerView) getViewById(view, R.id.recycler_view_image);
        // A three-column grid for the selected image thumbnails.
        LinearLayoutManager manager = new GridLayoutManager(this, 3);// 3个为一排
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        imageRecyclerView.setLayoutManager(manager);
        // The adapter gets the same list instance as `selectedImages`, and its remove callback
        // goes to `removeImage`.
        imageAdapter = new SelectedImageAdapter(selectedImages, this, position -> removeImage(position),
                true);
        imageRecyclerView.setAdapter(imageAdapter);


        delayShipmentTimeTv = (TextView) getViewById(view, R.id.delay_shipment_time_tv);
        delayShipmentClickRelative = (RelativeLayout) getViewById(view, R.id.delay_shipment_relative);
        delayShipmentDiscountPriceTv = (TextView) getViewById(view, R.id.delay_shipment_discount_price_tv);
        shangpinZongjiaRelative = (RelativeLayout) getViewById(view, R.id.shangpin_zongjia_raletive);
        goodsTotalTv = (TextView) getViewById(view, R.id.shangpin_zongjia_txt);
        shippingFeeRelative = (RelativeLayout) getViewById(view, R.id.shangpin_yunfei_relative);
        shippingFeeTv = (TextView) getViewById(view, R.id.shangpin_yunfei_txt);
        couponRelative = (RelativeLayout) getViewById(view, R.id.shangpin_youhuiquan_relative);
        couponDiscountTv = (TextView) getViewById(view, R.id.shangpin_youhuiquan_txt);
        delayShipmentPriceRelative = (RelativeLayout) getViewById(view, R.id.shangpin_dingshifahuo_relative);
        delayShipmentPriceTv = (TextView) getViewById(view, R.id.shangpin_dingshifahuo_txt);
        // `random` is created here and is not read anywhere in this class.
        random = new Random();
        return view;
    }

    @Override
    public void onPageLoad() {
        // Starts the background load whose result fills `orderData` and sets the page load state.
        loadOrderData();
    }

    @Override
    public boolean initOnCreate() {
        setPageTitle(R.string.sc_confirm_order);
        return false;
    }

    /**
     * Blocks a new pick when 6 images are already selected; the caller gives the number to pick.
     */
    final void openSelectPhoto(int maxSelectCount) {
        if (selectedImages.size() == 6) {
            ToastUtils.show(this, "最多可以选择6张图片");
            return;
        }
        Intent selectPhotoIntent = new Intent(this, HHSelectPhotoActivity.class);
        selectPhotoIntent.putExtra("flag_select_count", maxSelectCount);
        startActivityForResult(selectPhotoIntent, REQUEST_SELECT_PHOTO);
    }

    final void openImagePicker() {
        if (selectedImages.size() == 6) {
            ToastUtils.show(this, "最多可以选择6张图片");
            return;
        }
        Intent intent = new Intent(this, UsedImageActivity.class);
        // Asks only for the remaining room, for example 4 selected images leave room for 2.
        intent.putExtra(UsedImageActivity.MAX_COUNT, maxImagesLimit - selectedImages.size());
        startActivityForResult(intent, 10001);
    }

    // 上传本地图片

    final void uploadImages() {
        // Shows the progress dialog at step 1 if at least one image still needs uploading.
        for (int i = 0; i < selectedImages.size(); i++) {
            if (selectedImages.get(i).getImageId().equals("0")) {
                // 展示上传进度
                showUploadProgress(1);
                break;
            }
        }


        new Thread(() -> {
            // A single done message is shared by the whole loop, so `arg1` stays 1 once any upload
            // has failed. The done message is sent only when the loop reaches the last index.
            Message msg = Message.obtain();
            for (int i = 0; i < selectedImages.size(); i++) {
                // Uploads only entries with id "0". On success, the server id and image URLs
                // replace the local values, so a later submit includes the image.
                if (selectedImages.get(i).getImageId().equals("0")) {

                    Message msg1 = Message.obtain();
                    msg1.what = MSG_UPLOAD_PROGRESS;
                    // Sends the 1-based index of the image being uploaded; the handler updates the
                    // dialog or opens it.
                    msg1.obj = i + 1;
                    sendHandlerMessage(msg1);
                    String uid = UserUtils.getUserId(this);
                    String json = UploadDataManager.uploadImage(uid, UploadImageType.ORDER_IMAGE.getValue(),
                            "", selectedImages.get(i).getLocalPath());
                    ImageModel baseEntity = new ImageModel(json).parse();
                    if (baseEntity.getCode() == 100) {

                        selectedImages.get(i).setImageId(baseEntity.getImageId());
                        selectedImages.get(i).setBigImage(baseEntity.getBigImage());
                        selectedImages.get(i).setThumbImage(baseEntity.getThumbImage());
                        imageUploaded = true;
                        if (i == selectedImages.size() - 1) {
                            msg.what = MSG_UPLOAD_DONE;
                            sendHandlerMessage(msg);
                        }

                    } else {
                        // Marks a failure; the handler then shows an error and does not submit.
                        msg.arg1 = 1;
                        if (i == selectedImages.size() - 1) {
                            msg.what = MSG_UPLOAD_DONE;
                            // A failure on the last image carries the server message. The handler
                            // shows it when any upload failed.
                            msg.obj = baseEntity.getMsg();
                            sendHandlerMessage(msg);
                        }
                    }
                } else {
                    // Images that already have a server id count as done and are not uploaded
                    // again.
                    imageUploaded = true;
                    if (i == selectedImages.size() - 1) {
                        msg.what = MSG_UPLOAD_DONE;
                        sendHandlerMessage(msg);
                    }
                }
            }
        }).start();
    }

    /**
     * Creates a new progress dialog showing `number` of the selected-image total;
     * `UploadProgressListener` handles its events.
     */
    private void showUploadProgress(int number) {

        Bundle dataBundle = new Bundle();
        dataBundle.putString(UploadImageProgressFragment.CURRENT_INDEX, String.valueOf(number));
        dataBundle.putString(UploadImageProgressFragment.TOTAL_COUNT, String.valueOf(selectedImages.size()));
        uploadProgressFragment = (UploadImageProgressFragment) Fragment.instantiate(this, UploadImageProgressFragment.class.getName(), dataBundle);
        uploadProgressFragment.setOnUploadListener(new UploadProgressListener(this));
        uploadProgressFragment.show(getSupportFragmentManager(), "uploadImageProgressFragment");
    }

    /**
     * Adds picked images as they come; an empty or null list changes nothing.
     */
    protected void addSelectedImages(ArrayList<ImageModel> newImages) {
        if (newImages != null && newImages.size() > 0) {
            selectedImages.addAll(newImages);
            imageAdapter.notifyDataSetChanged();
            selectedImageNumTv.setText(getString(R.string.selected_image_num, String.valueOf(selectedImages.size())));
        }
    }

    protected void addLocalImages(ArrayList<String> imagePaths) {
        if (imagePaths != null && imagePaths.size() > 0) {
            for (int i = 0; i < imagePaths.size(); i++) {
                ImageModel baseEntity = new ImageModel();
                baseEntity.setBigImage(imagePaths.get(i));
                baseEntity.setThumbImage(imagePaths.get(i));
                // Id "0" marks a local file that is not yet uploaded; the file path is used as
                // both the large and the thumbnail image.
                baseEntity.setImageId("0");
                selectedImages.add(baseEntity);
            }
            imageAdapter.notifyDataSetChanged();
            selectedImageNumTv.setText(getString(R.string.selected_image_num, String.valueOf(selectedImages.size())));
        }
    }

    @Override
    public void initListeners() {
        chooseAddressTv.setOnClickListener(this);
        chooseAddressLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        sureTv.setOnClickListener(this);
        customerPhoneRelative.setOnClickListener(this);
        uploadImageRelative.setOnClickListener(this);
        delayShipmentClickRelative.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Coupon and delay shipment are guarded by order flags, and submit runs validation first.
        Intent intent;
        switch (v.getId()) {
            case R.id.customer_phone_relative:
                showCustomerPhoneDialog();
                break;
            case R.id.tv_sc_order_confirm_choose_address:// 选择收货地址
            case R.id.ll_sc_order_confirm_choose_address:// 显示收货地址
                intent = new Intent(getPageContext(), UserAddressListActivity.class);
                intent.putExtra("isChooseAddress", true);
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_sc_order_confirm_coupon:// 优惠券
                // With no coupons available, tapping the coupon row does nothing.
                if (NumberParser.parseInt(orderData.getCouponCount(), 0) > 0) {
                    intent = new Intent(getPageContext(), CartCouponActivity.class);
                    intent.putExtra("price", NumberParser.parseDouble(orderData.getTotalPrice(), 0.0));
                    startActivityForResult(intent, 2);
                }
                break;
            case R.id.tv_sc_order_confirm_logistics_type:
                if (TextUtils.isEmpty(logisticsType)) {
                    loadDeliveryFee();
                } else {
                    showLogisticsPopup();
                }

                break;
            case R.id.delay_shipment_relative:
                // Delay shipment is enabled only when the order reports status "1"; otherwise a
                // dialog says the feature is closed.
                if (TextUtils.isEmpty(orderData.getDelayShipmentStatus()) || !orderData.getDelayShipmentStatus().equals("1")) {
                    showDelayShipmentClosedDialog();
                } else {
                    // The first use, or a dialog that is gone, fetches prices with `needsRefresh`
                    // set so that the handler opens the dialog; otherwise the existing dialog is
                    // shown again.
                    if (delayShipmentFragment == null || delayShipmentFragment.getDialog() == null) {
                        needsRefresh = true;
                        requestDelayShipmentPrice();
                    } else {
                        delayShipmentFragment.getDialog().show();
                    }
                }
                break;
            case R.id.tv_sc_order_confirm_sure:
                validateAndSubmit();
                break;
            case R.id.upload_image_relative:
                showImagePopup();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the cart database opened in `initValues`.
        if (cartDataManager != null) {
            cartDataManager.close();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The delay-shipment dialog is hidden on every resume, and the delay-shipment row shows it
        // again.
        if (delayShipmentFragment != null && delayShipmentFragment.getDialog() != null) {
            delayShipmentFragment.getDialog().hide();
        }
    }

    @Override
    public void processHandlerMessage(Message msg) {
        // Every message closes the wait dialog first, including progress and verification
        // messages.
        HHTipUtils.getInstance().dismissProgressDialog();
        switch (msg.what) {
            // After a successful submit, cart and account events are posted so that other screens
            // refresh; the cart refresh event is sticky so that screens registering later still
            // receive it.
            case 4:// 提交订单成功，前往支付
                Bundle orderData = (Bundle) msg.obj;
                HHTipUtils.getInstance().showToast(getPageContext(), orderData.getString("hint"));
                CartRefreshEvent cartChange = new CartRefreshEvent();
                EventBus.getDefault().postSticky(cartChange);
                CartChangeEvent cartChange2 = new CartChangeEvent();
                EventBus.getDefault().post(cartChange2);
                AccountRefreshEvent available = new AccountRefreshEvent();
                EventBus.getDefault().post(available);

                // Salesmen see a confirm dialog before payment; other users go straight to
                // `PayActivity`, and this screen then closes with `RESULT_OK`.
                if (!TextUtils.isEmpty(salesmanFlag) && salesmanFlag.equals("1")) {
                    showPayConfirmDialog(orderData);
                } else {
                    Intent intent = new Intent(
                            getPageContext(), PayActivity.class);
                    intent.putExtra("orderSn", orderData.getString("order_sn"));
                    intent.putExtra("payMark", "1");
                    intent.putExtra("money", orderData.getString("money"));
                    intent.putExtra("order_id", orderId);
                    intent.putExtra("isShowDiscountDialog", true);
                    intent.putExtra(PayActivity.ORDER_MEMO, memoEdit.getText().toString().trim().replace("&", ""));
                    // A pay type that does not parse is sent as 2.
                    intent.putExtra("type", NumberParser.parseInt(payType, 2));
                    startActivity(intent);

                    setResult(RESULT_OK);
                    finish();
                }

                break;
            case 100:// 提示信息
                // `arg1` -1 means a network failure; otherwise `obj` holds the message to show.
                if (msg.arg1 == -1) {
                    HHTipUtils.getInstance().showToast(getPageContext(), R.string.hh_net_error);
                } else {
                    HHTipUtils.getInstance().showToast(getPageContext(), (String) msg.obj);
                }
                break;
            case 3:
                showLogisticsPopup();
                break;
            case MSG_NETWORK_ERROR:
                ToastUtils.show(this, "验证网络异常");
                break;
            // Load result: `arg1` 100 shows the page, 109 and -1 show the failed state, and any
            // other code shows the no-data state.
            case 0:
                switch (msg.arg1) {
                    case 100:// 成功
                        changeLoadState(HHLoadState.SUCCESS);
                        break;
                    case 109:
                        changeLoadState(HHLoadState.FAILED);
                        break;
                    case -1:// 网络异常
                        changeLoadState(HHLoadState.FAILED);
                        break;
                    default:// 数据为空
                        changeLoadState(HHLoadState.NODATA);
                        break;
                }
                break;
            case MSG_UPLOAD_PROGRESS:
                if (uploadProgressFragment != null && uploadProgressFragment.getDialog() != null && uploadProgressFragment.getDialog().isShowing()) {
                    int number = (int) msg.obj;
                    uploadProgressFragment.updateProgress(number);
                } else {
                    showUploadProgress((int) msg.obj);
                }


                break;
            case MSG_UPLOAD_DONE:
                if (uploadProgressFragment != null && uploadProgressFragment.getDialog() != null && uploadProgressFragment.getDialog().isShowing()) {
                    uploadProgressFragment.getDialog().dismiss();
                }
                // 根据上传结果决定是否提交订单
                if (imageUploaded && msg.arg1 == 0) {
                    submitOrderRequest();
                } else {
                    if (msg.obj != null) {
                        ToastUtils.show(this, (String) msg.obj);
                    } else {
                        ToastUtils.show(this, "本地图片上传失败");
                    }
                }
                break;
            case MSG_DELAY_SHIPMENT:
                if (delayShipmentFragment != null && delayShipmentFragment.getDialog() != null) {
                    // With `needsRefresh` set, the new price result reopens the dialog. Otherwise
                    // (a date was set and the totals were redrawn) only the shown prices are
                    // recomputed, and `needsRefresh` is turned back on.
                    if (needsRefresh) {
                        delayShipmentFragment.show(fragmentTransaction, "DelayShipmentMainFragment");
                    } else {
                        // With no date chosen, the total text saved by `updateTotalPrice` comes
                        // back and the delay discount row is hidden.
                        if (TextUtils.isEmpty(delayShipmentTime)) {
                            delayShipmentDiscountPriceTv.setText("");
                            totalTv.setText(logisticsPopupCode);
                            delayShipmentPriceRelative.setVisibility(View.GONE);
                        } else {
                            updateDelayShipmentPrice();
                            delayShipmentFragment.refreshPrice(delayShipmentData.getTotalPrice());
                            needsRefresh = true;
                        }
                    }
                } else {
                    // First result: the dialog is built with the price data, shown, and this
                    // activity is registered as its date-select listener.
                    Bundle args = new Bundle();
                    args.putSerializable(DelayShipmentDateFragment.DELAY_SHIPMENT_MODEL, delayShipmentData);
                    fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    delayShipmentFragment = (DelayShipmentMainFragment) Fragment.instantiate(this, DelayShipmentMainFragment.class.getName(), args);
                    delayShipmentFragment.show(fragmentTransaction, "DelayShipmentMainFragment");
                    delayShipmentFragment.setOnDelayTimeSelectListener(this);
                }
                break;
            case 5:// 验证客户手机号
                // Phone check result: `arg1` 1 means bound to another salesman and 0 means free;
                // in both cases `obj` is the checked phone, which is written to the field, and the
                // edit dialog closes.
                int base = msg.arg1;
                if (base == 1) {
                    isSalesmanBound = true;
                    customerPhoneTv.setText((String) msg.obj);
                    if (editPhoneFragment != null && editPhoneFragment.getDialog() != null) {
                        editPhoneFragment.getDialog().dismiss();
                    }
                    ToastUtils.show(this, "此账号已经绑定其他业务员");
                } else if (base == 0) {
                    isSalesmanBound = false;
                    customerPhoneTv.setText((String) msg.obj);
                    if (editPhoneFragment != null && editPhoneFragment.getDialog() != null) {
                        editPhoneFragment.getDialog().dismiss();
                    }
                }

                break;


        }
    }

    @Override
    public void onDelayTimeSelected(Object event) {
        // An empty string means "ship as soon as possible": the date is cleared and the total goes
        // back to the saved text. Any other value is stored as the date and confirmed through
        // `showDeliveryDateDialog`.
        if (event.equals("")) {
            delayShipmentTimeTv.setText("尽快发货");
            delayShipmentTime = "";
            delayShipmentDiscountPriceTv.setText("");
            totalTv.setText(logisticsPopupCode);
            delayShipmentPriceRelative.setVisibility(View.GONE);
        } else {
            delayShipmentTime = (String) event;
            showDeliveryDateDialog();
        }

    }

    // 销售人员成功下单进来的页面
    private void showPayConfirmDialog(Bundle orderData) {
        Bundle dataBundle = new Bundle();
        dataBundle.putString(TipsCommonFragment.CONTENT,
                "订单提交成功，若要让客户(" + customerPhoneTv.getText().toString() + ")自助付款，请及时通知其登录胶享悦APP查看待付款订单。");
        dataBundle.putString(TipsCommonFragment.SURE_TEXT, "确定");
        final ConfirmFragmentDialog commonTipsFragment = (ConfirmFragmentDialog) Fragment.instantiate(this, ConfirmFragmentDialog.class.getName(), dataBundle);
        // Only the confirm button moves to payment, with the same extras as the non-salesman path.
        commonTipsFragment.setOnConfirmClickListener((view, s) -> {
            view.setSelected(true);
            if (view.getId() == R.id.confirm_btn) {

                Intent intent = new Intent(
                        getPageContext(), PayActivity.class);
                intent.putExtra("orderSn", orderData.getString("order_sn"));
                intent.putExtra("payMark", "1");
                intent.putExtra("money", orderData.getString("money"));
                intent.putExtra("order_id", orderId);
                intent.putExtra("isShowDiscountDialog", true);
                intent.putExtra(PayActivity.ORDER_MEMO, memoEdit.getText().toString().trim().replace("&", ""));
                intent.putExtra("type", NumberParser.parseInt(payType, 2));
                startActivity(intent);
                setResult(RESULT_OK);
                finish();
                commonTipsFragment.getDialog().dismiss();
            }
        });
        commonTipsFragment.show(getSupportFragmentManager(), "confirmFragmentDialog");
    }

    /**
     * 实时更新价格统计
     */
    @SuppressLint("SetTextI18n")
    private void updateTotalPrice(double price) {
        // Total equals the order total minus the discount, for example "100.00" and a 20 coupon
        // give 80.00; a total that does not parse counts as 0.
        totalPrice = NumberParser.parseDouble(orderData.getTotalPrice(), 0.0) - price;
        String goodsCountTotalPrice = String.format(getString(R.string.goods_count_and_total_price),
                orderData.getGoodsCount(), NumberParser.formatDouble(totalPrice, 2));
        SpannableStringBuilder ssb = new SpannableStringBuilder(goodsCountTotalPrice);
        // Colors the goods count, which the format string places starting at index 2.
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getPageContext(), R.color.count_price)),
                2, 2 + orderData.getGoodsCount().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getPageContext(), R.color.count_price)),
                goodsCountTotalPrice.length() - orderData.getTotalPrice().length() - 1,
                goodsCountTotalPrice.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(new AbsoluteSizeSpan(14, true),
                goodsCountTotalPrice.length() - orderData.getTotalPrice().length() - 1,
                goodsCountTotalPrice.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        goodsCountAndTotalTv.setText(ssb);
        totalTv.setText(getString(R.string.shops_rmb) + NumberParser.formatDouble(totalPrice, 2));
        // Saves the rendered total so that clearing the delay-shipment date can restore it.
        logisticsPopupCode = totalTv.getText().toString();


        // 判断是否需要重新刷新定时发货价格
        if (!TextUtils.isEmpty(delayShipmentTime)) {
            needsRefresh = false;
            requestDelayShipmentPrice();
        }

    }


}
