/*
 * Shows one order's details and the actions a salesman or a customer may take on it, whether the
 * page was opened from an order list or from a chat. onPageLoad reads the intent extras that pick
 * the mode and starts a background load. handleMessage case 0 with code 100 then calls
 * bindOrderDetail, which fills every section and gives up to five bottom buttons an Integer tag
 * naming an action. onViewClicked maps a tagged button to another screen or, after a confirm
 * dialog, to an order action on a worker thread. handleMessage dismisses any loading dialog and
 * turns each message code into a toast, reload, dialog or navigation.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.albetia.hhbaseutils.ActivityStack;
import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.model.ImageItem;
import com.albetia.hhbaseutils.model.LoadState;
import com.albetia.hhbaseutils.ui.BaseDataActivity;
import com.zenvirix.jiaotadian.adapter.GoodsTagAdapter;
import com.zenvirix.jiaotadian.adapter.order.SimpleTextAdapter;
import com.zenvirix.jiaotadian.a.ApiService;
import com.zenvirix.jiaotadian.a.RequestBuilder;
import com.zenvirix.jiaotadian.listener.DataCallback;
import com.zenvirix.jiaotadian.chatdb.CartDao;
import com.zenvirix.jiaotadian.constant.ChatRole;
import com.zenvirix.jiaotadian.constant.MessageDirection;
import com.zenvirix.jiaotadian.data.BaseResponse2;
import com.zenvirix.jiaotadian.data.DeleteResponse;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.data.chat.CustomerServiceInfo;
import com.zenvirix.jiaotadian.data.holder.CartCountEvent;
import com.zenvirix.jiaotadian.data.holder.RefreshEvent;
import com.zenvirix.jiaotadian.shop.Goods;
import com.zenvirix.jiaotadian.shop.GoodsSku;
import com.zenvirix.jiaotadian.order.LogisticsInfo;
import com.zenvirix.jiaotadian.order.OrderDetailInfo;
import com.zenvirix.jiaotadian.entity.order.OrderDiscount;
import com.zenvirix.jiaotadian.data.product.GoodsHint;
import com.zenvirix.jiaotadian.fragment.DialogFragment.TipsDialogFragment;
import com.zenvirix.jiaotadian.fragment.delivery.OrderCancelFragment;
import com.zenvirix.jiaotadian.fragment.delivery.OrderListFragment;
import com.zenvirix.jiaotadian.fragment.delivery.WealthPagerDialogFragment;
import com.zenvirix.jiaotadian.model.user.RefundDetailActivity;
import com.zenvirix.jiaotadian.network.ApiClient;
import com.zenvirix.jiaotadian.network.ApiRequest;
import com.zenvirix.jiaotadian.util.DialogUtils;
import com.zenvirix.jiaotadian.util.NumberUtils;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.view.RecyclerViewNoScroll;
import com.zenvirix.jiaotadian.view.SelectPhotoView;
import com.zenvirix.jiaotadian.view.ZQImageViewRoundOval;
import com.zenvirix.jiaotadian.view.flowlayout.TagFlowLayout;
import com.zenvirix.jiaotadian.view.order.ProfitView;
import com.zenvirix.jiaotadian.window.ActionPopupWindow;

import app.common.ClipboardHelper;
import app.common.ToastUtils;
import app.image.loader.ImageLoader;
import common.utils.net.api.DataManager;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import com.zenvirix.jiaotadian.ui.ChatActivity;
import com.zenvirix.jiaotadian.ui.PayActivity;
import com.zenvirix.jiaotadian.ui.shops.ShopCartIndexActivity01;
import com.zenvirix.modules.smack.ConversationActivity;

public class OrderDetailActivity extends BaseDataActivity implements DataCallback {

    /**
     * View fields handed to ButterKnife.bind in initContentView. The bind methods only change
     * their text, tags, listeners and visibility, so they must be non-null before the first bind
     * runs.
     */
    LinearLayout goodsViewLinearLayout;
    LinearLayout btnLayoutLinearLayout;
    NestedScrollView nestedScrollView;
    ZQImageViewRoundOval businessLogoImage;
    RelativeLayout chatRelativeSaleMan;
    RelativeLayout callRelativeSaleMan;
    LinearLayout linearChatPhoneSaleMan;
    TextView tvMineSaleman;
    RelativeLayout mineSalemanRelative;
    TextView tvReplaceSaleman;
    RelativeLayout replaceSalemanRelative;
    TextView chatTv;
    ImageView toStoreArrow;
    TextView businessNameTv;
    RelativeLayout groupRelative;
    RelativeLayout payMethodRelative;
    TextView payMethodTv;
    TextView payMethodTvTag;
    LinearLayout llbalancePay;
    LinearLayout llDaishouPay;
    TextView tvDaishouPay;
    TextView tvBalancePay;
    LinearLayout orderChangeRecordLinear;
    TextView orderChangeRecordTv;
    RelativeLayout payTimeRelative;
    TextView payTimeTvTag;
    TextView payTimeTv;
    TextView orderSnTv;
    TextView sendTimeTv;
    TextView sendTimeTvTag;
    TextView tvOrderBatchSn;
    TextView cancelTimeTv;
    RelativeLayout confirmTimeRelative;
    TextView confirmTimeTv;
    RelativeLayout cancelTimeRelative;
    ImageView finishTagImage;
    RelativeLayout sendTimeRelative;
    RelativeLayout createTimeRelative;
    TextView createTimeTv;
    TextView totalPriceTextView;
    TextView realPaymentTextView;
    LinearLayout realPaymentTLinearLayout;
    TextView realPaymentTextViewTag;
    TextView memoTextView;
    TextView contactTextView;
    RelativeLayout callRelative;
    RelativeLayout chatRelative;
    TextView numTextView;
    RelativeLayout copyAddressRelative;
    TextView tvClip;
    ImageView copyPhoneImage;
    TextView phoneTextView;
    TextView stateTextView;
    TextView addressTextView;
    /**
     * The five bottom action buttons. Each one made visible gets an Integer tag in
     * bindOrderDetail, and onViewClicked unboxes that tag to pick the action, so a visible button
     * must always have been tagged first.
     */
    TextView btn5TextView;
    TextView btn4TextView;
    TextView btn3TextView;
    TextView btn2TextView;
    TextView btn1TextView;
    SelectPhotoView selectPhotoView;
    ProfitView profitView;
    RecyclerViewNoScroll associatedOrderRecyclerview;
    LinearLayout associatedOrderLinear;
    LinearLayout linearDiscount;
    TextView logisticsInfoTv;
    ImageView logisticsThemeTag;
    TextView logisticsTimeTv;
    LinearLayout logisticsLinear;
    LinearLayout openNoticeLinear;

    /**
     * Direction string taken from RECEIVE_OR_SEND_KEY. It is compared with
     * MessageDirection.RECEIVE to hide associated orders when opened from chat and, for
     * non-salesmen in chat, to hide the whole button bar.
     */
    private String orderType;
    /**
     * Kept after the first refund tap so that case 7 of onViewClicked can reshow its existing
     * Dialog instead of adding a second fragment.
     */
    private WealthPagerDialogFragment refundDialog;
    String orderSn;
    /**
     * Handler message codes read in handleMessage: 11 shows the failure text or a default toast,
     * 12 leaves for the cart, and 13 shows the stock-changed dialog.
     */
    private final int MSG_ADD_FAILED = 11;
    private final int MSG_GO_CART = 12;
    private final int MSG_SHOW_TIPS = 13;
    private boolean dataLoaded = false;
    private FragmentTransaction transaction;
    /**
     * The order currently shown. Every bind method and every button action reads it, so it must be
     * set before handleMessage calls bindOrderDetail.
     */
    OrderDetailInfo orderDetail;
    /**
     * Value "1" marks a salesman. Null or any other value is treated as a customer in the role
     * checks that test for emptiness first.
     */
    String userRole;
    /**
     * View type from OrderListFragment.GOOD_CHECK_KEY, defaulting to 0. Only 0, 3 and 4 keep the
     * button bar. Any other value hides the bar and may show the profit view.
     */
    private int checkType;
    /**
     * Read by handleMessage case 3: "1" leads to the confirmed delete path. Anything else, null
     * included, leads to the cancel confirmation.
     */
    String pendingAction;
    /**
     * Recomputed on each bind before the goods are drawn. bindGoodsList shows the per-SKU gift
     * controls only while it is true.
     */
    private boolean isSelfSalesman;
    /**
     * True when the page was opened from a chat. It selects the chat-mode button sets in
     * bindOrderDetail and skips the can_refund override used in list mode.
     */
    public boolean fromChat = false;
    private final int MSG_ORDER_CHANGED = 14;
    private final int MSG_ORDER_DELETED = 15;
    /**
     * Set to true when message 16 reports code 100 from sendOrderRequest. Any other code only
     * shows a failure toast.
     */
    boolean goodsChanged = false;
    /**
     * Intent extra keys this page reads in onPageLoad. Callers put the message direction and the
     * from-chat flag under them.
     */
    public static String RECEIVE_OR_SEND_KEY = "receive_or_send";
    CustomerServiceInfo customerService;
    CustomerServiceInfo purchaserInfo;
    CustomerServiceInfo salesman;
    public static String FROM_CHAT_KEY = "is_from_chat";
    /**
     * Created lazily on the first showActionPopup call and reused after that.
     */
    private ActionPopupWindow actionPopup;
    String extraString;
    /**
     * Goods of the order being bound. bindOrderDetail assigns it just before bindGoodsList walks
     * it.
     */
    List<Goods> goodsList;
    private LayoutInflater inflater;
    Context context;
    /**
     * Created in initValues and closed in onDestroy. Anything that uses it must run between those
     * two calls.
     */
    CartDao cartDao;

    @Override
    public void onPageLoad() {
        // The extras are read before the load starts because bindOrderDetail depends on all three.
        // A missing GOOD_CHECK_KEY gives view type 0, and a missing FROM_CHAT_KEY gives list mode.
        checkType = getIntent().getIntExtra(OrderListFragment.GOOD_CHECK_KEY, 0);
        fromChat = getIntent().getBooleanExtra(FROM_CHAT_KEY, false);
        orderType = getIntent().getStringExtra(RECEIVE_OR_SEND_KEY);
        loadOrderDetail();
    }

    /**
     * Starts the detail-and-service load task on a new thread so the network call stays off the
     * main thread. refreshOrder starts the same task, so the first load and every reload go
     * through one path.
     */
    private void loadOrderDetail() {

        Thread thread = new Thread(new OrderDetailAndServiceLoadTask(this));
        thread.start();
    }

    @Override
    public View initContentView() {
        // context and inflater are set here, and the bind methods use both. Those methods
        // therefore rely on initContentView having run before any data arrives.
        View view = View.inflate(getPageContext(), R.layout.layout_order_detail_activity, null);
        context = this;
        inflater = LayoutInflater.from(context);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initValues() {
        // Role flags come from stored user data. The salesman flag is read once here, while the
        // purchaser and self-salesman flags are read again at each bind.
        userRole = UserUtils.getUserString(getPageContext(), "isSalesman");
        cartDao = new CartDao(this);
        // Puts this page on the shared ActivityStack. handleMessage uses the same stack in the
        // go-cart case to finish OrderActivity.
        registerActivity();
    }

    @Override
    public boolean initTitle() {
        setPageTitle(R.string.order_details);
        return false;
    }

    // 底部按钮的 tag 为要执行的操作
    public void onViewClicked(View view) {
        // Only the five bottom button ids are handled. A click from any other view id passes
        // through the outer switch and does nothing.
        switch (view.getId()) {
            case R.id.tv_shop_order_btn1:
            case R.id.tv_shop_order_btn2:
            case R.id.tv_shop_order_btn3:
            case R.id.tv_shop_order_btn4:
            case R.id.tv_shop_order_btn5:
                // The tag is the action code that bindOrderDetail assigned to this button for the
                // current role, mode and order state. Codes with no case below are ignored.
                int orderStatus = (int) view.getTag();
                switch (orderStatus) {
                    // Cancel runs OrderActionTask with operation 1 after the sure_cancel dialog.
                    // deleteOrder uses the same operation when closeOrder is false.
                    case 0:
                        confirmAndRun(1, orderDetail.getOrderId(), R.string.sure_cancel);
                        break;
                    case 1:
                        // Pays the order. type is 1 when the order's pay mode is "1" and 0
                        // otherwise, and payMark is "1". Request code 10 makes a RESULT_OK return
                        // reset the page to loading.
                        Intent payIntent = new Intent(getPageContext(), PayActivity.class);
                        payIntent.putExtra("orderSn", orderDetail.getOrderSn());
                        payIntent.putExtra("type", "1".equals(orderDetail.getPayMode()) ? 1 : 0);
                        payIntent.putExtra("payMark", "1");
                        payIntent.putExtra("order_id", this.orderDetail.getOrderId());
                        payIntent.putExtra("money", orderDetail.getPayAmount());
                        payIntent.putExtra("memo", orderDetail.getMemo());
                        startActivityForResult(payIntent, 10);
                        break;
                    case 2:
                        // Pay flow with payMark "2" and only the order number and amount.
                        // bindOrderDetail offers it only to customers in state "2" when the pay
                        // amount parses above zero.
                        Intent intent = new Intent(getPageContext(), PayActivity.class);
                        intent.putExtra("orderSn", orderDetail.getOrderSn());
                        intent.putExtra("payMark", "2");
                        intent.putExtra("money", orderDetail.getPayAmount());
                        startActivityForResult(intent, 10);
                        break;

                    case 3:
                        // Confirm receipt runs operation 2 after the sure_receiver dialog.
                        confirmAndRun(2, orderDetail.getOrderId(), R.string.sure_receiver);
                        break;

                    case 4:
                        // Opens the logistics list for this order id. It is not started for a
                        // result, so a return does not reset the page, although onResume still
                        // reloads it.
                        Intent logisticsIntent = new Intent(getPageContext(), GoodsOrderLogisticsListActivity.class);
                        logisticsIntent.putExtra(GoodsOrderLogisticsListActivity.ORDER_ID_KEY, orderDetail.getOrderId());
                        startActivity(logisticsIntent);
                        break;
                    case 5:
                        // The goods list travels as a Serializable extra, so the list object the
                        // order returns must be serializable or the cast fails. Request 10 resets
                        // the page on RESULT_OK.
                        Intent commentIntent = new Intent(getPageContext(), GoodsCommentAddActivity.class);
                        commentIntent.putExtra(GoodsCommentAddActivity.order_sn, orderDetail.getOrderSn());
                        commentIntent.putExtra("list", (Serializable) orderDetail.getGoods());
                        startActivityForResult(commentIntent, 10);
                        break;
                    case 6:
                        // Delete runs operation 3 after the sure_delete dialog. The handler case 3
                        // path with pendingAction "1" uses the same operation.
                        confirmAndRun(3, orderDetail.getOrderId(), R.string.sure_delete);
                        break;
                    case 7:
                        // Reuses the cached refund dialog while its Dialog still exists. Otherwise
                        // it builds a new fragment with the order id and customer id as arguments.
                        if (refundDialog != null && refundDialog.getDialog() != null) {
                            refundDialog.getDialog().show();
                        } else {
                            Bundle b = new Bundle();
                            b.putString(OrderCancelFragment.ORDER_ID_KEY, orderDetail.getOrderId());
                            b.putString(OrderCancelFragment.CUSTOMER_ID_KEY, orderDetail.getUserId());
                            transaction = getSupportFragmentManager().beginTransaction();
                            // Fragment.instantiate puts the bundle in the fragment's arguments, so
                            // the dialog receives the ids even if it is recreated by the fragment
                            // manager.
                            refundDialog = (WealthPagerDialogFragment) Fragment.instantiate(getPageContext(), WealthPagerDialogFragment.class.getName(), b);
                            refundDialog.show(transaction, "RefundMainFragment");
                            // The callback set here is this activity, so a result from the refund
                            // dialog reaches onResult and resets the page to loading.
                            refundDialog.setCallback(this);
                        }
                        break;
                    case 8:
                        Intent conversationIntent = new Intent(getPageContext(), ConversationActivity.class);
                        conversationIntent.putExtra("model", this.orderDetail.getConversationModel());
                        startActivity(conversationIntent);
                        break;
                    case 9:
                        // The loading dialog opens before the reorder worker starts. handleMessage
                        // dismisses it on whichever message arrives next. An empty order id only
                        // shows a toast and starts no worker.
                        String orderId = orderDetail.getOrderId();
                        if (!TextUtils.isEmpty(orderId)) {
                            DialogManager.getInstance().showLoadingDialog(getPageContext(), R.string.waiting, false);
                            reorder(orderId);
                        } else {
                            ToastUtils.showToast(this,"订单号为空,无法进行再来一单操作");
                        }
                        break;
                    case 10:
                        // The refund detail role tag is SALEMAN when userRole is "1" and CUSTOMER
                        // otherwise. Customer id and order id are passed as well, and request 10
                        // resets the page on RESULT_OK.
                        Intent refundIntent = new Intent(this, RefundDetailActivity.class);
                        refundIntent.putExtra(RefundDetailActivity.EXTRA_ORDER_SN, orderDetail.getOrderSn());
                        if (!TextUtils.isEmpty(userRole) && userRole.equals("1")) {
                            refundIntent.putExtra(RefundDetailActivity.EXTRA_ROLE_TAG, ChatRole.SALEMAN.getValue());
                        } else {
                            refundIntent.putExtra(RefundDetailActivity.EXTRA_ROLE_TAG, ChatRole.CUSTOMER.getValue());
                        }
                        refundIntent.putExtra(RefundDetailActivity.EXTRA_CUSTOMER_ID, orderDetail.getUserId());
                        refundIntent.putExtra(RefundDetailActivity.EXTRA_ORDER_ID, orderDetail.getOrderId());
                        startActivityForResult(refundIntent, 10);
                        break;
                    case 11:
                        // Passes the order id under "order_id_tag" through a Bundle. The screen is
                        // started without a result, so only onResume reloads this page afterwards.
                        Intent intent02_2 = new Intent(this, OrderReadyActivity.class);
                        Bundle mBundle = new Bundle();
                        mBundle.putString("order_id_tag", orderDetail.getOrderId());
                        intent02_2.putExtras(mBundle);
                        startActivity(intent02_2);
                        break;
                }
                break;
        }
    }

    /**
     * Asks for confirmation with the given string resource. On confirm it closes the dialog, shows
     * loading and runs OrderActionTask with opType on a new thread. On cancel it only closes the
     * dialog, so nothing runs.
     */
    private void confirmAndRun(final int opType, final String orderId, int dialogContentId) {

        DialogUtils.showConfirmDialog(getPageContext(), getResources().getString(dialogContentId), (dialog, view) -> {
            dialog.dismiss();
            DialogManager.getInstance().showLoading(getPageContext(), R.string.waiting);
            Runnable runnable = new OrderActionTask(this, opType, orderId);
            Thread thread = new Thread(runnable);
            thread.start();
        }, (dialog, view) -> {
            dialog.dismiss();
        }, true);
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call itself.
     * FLAG_ACTIVITY_NEW_TASK lets the start go through the stored context.
     */
    void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Reload entry point called from onResume and from a RESULT_OK return with request 17. It
     * starts the same task as loadOrderDetail.
     */
    final void refreshOrder() {
        Runnable runnable = new OrderDetailAndServiceLoadTask(this);
        Thread thread = new Thread(runnable);
        thread.start();
    }

    /**
     * Salesmen (userRole "1") and users whose isPurchaser flag is "1" get a user-info request,
     * scene 6, for the order's purchaseOrderId, answered through SaleManResponseCallback. Everyone
     * else has the salesman chat and phone row hidden.
     */
    private void setupSalesmanActions() {
        if (userRole.equals("1") || "1".equals(UserUtils.getUserString(context, "isPurchaser"))) {
            new ApiRequest().execute(ApiClient.create(ApiService.class).getUserInfo(RequestBuilder.buildSceneDataBody(6, orderDetail.getPurchaseOrderId())), new SaleManResponseCallback(this));
        } else {
            linearChatPhoneSaleMan.setVisibility(View.GONE);
        }
    }

    /**
     * Called on the main thread from handleMessage after each successful load, so it can run many
     * times. Lists are cleared before being rebuilt so a second bind does not leave stale rows.
     */
    private void bindOrderDetail() {

        setupSalesmanActions();
        getTopManager().getTopBar();
        // An empty discount is read as "0" so Double.valueOf gets a number. For example, state "1"
        // with discount "" and isSelfSalesman "1" gives true, while any discount above 0 or any
        // other state gives false. This must run before bindGoodsList, which reads the flag.
        String discountAmount = TextUtils.isEmpty(orderDetail.getDiscountAmount()) ? "0" : orderDetail.getDiscountAmount();
        // 决定商品行是否显示赠品设置
        if (orderDetail.getOrderState().equals("1") && Double.valueOf(discountAmount) <= 0) {
            String selfSales = UserUtils.getUserString(context, "isSelfSalesman");
            if (TextUtils.isEmpty(selfSales) || !selfSales.equals("1")) {
                isSelfSalesman = false;
            } else {
                isSelfSalesman = true;
            }
        } else {
            isSelfSalesman = false;
        }
        //物流
        LogisticsInfo logisticsInfo = orderDetail.getLogisticsInfo();
        // The logistics row shows only when the info text is non-empty. Its icon comes from the
        // company code through ClipboardHelper.getIconResource, and a tap goes to
        // OrderDetailLogisticsListener with this info.
        if (logisticsInfo != null && !TextUtils.isEmpty(logisticsInfo.getInfoText())) {
            logisticsLinear.setVisibility(View.VISIBLE);
            logisticsInfoTv.setText(logisticsInfo.getInfoText());
            logisticsTimeTv.setText(logisticsInfo.getInfoTime());
            int logisticsRes = ClipboardHelper.getIconResource(logisticsInfo.getCompanyCode());
            logisticsThemeTag.setBackgroundResource(logisticsRes);
            logisticsLinear.setOnClickListener(new OrderDetailLogisticsListener(this, logisticsInfo));
        } else {
            logisticsLinear.setVisibility(View.GONE);
        }

        // The store link is active only for a non-empty business id other than "0". Otherwise the
        // listener is cleared so a rebind removes one set earlier, and the arrow stays INVISIBLE
        // so the layout keeps its place.
        if (!TextUtils.isEmpty(orderDetail.getBusinessId()) && !orderDetail.getBusinessId().equals("0")) {
            toStoreArrow.setVisibility(View.VISIBLE);
            groupRelative.setOnClickListener(new OrderDetailStoreClickListener(this));
        } else {
            toStoreArrow.setVisibility(View.INVISIBLE);
            groupRelative.setOnClickListener(null);
        }
        if (!TextUtils.isEmpty(orderDetail.getChangeRecord())) {
            orderChangeRecordLinear.setVisibility(View.VISIBLE);
            orderChangeRecordTv.setText(orderDetail.getChangeRecord());
        } else {
            orderChangeRecordLinear.setVisibility(View.GONE);
        }
        // The notice row is shown only in order state "5".
        if ("5".equals(orderDetail.getOrderState())) {
            openNoticeLinear.setVisibility(View.VISIBLE);
        } else {
            openNoticeLinear.setVisibility(View.GONE);
        }

        // The associated-order list appears only when the batch list has entries. Each bind sets a
        // new layout manager and adapter, and both the adapter and the layout manager receive this
        // activity.
        if (orderDetail.getBatchOrderList() != null && orderDetail.getBatchOrderList().size() != 0) {
            associatedOrderLinear.setVisibility(View.VISIBLE);
            OrderDetailLayoutManager layoutManager = new OrderDetailLayoutManager(this, this);
            associatedOrderRecyclerview.setLayoutManager(layoutManager);
            SimpleTextAdapter mGoodsAdapter = new SimpleTextAdapter(this, orderDetail.getBatchOrderList(), this);
            associatedOrderRecyclerview.setAdapter(mGoodsAdapter);
        } else {
            associatedOrderLinear.setVisibility(View.GONE);
        }

        // Opened from chat in the receive direction, the associated orders stay hidden even when a
        // batch list exists. orderType is dereferenced here, so chat callers must supply
        // RECEIVE_OR_SEND_KEY.
        if (fromChat && orderType.equals(MessageDirection.RECEIVE.getValue())) {
            associatedOrderLinear.setVisibility(View.GONE);
        }

        contactTextView.setText(String.format(getString(R.string.ua_format_receive_name), orderDetail.getConsignee()));
        phoneTextView.setText(orderDetail.getConsigneePhone());
        stateTextView.setText(orderDetail.getOrderStateName());
        addressTextView.setText(orderDetail.getConsigneeAddress());
        businessLogoImage.setType(1);
        businessLogoImage.setRoundRadius(5);
        // Business id "0" uses the store-list placeholder drawable and any other id uses the
        // order-detail placeholder, while the logo URL is loaded either way.
        if (!TextUtils.isEmpty(orderDetail.getBusinessId()) && orderDetail.getBusinessId().equals("0")) {
            ImageLoader.getInstance().loadBitmap(this, R.drawable.ic_store_order_list_adapter, orderDetail.getBusinessLogo(), businessLogoImage);
        } else {
            ImageLoader.getInstance().loadBitmap(this, R.drawable.ic_order_detail_activity, orderDetail.getBusinessLogo(), businessLogoImage);
        }
        // Self-run 1 with online 0, or a business id that is exactly empty, gives the fixed
        // self-run label. Self-run 0 with online 1 gives the other fixed label, and any other mix
        // shows the business name.
        if (orderDetail.getSelfRunFlag() == 1 && orderDetail.getOnlineFlag() == 0) {
            businessNameTv.setText("星禾自营");
        } else if (orderDetail.getSelfRunFlag() == 0 && orderDetail.getOnlineFlag() == 1) {
            businessNameTv.setText("星禾优选");
        } else if ("".equals(orderDetail.getBusinessId())) {
            businessNameTv.setText("星禾自营");
        } else {
            businessNameTv.setText(orderDetail.getBusinessName());
        }
        // Customers see the customer-service chat label and the copy-address label, while salesmen
        // see the contact-customer label and the copy-to-clipboard label. The same listeners are
        // attached in both cases.
        if (TextUtils.isEmpty(userRole) || !userRole.equals("1")) {
            chatTv.setText("联系客服");
            tvClip.setText("复制地址");
        } else {
            chatTv.setText("联系客户");
            tvClip.setText("复制到粘贴板");
        }
        chatRelative.setOnClickListener(new ChatClickListener(this));
        callRelative.setOnClickListener(new CallClickListener(this));
        copyPhoneImage.setOnClickListener(new CopyAddressClickListener(this));
        // The phone icon and the address row share the same kind of copy listener, so both copy
        // the same thing.
        copyAddressRelative.setOnClickListener(new CopyAddressClickListener(this));

        // 商品列表
        goodsList = orderDetail.getGoods();
        // A null or empty goods list only clears the container. bindGoodsList also clears it
        // first, so rebinding never duplicates rows.
        if (null == goodsList || goodsList.size() == 0) {
            goodsViewLinearLayout.removeAllViews();
        } else {
            bindGoodsList();
        }
        // The serial number and batch order number rows hide when empty, so a rebind can hide a
        // row that an earlier bind showed.
        if (TextUtils.isEmpty(orderDetail.getSerialNo())) {
            numTextView.setVisibility(View.GONE);
        } else {
            numTextView.setVisibility(View.VISIBLE);
            numTextView.setText(String.format(getString(R.string.shipment), orderDetail.getSerialNo()));
        }
        orderSnTv.setText(String.format(getString(R.string.order_sn), orderDetail.getOrderSn()));
        if (TextUtils.isEmpty(orderDetail.getBatchOrderSn())) {
            tvOrderBatchSn.setVisibility(View.GONE);
        } else {
            tvOrderBatchSn.setVisibility(View.VISIBLE);
            tvOrderBatchSn.setText(String.format(getString(R.string.order_batch_sn), orderDetail.getBatchOrderSn()));
        }
        totalPriceTextView.setText(String.format(getString(R.string.rmb_price), orderDetail.getOrderTotalFees()));

        if (!TextUtils.isEmpty(orderDetail.getSalesmanName())) {
            mineSalemanRelative.setVisibility(View.VISIBLE);
            // Name and phone are joined with no separator between them.
            tvMineSaleman.setText(orderDetail.getSalesmanName() + orderDetail.getSalesmanTel());
        }

        // By De Morgan this reads as state "1" and new salesman id not "0". Only then is the
        // replacement salesman row shown, with name and phone joined.
        if (!(!orderDetail.getOrderState().equals("1") | orderDetail.getNewSalesmanId().equals("0"))) {
            replaceSalemanRelative.setVisibility(View.VISIBLE);
            tvReplaceSaleman.setText(orderDetail.getNewSalesmanName() + orderDetail.getNewSalesmanPhone());
        } else {
            replaceSalemanRelative.setVisibility(View.GONE);
        }

        // 优惠列表
        List<OrderDiscount> discounts = orderDetail.getDiscounts();
        // Cleared before rebuilding so the rows are not added again when the order reloads on
        // resume.
        linearDiscount.removeAllViews();

        if (discounts != null) {

            for (int i = 0; i < discounts.size(); i++) {

                OrderDiscount discount = discounts.get(i);

                // Inflated with a null parent, so the row root's XML layout_* attributes are not
                // applied and addView falls back to the container's defaults.
                View discountView = inflater.inflate(R.layout.layout_order_detail_activity_2, null);

                TextView discountNameTextView = discountView.findViewById(R.id.tv_discount_name);

                TextView discountAmountTextView = discountView.findViewById(R.id.tv_order_discount_money);

                discountNameTextView.setText(discount.getTitle());
                discountAmountTextView.setText(String.format(getString(R.string.coupon_rmb_price), discount.getAmount()));

                linearDiscount.addView(discountView);
            }
        }

        realPaymentTextView.setText(String.format(getString(R.string.rmb_price), orderDetail.getPayAmount()));

        // An empty memo shows a fixed placeholder text instead of an empty field.
        if (TextUtils.isEmpty(orderDetail.getMemo())) {
            memoTextView.setText("无");
        } else {
            memoTextView.setText(orderDetail.getMemo());
        }
        // Order images are handed to the photo view in read-only mode (false) with a fixed label.
        // The list must be non-null, because size() is called on it directly.
        if (orderDetail.getImages().size() != 0) {
            selectPhotoView.setPhotos(orderDetail.getImages(), context, this, false, "图片");
            selectPhotoView.setVisibility(View.VISIBLE);
        } else {
            selectPhotoView.setVisibility(View.GONE);
        }

        // Four button sets: list or chat mode, each split into salesman and customer. Within a set
        // the order state "1" to "7" picks labels and tags. A button that a case does not touch
        // keeps the visibility the layout or an earlier bind gave it.
        if (!fromChat) {

            if (!TextUtils.isEmpty(userRole) && userRole.equals("1")) {

                switch (orderDetail.getOrderState()) {
                    // Unpaid order: button 1 pays (tag 1) and button 2 cancels (tag 0), and the
                    // rest are hidden.
                    case "1":
                        btn1TextView.setVisibility(View.VISIBLE);
                        btn2TextView.setVisibility(View.VISIBLE);
                        btn3TextView.setVisibility(View.GONE);
                        btn4TextView.setVisibility(View.GONE);
                        btn5TextView.setVisibility(View.GONE);
                        btn1TextView.setText(R.string.go_pay);
                        btn1TextView.setTag(1);
                        btn2TextView.setText(R.string.cancel_order);
                        btn2TextView.setTag(0);
                        break;
                    case "2":
                        btn1TextView.setVisibility(View.GONE);
                        btn3TextView.setVisibility(View.GONE);
                        btn4TextView.setVisibility(View.GONE);
                        btn5TextView.setVisibility(View.GONE);
                        btn2TextView.setVisibility(View.VISIBLE);
                        btn2TextView.setText(getResources().getString(R.string.another_order));
                        btn2TextView.setTag(9);
                        break;
                    case "3":
                        btn4TextView.setVisibility(View.GONE);
                        btn1TextView.setVisibility(View.GONE);
                        btn2TextView.setVisibility(View.VISIBLE);
                        btn2TextView.setText(getResources().getString(R.string.another_order));
                        btn2TextView.setTag(9);
                        // Integer.valueOf runs only after the emptiness check. A count of "2"
                        // shows the refund-progress button with tag 10, while "" or null hides it.
                        // The count must be numeric.
                        if (!TextUtils.isEmpty(orderDetail.getRefundCount()) && Integer.valueOf(orderDetail.getRefundCount()) > 0) {
                            //退款检查单数
                            btn3TextView.setVisibility(View.VISIBLE);
                            btn3TextView.setText(context.getResources().getString(R.string.cancel_progress));
                            btn3TextView.setTag(10);
                        } else {
                            btn3TextView.setVisibility(View.GONE);
                        }
                        // Salesman states "3" to "6" add the ready-order button (tag 11), which
                        // opens OrderReadyActivity.
                        btn5TextView.setText(context.getResources().getString(R.string.ready_order));
                        btn5TextView.setTag(11);
                        btn5TextView.setVisibility(View.VISIBLE);
                        break;
                    case "4":
                        btn1TextView.setVisibility(View.GONE);
                        btn4TextView.setVisibility(View.GONE);
                        btn2TextView.setVisibility(View.VISIBLE);
                        btn2TextView.setTag(9);
                        btn2TextView.setText(getResources().getString(R.string.another_order));
                        if (!TextUtils.isEmpty(orderDetail.getRefundCount()) && Integer.valueOf(orderDetail.getRefundCount()) > 0) {
                            // 退款检查单数
                            btn3TextView.setVisibility(View.VISIBLE);
                            btn3TextView.setText(context.getResources().getString(R.string.cancel_progress));
                            btn3TextView.setTag(10);
                        } else {
                            btn3TextView.setVisibility(View.GONE);
                        }
                        btn5TextView.setText(context.getResources().getString(R.string.ready_order));
                        btn5TextView.setVisibility(View.VISIBLE);
                        btn5TextView.setTag(11);
                        break;
                    case "5":
                        // In state "5" the comment button (tag 5) appears for salesmen only when
                        // canComment is "1". Customers always get it in this state.
                        if (!TextUtils.isEmpty(orderDetail.getCanComment()) && orderDetail.getCanComment().equals("1")) {
                            btn1TextView.setVisibility(View.VISIBLE);
                            btn1TextView.setText(R.string.go_say);
                            btn1TextView.setTag(5);
                        } else {
                            btn1TextView.setVisibility(View.GONE);
                        }
                        btn2TextView.setVisibility(View.VISIBLE);
                        btn2TextView.setTag(9);
                        btn2TextView.setText(getResources().getString(R.string.another_order));
                        if (!TextUtils.isEmpty(orderDetail.getRefundCount()) && Integer.valueOf(orderDetail.getRefundCount()) > 0) {
                            //退款检查单数
                            btn3TextView.setVisibility(View.VISIBLE);
                            btn3TextView.setText(context.getResources().getString(R.string.cancel_progress));
                            btn3TextView.setTag(10);
                        } else {
                            btn3TextView.setVisibility(View.GONE);
                        }
                        // Tag 4 on button 4 opens the logistics list. It is offered in states "5"
                        // and "6".
                        btn4TextView.setVisibility(View.VISIBLE);
                        btn4TextView.setText("查看物流");
                        btn4TextView.setTag(4);
                        btn5TextView.setText(context.getResources().getString(R.string.ready_order));
                        btn5TextView.setVisibility(View.VISIBLE);
                        btn5TextView.setTag(11);
                        break;
                    case "6":
                        btn1TextView.setVisibility(View.GONE);
                        btn2TextView.setVisibility(View.VISIBLE);
                        btn2TextView.setTag(9);
                        btn2TextView.setText(getResources().getString(R.string.another_order));
                        if (!TextUtils.isEmpty(orderDetail.getRefundCount()) && Integer.valueOf(orderDetail.getRefundCount()) > 0) {
                            //退款检查单数
                            btn3TextView.setVisibility(View.VISIBLE);
                            btn3TextView.setText(context.getResources().getString(R.string.cancel_progress));
                            btn3TextView.setTag(10);
                        } else {
                            btn3TextView.setVisibility(View.GONE);
                        }
                        btn4TextView.setVisibility(View.VISIBLE);
                        btn4TextView.setText("查看物流");
                        btn4TextView.setTag(4);
                        btn5TextView.setText(context.getResources().getString(R.string.ready_order));
                        btn5TextView.setVisibility(View.VISIBLE);
                        btn5TextView.setTag(11);
                        break;
                    case "7":
                        btn1TextView.setVisibility(View.GONE);
                        btn4TextView.setVisibility(View.GONE);
                        btn5TextView.setVisibility(View.GONE);
                        btn2TextView.setVisibility(View.VISIBLE);
                        btn2TextView.setTag(9);
                        btn2TextView.setText(getResources().getString(R.string.another_order));
                        if (!TextUtils.isEmpty(orderDetail.getRefundCount()) && Integer.valueOf(orderDetail.getRefundCount()) > 0) {
                            //退款检查单数
                            btn3TextView.setVisibility(View.VISIBLE);
                            btn3TextView.setText(context.getResources().getString(R.string.cancel_progress));
                            btn3TextView.setTag(10);
                        } else {
                            btn3TextView.setVisibility(View.GONE);
                        }
                        break;
                }
            } else {

                // Customer branch. Button 5 is never set here, so it keeps its layout or earlier
                // visibility.
                switch (orderDetail.getOrderState()) {
                    case "1":
                        btn1TextView.setVisibility(View.VISIBLE);
                        btn2TextView.setVisibility(View.VISIBLE);
                        btn3TextView.setVisibility(View.GONE);
                        btn4TextView.setVisibility(View.GONE);
                        btn1TextView.setText(R.string.go_pay);
                        btn1TextView.setTag(1);
                        btn2TextView.setText(R.string.cancel_order);
                        btn2TextView.setTag(0);
                        break;
                    case "2":
                        // The freight button appears only for an amount above zero. An amount that
                        // cannot be parsed falls back to the 0.0 default and hides it, as "0"
                        // does.
                        if (NumberUtils.parseOrDefault(orderDetail.getPayAmount(), 0.0) <= 0)
                            btn1TextView.setVisibility(View.GONE);
                        else {
                            btn1TextView.setVisibility(View.VISIBLE);
                            btn1TextView.setText(R.string.shipping_fee);
                            btn1TextView.setTag(2);
                        }
                        btn2TextView.setVisibility(View.GONE);
                        btn3TextView.setVisibility(View.GONE);
                        btn4TextView.setVisibility(View.GONE);
                        break;
                    case "3":
                        btn4TextView.setVisibility(View.GONE);
                        btn1TextView.setVisibility(View.GONE);
                        btn2TextView.setVisibility(View.VISIBLE);
                        btn2TextView.setText(getResources().getString(R.string.another_order));
                        btn2TextView.setTag(9);
                        if (!TextUtils.isEmpty(orderDetail.getRefundCount()) && Integer.valueOf(orderDetail.getRefundCount()) > 0) {
                            //退款检查单数
                            btn3TextView.setVisibility(View.VISIBLE);
                            btn3TextView.setText(context.getResources().getString(R.string.cancel_progress));
                            btn3TextView.setTag(10);
                        } else {
                            btn3TextView.setVisibility(View.GONE);
                        }
                        break;
                    case "4":
                        // Shipped order: the customer can confirm receipt (tag 3) or reorder (tag
                        // 9).
                        btn1TextView.setVisibility(View.VISIBLE);
                        btn1TextView.setText(R.string.confirm_receipt);
                        btn1TextView.setTag(3);
                        btn2TextView.setVisibility(View.VISIBLE);
                        btn2TextView.setTag(9);
                        btn2TextView.setText(getResources().getString(R.string.another_order));
                        btn4TextView.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(orderDetail.getRefundCount()) && Integer.valueOf(orderDetail.getRefundCount()) > 0) {
                            //退款检查单数
                            btn3TextView.setVisibility(View.VISIBLE);
                            btn3TextView.setText(context.getResources().getString(R.string.cancel_progress));
                            btn3TextView.setTag(10);
                        } else {
                            btn3TextView.setVisibility(View.GONE);
                        }
                        break;
                    case "5":
                        btn1TextView.setVisibility(View.VISIBLE);
                        btn1TextView.setText(R.string.go_say);
                        btn1TextView.setTag(5);
                        btn2TextView.setVisibility(View.VISIBLE);
                        btn2TextView.setTag(9);
                        btn2TextView.setText(R.string.another_order);
                        if (!TextUtils.isEmpty(orderDetail.getRefundCount()) && Integer.valueOf(orderDetail.getRefundCount()) > 0) {
                            //退款检查单数
                            btn3TextView.setVisibility(View.VISIBLE);
                            btn3TextView.setText(context.getResources().getString(R.string.cancel_progress));
                            btn3TextView.setTag(10);
                        } else {
                            btn3TextView.setVisibility(View.GONE);
                        }
                        btn4TextView.setVisibility(View.VISIBLE);
                        btn4TextView.setText("查看物流");
                        btn4TextView.setTag(4);
                        break;
                    case "6":
                        // Finished or cancelled orders ("6", "7") let the customer delete (tag 6).
                        // Tag 6 leads to the sure_delete dialog and operation 3.
                        btn1TextView.setVisibility(View.VISIBLE);
                        btn1TextView.setText(R.string.delete);
                        btn1TextView.setTag(6);
                        btn2TextView.setVisibility(View.VISIBLE);
                        btn2TextView.setTag(9);
                        btn2TextView.setText(R.string.another_order);
                        if (!TextUtils.isEmpty(orderDetail.getRefundCount()) && Integer.valueOf(orderDetail.getRefundCount()) > 0) {
                            //退款检查单数
                            btn3TextView.setVisibility(View.VISIBLE);
                            btn3TextView.setText(context.getResources().getString(R.string.cancel_progress));
                            btn3TextView.setTag(10);
                        } else {
                            btn3TextView.setVisibility(View.GONE);
                        }
                        btn4TextView.setVisibility(View.VISIBLE);
                        btn4TextView.setText("查看物流");
                        btn4TextView.setTag(4);
                        break;
                    case "7":
                        btn1TextView.setVisibility(View.VISIBLE);
                        btn2TextView.setVisibility(View.VISIBLE);
                        btn2TextView.setTag(9);
                        btn2TextView.setText(R.string.another_order);
                        btn4TextView.setVisibility(View.GONE);
                        btn1TextView.setText(R.string.delete);
                        btn1TextView.setTag(6);
                        if (!TextUtils.isEmpty(orderDetail.getRefundCount()) && Integer.valueOf(orderDetail.getRefundCount()) > 0) {
                            //退款检查单数
                            btn3TextView.setVisibility(View.VISIBLE);
                            btn3TextView.setText(context.getResources().getString(R.string.cancel_progress));
                            btn3TextView.setTag(10);
                        } else {
                            btn3TextView.setVisibility(View.GONE);
                        }
                        break;
                }
                // The order says when it may be refunded (can_refund "1"); the first button then
                // opens the refund dialog (tag 7).
                if ("1".equals(orderDetail.getCanRefund())) {
                    // This runs after the state switch, so it replaces whatever button 1 held. For
                    // example, in state "6" the delete action (tag 6) becomes the refund action
                    // (tag 7).
                    btn1TextView.setVisibility(View.VISIBLE);
                    btn1TextView.setText(R.string.order_details_refund);
                    btn1TextView.setTag(7);
                }
            }
        } else {

            // Chat mode, salesman: the same buttons as the list-mode salesman set, state for
            // state.
            if (!TextUtils.isEmpty(userRole) && userRole.equals("1")) {

                switch (orderDetail.getOrderState()) {
                    case "1":
                        btn1TextView.setVisibility(View.VISIBLE);
                        btn2TextView.setVisibility(View.VISIBLE);
                        btn3TextView.setVisibility(View.GONE);
                        btn4TextView.setVisibility(View.GONE);
                        btn5TextView.setVisibility(View.GONE);
                        btn1TextView.setText(R.string.go_pay);
                        btn1TextView.setTag(1);
                        btn2TextView.setText(R.string.cancel_order);
                        btn2TextView.setTag(0);
                        break;
                    case "2":
                        btn1TextView.setVisibility(View.GONE);
                        btn3TextView.setVisibility(View.GONE);
                        btn4TextView.setVisibility(View.GONE);
                        btn5TextView.setVisibility(View.GONE);
                        btn2TextView.setVisibility(View.VISIBLE);
                        btn2TextView.setText(getResources().getString(R.string.another_order));
                        btn2TextView.setTag(9);
                        break;
                    case "3":
                        btn4TextView.setVisibility(View.GONE);
                        btn1TextView.setVisibility(View.GONE);
                        btn2TextView.setVisibility(View.VISIBLE);
                        btn2TextView.setText(getResources().getString(R.string.another_order));
                        btn2TextView.setTag(9);
                        if (!TextUtils.isEmpty(orderDetail.getRefundCount()) && Integer.valueOf(orderDetail.getRefundCount()) > 0) {
                            //退款检查单数
                            btn3TextView.setVisibility(View.VISIBLE);
                            btn3TextView.setText(context.getResources().getString(R.string.cancel_progress));
                            btn3TextView.setTag(10);
                        } else {
                            btn3TextView.setVisibility(View.GONE);
                        }
                        btn5TextView.setText(context.getResources().getString(R.string.ready_order));
                        btn5TextView.setVisibility(View.VISIBLE);
                        btn5TextView.setTag(11);
                        break;
                    case "4":
                        btn1TextView.setVisibility(View.GONE);
                        btn4TextView.setVisibility(View.GONE);
                        btn2TextView.setVisibility(View.VISIBLE);
                        btn2TextView.setTag(9);
                        btn2TextView.setText(getResources().getString(R.string.another_order));
                        if (!TextUtils.isEmpty(orderDetail.getRefundCount()) && Integer.valueOf(orderDetail.getRefundCount()) > 0) {
                            //退款检查单数
                            btn3TextView.setVisibility(View.VISIBLE);
                            btn3TextView.setText(context.getResources().getString(R.string.cancel_progress));
                            btn3TextView.setTag(10);
                        } else {
                            btn3TextView.setVisibility(View.GONE);
                        }
                        btn5TextView.setText(context.getResources().getString(R.string.ready_order));
                        btn5TextView.setVisibility(View.VISIBLE);
                        btn5TextView.setTag(11);
                        break;
                    case "5":
                        if (!TextUtils.isEmpty(orderDetail.getCanComment()) && orderDetail.getCanComment().equals("1")) {
                            btn1TextView.setVisibility(View.VISIBLE);
                            btn1TextView.setText(R.string.go_say);
                            btn1TextView.setTag(5);
                        } else {
                            btn1TextView.setVisibility(View.GONE);
                        }
                        btn2TextView.setVisibility(View.VISIBLE);
                        btn2TextView.setTag(9);
                        btn2TextView.setText(getResources().getString(R.string.another_order));
                        if (!TextUtils.isEmpty(orderDetail.getRefundCount()) && Integer.valueOf(orderDetail.getRefundCount()) > 0) {
                            //退款检查单数
                            btn3TextView.setVisibility(View.VISIBLE);
                            btn3TextView.setText(context.getResources().getString(R.string.cancel_progress));
                            btn3TextView.setTag(10);
                        } else {
                            btn3TextView.setVisibility(View.GONE);
                        }
                        btn4TextView.setVisibility(View.VISIBLE);
                        btn4TextView.setText("查看物流");
                        btn4TextView.setTag(4);
                        btn5TextView.setText(context.getResources().getString(R.string.ready_order));
                        btn5TextView.setVisibility(View.VISIBLE);
                        btn5TextView.setTag(11);
                        break;
                    case "6":
                        btn1TextView.setVisibility(View.GONE);
                        btn2TextView.setVisibility(View.VISIBLE);
                        btn2TextView.setTag(9);
                        btn2TextView.setText(getResources().getString(R.string.another_order));
                        if (!TextUtils.isEmpty(orderDetail.getRefundCount()) && Integer.valueOf(orderDetail.getRefundCount()) > 0) {
                            //退款检查单数
                            btn3TextView.setVisibility(View.VISIBLE);
                            btn3TextView.setText(context.getResources().getString(R.string.cancel_progress));
                            btn3TextView.setTag(10);
                        } else {
                            btn3TextView.setVisibility(View.GONE);
                        }
                        btn4TextView.setVisibility(View.VISIBLE);
                        btn4TextView.setText("查看物流");
                        btn4TextView.setTag(4);
                        btn5TextView.setText(context.getResources().getString(R.string.ready_order));
                        btn5TextView.setVisibility(View.VISIBLE);
                        btn5TextView.setTag(11);
                        break;
                    case "7":
                        btn1TextView.setVisibility(View.GONE);
                        btn4TextView.setVisibility(View.GONE);
                        btn5TextView.setVisibility(View.GONE);
                        btn2TextView.setVisibility(View.VISIBLE);
                        btn2TextView.setTag(9);
                        btn2TextView.setText(getResources().getString(R.string.another_order));
                        if (!TextUtils.isEmpty(orderDetail.getRefundCount()) && Integer.valueOf(orderDetail.getRefundCount()) > 0) {
                            //退款检查单数
                            btn3TextView.setVisibility(View.VISIBLE);
                            btn3TextView.setText(context.getResources().getString(R.string.cancel_progress));
                            btn3TextView.setTag(10);
                        } else {
                            btn3TextView.setVisibility(View.GONE);
                        }
                        break;
                }
            } else {

                // Chat mode, customer: an order received in chat hides the whole button bar. A
                // sent one gets the list-mode customer buttons without the can_refund override.
                if (MessageDirection.RECEIVE.getValue().equals(orderType)) {
                    btnLayoutLinearLayout.setVisibility(View.GONE);
                } else {

                    switch (orderDetail.getOrderState()) {
                        case "1":
                            btn1TextView.setVisibility(View.VISIBLE);
                            btn2TextView.setVisibility(View.VISIBLE);
                            btn3TextView.setVisibility(View.GONE);
                            btn4TextView.setVisibility(View.GONE);
                            btn1TextView.setText(R.string.go_pay);
                            btn1TextView.setTag(1);
                            btn2TextView.setText(R.string.cancel_order);
                            btn2TextView.setTag(0);
                            break;
                        case "2":
                            if (NumberUtils.parseOrDefault(orderDetail.getPayAmount(), 0.0) <= 0)
                                btn1TextView.setVisibility(View.GONE);
                            else {
                                btn1TextView.setVisibility(View.VISIBLE);
                                btn1TextView.setText(R.string.shipping_fee);
                                btn1TextView.setTag(2);
                            }
                            btn2TextView.setVisibility(View.GONE);
                            btn3TextView.setVisibility(View.GONE);
                            btn4TextView.setVisibility(View.GONE);
                            break;
                        case "3":
                            btn4TextView.setVisibility(View.GONE);
                            btn1TextView.setVisibility(View.GONE);
                            btn2TextView.setVisibility(View.VISIBLE);
                            btn2TextView.setText(getResources().getString(R.string.another_order));
                            btn2TextView.setTag(9);
                            if (!TextUtils.isEmpty(orderDetail.getRefundCount()) && Integer.valueOf(orderDetail.getRefundCount()) > 0) {
                                //退款检查单数
                                btn3TextView.setVisibility(View.VISIBLE);
                                btn3TextView.setText(context.getResources().getString(R.string.cancel_progress));
                                btn3TextView.setTag(10);
                            } else {
                                btn3TextView.setVisibility(View.GONE);
                            }
                            break;
                        case "4":
                            btn1TextView.setVisibility(View.VISIBLE);
                            btn1TextView.setText(R.string.confirm_receipt);
                            btn1TextView.setTag(3);
                            btn2TextView.setVisibility(View.VISIBLE);
                            btn2TextView.setTag(9);
                            btn2TextView.setText(getResources().getString(R.string.another_order));
                            btn4TextView.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(orderDetail.getRefundCount()) && Integer.valueOf(orderDetail.getRefundCount()) > 0) {
                                //退款检查单数
                                btn3TextView.setVisibility(View.VISIBLE);
                                btn3TextView.setText(context.getResources().getString(R.string.cancel_progress));
                                btn3TextView.setTag(10);
                            } else {
                                btn3TextView.setVisibility(View.GONE);
                            }
                            break;
                        case "5":
                            btn1TextView.setVisibility(View.VISIBLE);
                            btn1TextView.setText(R.string.go_say);
                            btn1TextView.setTag(5);
                            btn2TextView.setVisibility(View.VISIBLE);
                            btn2TextView.setTag(9);
                            btn2TextView.setText(R.string.another_order);
                            if (!TextUtils.isEmpty(orderDetail.getRefundCount()) && Integer.valueOf(orderDetail.getRefundCount()) > 0) {
                                //退款检查单数
                                btn3TextView.setVisibility(View.VISIBLE);
                                btn3TextView.setText(context.getResources().getString(R.string.cancel_progress));
                                btn3TextView.setTag(10);
                            } else {
                                btn3TextView.setVisibility(View.GONE);
                            }
                            btn4TextView.setVisibility(View.VISIBLE);
                            btn4TextView.setText("查看物流");
                            btn4TextView.setTag(4);
                            break;
                        case "6":
                            btn1TextView.setVisibility(View.VISIBLE);
                            btn1TextView.setText(R.string.delete);
                            btn1TextView.setTag(6);
                            btn2TextView.setVisibility(View.VISIBLE);
                            btn2TextView.setTag(9);
                            btn2TextView.setText(R.string.another_order);
                            if (!TextUtils.isEmpty(orderDetail.getRefundCount()) && Integer.valueOf(orderDetail.getRefundCount()) > 0) {
                                // 退款检查单数
                                btn3TextView.setVisibility(View.VISIBLE);
                                btn3TextView.setText(context.getResources().getString(R.string.cancel_progress));
                                btn3TextView.setTag(10);
                            } else {
                                btn3TextView.setVisibility(View.GONE);
                            }
                            btn4TextView.setVisibility(View.VISIBLE);
                            btn4TextView.setText("查看物流");
                            btn4TextView.setTag(4);
                            break;
                        case "7":
                            btn1TextView.setVisibility(View.VISIBLE);
                            btn2TextView.setVisibility(View.VISIBLE);
                            btn2TextView.setTag(9);
                            btn2TextView.setText(R.string.another_order);
                            btn4TextView.setVisibility(View.GONE);
                            btn1TextView.setText(R.string.delete);
                            btn1TextView.setTag(6);
                            if (!TextUtils.isEmpty(orderDetail.getRefundCount()) && Integer.valueOf(orderDetail.getRefundCount()) > 0) {
                                //退款检查单数
                                btn3TextView.setVisibility(View.VISIBLE);
                                btn3TextView.setText(context.getResources().getString(R.string.cancel_progress));
                                btn3TextView.setTag(10);
                            } else {
                                btn3TextView.setVisibility(View.GONE);
                            }
                            break;
                    }
                }
            }
        }

        // The timeline goes first and the pay method second. bindPayMethod case "7" hides the
        // payment label and amount, and that would be undone if the timeline set them again after
        // it.
        bindTimeline(orderDetail.getOrderState());
        bindPayMethod(orderDetail.getPaymentType());
        // 查看类型为 0、3、4 之外时只读展示，并按状态显示收益
        if (checkType != 0 && checkType != 3 && checkType != 4) {
            btnLayoutLinearLayout.setVisibility(View.GONE);
            // Profit shows only for states "3" to "6". For example, check type 1 with state "2"
            // hides both the buttons and the profit view.
            String status = orderDetail.getOrderState();
            if (!"3".equals(status) && !"4".equals(status) && !"5".equals(status) && !"6".equals(status)) {
                profitView.setVisibility(View.GONE);
            } else {
                profitView.setVisibility(View.VISIBLE);
                profitView.setModel(orderDetail.getProfit());
            }
        } else {
            profitView.setVisibility(View.GONE);
        }
        // Once the button bar is gone the scroll view gets fresh MATCH_PARENT RelativeLayout
        // params. New params carry no layout rules, so any XML rule placing it relative to the bar
        // is dropped.
        if (btnLayoutLinearLayout.getVisibility() == View.GONE) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            nestedScrollView.setLayoutParams(params);
        }
    }

    /**
     * Tells the user the goods in this order have changed and offers a cancel button and a
     * pick-goods button. ConfirmDialogClickListener receives the button clicks along with the
     * dialog, and handleMessage shows this on MSG_SHOW_TIPS.
     */
    private void showStockChangedDialog() {
        Bundle bundle = new Bundle();
        bundle.putString(TipsDialogFragment.MESSAGE_KEY, "您订单中购买过的商品资料最近有过调整，请重新下单");
        bundle.putString(TipsDialogFragment.CANCEL_KEY, "取消");
        bundle.putString(TipsDialogFragment.CONFIRM_KEY, "挑选商品");

        TipsDialogFragment dialog = (TipsDialogFragment) Fragment.instantiate(this, TipsDialogFragment.class.getName(), bundle);
        dialog.setOnButtonClickListener(new ConfirmDialogClickListener(this, dialog));
        dialog.show(getSupportFragmentManager(), "tipsCommonFragment");
    }

    /**
     * Builds one row per goods item, and inside it one row per SKU. Each goods row is added to
     * goodsViewLinearLayout only after all of its SKU rows are attached.
     */
    private void bindGoodsList() {
        goodsViewLinearLayout.removeAllViews();

        // Running sum of every SKU line total across all goods. It starts null so the first SKU
        // value seeds it.
        BigDecimal totalPriceValue = null;

        for (int goodsIndex = 0; goodsIndex < goodsList.size(); goodsIndex++) {

            Goods goodsItem = goodsList.get(goodsIndex);

            View goodsItemView = inflater.inflate(R.layout.layout_store_order_list_adapter_2, null);

            RelativeLayout goodRlayout = goodsItemView.findViewById(R.id.main_relative_goods);
            // Tapping the goods body and tapping the category text go to separate listeners, each
            // given this goods item.
            goodRlayout.setOnClickListener(new GoodsDetailClickListener(this, goodsItem));

            TextView goodsCategoryTextView = goodsItemView.findViewById(R.id.goods_category_tv);
            goodsCategoryTextView.setOnClickListener(new OrderDetailCategoryClickListener(this, goodsItem));

            ZQImageViewRoundOval goodsAvatarRoundOval = goodsItemView.findViewById(R.id.goods_image);
            goodsAvatarRoundOval.setType(1);
            goodsAvatarRoundOval.setRoundRadius(20);

            // 加载图片
            if (!TextUtils.isEmpty(goodsItem.getGoodsImage())) {
                com.squareup.picasso.Picasso.with(context).load(goodsItem.getGoodsImage()).into(goodsAvatarRoundOval);
            } else {
                goodsAvatarRoundOval.setImageResource(R.drawable.ic_store_order_list_adapter);
            }

            ImageLoader.getInstance().loadBitmap(context, R.drawable.ic_order_detail_activity, goodsItem.getGoodsImage(), goodsAvatarRoundOval);
            TextView goodsNameTextView = goodsItemView.findViewById(R.id.goods_name_tv);
            TextView goodsCodeTextView = goodsItemView.findViewById(R.id.article_number_tv);

            // The article-number line uses the article_number string as a prefix and hides when
            // there is no number.
            if (!TextUtils.isEmpty(goodsItem.getArtno())) {
                goodsCodeTextView.setText(getResources().getString(R.string.article_number) + goodsItem.getArtno());
                goodsCodeTextView.setVisibility(View.VISIBLE);
            } else {
                goodsCodeTextView.setVisibility(View.GONE);
            }

            goodsNameTextView.setText(goodsItem.getGoodsName());

            TagFlowLayout flowLayout = goodsItemView.findViewById(R.id.tag_flow_layout);

            // Deliver type -1 hides the tag row. Values 0, 1 and 2 each add one coded tag. Any
            // other value shows the row with an empty tag list.
            if (goodsItem.getDeliverType() != -1) {

                flowLayout.setVisibility(View.VISIBLE);
                ArrayList<GoodsHint> flagInfos = new ArrayList<>();

                if (goodsItem.getDeliverType() == 0) {
                    GoodsHint flagInfo = new GoodsHint();
                    flagInfo.setCode("zyck");
                    flagInfo.setName("自营仓库");
                    flagInfos.add(flagInfo);
                } else if (goodsItem.getDeliverType() == 1) {
                    GoodsHint flagInfo = new GoodsHint();
                    flagInfo.setCode("yxck");
                    flagInfo.setName("优选仓库");
                    flagInfos.add(flagInfo);
                } else if (goodsItem.getDeliverType() == 2) {
                    GoodsHint flagInfo = new GoodsHint();
                    flagInfo.setCode("cjzf");
                    flagInfo.setName("厂家直发");
                    flagInfos.add(flagInfo);
                }
                flowLayout.setItemSpacing(2.0F, 4.0F, 2.0F, 4.0F);
                flowLayout.setAdapter(new GoodsTagAdapter(context, flagInfos));
            } else {
                flowLayout.setVisibility(View.GONE);
            }

            // Parent and child category names are joined with "-". A null name is concatenated as
            // the text "null".
            String goodsCategoryText = goodsItem.getParentCategoryName() + "-" + goodsItem.getCategoryName();
            goodsCategoryTextView.setText(goodsCategoryText);

            LinearLayout purchaserLinearLayout = goodsItemView.findViewById(R.id.purchase_linear);

            RelativeLayout purchaserNameRelativeLayout = goodsItemView.findViewById(R.id.chat_purchase_relative);

            RelativeLayout purchaserNameRelativeLayout01 = goodsItemView.findViewById(R.id.call_purchase_relative);

            ImageView lineView = goodsItemView.findViewById(R.id.goods_line);

            // A separator line follows every goods row except the last. With 3 goods, rows 0 and 1
            // get a line and row 2 does not.
            if (goodsIndex != goodsList.size() - 1) {
                lineView.setVisibility(View.VISIBLE);
            } else {
                lineView.setVisibility(View.GONE);
            }

            // The purchaser row needs a purchaser id other than empty or "0", and a viewer who is
            // a salesman or has the purchaser flag "1".
            if (!TextUtils.isEmpty(goodsItem.getPurchaserUserId()) && !goodsItem.getPurchaserUserId().equals("0")) {

                if (userRole.equals("1") || "1".equals(UserUtils.getUserString(context, "isPurchaser"))) {
                    purchaserLinearLayout.setVisibility(View.VISIBLE);

                    // Starts one user-info request, scene 6, per qualifying goods row.
                    // PurchaserInfoCallback gets this row's views so it can fill in the matching
                    // row when the answer arrives.
                    new ApiRequest().execute(ApiClient.create(ApiService.class).getUserInfo(RequestBuilder.buildSceneDataBody(6, goodsItem.getPurchaserUserId())), new PurchaserInfoCallback(this, purchaserNameRelativeLayout, goodsItem, purchaserNameRelativeLayout01, purchaserLinearLayout));

                } else {
                    purchaserLinearLayout.setVisibility(View.GONE);
                }
            } else {
                purchaserLinearLayout.setVisibility(View.GONE);
            }

            LinearLayout goodsSkuLinearLayout = goodsItemView.findViewById(R.id.spec_linear);

            // 获取SKU列表
            List<GoodsSku> goodsSkuList = goodsItem.getSkuList();

            // getSkuList() must return a non-null list, because its size is read without a check.
            for (int i = 0; i < goodsSkuList.size(); i++) {

                GoodsSku goodsSkuItem = goodsSkuList.get(i);
                View goodsSkuItemView = inflater.inflate(R.layout.layout_store_order_list_adapter_3, null);

                ImageView giftImageView = goodsSkuItemView.findViewById(R.id.earnings_image_tag);
                // The gift icon shows only when the gift flag is exactly "1".
                if (!TextUtils.isEmpty(goodsSkuItem.getGiftFlag()) && goodsSkuItem.getGiftFlag().equals("1")) {
                    giftImageView.setVisibility(View.VISIBLE);
                } else {
                    giftImageView.setVisibility(View.GONE);
                }

                // 规格
                TextView skuAttrsTextView = goodsSkuItemView.findViewById(R.id.spec_tv);

                String skuAttrsStr;
                // The spec text is "prefix-name" when a prefix exists and the name alone
                // otherwise.
                if (TextUtils.isEmpty(goodsSkuItem.getSpecPrefix())) {
                    skuAttrsStr = goodsSkuItem.getSpecName();
                } else {
                    skuAttrsStr = goodsSkuItem.getSpecPrefix() + "-" + goodsSkuItem.getSpecName();
                }
                // && binds tighter than ||, so a SKU counts as promotional when its promo flag is
                // "1" or its promo type is 1. Either condition alone is enough.
                if (!TextUtils.isEmpty(goodsSkuItem.getPromoFlag()) && goodsSkuItem.getPromoFlag().equals("1") || goodsSkuItem.getPromoType() == 1) {

                    skuAttrsStr += "　　";

                    // Two full-width spaces are appended, and the image span covers only the last
                    // one, so the first stays as a gap before the icon. For example, "A-B" becomes
                    // length 5 and the span covers index 4 to 5.
                    int one = skuAttrsStr.length();

                    ImageSpan imgSpan = new ImageSpan(context, R.drawable.ic_order_detail_activity_2, ImageSpan.ALIGN_BOTTOM);

                    SpannableString spanString = new SpannableString(skuAttrsStr);
                    spanString.setSpan(imgSpan, one - 1, one, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    skuAttrsTextView.setText(spanString);

                } else {
                    skuAttrsTextView.setText(skuAttrsStr);
                }

                // 设定赠品
                LinearLayout linear_gift = goodsSkuItemView.findViewById(R.id.modify_price_num_linear);
                // Gift controls appear only when bindOrderDetail set isSelfSalesman. Otherwise the
                // control row keeps its layout visibility and has no listeners.
                if (isSelfSalesman) {
                    linear_gift.setVisibility(View.VISIBLE);

                    TextView tvGiftReset = goodsSkuItemView.findViewById(R.id.set_gifts_tv);
                    // Promotional SKUs hide the set-gift button and get no listener. Other SKUs
                    // hide it when giftable is 0, but still get a listener, which setGiftGoods
                    // checks again.
                    if (!TextUtils.isEmpty(goodsSkuItem.getPromoFlag()) && goodsSkuItem.getPromoFlag().equals("1") || goodsSkuItem.getPromoType() == 1) {
                        tvGiftReset.setVisibility(View.GONE);
                    } else {
                        if (goodsSkuItem.getGiftable() == 0) {
                            tvGiftReset.setVisibility(View.GONE);
                        } else {
                            tvGiftReset.setVisibility(View.VISIBLE);
                        }
                        tvGiftReset.setOnClickListener(new SetGiftClickListener(this, goodsSkuItem));
                    }
                    // 清除赠品
                    TextView tvGiftDelete = goodsSkuItemView.findViewById(R.id.modify_price_num_tv);
                    // The clear-gift listener is attached to every SKU row while the gift controls
                    // are shown.
                    tvGiftDelete.setOnClickListener(new DeleteGiftClickListener(this, goodsSkuItem));
                }

                // 活动名称
                TextView skuTagTextView = goodsSkuItemView.findViewById(R.id.weight_tv);

                // The activity tag shows as tag name plus unit inside corner brackets. A tag name
                // of "0" counts as no tag.
                if (!TextUtils.isEmpty(goodsSkuItem.getTagName()) && !goodsSkuItem.getTagName().equals("0")) {
                    skuTagTextView.setText("【" + goodsSkuItem.getTagName() + goodsSkuItem.getTagUnit() + "】");
                    skuTagTextView.setVisibility(View.VISIBLE);
                } else {
                    skuTagTextView.setVisibility(View.GONE);
                }

                // sku编号
                TextView skuNumTextView = goodsSkuItemView.findViewById(R.id.article_number_tv);

                if (!TextUtils.isEmpty(goodsSkuItem.getArtno())) {
                    skuNumTextView.setText(getResources().getString(R.string.article_number) + goodsSkuItem.getArtno());
                    skuNumTextView.setVisibility(View.VISIBLE);
                } else {
                    skuNumTextView.setVisibility(View.GONE);
                }

                String quantity = goodsSkuItem.getQuantity();
                String price = goodsSkuItem.getPrice();

                // 数量和单价
                TextView skuPriceTextView = goodsSkuItemView.findViewById(R.id.unit_price_and_num_tv);
                // The unit line is the currency string, the price, " x " and the quantity, all
                // taken as the raw strings from the SKU.
                skuPriceTextView.setText(context.getResources().getString(R.string.shops_rmb) + price + " x " + quantity);

                // 总价
                TextView skuTotalPriceTextView = goodsSkuItemView.findViewById(R.id.count_price_tv);
                // The "0.000" pattern with US symbols always gives a dot decimal separator and
                // three decimals, so BigDecimal can parse the result whatever the device locale.
                DecimalFormat decimalFormat = new DecimalFormat("0.000", DecimalFormatSymbols.getInstance(Locale.US));
                // For example, price "12.5" and quantity "3" give 37.5, which is formatted to
                // "37.500" and shown as 37.500. Both strings must parse as doubles.
                BigDecimal skuBigDecimal = new BigDecimal(decimalFormat.format(Double.parseDouble(price) * Double.parseDouble(quantity)));
                skuTotalPriceTextView.setText(context.getResources().getString(R.string.shops_rmb) + skuBigDecimal.toString());

                // 累加行总价
                if (totalPriceValue != null) {
                    // BigDecimal is immutable, so add returns a new value that must be stored back
                    // into totalPriceValue.
                    totalPriceValue = totalPriceValue.add(skuBigDecimal);
                } else {
                    totalPriceValue = skuBigDecimal;
                }

                List<ImageItem> imageItemList = goodsSkuItem.getImages();

                // 备注内容
                TextView remarkTextView = goodsSkuItemView.findViewById(R.id.customized_explain_tv);
                LinearLayout remarkLinearLayout = goodsSkuItemView.findViewById(R.id.customized_explain_linear);

                // The remark area opens when there is text or at least one image. Remark text is
                // set only when non-empty.
                if (!TextUtils.isEmpty(goodsSkuItem.getRemark()) || (imageItemList != null && imageItemList.size() != 0)) {

                    remarkLinearLayout.setVisibility(View.VISIBLE);

                    if (!TextUtils.isEmpty(goodsSkuItem.getRemark())) {
                        remarkTextView.setText(goodsSkuItem.getRemark());
                    }
                    // Posting the ellipsis check defers it until the text view has been laid out,
                    // when its line count can be measured.
                    remarkTextView.post(new OrderDetailEllipsisCheckTask(this, remarkTextView, goodsSkuItem));

                    FrameLayout img_card_one = (CardView) goodsSkuItemView.findViewById(R.id.cardview);
                    FrameLayout img_card_two = (CardView) goodsSkuItemView.findViewById(R.id.cardview01);

                    ImageView img_one = goodsSkuItemView.findViewById(R.id.detail_image);
                    ImageView img_two = goodsSkuItemView.findViewById(R.id.detail_image01);

                    // One image fills only the first card, and two or more fill both cards,
                    // showing the first two thumbnails. Extra images are not drawn.
                    if (imageItemList != null && imageItemList.size() == 1) {
                        img_card_one.setVisibility(View.VISIBLE);
                        img_card_two.setVisibility(View.GONE);
                        ImageLoader.getInstance().loadBitmap(context, R.drawable.ic_image_loader, imageItemList.get(0).getThumbUrl(), img_one);
                    } else if (imageItemList != null && imageItemList.size() >= 2) {
                        img_card_one.setVisibility(View.VISIBLE);
                        img_card_two.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().loadBitmap(context, R.drawable.ic_image_loader, imageItemList.get(0).getThumbUrl(), img_one);
                        ImageLoader.getInstance().loadBitmap(context, R.drawable.ic_image_loader, imageItemList.get(1).getThumbUrl(), img_two);
                    }
                    // Only the first card opens the preview, and it receives the whole image list.
                    img_card_one.setOnClickListener(new OrderDetailImagePreviewClickListener(this, imageItemList));
                }
                goodsSkuLinearLayout.addView(goodsSkuItemView);
            }
            goodsViewLinearLayout.addView(goodsItemView);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK matters. Request 10 (pay, comment, refund detail) resets the page to
        // loading, and request 17 starts a reload.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10) {
                changeLoadState(LoadState.LOADING);
            } else if (requestCode == 17) {
                refreshOrder();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cartDao may still be null if the page is destroyed before initValues ran, hence the
        // check.
        if (cartDao != null) {
            cartDao.close();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        android.util.Log.d("onResume", "onResume");
        // Every resume reloads the order, so the page reflects changes made on screens opened from
        // here.
        refreshOrder();
    }

    @Override
    public void onResult(Object data) {

        // Any DataCallback result, whatever data it carries, resets the page to loading.
        changeLoadState(LoadState.LOADING);
    }

    /**
     * Shows the time rows the order's state has reached. States are numeric strings, and 7 is
     * handled apart from the 2 to 6 progression. An empty state leaves the rows and labels as they
     * were.
     */
    private void bindTimeline(String orderStatus) {

        if (!TextUtils.isEmpty(orderStatus)) {

            // The state must be a numeric string here, or Integer.valueOf throws.
            int orderStatusValue = Integer.valueOf(orderStatus);

            // 设置下单时间
            if (!TextUtils.isEmpty(orderDetail.getAddTime())) {
                createTimeRelative.setVisibility(View.VISIBLE);
                createTimeTv.setText(orderDetail.getAddTime());
            } else {
                createTimeRelative.setVisibility(View.GONE);
            }
            // 设置预计发货时间
            if (!TextUtils.isEmpty(orderDetail.getScheduledSendDate())) {
                sendTimeRelative.setVisibility(View.VISIBLE);
                sendTimeTv.setText(orderDetail.getScheduledSendDate());
                sendTimeTvTag.setText("预计发货时间:");
            } else {
                sendTimeRelative.setVisibility(View.GONE);
            }

            // From state 2 on, the pay time shows when both pay time and pay type exist. Pay type
            // "3" uses the order_pay02_time label and any other type uses order_pay01_time.
            if (orderStatusValue >= 2) {

                if (!TextUtils.isEmpty(orderDetail.getPayTime()) && !TextUtils.isEmpty(orderDetail.getPaymentType())) {

                    payTimeRelative.setVisibility(View.VISIBLE);
                    if (orderDetail.getPaymentType().equals("3")) {
                        payTimeTvTag.setText(getResources().getText(R.string.order_pay02_time));
                    } else {
                        payTimeTvTag.setText(getResources().getText(R.string.order_pay01_time));
                    }

                    payTimeTv.setText(orderDetail.getPayTime());
                } else {
                    payTimeRelative.setVisibility(View.GONE);
                }
            }

            // From state 4, except 7, the scheduled send time set above is replaced by the actual
            // send time with its own label, or the row is hidden when there is none.
            if (orderStatusValue >= 4) {

                if (orderStatusValue != 7) {

                    if (!TextUtils.isEmpty(orderDetail.getSendTime())) {
                        sendTimeRelative.setVisibility(View.VISIBLE);
                        sendTimeTv.setText(orderDetail.getSendTime());
                        sendTimeTvTag.setText("发货时间:");
                    } else {
                        sendTimeRelative.setVisibility(View.GONE);
                    }
                }
            }

            // From state 5, except 7, the confirm time and the finished tag image appear.
            if (orderStatusValue >= 5) {

                if (orderStatusValue != 7) {

                    if (!TextUtils.isEmpty(orderDetail.getOverTime())) {
                        confirmTimeRelative.setVisibility(View.VISIBLE);
                        confirmTimeTv.setText(orderDetail.getOverTime());
                    } else {
                        confirmTimeRelative.setVisibility(View.GONE);
                    }
                    finishTagImage.setVisibility(View.VISIBLE);
                }
            }

            if (orderStatusValue == 7) {
                if (!TextUtils.isEmpty(orderDetail.getCancelTime())) {
                    cancelTimeRelative.setVisibility(View.VISIBLE);
                    cancelTimeTv.setText(orderDetail.getCancelTime());
                } else {
                    cancelTimeRelative.setVisibility(View.GONE);
                }
            }

            // States 3 to 6 use the actual-paid label, and states 1, 2 and 7 use the payable
            // label. For example, state 5 with pay type "1" shows actual-paid, while pay type "3"
            // turns it back to payable.
            if (!(orderStatusValue < 3 || orderStatusValue == 7)) {
                realPaymentTextViewTag.setText("实付款");
            } else {
                realPaymentTextViewTag.setText("应付款");
            }

            // A missing pay type leaves the label as set above.
            if ("3".equals(orderDetail.getPaymentType())) {
                realPaymentTextViewTag.setText("应付款");
            }
            // A cancelled order hides the whole payment row, whatever label was chosen above.
            if (orderStatusValue == 7) {
                realPaymentTLinearLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Maps the pay type "1" to "7" to a label. An empty or unknown type hides the pay method row.
     */
    private void bindPayMethod(String payType) {

        // The two split-amount rows are hidden first so that a rebind with a different pay type
        // does not keep them from an earlier case "7".
        llbalancePay.setVisibility(View.GONE);
        llDaishouPay.setVisibility(View.GONE);
        if (TextUtils.isEmpty(payType)) {
            payMethodRelative.setVisibility(View.GONE);
        } else {
            payMethodRelative.setVisibility(View.VISIBLE);

            switch (payType) {
                case "1":
                    payMethodTv.setText(getResources().getString(R.string.order_pay_method_zhifubao));
                    break;
                case "2":
                    payMethodTv.setText(getResources().getString(R.string.order_pay_method_weixin));
                    break;
                case "3":
                    payMethodTv.setText(getResources().getString(R.string.order_pay_method_logistics));
                    break;
                case "4":
                    payMethodTv.setText(getResources().getString(R.string.order_pay_method_balance));
                    break;
                case "5":
                    payMethodTv.setText("星禾钱包+支付宝");
                    break;
                case "6":
                    payMethodTv.setText("星禾钱包+微信");
                    break;
                // The wallet plus cash-on-delivery mix shows the balance and collected amounts on
                // separate rows. It hides the combined payment label and amount, which
                // bindTimeline had set.
                case "7":
                    payMethodTv.setText("星禾钱包+物流代收");

                    llbalancePay.setVisibility(View.VISIBLE);
                    llDaishouPay.setVisibility(View.VISIBLE);
                    tvBalancePay.setText(String.format(getString(R.string.coupon_rmb_price), orderDetail.getBalanceAmount()));
                    tvDaishouPay.setText(String.format(getString(R.string.rmb_price), orderDetail.getDaishouAmount()));
                    realPaymentTextViewTag.setVisibility(View.GONE);
                    realPaymentTextView.setVisibility(View.GONE);
                    break;
                default:
                    payMethodRelative.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Runs the goods-selection save task for the given order id on a new thread. The caller shows
     * the loading dialog first.
     */
    void reorder(String orderId) {

        Thread thread = new Thread(new GoodsSelectionSaveTask(this, orderId));
        thread.start();
    }

    /**
     * Sends the request synchronously on a worker thread and parses the reply as a DeleteResponse.
     * The response code goes in arg1 of a message with what 16, which handleMessage case 16 reads.
     */
    void sendOrderRequest(String param) {
        new Thread(() -> {
            String result = DataManager.request(param);
            BaseResponse2 response = new DeleteResponse(result);
            Message message = Message.obtain();
            message.what = 16;
            message.arg1 = response.getCode();
            sendHandlerMessage(message);
        }).start();
    }

    public void registerActivity() {

        ActivityStack.getInstance().addActivity(this);
    }
    @Override
    public void handleMessage(Message msg) {

        // Every message closes the loading dialog first, whichever worker or dialog started it.
        DialogManager.getInstance().dismissLoading();

        switch (msg.what) {
            // Load result: code 100 marks success and binds the order, 101 shows the no-data
            // state, and any other code shows the failed state.
            case 0:

                int code = msg.arg1;
                if (100 == code) {
                    changeLoadState(LoadState.SUCCESS);
                    bindOrderDetail();
                } else if (101 == code) {
                    changeLoadState(LoadState.NODATA);
                } else {
                    changeLoadState(LoadState.FAILED);
                }
                break;
            // Error toast: arg1 -1 gives a fixed network-error text. Otherwise msg.obj must be
            // non-null, because toString() is called on it.
            case 100:
                if (-1 == msg.arg1) {
                    ToastUtils.showToast(context, "网络异常，请重试");
                } else {
                    ToastUtils.showToast(context, msg.obj.toString());
                }
                break;
            // Action result: the text in msg.obj is shown and RESULT_OK is set for the caller.
            // arg1 1 posts RefreshEvent(0) and closes the page, and any other value resets to
            // loading.
            case 1:
                ToastUtils.showToast(context, msg.obj.toString());
                setResult(RESULT_OK);
                if (1 == msg.arg1) {
                    EventBus.getDefault().post(new RefreshEvent(0));
                    finish();
                } else {
                    changeLoadState(LoadState.LOADING);
                }
                break;
            // Shows the text, sets RESULT_OK and resets to loading without closing the page.
            case 2:
                ToastUtils.showToast(context, msg.obj.toString());
                setResult(RESULT_OK);
                changeLoadState(LoadState.LOADING);
                break;
            // msg.obj carries the order id. pendingAction decides between the confirmed delete
            // (operation 3) and the cancel confirmation (operation 1).
            case 3:
                if ("1".equals(pendingAction)) {
                    deleteOrder((String) msg.obj, true);
                } else {
                    confirmCancel((String) msg.obj);
                }
                break;
            // A null message body gets a default failure toast and returns early. That is safe
            // only because the loading dialog was already dismissed above.
            case MSG_ADD_FAILED:
                if (msg.obj == null) {
                    ToastUtils.showToast(this, "添加失败");
                    return;
                }
                ToastUtils.showToast(this, msg.obj.toString());
                break;
            // Posts CartCountEvent, opens the cart and finishes both OrderActivity (through
            // ActivityStack) and this page, so Back from the cart skips them.
            case MSG_GO_CART:
                DialogManager.getInstance().dismissLoading();
                CartCountEvent event = new CartCountEvent();
                EventBus.getDefault().post(event);
                startActivity(new Intent(getPageContext(), ShopCartIndexActivity01.class));
                ActivityStack.getInstance().finishActivity(OrderActivity.class);
                finish();
                break;
            case MSG_SHOW_TIPS:
                showStockChangedDialog();
                break;
            // Only code 100 sets goodsChanged. Anything else shows a generic failure toast.
            case 16:
                if (msg.arg1 == 100) {
                    goodsChanged = true;
                } else {
                    ToastUtils.showToast(context, "操作失败");
                }
                break;
        }
    }

    /**
     * Confirms with the del_coun_hint text. On confirm it calls deleteOrder with closeOrder false,
     * which runs operation 1 with no second dialog.
     */
    private void confirmCancel(final String orderId) {

        DialogUtils.showConfirmDialog(getPageContext(), getResources().getString(R.string.del_coun_hint), (dialog, view) -> {
            dialog.dismiss();
            deleteOrder(orderId, false);
        }, (dialog, view) -> {
            dialog.dismiss();
        }, true);
    }

    /**
     * Non-giftable SKUs get only a toast. Others get a confirm dialog whose SetGiftDialogListener
     * receives the dialog and the SKU.
     */
    void setGiftGoods(final GoodsSku sku) {
        if (sku.getGiftable() == 0) {
            ToastUtils.showToast(context, "该商品不能设为赠品");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(TipsDialogFragment.MESSAGE_KEY, "确定要将此规格设为赠品吗?");
        bundle.putString(TipsDialogFragment.CANCEL_KEY, "取消");
        bundle.putString(TipsDialogFragment.CONFIRM_KEY, "确定");

        TipsDialogFragment dialog = (TipsDialogFragment) Fragment.instantiate(this, TipsDialogFragment.class.getName(), bundle);
        dialog.setOnButtonClickListener(new SetGiftDialogListener(this, dialog, sku));
        dialog.show(getSupportFragmentManager(), "tipsCommonFragment");
    }

    /**
     * Shows the popup below target with no offset. The message and the shared EmptyWindowListener
     * are set after showing, on the same reused window.
     */
    void showActionPopup(View target, String message) {

        if (actionPopup == null)
            actionPopup = new ActionPopupWindow(context);

        actionPopup.showAsDropDown(target, 0, 0);
        actionPopup.setMessage(message);
        actionPopup.setListener(EmptyWindowListener.INSTANCE);
    }

    /**
     * closeOrder true asks with sure_dele_goods before operation 3. false starts operation 1 at
     * once with only a loading dialog, because confirmCancel has already asked.
     */
    private void deleteOrder(final String orderId, boolean closeOrder) {

        if (closeOrder) {
            DialogUtils.showConfirmDialog(getPageContext(), getResources().getString(R.string.sure_dele_goods), (dialog, view) -> {
                dialog.dismiss();
                DialogManager.getInstance().showLoading(getPageContext(), R.string.waiting);
                new Thread(new OrderActionTask(this, 3, orderId)).start();
            }, (dialog, view) -> {
                dialog.dismiss();
            }, true);
        } else {
            DialogManager.getInstance().showLoading(getPageContext(), R.string.waiting);
            new Thread(new OrderActionTask(this, 1, orderId)).start();
        }
    }

    /**
     * A null info, an empty user id or user id "0" shows a no-information toast and opens no chat.
     */
    void openChat(CustomerServiceInfo customerServiceInfo) {

        if (customerServiceInfo == null || TextUtils.isEmpty(customerServiceInfo.getUserId()) || customerServiceInfo.getUserId().equals("0")) {
            ToastUtils.showToast(context, "暂无信息");
            return;
        }
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("store_user_id", customerServiceInfo.getUserId());
        intent.putExtra("chat_room_receive_name", customerServiceInfo.getUserName());
        intent.putExtra("chat_room_receive_portrait", customerServiceInfo.getAvatar());
        // putExtra with the same key replaces the user name set just above. The receive name
        // becomes the salesman name when a salesman id other than "0" exists, and the customer
        // name otherwise.
        if (!TextUtils.isEmpty(customerServiceInfo.getSalesmanId()) && !customerServiceInfo.getSalesmanId().equals("0")) {
            intent.putExtra("third_party_seller_nickname", customerServiceInfo.getCustomerName());
            intent.putExtra("chat_room_receive_name", customerServiceInfo.getSalesmanName());
        } else {
            intent.putExtra("chat_room_receive_name", customerServiceInfo.getCustomerName());
        }
        startActivity(intent);
    }
}
