/*
 * Drives the order confirmation screen: a worker thread fetches the order template for the cart
 * ids, and showOrderData turns it into group totals, the goods adapter and a coupon fetch.
 * Background results are posted as numbered messages to messageHandler. Coupons are placed
 * greedily on eligible groups, and updateTotalPrice subtracts the placed coupons from the order
 * total to get the payable amount. Salesman accounts (isSalesman "1") also choose an ordering
 * platform, a customer by phone and an address from a side drawer, and each customer lookup
 * refills customerResult, which refreshOrderData turns into coupon and address lists. Submitting
 * checks these choices and passes the cart, coupons, photos, address and platform to
 * ConfirmOrderSecondStepActivity, while jumpToPay opens PayActivity and finishes this screen.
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
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.albetia.hhbaseutils.ActivityStack;
import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.customview.photo.model.ChoosePhoto;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.maingoods.GoodsOrderAdapter;
import com.zenvirix.jiaotadian.adapter.order.ClipAddressAdapter;
import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.bean.PayInfoModel;
import com.zenvirix.jiaotadian.data.MarketItem;
import com.zenvirix.jiaotadian.bean.TipsItemModel;
import com.zenvirix.jiaotadian.data.holder.LogisticsMethodEvent;
import com.zenvirix.jiaotadian.order.ApiResponse;
import com.zenvirix.jiaotadian.order.GoodsSpec;
import com.zenvirix.jiaotadian.shop.Business;
import com.zenvirix.jiaotadian.shop.CustomerResult;
import com.zenvirix.jiaotadian.shop.Goods;
import com.zenvirix.jiaotadian.shop.GoodsSku;
import com.zenvirix.jiaotadian.shop.OrderInfoModel;
import com.zenvirix.jiaotadian.fragment.DialogFragment.CommonTipsDialogFragment;
import com.zenvirix.jiaotadian.fragment.DialogFragment.ConfirmDialogFragment;
import com.zenvirix.jiaotadian.fragment.DialogFragment.InputDialogFragment;
import com.zenvirix.jiaotadian.fragment.DialogFragment.PlatformDialogFragment;
import com.zenvirix.jiaotadian.fragment.DialogFragment.TipsDialogFragment;
import com.zenvirix.jiaotadian.fragment.delivery.DeliveryMethodDialogFragment;
import com.zenvirix.jiaotadian.fragment.delivery.OrderListFragment;
import com.zenvirix.jiaotadian.fragment.delivery.SharePhoneDialogFragment;
import com.zenvirix.jiaotadian.fragment.goods.CouponDialogFragment;
import com.zenvirix.jiaotadian.fragment.usercenter.AddressSelectDialog;
import com.zenvirix.jiaotadian.listener.DataCallback;
import com.zenvirix.jiaotadian.listener.OrderActionListener;
import com.zenvirix.jiaotadian.model.user.CouponModel;
import com.zenvirix.jiaotadian.model.user.LogisticsCompany;
import com.zenvirix.jiaotadian.net.HttpRequester;
import com.zenvirix.jiaotadian.net.ServiceCreator;
import com.zenvirix.jiaotadian.a.RequestBuilder;
import com.zenvirix.jiaotadian.a.ApiService;
import com.zenvirix.jiaotadian.ui.PayActivity;
import com.zenvirix.jiaotadian.util.NumberUtils;
import com.zenvirix.jiaotadian.utils.UserInfoUtils;
import com.zenvirix.jiaotadian.view.SelectPhotoView;
import com.zenvirix.jiaotadian.view.SpaceItemDecoration;
import com.zenvirix.module.address.ui.UserAddressListActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.zenvirix.jiaotadian.api.OrderApi;
import app.goods.model.Address;
import d.e.a.user.UserAddressApi;
import core.common.address.data.model.AddressModel;
import d.e.a.user.model.AddressInfo;
import app.common.ToastUtils;

import lib.refresh.widget.style.footer.RefreshFooterView;
import lib.refresh.ui.header.style.RefreshHeaderView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Handles its own clicks and also serves as the callback for the goods adapter, the coupon picker,
 * the address dialog, the customer-phone dialog and data callbacks, so each picker reports back by
 * writing into the shared fields below.
 */
public class ConfirmOrderActivity extends BaseActivity implements View.OnClickListener, OrderActionListener, CouponDialogFragment.CouponPickListener,
        AddressSelectDialog.OnAddressSelectedListener, DataCallback, SharePhoneDialogFragment.PhoneSelectListener{
    //操作标识
    private final int msgGoodsLoaded = 0;
    /**
     * Message codes for messageHandler. Some senders here post bare numbers instead:
     * loadOrderPreview posts 5 and 6 (the same values as msgPlatformLoaded and msgAddressLoaded),
     * loadUserAddressList posts 11, loadPaymentInfo posts 12, and loadCouponList posts 14 or 15.
     */
    private final int msgOrderLoaded = 1;
    private final int msgPlatformLoaded = 5;
    private final int msgAddressLoaded = 6;
    private final int msgSubmitDone = 7;
    private final int msgCouponLoaded = 13;
    private final int msgPreviewLoaded = 8;
    private final int msgPreviewFailed = 9;
    private final int msgPayInfoLoaded = 10;
    //确认下单提示
    boolean enableConfirmTip = false;
    Context context;
    FragmentTransaction fragmentTransaction = null;
    //订单基本数据
    private OrderInfoModel orderInfo;
    //商品清单
    List<Business> goodsList;
    //商品清单适配器
    GoodsOrderAdapter goodsAdapter;
    //可用优惠券
    ArrayList<CouponModel> couponList;
    /**
     * Two decimals with a US decimal point, so the text it produces can always be parsed by new
     * BigDecimal(String), whatever the device locale. Rounding follows DecimalFormat's default
     * half-even mode: 99.999 gives "100.00" and 0.125 gives "0.12".
     */
    DecimalFormat priceFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
    /**
     * Three decimals, used for each SKU line total in showOrderData; 12.5 × 3 gives "37.500".
     */
    DecimalFormat weightFormat = new DecimalFormat("0.000", DecimalFormatSymbols.getInstance(Locale.US));
    //业务员标识
    String salesmanFlag;
    //确认提示
    String confirmTipText;
    //下单平台
    List<MarketItem> platformList;
    MarketItem selectedPlatform;
    //收货地址抽屉
    DrawerLayout drawerLayout;
    InputDialogFragment chooseDialog;
    private LayoutInflater inflater;
    //收货人信息
    ArrayList<Address> addressList;
    /**
     * Paging values that loadUserAddressList sends unchanged for the clip address list; the first
     * request asks for page 1 with 20 entries.
     */
    int pageIndex = 1;
    private final int pageSize = 20;
    TextView addAddressText;
    LinearLayout addressInfoLayout;
    TextView addressNameText;
    TextView addressPhoneText;
    TextView addressDetailText;
    /**
     * Address the order goes to. submitOrder stops while it is null or has an empty id, and
     * goToSecondStep reads its id. It can come from the default address, the address dialog, the
     * address list screen or the clip drawer.
     */
    private Address selectedAddress;
    RecyclerView clipRecyclerView;
    List<GoodsSpec> clipAddressList = new ArrayList<>();
    GoodsSpec clipAddressResult;
    ClipAddressAdapter clipAdapter;
    ArrayList<TipsItemModel> dialogItems;
    LinearLayout linearGoodsOther;
    int pendingRequest = 0;
    private String shopCartIds;
    private String userId;
    /**
     * Set to true when the address came from the clip drawer and back to false when a customer is
     * picked by phone. While true, updateAddressList keeps the drawer address instead of switching
     * to the customer's default.
     */
    private boolean addressFromClip = false;
    //商品清单
    XRecyclerView recyclerViewGoods;
    SmartRefreshLayout smartRefreshLayout;
    //下单平台
    LinearLayout platformLayout;
    TextView platformNameText;
    //空数据界面
    LinearLayout linearNoData;
    RelativeLayout paymentLayout;
    LinearLayout clipPhotoLayout;
    TextView buyerPhoneText;
    RelativeLayout relativeClip;
    TextView sureTextView;
    TextView totalTextView;
    //金额统计
    RelativeLayout goodsTotalLayout;
    TextView goodsTotalText;
    RelativeLayout couponLayout;
    TextView couponText;
    RelativeLayout totalLayout;
    TextView payTotalText;
    SelectPhotoView photoSelector;
    /**
     * Payable amount computed by updateTotalPrice: order total minus the placed coupons, floored
     * at 0.
     */
    private double payAmount;
    private int unusedCounter = 0;
    //是否长按
    boolean longClickFlag = false;
    // Size of the content view, taken when a drag of the clip view starts; the drag stays inside it.
    int parentWidth, parentHeight;
    int unusedIndexA = 0, unusedIndexB = 0;
    //提示对话框
    private CommonTipsDialogFragment tipsDialog;
    /**
     * Index in goodsList of the group whose coupon chooser is open. onItemClick sets it before the
     * chooser is shown, and onCouponSelected reads it and may move it to the next eligible group.
     */
    int currentGoodsIndex;
    private CouponDialogFragment goodsChooseDialog;
    @SuppressLint("HandlerLeak")
    Handler messageHandler = new ConfirmOrderHandler(this);
    boolean needConfirmTip = false;
    ApiResponse orderResult;
    private AddressSelectDialog selfAddressDialog;
    private SharePhoneDialogFragment phoneDialog;
    private DeliveryMethodDialogFragment deliveryMethodDialog;
    private ArrayList<CouponModel> couponAllList;
    /**
     * Group that a logistics choice applies to. onItemClick sets it before the delivery dialog
     * opens, and selectLogisticsMethod writes into that group.
     */
    private int selectedGoodsPosition;
    /**
     * Replaced on every loadOrderPreview call, including calls whose status code is not 100, so a
     * non-null value does not by itself mean the lookup succeeded.
     */
    CustomerResult customerResult;
    /**
     * When null, reloadJsonData posts msgPreviewLoaded at once, before its worker starts.
     */
    JSONObject jsonData;
    /**
     * Starts the second order step. Each group is copied into a fresh Business carrying only id,
     * address, owner, description, status, name, logo and group type, so the goods lists are not
     * put into the intent. Platform id falls back to 1 when none was chosen. Photo paths are sent
     * only for a salesman; otherwise the list is sent empty.
     */
    private void goToSecondStep() {
        Intent intent = new Intent(context, ConfirmOrderSecondStepActivity.class);
        //商品清单
        intent.putExtra("shopCartIds", shopCartIds);
        intent.putExtra("couponList", couponList);
        intent.putExtra("couponAllList", couponAllList);
        ArrayList<String> photoList = new ArrayList<>();
        if (!TextUtils.isEmpty(salesmanFlag) && salesmanFlag.equals("1")) {
            //如果是业务员
            List<ChoosePhoto> chooseImageList = photoSelector.photoGridView.getChooseImageList();
            for (ChoosePhoto photo : chooseImageList) {
                photoList.add(photo.getPhotoPath());
            }
        }
        intent.putExtra("photoList", photoList);
        ArrayList<Business> listForGroup = new ArrayList<>();
        for (Business business : goodsList) {
            Business businessCopy = new Business();
            businessCopy.setBusinessId(business.getBusinessId());
            businessCopy.setAddress(business.getAddress());
            businessCopy.setOwner(business.getOwner());
            businessCopy.setDescription(business.getDescription());
            businessCopy.setStatus(business.getStatus());
            businessCopy.setBusinessName(business.getBusinessName());
            businessCopy.setLogo(business.getLogo());
            businessCopy.setGroupType(business.getGroupType());
            listForGroup.add(businessCopy);
        }
        intent.putExtra("listForGroup", listForGroup);
        // The phone is taken from the header text view as currently shown, so an empty field sends
        // an empty string.
        intent.putExtra("buyer_phone", buyerPhoneText.getText().toString());
        // submitOrder checks for a non-null address with an id on both of its branches before any
        // path it starts can reach this line.
        intent.putExtra("address_id", selectedAddress.getAddressId());
        intent.putExtra("total_price", orderInfo.getTotalPrice());
        intent.putExtra("platform_id", selectedPlatform == null ? 1 : selectedPlatform.getPlatformId());
        startActivity(intent);
    }

    /**
     * 更新优惠券、收货人
     */
    final void refreshOrderData() {
        // Coupons are refreshed before addresses. Both read customerResult, and updateCouponLists
        // also needs orderInfo, goodsList and goodsAdapter, so showOrderData and a customer lookup
        // must have run first.
        updateCouponLists();
        updateAddressList();
    }

    /**
     * Picks the address whose isDefault is "1". The loop does not stop at the first match, so when
     * several are flagged the last one wins. With a null or empty list, or no flagged entry, the
     * selection is cleared and the add-address prompt replaces the address block.
     */
    private void selectDefaultAddress() {
        if (null == addressList || addressList.size() == 0) {
            selectedAddress = null;
            addAddressText.setVisibility(View.VISIBLE);
            addressInfoLayout.setVisibility(View.GONE);
        } else {
            boolean hasDefault = false;
            for (int i = 0; i < addressList.size(); i++) {
                Address addressModel = addressList.get(i);
                if (!TextUtils.isEmpty(addressModel.getIsDefault()) && addressModel.getIsDefault().equals("1")) {
                    selectedAddress = addressModel;
                    hasDefault = true;
                }
            }
            if (!hasDefault) {
                addAddressText.setVisibility(View.VISIBLE);
                addressInfoLayout.setVisibility(View.GONE);
                selectedAddress = null;
            } else {
                showSelectedAddress(selectedAddress);
            }
        }
    }

    /**
     * Checks in a fixed order and stops at the first failure, showing a toast for it. For a
     * salesman the order is platform, then customer phone, then address, and then the order
     * continues through one of two confirm dialogs. Other users only need an address and go
     * straight to the second step.
     */
    private void submitOrder() {
        //若是业务员,则显示提示信息
        if (!TextUtils.isEmpty(salesmanFlag) && salesmanFlag.equals("1")) {
            // A platform is required only when more than one is offered; with one or none,
            // goToSecondStep falls back to platform id 1.
            if (null != platformList && platformList.size() > 1 && null == selectedPlatform) {
                ToastUtils.showToast(context, "请选择下单平台");
                return;
            }
            if (TextUtils.isEmpty(buyerPhoneText.getText().toString())) {
                ToastUtils.showToast(context, "请填写客户手机号");
            } else {
                if (null == selectedAddress || TextUtils.isEmpty(selectedAddress.getAddressId())) {
                    ToastUtils.showToastRes(context, R.string.tips_no_address);
                } else {
                    // With enableConfirmTip on, the address confirmation in confirmTipText is
                    // shown first, and its button listener decides what follows. Otherwise the
                    // platform confirmation path is taken.
                    if (enableConfirmTip) {
                        showAddressConfirm();
                    } else {
                        showPayConfirm();
                    }
                }
            }
        } else { //若不是业务员, 则检查地址是否完整
            if (null == selectedAddress || TextUtils.isEmpty(selectedAddress.getAddressId())) {
                ToastUtils.showToastRes(context, R.string.tips_no_address);
            } else {
                goToSecondStep();
            }
        }
    }

    /**
     * The same Message object is handed to ConfirmOrderRunnable, which runs on a new thread
     * whether or not msgPreviewLoaded was already sent here.
     */
    final void reloadJsonData() {
        final Message msg = Message.obtain();
        if (jsonData == null) {
            msg.what = msgPreviewLoaded;
            messageHandler.sendMessage(msg);
        }
        new Thread(new ConfirmOrderRunnable(this, msg)).start();
    }

    /**
     * 加载收货地址
     */
    final void loadUserAddressList() {
        // The parsed page is stored in clipAddressResult on the worker thread before message 11 is
        // sent, so the handler for 11 can read it from the field.
        new Thread(() -> {
            String result = UserAddressApi.getAddressClipPage(pageIndex, pageSize, "");
            clipAddressResult = new GoodsSpec(result).parse();
            Message msg = Message.obtain();
            msg.what = 11;
            messageHandler.sendMessage(msg);

        }).start();
    }

    /**
     * 加载订单基础模板
     */
    final void loadOrderInfo() {
        // orderInfo is replaced on the worker thread before the message is sent. Status 100 parses
        // the body and posts msgGoodsLoaded. Any other status posts msgOrderLoaded with the
        // server's message text as obj and leaves the model unparsed.
        new Thread(() -> {
            Message msg = Message.obtain();
            String result = OrderApi.getOrderInfo(shopCartIds);
            orderInfo = new OrderInfoModel(result);
            if (orderInfo.getStatusCode() == 100) {
                orderInfo.parse();
                msg.what = msgGoodsLoaded;
            } else {
                msg.what = msgOrderLoaded;
                msg.obj = orderInfo.getMessage();
            }
            messageHandler.sendMessage(msg);

        }).start();
    }

    /**
     * 加载下单平台列表
     */
    private void loadPlatformList() {
        // Salesmen request the platform list with "1" and everyone else with "4". The reply goes
        // to OrderInfoCallback rather than through messageHandler.
        new HttpRequester().request(ServiceCreator.create(ApiService.class).getPlatformList(RequestBuilder.getPlatformParams(TextUtils.isEmpty(salesmanFlag) || !"1".equals(salesmanFlag) ? "4" : "1")), new OrderInfoCallback(this));

    }

    private void loadCouponList() {
        new Thread(() -> {
            // The user id and the numeric arguments 1, 1 and 1000 are passed as they stand. On
            // status 100 the list replaces couponAllList before message 14 is sent. Any other
            // status sends 15 and leaves couponAllList unchanged.
            String result = ApiClient2.getCouponList(UserInfoUtils.getUserId(context), 1, 1, 1000);
            CouponModel couponModel = new CouponModel(result);
            if (couponModel.getStatusCode() == 100) {
                couponAllList = couponModel.getCouponList();
                messageHandler.sendEmptyMessage(14);
            } else {
                messageHandler.sendEmptyMessage(15);
            }
        }).start();
    }

    private void updateAddressList() {
        // Reads the addresses from the latest customer lookup. An empty or missing list clears the
        // selection even when it came from the clip drawer. Otherwise addressList is refilled in
        // place, so the address dialog that already holds this list sees the new entries.
        List<Address> list = customerResult.getAddressList(); //获取的新的收货地址
        if (null == list || list.size() == 0) {
            selectedAddress = null;
            addAddressText.setVisibility(View.VISIBLE);
            addressInfoLayout.setVisibility(View.GONE);
        } else {
            if (null == addressList) {
                addressList = new ArrayList<>();
            } else {
                addressList.clear();
            }
            addressList.addAll(list);
            // The drawer address in selectedAddress is shown again instead of being replaced by
            // the customer's default.
            if (!addressFromClip) {
                selectDefaultAddress();
            } else {
                showSelectedAddress(selectedAddress);
            }
        }
    }


    /**
     * 更新优惠券信息
     */
    private void updateCouponLists() {
        // Both lists are emptied and then refilled from the customer's coupons, so couponList and
        // couponAllList end up with the same entries. When the customer has none, an existing list
        // stays empty and a null list stays null.
        if (null == couponList || couponList.size() == 0) {

        } else {
            couponList.clear();
        }
        if (null != customerResult.getCouponList() && !customerResult.getCouponList().isEmpty()) {
            if (null == couponList) {
                couponList = new ArrayList<>();
            }
            couponList.addAll(customerResult.getCouponList());
        }

        if (null == couponAllList || couponAllList.isEmpty()) {

        } else {
            couponAllList.clear();
        }
        if (null != customerResult.getCouponList() && !customerResult.getCouponList().isEmpty()) {
            if (null == couponAllList) {
                couponAllList = new ArrayList<>();
            }
            couponAllList.addAll(customerResult.getCouponList());
        }

        // Every group's coupon is cleared first, so applyCouponsToGoods starts with no owners and
        // can place each coupon afresh.
        for (Business groupModel : orderInfo.getBusinessList()) {
            groupModel.setOwner((CouponModel) null);
        }
        applyCouponsToGoods();
        updateTotalPrice();
        goodsAdapter.notifyDataSetChanged();
    }

    /**
     * 将优惠券赋值给商品Model
     */
    private void applyCouponsToGoods() {
        // Greedy placement in list order: each coupon marked "1" goes to the first group with
        // status "0", no coupon yet, and a total at least its condition. For example, a coupon
        // with condition 100 and groups totalling 80 and 150 lands on the second group. A later
        // coupon cannot take a group an earlier one already holds.
        boolean noValidCoupon = true;
        for (CouponModel couponModel : couponList) {
            if (!couponModel.getUseStatus().equals("1")) {
                continue;
            }
            boolean placed = false;
            for (Business groupModel : goodsList) {
                // Both sides are rounded to two decimals before the compare, so 99.999 counts as
                // 100.00 and meets a condition of 100. A condition or group total that is not a
                // number makes parseDouble throw.
                BigDecimal couponCondition = new BigDecimal(priceFormat.format(Double.parseDouble(couponModel.getCondition()))); //优惠券标准
                BigDecimal groupTotal = new BigDecimal(priceFormat.format(Double.parseDouble(groupModel.getDescription()))); //订单总价

                // The group total compared here is the description string that showOrderData
                // filled with the group's summed SKU prices.
                if (groupTotal.compareTo(couponCondition) >= 0 && groupModel.getStatus().equals("0") && groupModel.getOwner() == null) {
                    groupModel.setOwner(couponModel);
                    noValidCoupon = false;
                    placed = true;
                    break;
                }
            }
            // A coupon that found no free group is not used, so its discount is not counted.
            if (!placed) {
                couponModel.setUseStatus("0");
            }
        }

        // When no coupon was placed at all, every coupon is marked "0", so updateTotalPrice adds
        // no discount.
        if (noValidCoupon) {
            for (CouponModel couponModel : couponList) {
                couponModel.setUseStatus("0");
            }
        }
    }

    /**
     * 计算总价
     */
    @SuppressLint("SetTextI18n")
    private void updateTotalPrice() {
        // Sums the amounts of coupons marked "1", each rounded to two decimals. couponPrice stays
        // null when none is used, and that hides the coupon row instead of showing a zero
        // discount.
        BigDecimal couponPrice = null;
        for (int i = 0; i < couponList.size(); i++) {
            CouponModel couponModel = couponList.get(i);
            if (!couponModel.getUseStatus().equals("1")) {
                continue;
            }
            // Each amount is formatted with priceFormat first, so 5.5 becomes 5.50 and the sum
            // keeps two decimal places: 10 + 5.5 shows as "-" followed by 15.50 in the price
            // placeholder.
            BigDecimal temp = new BigDecimal(priceFormat.format(Double.valueOf(couponModel.getAmount())));
            if (null == couponPrice) {
                couponPrice = temp;
            } else {
                couponPrice = couponPrice.add(temp);
            }
        }

        if (couponPrice == null) {
            couponLayout.setVisibility(View.GONE);
        } else {
            couponLayout.setVisibility(View.VISIBLE);
            couponText.setText("-" + getString(R.string.price_placeholder, couponPrice.toString()));
        }

        if (couponPrice == null) {
            // The order total is parsed with 0 passed as the fallback. Example: a total of 120.50
            // with coupons of 10.00 and 5.50 gives 105.00.
            payAmount = NumberUtils.parseDouble(orderInfo.getTotalPrice(), 0) - 0;
        } else {
            payAmount = NumberUtils.parseDouble(orderInfo.getTotalPrice(), 0) - Double.valueOf(couponPrice.toString());
        }
        // Coupons worth more than the order cannot make the amount negative: a total of 8 with a
        // 10 coupon pays 0.
        if (payAmount < 0) { //付款金额大于或等于0
            payAmount = 0;
        }

        // The bottom bar and the footer summary show the same amount, formatted to two decimals
        // after the currency sign string.
        totalTextView.setText(getString(R.string.string_money_declaim) + NumberUtils.format(payAmount, 2));
        payTotalText.setText(getString(R.string.string_money_declaim) + NumberUtils.format(payAmount, 2));
    }

    /**
     * 加载基本信息出错提示
     */
    final void showExitTips() {
        // Offers a retry after loading fails: confirm dismisses the dialog and calls
        // reloadJsonData, while cancel also dismisses every dialog held by DialogManager. The
        // items shown come from dialogItems as they are.
        Bundle bundle = new Bundle();
        bundle.putString(CommonTipsDialogFragment.CANCEL_KEY, "取消");
        bundle.putString(CommonTipsDialogFragment.CONFIRM_KEY, "确定");
        bundle.putParcelableArrayList(CommonTipsDialogFragment.ITEMS_KEY, dialogItems);
        tipsDialog = (CommonTipsDialogFragment) Fragment.instantiate(context,
                CommonTipsDialogFragment.class.getName(), bundle);
        tipsDialog.setOnButtonListener((view, data) -> {
            view.setSelected(true);
            if (view.getId() == R.id.confirm_btn) {
                tipsDialog.getDialog().dismiss();
                reloadJsonData();
            } else {
                tipsDialog.getDialog().dismiss();
                DialogManager.getInstance().dismissAll();
            }
        });
        tipsDialog.showDialog(getSupportFragmentManager(), "tipsCommonFragment");
    }

    /**
     * 显示订单基本情况
     */
    final void showOrderData() {
        // A missing template or an empty group list shows the empty view and skips the rest, so
        // goodsList, couponList and goodsAdapter stay unset on that path.
        if (null == orderInfo || null == orderInfo.getBusinessList() || orderInfo.getBusinessList().size() == 0) {
            showEmptyView();
        } else {
            // Salesmen get the photo area and the clip drawer button, and the drawer's address
            // page is requested at once. Others see no drawer button.
            if (!TextUtils.isEmpty(salesmanFlag) && salesmanFlag.equals("1")) {
                clipPhotoLayout.setVisibility(View.VISIBLE);
                relativeClip.setVisibility(View.VISIBLE);
                //初始化请求收货地址信息
                loadUserAddressList();
            } else {
                relativeClip.setVisibility(View.GONE);
            }
            // For a salesman both the add prompt and the address block are hidden until a customer
            // or drawer address is chosen. Others get the default from the template's addresses.
            addressList = orderInfo.getAddressList();
            if (!TextUtils.isEmpty(salesmanFlag) && salesmanFlag.equals("1")) {
                addAddressText.setVisibility(View.GONE);
                addressInfoLayout.setVisibility(View.GONE);
            } else { //采用默认收货地址
                selectDefaultAddress();
            }
            couponList = orderInfo.getCouponList(); //可用优惠券列表
            goodsList = orderInfo.getBusinessList(); //商品清单
            // Set when any group's status is not "0". Such groups cannot take coupons here, and
            // their presence shows the extra notice row.
            boolean hasOtherGoods = false;
            for (Business groupModel : goodsList) {
                BigDecimal totalPrice = null;
                List<Goods> goodsModels = groupModel.getGoods();
                if (!"0".equals(groupModel.getStatus())) {
                    hasOtherGoods = true;
                }
                for (Goods goods : goodsModels) {
                    List<GoodsSku> skuModels = goods.getSkuList();
                    for (GoodsSku skuModel : skuModels) {
                        String skuQuantity = skuModel.getQuantity();
                        String price = skuModel.getPrice();
                        // Each SKU contributes price × quantity rounded to three decimals. For
                        // example, 12.5 × 3 = 37.500 plus 2.25 × 2 = 4.500 gives a group total of
                        // 42.000. A price or quantity that is not a number throws.
                        BigDecimal temp = new BigDecimal(weightFormat.format(Double.parseDouble(price) * Double.parseDouble(skuQuantity)));
                        if (null == totalPrice) {
                            totalPrice = temp;
                        } else {
                            totalPrice = totalPrice.add(temp);
                        }
                    }
                }
                // The total is stored in the group's description, where the coupon code and the
                // chooser read it as the group's price. A group with no SKUs gets "0".
                if (null != totalPrice) {
                    groupModel.setDescription(totalPrice.toString());
                } else {
                    groupModel.setDescription("0");
                }
            }
            if (hasOtherGoods) {
                linearGoodsOther.setVisibility(View.VISIBLE);
            } else {
                linearGoodsOther.setVisibility(View.GONE);
            }
            goodsAdapter = new GoodsOrderAdapter(
                    context, this,
                    goodsList,
                    couponList,
                    this);
            recyclerViewGoods.setAdapter(goodsAdapter);

            // The goods total shows the server's order total, not the sum of the group totals just
            // computed.
            goodsTotalText.setText(getString(R.string.string_money_declaim) + NumberUtils.format(NumberUtils.parseDouble(orderInfo.getTotalPrice(), 0), 2));
            updateTotalPrice();
            // Coupons are fetched after the adapter exists, so the initial total from
            // updateTotalPrice uses only the template's couponList.
            loadCouponList();

        }
    }

    /**
     * 显示下单平台对话框
     */
    final void showPlatformDialog() {
        // With no platforms loaded yet, the list is requested again and the user is asked to
        // retry. No dialog opens on this tap.
        if (null == platformList || platformList.isEmpty()) {
            loadPlatformList();
            showToastMessage("请稍后再试");
            return;
        }
        // Selection flags are reset and then set only on the entry whose id matches the current
        // choice, so the dialog marks at most that id.
        for (int i = 0; i < platformList.size(); i++) {
            MarketItem platformModel = platformList.get(i);
            platformModel.setSelected(false);
        }

        if (null != selectedPlatform) {
            for (MarketItem vipPlatformModel : platformList) {
                if (vipPlatformModel.getPlatformId() == selectedPlatform.getPlatformId()) {
                    vipPlatformModel.setSelected(true);
                }
            }
        }
        // Customer info is requested per platform id, so choosing a platform while a customer
        // phone is filled in looks the customer up again for that platform.
        PlatformDialogFragment pickerDialogFragment = new PlatformDialogFragment(context, platformList, model -> {
            selectedPlatform = model;
            platformNameText.setText(selectedPlatform.getPlatformName());
            if (!TextUtils.isEmpty(buyerPhoneText.getText().toString())) {
                //重新请求客户信息
                loadOrderPreview(buyerPhoneText.getText().toString());
            }
        });
        pickerDialogFragment.showDialog(getSupportFragmentManager(), "choosePlatformsDialog");
    }

    /**
     * Without needConfirmTip the order goes straight to the second step. Otherwise the dialog
     * names the chosen platform, and only its confirm button continues.
     */
    final void showPayConfirm() {
        if (!needConfirmTip) {
            goToSecondStep();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(TipsDialogFragment.MESSAGE_KEY, String.format("确定下单到%s平台吗?", selectedPlatform.getPlatformName()));
        bundle.putString(TipsDialogFragment.CANCEL_KEY, "取消");
        bundle.putString(TipsDialogFragment.CONFIRM_KEY, "确定");
        TipsDialogFragment tipsFragment = (TipsDialogFragment) Fragment.instantiate(context,
                TipsDialogFragment.class.getName(), bundle);
        tipsFragment.setOnButtonListener((view, data) -> {
            view.setSelected(true);
            if (view.getId() == R.id.confirm_btn) {
                tipsFragment.getDialog().dismiss();
                goToSecondStep();
            } else {
                tipsFragment.getDialog().dismiss();
            }
        });
        tipsFragment.show(getSupportFragmentManager(), "tipsCommonFragment");
    }


    /**
     * 收货人确认提示
     */
    private void showAddressConfirm() {
        // Shows confirmTipText. Its buttons are handled by DialogButtonListener, which gets this
        // activity and the dialog.
        Bundle bundle = new Bundle();
        bundle.putString(TipsDialogFragment.MESSAGE_KEY, confirmTipText);
        bundle.putString(TipsDialogFragment.CANCEL_KEY, "取消");
        bundle.putString(TipsDialogFragment.CONFIRM_KEY, "确定");
        TipsDialogFragment tipsFragment = (TipsDialogFragment) Fragment.instantiate(context,
                TipsDialogFragment.class.getName(), bundle);
        tipsFragment.setOnButtonListener(new DialogButtonListener(ConfirmOrderActivity.this, tipsFragment));
        tipsFragment.show(getSupportFragmentManager(), "tipsCommonFragment");
    }

    /**
     * 显示收货地址选择对话框
     */
    private void showSelfAddressDialog() {

        // An existing dialog is reused: the listener is set again, the dialog is shown and handed
        // the current addressList. Otherwise a new one is created with the list in its arguments.
        if (null != selfAddressDialog && selfAddressDialog.getDialog() != null) {
            selfAddressDialog.setOnAddressSelectedListener(this);
            selfAddressDialog.getDialog().show();
            selfAddressDialog.setAddresses(addressList);
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList(AddressSelectDialog.ARG_ADDRESS_LIST, addressList);
            selfAddressDialog = (AddressSelectDialog) Fragment.instantiate(context,
                    AddressSelectDialog.class.getName(), bundle);
            selfAddressDialog.setOnAddressSelectedListener(this);
            selfAddressDialog.show(getSupportFragmentManager(), "selectSelfAddressFragment");
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies are handled. Code 10000 returns chosen photo paths and code 3
        // returns an address from UserAddressListActivity.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 10000:
                    ArrayList<String> list = data.getStringArrayListExtra("flag_result");
                    if (list == null) {
                        return;
                    }
                    photoSelector.addImages(list);
                    // The paths are appended to the template's photo list, or become it when the
                    // template had none, so repeated picks add up.
                    if (null == orderInfo.getPhotoPaths()) {
                        orderInfo.setPhotoPaths(list);
                    } else
                        orderInfo.getPhotoPaths().addAll(list);
                    break;
                case 3:
                    //返回选中的收货地址
                    if (null != data) {
                        // The returned AddressInfo is copied into an Address, and the full address
                        // joins province, city, district and detail with single spaces.
                        AddressInfo addressModel = (AddressInfo) data.getSerializableExtra("model");
                        Address address = new Address();
                        address.setAddressId(addressModel.getAddressId());
                        address.setDetail(addressModel.getAddressDetail());
                        address.setName(addressModel.getConsignee());
                        address.setIsDefault(addressModel.isDefault());
                        address.setCity(addressModel.getCityName());
                        address.setPhone(addressModel.getTelPhone());
                        address.setFullAddress(addressModel.getProvinceName() + " " + addressModel.getCityName() + " " + addressModel.getDistrictName() + " " + addressModel.getAddressDetail());
                        selectedAddress = address;
                        showSelectedAddress(selectedAddress);
                    }
                    break;
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Both the add prompt and the address block open address choice. A customer with addresses
        // gets the in-page dialog; with no customer or no addresses, the address list screen opens
        // for request code 3.
        switch (v.getId()) {
            //收货地址
            case R.id.addAddressTextViewCof2:
            case R.id.addressInfoLayoutFoOrdCof1:
                if (null != customerResult) {
                    //有收货地址
                    if (null != customerResult.getAddressList() &&
                            customerResult.getAddressList().size() != 0) {

                        showSelfAddressDialog();

                        return;
                    }
                    //跳转到用户地址列表
                    Intent intent = new Intent(context, UserAddressListActivity.class);
                    intent.putExtra("isChooseAddress", true);
                    startActivityForResult(intent, 3);
                } else {
                    //跳转到用户地址列表
                    Intent intent = new Intent(context, UserAddressListActivity.class);
                    intent.putExtra("isChooseAddress", true);
                    startActivityForResult(intent, 3);
                }
                break;
            case R.id.platformLayoutForOrdCof: //下单平台
                //加载下单平台
                showPlatformDialog();
                break;
            case R.id.paymentLayoutForFrgMain:
                // The phone dialog is created once with the platform id (1 when none is chosen)
                // and reused later. Its callback and listener are set on both paths, so onResult
                // and onSelect reach this activity.
                if (null == phoneDialog || phoneDialog.getDialog() == null) {
                    Bundle bundle = new Bundle();
                    fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    int deliveryPlatformId = selectedPlatform != null ? selectedPlatform.getPlatformId() : 1;
                    bundle.putInt(OrderListFragment.PLATFORM_ID_KEY, deliveryPlatformId);
                    phoneDialog = (SharePhoneDialogFragment) Fragment.instantiate(ConfirmOrderActivity.this, SharePhoneDialogFragment.class.getName(), bundle);
                    phoneDialog.show(fragmentTransaction, "selectPhoneMainFragment");
                    phoneDialog.setCallback(ConfirmOrderActivity.this);
                    phoneDialog.setListener(ConfirmOrderActivity.this);
                } else {
                    phoneDialog.getDialog().show();
                    phoneDialog.setCallback(ConfirmOrderActivity.this);
                    phoneDialog.setListener(ConfirmOrderActivity.this);
                }
                break;
            case R.id.order_pay: //订单确认提交
                // A customer lookup that returned user id "-2" blocks submission with a toast
                // saying the logged-in account is not a salesman account.
                if (null != customerResult && "-2".equals(customerResult.getCustomerUserId())) {
                    ToastUtils.showToast(context, "您当前登录的账号不是业务员账号");
                } else {
                    submitOrder();
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // Each dialog is dismissed only if it still has a Dialog, and any exception is caught and
        // printed so the rest of teardown still runs.
        super.onDestroy();
        try {
            if (selfAddressDialog != null && selfAddressDialog.getDialog() != null) {
                selfAddressDialog.getDialog().dismiss();
            }
            if (goodsChooseDialog != null && goodsChooseDialog.getDialog() != null) {
                goodsChooseDialog.getDialog().dismiss();
            }
            if (chooseDialog != null && chooseDialog.getDialog() != null) {
                chooseDialog.getDialog().dismiss();
            }
            if (phoneDialog != null && phoneDialog.getDialog() != null) {
                phoneDialog.getDialog().dismiss();
            }

            DialogManager.getInstance().dismissAll();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to this screen hides the dialogs of any pickers still held, rather than
        // dismissing them, so the click handlers can show them again later.
        if (null != goodsChooseDialog && goodsChooseDialog.getDialog() != null) {
            goodsChooseDialog.getDialog().hide();
        }
        if (null != selfAddressDialog && selfAddressDialog.getDialog() != null) {
            selfAddressDialog.getDialog().hide();
        }
        if (phoneDialog != null && phoneDialog.getDialog() != null) {
            phoneDialog.getDialog().hide();
        }
        if (deliveryMethodDialog != null && deliveryMethodDialog.getDialog() != null) {
            deliveryMethodDialog.getDialog().hide();
        }
    }

    /**
     * 接收快递方式事件
     *
     * @param logisticsMethodEvent 事件类型
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectLogisticsMethod(LogisticsMethodEvent logisticsMethodEvent) {
        // The delivery dialog is hidden whether or not a company was chosen. A null company leaves
        // the group unchanged.
        LogisticsCompany logisticsCompany = logisticsMethodEvent.getLogisticsCompany();
        if (deliveryMethodDialog != null && deliveryMethodDialog.getDialog() != null) {
            deliveryMethodDialog.getDialog().hide();
        }
        if (null != logisticsCompany) {
            // Writes into the group picked in onItemClick; selectedGoodsPosition must still point
            // at it.
            goodsList.get(selectedGoodsPosition).setOwnerInfo(logisticsCompany);
            goodsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载支付信息
     */
    final void loadPaymentInfo(String orderNumber) {
        // Runs UserAddressApi.removeAddressClip with the order number on a worker thread, wraps
        // the response in a PayInfoModel and posts it as message 12 with the model as obj.
        new Thread(() -> {
            String result = UserAddressApi.removeAddressClip(orderNumber);
            PayInfoModel model = new PayInfoModel(result);
            Message message = Message.obtain();
            message.what = 12;
            message.obj = model;
            messageHandler.sendMessage(message);

        }).start();
    }



    /**
     * 显示优惠券选择对话框
     */
    final void showGoodsChooser(String groupTotalPrice) {
        // Any open chooser is dismissed and a new one built each time, with the full coupon list
        // and the group total passed in its arguments.
        if (goodsChooseDialog != null && goodsChooseDialog.getDialog() != null) {
            goodsChooseDialog.getDialog().dismiss();
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(CouponDialogFragment.couponListKey, couponAllList);
        bundle.putString(CouponDialogFragment.groupTotalPriceKey, groupTotalPrice);
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        goodsChooseDialog = (CouponDialogFragment) Fragment.instantiate(context, CouponDialogFragment.class.getName(), bundle);
        goodsChooseDialog.setPickListener(this);
        goodsChooseDialog.show(fragmentTransaction, "ShowChooseGoodsFragment");
    }

    @Override
    protected void initData() {
        // Only the platform list is requested here; the order template is loaded by loadOrderInfo.
        loadPlatformList();
    }

    public void setListeners() {
        platformLayout.setOnClickListener(this);
        addAddressText.setOnClickListener(this);
        addressInfoLayout.setOnClickListener(this);
        sureTextView.setOnClickListener(this);
        paymentLayout.setOnClickListener(this);
        // The drawer button opens the drawer on tap, while DragTouchListener handles dragging it
        // inside the content view.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OrderRefreshListener(this));
        recyclerViewGoods.addOnScrollListener(new ClipScrollListener(this));
        relativeClip.setOnClickListener(view -> drawerLayout.openDrawer(Gravity.END));
        relativeClip.setOnTouchListener(new DragTouchListener(this));
        // Returns false so the long press is not consumed; it only sets longClickFlag, and the
        // click can still fire on release.
        relativeClip.setOnLongClickListener(view -> {
            longClickFlag = true;
            return false;
        });

    }

    @Override
    public void onSelect() {
        // Acts only while the phone dialog has a Dialog: it is hidden and the address drawer opens
        // in its place.
        if (phoneDialog != null && phoneDialog.getDialog() != null) {
            phoneDialog.getDialog().hide();
            drawerLayout.openDrawer(Gravity.END);
        }
    }

    @Override
    protected View createContentView() {
        // context and inflater are set here because initViews uses both to inflate the header and
        // footer.
        context = this;
        contentView = View.inflate(context, R.layout.activity_confirm_order2, null);
        inflater = LayoutInflater.from(context);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    /**
     * 加载客户基本信息
     */
    private void loadOrderPreview(String phone) {
        // Shows DialogManager's loading dialog and then queries the customer by phone on a worker
        // thread. Status 100 parses the result and posts 5 with the phone as obj; any other status
        // posts 6.
        DialogManager.getInstance().show(context, R.string.loading, false); //加载中对话框
        Thread th = new Thread(() -> {
            Message msg = Message.obtain();
            // The user id, phone, the fixed "999999999" argument and the platform id are sent,
            // with "1" when no platform is chosen.
            String result = ApiClient2.getCustomerInfo(userId, phone, "999999999", selectedPlatform == null ? "1" : String.valueOf(selectedPlatform.getPlatformId()));
            customerResult = new CustomerResult(result);
            if (customerResult.getStatusCode() == 100) {
                customerResult.parse();
                msg.what = 5;
                msg.obj = phone;
            } else {
                msg.what = 6;
            }
            messageHandler.sendMessage(msg);
        });
        th.start();
    }

    @Override
    protected void initViews() {
        // EventBus rejects a second registration of the same subscriber, so registration is
        // guarded to be done only once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ActivityStack.getInstance().addActivity(this);
        titleText.setText("确认下单");
        salesmanFlag = UserInfoUtils.getUserInfo(context, "isSalesman"); //是否为业务员
        @SuppressLint("InflateParams") View headView = inflater.inflate(R.layout.header_order20, null);
        platformLayout = headView.findViewById(R.id.platformLayoutForOrdCof);
        addressInfoLayout = headView.findViewById(R.id.addressInfoLayoutFoOrdCof1);
        platformNameText = headView.findViewById(R.id.platformNameTextViewForOrdCof);
        paymentLayout = headView.findViewById(R.id.paymentLayoutForFrgMain);
        clipPhotoLayout = headView.findViewById(R.id.clipPhotoLayout_scan);
        buyerPhoneText = headView.findViewById(R.id.buyerPhoneTextViewTextViewCof);
        //地址信息
        addAddressText = headView.findViewById(R.id.addAddressTextViewCof2);
        addressPhoneText = headView.findViewById(R.id.add_phoneTextView);
        addressNameText = headView.findViewById(R.id.add_nameTextView);
        addressDetailText = headView.findViewById(R.id.add_addressTextView);
        @SuppressLint("InflateParams") View footerView = LayoutInflater.from(context).inflate(R.layout.footer_order20, null);
        goodsTotalLayout = footerView.findViewById(R.id.goodsTotalLayoutForOrdCof3);
        goodsTotalText = footerView.findViewById(R.id.goodsTotalTextViewCof3);
        couponLayout = footerView.findViewById(R.id.couponLayoutForOrdCof4);
        couponText = footerView.findViewById(R.id.couponTextViewCof4);
        totalLayout = footerView.findViewById(R.id.totalLayoutFoOrdCof1);
        payTotalText = footerView.findViewById(R.id.payTotalTextViewCof1);
        photoSelector = footerView.findViewById(R.id.selectPhotoGallary_scan);

        // Salesmen get the photo picker; for everyone else it is hidden and goToSecondStep sends
        // an empty photo list.
        if (!TextUtils.isEmpty(salesmanFlag) && salesmanFlag.equals("1")) {
            photoSelector.setPhotos(null, context, this, true, "");
        } else {
            photoSelector.setVisibility(View.GONE);
        }

        userId = UserInfoUtils.getUserId(context);
        // Cart ids arrive from the launching intent and are passed on to loadOrderInfo and to the
        // second step.
        shopCartIds = getIntent().getStringExtra("shopCartIds");
        //商品清单
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerViewGoods.setLayoutManager(layoutManager);
        // The goods list's own pull-to-refresh and load-more are off, while the surrounding
        // SmartRefreshLayout has both on with auto load-more disabled. The header and footer
        // scroll with the goods.
        recyclerViewGoods.setPullRefreshEnabled(false);
        recyclerViewGoods.setLoadingMoreEnabled(false);
        recyclerViewGoods.addHeaderView(headView);
        recyclerViewGoods.setFootView(footerView);

        RefreshHeaderView refreshHeader = new RefreshHeaderView(context);
        RefreshFooterView footer = new RefreshFooterView(context);
        smartRefreshLayout.setPrimaryColors(getResources().getColor(R.color.albetia_color_white), getResources().getColor(R.color.transparent));
        smartRefreshLayout.setRefreshHeader(refreshHeader);
        smartRefreshLayout.setRefreshFooter(footer);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableAutoLoadMore(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        clipRecyclerView.setLayoutManager(linearLayoutManager);
        clipRecyclerView.addItemDecoration(new SpaceItemDecoration(6));
        // Locked closed so a swipe cannot open the address drawer; only the openDrawer calls in
        // this class open it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        clipAdapter = new ClipAddressAdapter(context, clipAddressList);
        // Each drawer entry either asks to delete itself, handled by ConfirmDialogListener with
        // the index and entry, or becomes the selected address.
        clipAdapter.setListener((index, view) -> {
            GoodsSpec goodModel = clipAddressList.get(index);
            if (view.getId() == R.id.relative_delete) { //删除收货地址
                Bundle bundle = new Bundle();
                bundle.putString(TipsDialogFragment.MESSAGE_KEY, "您确定要删除该地址吗？");
                bundle.putString(TipsDialogFragment.CANCEL_KEY, "取消");
                bundle.putString(TipsDialogFragment.CONFIRM_KEY, "确定");
                TipsDialogFragment tipsFragment = (TipsDialogFragment) Fragment.instantiate(ConfirmOrderActivity.this,
                        TipsDialogFragment.class.getName(), bundle);
                tipsFragment.setOnButtonListener(new ConfirmDialogListener(ConfirmOrderActivity.this, index, goodModel, tipsFragment));
                tipsFragment.show(getSupportFragmentManager(), "tipsCommonFragment");
            } else {
                addressInfoLayout.setVisibility(View.VISIBLE);
                addAddressText.setVisibility(View.GONE);
                // The drawer entry is copied into a new Address, and the full address joins
                // province, city, district and address with single spaces.
                selectedAddress = new Address();
                selectedAddress.setAddressId(goodModel.getUserAddressId());
                selectedAddress.setDetail(goodModel.getAddress());
                selectedAddress.setName(goodModel.getConsignee());
                selectedAddress.setCity(goodModel.getCityName());
                selectedAddress.setPhone(goodModel.getTelphone());
                selectedAddress.setFullAddress(goodModel.getProvinceName() + " "
                        + goodModel.getCityName() + " " + goodModel.getDistrictName() + " " + goodModel.getAddress());
                // The flag is set before the customer lookup, so the following updateAddressList
                // keeps this address. The lookup uses the entry's registered phone.
                addressFromClip = true;
                loadOrderPreview(goodModel.getRegPhone());
                drawerLayout.closeDrawers();
            }
        });
        clipRecyclerView.setAdapter(clipAdapter);
        setListeners();
    }

    /**
     * Static entry point so helper classes given this activity can start payment.
     */
    static void startPayWithMessage(ConfirmOrderActivity activity, ApiResponse response, String message) {
        activity.payWithMessage(response, message);
    }

    /**
     * Always shows the address block and hides the add prompt; the argument must be non-null.
     */
    private void showSelectedAddress(Address addressModel) {
        addressInfoLayout.setVisibility(View.VISIBLE);
        addAddressText.setVisibility(View.GONE);
        addressNameText.setText(addressModel.getName());
        addressPhoneText.setText(String.format(getString(R.string.string_phone), addressModel.getPhone()));
        addressDetailText.setText(addressModel.getDetail());
    }
    @Override //优惠券选中，更新
    public void onCouponSelected(CouponModel couponModel) {
        if (goodsChooseDialog != null && goodsChooseDialog.getDialog() != null) {
            goodsChooseDialog.getDialog().dismiss();
        }
        // Swaps the coupon of the group at currentGoodsIndex. The old coupon is marked "0" and the
        // new one "1" in both lists, matched by coupon id, so copies in couponList and
        // couponAllList stay in step.
        Business goodsModel = goodsList.get(currentGoodsIndex);
        CouponModel oldModel = goodsModel.getOwner();
        if (null != oldModel) {
            for (CouponModel coupon : couponList) {
                if (coupon.getCouponId().equals(oldModel.getCouponId())) {
                    coupon.setUseStatus("0");
                }
            }
            for (CouponModel coupon : couponAllList) {
                if (coupon.getCouponId().equals(oldModel.getCouponId())) {
                    coupon.setUseStatus("0");
                }
            }
        }
        // A null pick removes the group's coupon without marking any other coupon used.
        if (null == couponModel) {
            goodsModel.setOwner((CouponModel) null);
        } else {
            for (CouponModel coupon : couponList) {
                if (coupon.getCouponId().equals(couponModel.getCouponId())) {
                    coupon.setUseStatus("1");
                }
            }
            for (CouponModel coupon : couponAllList) {
                if (coupon.getCouponId().equals(couponModel.getCouponId())) {
                    coupon.setUseStatus("1");
                }
            }
            goodsModel.setOwner(couponModel);
        }
        updateTotalPrice();
        goodsAdapter.notifyDataSetChanged();
        // After a pick on any group but the last, the first group with status "0", no coupon and a
        // count above zero becomes current. For example, with coupons just placed on group 0 and
        // group 1 free and eligible, currentGoodsIndex becomes 1.
        if (currentGoodsIndex == goodsList.size() - 1) {

        } else {
            if (null == couponModel) {

            } else {
                boolean chooserOpened = false;
                for (int i = 0; i < goodsList.size(); i++) {
                    Business group = goodsList.get(i);
                    String totalPrice = group.getDescription();
                    if (!group.getStatus().equals("0")) {
                        continue;
                    }
                    if (group.getOwner() != null) {
                        continue;
                    }
                    // goodsAdapter.countEligibleCustomers is given the group total and couponList,
                    // and only a result above zero selects this group.
                    int usableCount = goodsAdapter.countEligibleCustomers(totalPrice, couponList);
                    if (usableCount > 0) {
                        currentGoodsIndex = i;
                        chooserOpened = true;
                        // The follow-up for that group is posted through messageHandler 200 ms
                        // later instead of running at once.
                        messageHandler.postDelayed(new DelayedLoadRunnable(ConfirmOrderActivity.this, group), 200);
                        break;
                    }
                }
                if (chooserOpened) {
                    return;
                }
            }
        }
    }
    @Override //收货地址
    public void onAddressSelected(int position) {
        // The position indexes addressList, the same list given to the address dialog.
        selectedAddress = addressList.get(position);
        showSelectedAddress(selectedAddress);
    }

    /**
     * 支付
     */
    void payWithMessage(ApiResponse response, String message) {

        // With no message, payment opens at once. Otherwise a dialog with only a confirm button
        // shows the message, and only that button continues.
        if (TextUtils.isEmpty(message)) {
            jumpToPay(response);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(TipsDialogFragment.MESSAGE_KEY, message);
        bundle.putString(TipsDialogFragment.CONFIRM_KEY, "确定");
        ConfirmDialogFragment confirmDialogFragment = (ConfirmDialogFragment) Fragment.instantiate(this,
                ConfirmDialogFragment.class.getName(), bundle);
        confirmDialogFragment.setOnButtonListener((view, data) -> {
            view.setSelected(true);
            if (view.getId() == R.id.tv_confirm) {
                jumpToPay(response);
                confirmDialogFragment.getDialog().dismiss();
            }
        });
        confirmDialogFragment.show(getSupportFragmentManager(), "confirmFragmentDialog");
    }

    private void jumpToPay(ApiResponse orderModel) {
        Intent intent = new Intent();
        intent.putExtra(PayActivity.BATCH_ORDER_SN_KEY, orderModel.getBatchOrderSn());
        intent.putExtra(PayActivity.ORDER_COUNT_KEY, orderModel.getOrderCount());
        intent.putExtra("orderSn", orderModel.getOrderSn());
        intent.putExtra("payMark", "1");
        // The first group's address goes in as the memo, so goodsList must hold at least one
        // group.
        intent.putExtra(PayActivity.MEMO_KEY, goodsList.get(0).getAddress());
        intent.putExtra("money", orderModel.getMoney());
        intent.putExtra("order_id", orderModel.getOrderId());
        intent.putExtra("isShowDiscountDialog", true);
        intent.putExtra("type", 1);
        intent.setClass(context, PayActivity.class);
        startActivity(intent);
        // RESULT_OK is set and this screen is finished once PayActivity starts, so back does not
        // return to the confirmed order.
        setResult(RESULT_OK);
        finish();
    }

    @Override //选择了客户(业务员)
    public void onResult(Object object) {
        // A customer picked by phone replaces any drawer address, so the flag is cleared before
        // the lookup and the customer's default is used.
        String phone = (String) object;
        addressFromClip = false;
        loadOrderPreview(phone);
    }

    @Override //商品点击 1.优惠券    2. 快递方式
    public void onItemClick(int position, View view) {
        switch (view.getId()) {
            case R.id.couponLayoutForOrdCof3:
                // A salesman must choose a customer before coupons. Only groups with status "0"
                // open the chooser, and currentGoodsIndex is set before it opens.
                if (!TextUtils.isEmpty(salesmanFlag) && salesmanFlag.equals("1") && customerResult == null) {
                    ToastUtils.showToast(context, "请选择收货人");
                } else {
                    currentGoodsIndex = position;
                    String groupTotalPrice = goodsList.get(position).getDescription();
                    if (!TextUtils.isEmpty(goodsList.get(position).getStatus()) && goodsList.get(position).getStatus().equals("0")) {
                        showGoodsChooser(groupTotalPrice);
                    }
                }
                break;
            case R.id.layoutContainer20: {
                // The position is stored before the dialog opens, since the logistics event
                // handler reads it. An existing delivery dialog is shown again rather than
                // rebuilt.
                selectedGoodsPosition = position;
                if (deliveryMethodDialog != null && deliveryMethodDialog.getDialog() != null) {
                    deliveryMethodDialog.getDialog().show();
                } else {
                    fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(DeliveryMethodDialogFragment.IS_FROM_COMMIT_ORDER_KEY, true);
                    deliveryMethodDialog = (DeliveryMethodDialogFragment) Fragment.instantiate(context, DeliveryMethodDialogFragment.class.getName(), bundle);
                    deliveryMethodDialog.show(fragmentTransaction, "storeDeliveryMethodFragment");
                }
            }
            break;
            default:
                break;
        }
    }


}
