/*
 * Shows the payment-complete screen for an order. It formats the paid and discount amounts from
 * the Intent, shows cached hot goods in a two-column grid, and then either offers to open a linked
 * unpaid order or loads the pay result. The prize flow is a chain of dialogs: a lottery wheel,
 * then a picker that records selectedIndex, then an image dialog. After that come a WeChat image
 * share on a worker thread and a local broadcast of the share outcome, which may lead to the gift
 * confirmation. Background work runs on new threads built from helper Runnables that are given
 * this activity, and the share task reports to shareHandler.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.albetia.hhbaseutils.AppUtils;
import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.model.ImageModel;
import com.albetia.hhbaseutils.share.WeChatShareTask;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.maingoods.GoodsGridAdapter2;
import com.zenvirix.jiaotadian.a.ApiService;
import com.zenvirix.jiaotadian.a.RequestBuilder;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.data.DeleteResponse;
import com.zenvirix.jiaotadian.order.OrderImage;
import com.zenvirix.jiaotadian.shop.GoodsInfo;
import com.zenvirix.jiaotadian.fragment.DialogFragment.ConfirmDialogFragment;
import com.zenvirix.jiaotadian.fragment.DialogFragment.ImageDialogFragment;
import com.zenvirix.jiaotadian.fragment.DialogFragment.LotteryDialogFragment;
import com.zenvirix.jiaotadian.fragment.DialogFragment.PromptDialogFragment;
import com.zenvirix.jiaotadian.fragment.DialogFragment.ShareDialogFragment;
import com.zenvirix.jiaotadian.network.ApiClient;
import com.zenvirix.jiaotadian.network.ApiRequest;
import com.zenvirix.jiaotadian.ui.order.OrderDetailActivity;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.view.GridSpaceDecoration;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.common.DensityUtil;
import app.common.SpUtils;
import app.common.ToastUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PaySuccessActivity extends BaseActivity implements IWXAPIEventHandler {
    /**
     * Assigned in createContentView, so any code reading it relies on that having run before
     * initViews.
     */
    Context context;
    private List<GoodsInfo> goodsList;
    private SharedPreferences prefs;
    private TextView tvViewOrder;
    private TextView tvGoHome;
    private ImageView ivClose;
    private RecyclerView recyclerGoods;
    private TextView tvPayAmount;
    private TextView tvDiscount;
    ImageView ivBack;
    ImageView ivLottery;
    /**
     * Not assigned anywhere in this class. The lottery icon ignores taps while it is null or
     * empty, and showGiftDialog indexes it with selectedIndex.
     */
    ArrayList<OrderImage> prizeList;
    public static String EXTRA_ORDER_ID = "order_id";
    public static String EXTRA_ORDER_SN = "order_sn";
    public static String EXTRA_ORDER_MONEY = "order_money_tag";
    public static String EXTRA_ORDER_LESS_MONEY = "order_less_money_tag";
    public static String EXTRA_ORDER_PAY_NEXT_ID = "order_pay_next_id_tag";

    private final int stateOne = 1;
    private final int stateTwo = 2;
    private final int stateThree = 3;
    private final int stateFour = 4;
    private final int stateFive = 5;
    private final int stateSix = 6;
    String orderId;
    String orderSn;
    private LocalBroadcastManager localBroadcastManager;
    private ShareResultReceiver shareReceiver;
    String imageUrl;
    /**
     * Read only in onShareResult, where a non-null response with code 100 is the one case that
     * leads to the success path.
     */
    DeleteResponse shareResponse;
    private IWXAPI wxApi;
    @SuppressLint("HandlerLeak")
    Handler shareHandler = new PaySuccessHandler(this);
    ImageDialogFragment shareDialog;
    boolean sharing = false;
    // Set by SaveImageTask once the share picture is in the album; the dialog then only says so.
    boolean imageSaved;
    /**
     * The prize index as the string reported by the prize dialog. showGiftDialog parses it with
     * Integer.valueOf, so it must be set and numeric before a successful share result arrives.
     */
    String selectedIndex;

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterShareReceiver();
    }

    /**
     * Maps the three share broadcast actions to tokens: success to 0, failed to 1, cancel to 2.
     * Any other action is ignored.
     */
    private class ShareResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String intentAction = intent.getAction();
            if ("action_share_success".equals(intentAction)) {
                onShareResult(0, 0);
            } else if ("action_share_failed".equals(intentAction)) {
                onShareResult(0, 1);
            } else if ("action_share_cancel".equals(intentAction)) {
                onShareResult(0, 2);
            }
        }
    }

    @Override
    protected View createContentView() {
        // context is set before inflating, and contentView is the root that every findViewById in
        // initViews searches.
        context = this;
        contentView = LayoutInflater.from(this).inflate(R.layout.activity_pay_success, null);
        return contentView;
    }

    @Override
    protected void initData() {

    }

    /**
     * Each call starts a new thread running FetchDataRunnable, with nothing here preventing two
     * runs at once.
     */
    final void startLoadingTask() {
        new Thread(new FetchDataRunnable(this)).start();
    }

    private void registerShareReceiver() {
        shareReceiver = new ShareResultReceiver();
        IntentFilter successFilter = new IntentFilter();
        successFilter.addAction("action_share_cancel");
        successFilter.addAction("action_share_failed");
        successFilter.addAction("action_share_success");
        // The manager instance is kept so unregisterShareReceiver can unregister from the same
        // one.
        localBroadcastManager = LocalBroadcastManager.getInstance(context);
        localBroadcastManager.registerReceiver(shareReceiver, successFilter);
    }

    /**
     * Every call dismisses the progress dialog. Tokens 0, 1 and 2 take the same branch, so what is
     * shown depends only on shareResponse. Code 100 hides ivBack, shows the success toast and
     * opens the gift dialog, while a null response or any other code shows a failure toast.
     * requestCode is never read.
     */
    protected void onShareResult(int requestCode, int shareToken) {
        DialogManager.getInstance().dismissDialog();
        if (shareToken == 0 || shareToken == 1 || shareToken == 2) {
            if (shareResponse != null && shareResponse.getCode() == 100) {
                ivBack.setVisibility(View.GONE);
                DialogManager.getInstance().showToast(context, R.string.share_success);
                showGiftDialog();
            } else {
                ToastUtils.showToast(context, "分享失败");
            }
        }
    }

    /**
     * Wraps imageUrl in an ImageModel of type 1 and starts the share. It then immediately starts
     * PaySuccessLoadTask on another thread, so the share and the load run at the same time and
     * either may finish first.
     */
    final void shareToWechat() {
        ImageModel imageModel = new ImageModel();
        imageModel.setName("分享");
        imageModel.setPath(imageUrl);
        imageModel.setType(1);
        shareToWechat(imageModel);
        loadShareInfo();
    }

    private void loadShareInfo() {
        new Thread(new PaySuccessLoadTask(this)).start();
    }

    private void unregisterShareReceiver() {
        if (shareReceiver != null && localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(shareReceiver);
        }
    }

    /**
     * Salesmen, marked by the stored value "1", skip the pay-result request. The fetch thread
     * starts and the loading view is hidden at once, not when the thread finishes. Everyone else
     * sends getPayResult for orderSn, and FlopResultCallback handles the reply.
     */
    private void loadOrderGoods() {
        String isSalesman = UserUtils.getStoredValue(context, "isSalesman");
        if (!TextUtils.isEmpty(isSalesman) && "1".equals(isSalesman)) {
            startLoadingTask();
            hideLoading();
        } else {
            new ApiRequest().enqueue(
                    ApiClient.createService(ApiService.class).getPayResult(RequestBuilder.buildOrderSnBody(orderSn)),
                    new FlopResultCallback(this));
        }
    }

    /**
     * The dialog receives imageUrl under the "image" key, and PaySuccessDialogClickListener
     * handles its clicks. It uses the same "confirmFragmentDialog" tag as the prize and gift
     * dialogs.
     */
    private void showShareImageDialog() {
        Bundle bundle = new Bundle();
        bundle.putString("image", imageUrl);
        shareDialog = (ImageDialogFragment) Fragment.instantiate(context,
                ImageDialogFragment.class.getName(), bundle);
        shareDialog.setListener(new PaySuccessDialogClickListener(this));
        shareDialog.showDialog(getSupportFragmentManager(),
                "confirmFragmentDialog");
    }

    @Override
    protected void initViews() {
        // Registered first, so share broadcasts are caught for the whole life of the screen.
        registerShareReceiver();
        anchorLayout.setVisibility(View.GONE);
        leftIcon.setVisibility(View.GONE);
        orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        orderSn = getIntent().getStringExtra(EXTRA_ORDER_SN);
        prefs = SpUtils.getPreferences(context);
        tvViewOrder = contentView.findViewById(R.id.tv_view_order);
        tvGoHome = contentView.findViewById(R.id.tv_back_home);
        ivClose = contentView.findViewById(R.id.iv_back);
        recyclerGoods = contentView.findViewById(R.id.r_recycler_view);
        ivBack = contentView.findViewById(R.id.iv_left);
        ivLottery = contentView.findViewById(R.id.iv_lottery_rule);
        tvPayAmount = contentView.findViewById(R.id.tv_pay_amount);
        tvDiscount = contentView.findViewById(R.id.tv_discount_amount);
        String orderMoney = getIntent().getStringExtra(EXTRA_ORDER_MONEY);
        String lessMoney = getIntent().getStringExtra(EXTRA_ORDER_LESS_MONEY);
        try {
            // Locale.US symbols keep the dot as the decimal separator, so the formatted text
            // parses back into BigDecimal in any device locale. Rounding to two places happens
            // before the subtraction. For example, money "100" and less "5.5" show a paid amount
            // of 94.50 and a discount of 5.50.
            DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            if (!TextUtils.isEmpty(orderMoney) && !TextUtils.isEmpty(lessMoney)) {
                BigDecimal bigDecimalOrderMoney = new BigDecimal(df.format(Double.parseDouble(orderMoney)));
                BigDecimal bigDecimalLessMoney = new BigDecimal(df.format(Double.parseDouble(lessMoney)));
                // A discount that formats to "0.00" counts as no discount: the full orderMoney is
                // shown and the discount line is hidden.
                if ("0.00".equals(bigDecimalLessMoney.toString())) {
                    tvPayAmount.setVisibility(View.VISIBLE);
                    tvPayAmount.setText(String.format("实付：¥ %s", bigDecimalOrderMoney));
                    tvDiscount.setVisibility(View.GONE);
                } else {
                    tvPayAmount.setVisibility(View.VISIBLE);
                    tvPayAmount.setText(String.format("实付：¥ %s", bigDecimalOrderMoney.subtract(bigDecimalLessMoney)));
                    tvDiscount.setVisibility(View.VISIBLE);
                    tvDiscount.setText(String.format("支付立减优惠：¥ %s", bigDecimalLessMoney));
                }
            } else if (!TextUtils.isEmpty(orderMoney)) {
                BigDecimal bigDecimal = new BigDecimal(df.format(Double.parseDouble(orderMoney)));
                tvPayAmount.setVisibility(View.VISIBLE);
                tvPayAmount.setText(String.format("实付：¥ %s", bigDecimal));
                tvDiscount.setVisibility(View.GONE);
            } else {
                tvPayAmount.setVisibility(View.GONE);
                tvDiscount.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            tvPayAmount.setVisibility(View.GONE);
            tvDiscount.setVisibility(View.GONE);
        }
        ivBack.setOnClickListener(new PaySuccessClickListener(this));
        // The lottery icon responds only once prizeList holds at least one prize.
        ivLottery.setOnClickListener(v -> {
            if (prizeList != null && !prizeList.isEmpty()) {
                showTurnTable();
            }
        });
        // The GridLayoutManager is held as its LinearLayoutManager superclass so the vertical
        // orientation can be set on it.
        LinearLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerGoods.setLayoutManager(gridLayoutManager);
        int spacingInPixels = DensityUtil.dpToPx(context, 10);
        int padding = DensityUtil.dpToPx(context, 0);
        String hotGoods = prefs.getString(SpUtils.hotGoodsCacheKey, "");
        // The grid is filled only when the hot-goods cache is non-empty. With an empty cache, the
        // RecyclerView gets neither a decoration nor an adapter.
        if (!TextUtils.isEmpty(hotGoods)) {
            goodsList = new GoodsInfo(hotGoods).parseGoodsList();
            recyclerGoods.addItemDecoration(new GridSpaceDecoration(spacingInPixels, padding));
            GoodsGridAdapter2 goodsGridAdapter = new GoodsGridAdapter2(context, goodsList);
            recyclerGoods.setAdapter(goodsGridAdapter);
            recyclerGoods.setNestedScrollingEnabled(false);
            recyclerGoods.setHasFixedSize(false);
        }
        tvViewOrder.setOnClickListener(new PaySuccessCloseFlowClickListener(this));
        ivClose.setOnClickListener(new FinishClickListener(this));
        tvGoHome.setOnClickListener(new OpenOrderClickListener(this));
        String orderNextInfoId = getIntent().getStringExtra(EXTRA_ORDER_PAY_NEXT_ID);
        // A non-empty next-order id other than "0" means a linked unpaid order. The prompt can
        // open OrderDetailActivity for it and finish this screen. On this path the pay result is
        // not loaded at all, and otherwise it loads only when orderSn is present.
        if (!TextUtils.isEmpty(orderNextInfoId) && !"0".equals(orderNextInfoId)) {
            hideLoading();
            Bundle promptBundle = new Bundle();
            promptBundle.putString(PromptDialogFragment.promptArg, "您还有相关联未支付的订单,是否现在去支付?");
            promptBundle.putString(PromptDialogFragment.cancelArg, "取消");
            promptBundle.putString(PromptDialogFragment.confirmArg, "确定");
            PromptDialogFragment promptDialogFragment = (PromptDialogFragment) Fragment.instantiate(context,
                    PromptDialogFragment.class.getName(), promptBundle);
            promptDialogFragment.setListener((view, type) -> {
                view.setSelected(true);
                if (view.getId() == R.id.confirm_btn) {
                    promptDialogFragment.getDialog().dismiss();
                    Intent orderIntent = new Intent();
                    orderIntent.putExtra("orderId", orderNextInfoId);
                    orderIntent.setClass(context, OrderDetailActivity.class);
                    startActivity(orderIntent);
                    finish();
                } else {
                    promptDialogFragment.getDialog().dismiss();
                }
            });
            promptDialogFragment.show(getSupportFragmentManager(), "tipsCommonFragment");
        } else {
            if (!TextUtils.isEmpty(orderSn)) {
                loadOrderGoods();
            }
        }
    }

    final void showPrizeDialog() {
        // Returns without showing anything once the activity is destroyed or finishing, so no
        // dialog is attached to a closing screen.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(ShareDialogFragment.ARG_LIST, prizeList);
        ShareDialogFragment shareDialogFragment = (ShareDialogFragment) Fragment.instantiate(context,
                ShareDialogFragment.class.getName(), bundle);
        shareDialogFragment.setListener((view, type) -> {
            view.setSelected(true);
            if (view.getId() == R.id.image_view_close) {
                if (shareDialogFragment != null && shareDialogFragment.getDialog() != null && shareDialogFragment.getDialog().isShowing()) {
                    shareDialogFragment.getDialog().dismiss();
                }
            } else if (view.getId() == R.id.relative_layout_bottom) {
                // type carries the chosen prize index as a string. An empty value means no choice
                // was made: a toast is shown and the dialog stays open.
                if (TextUtils.isEmpty(type)) {
                    ToastUtils.showToast(context, "请选择您想要领取的安装工具");
                    return;
                }
                selectedIndex = type;
                if (shareDialogFragment != null && shareDialogFragment.getDialog() != null && shareDialogFragment.getDialog().isShowing()) {
                    shareDialogFragment.getDialog().dismiss();
                }
                showShareImageDialog();
            }
        });
        shareDialogFragment.showDialog(getSupportFragmentManager(),
                "confirmFragmentDialog");
    }

    /**
     * Requires prizeList and a numeric selectedIndex within its range; for example, "1" uses the
     * second prize's title. Any other value makes Integer.valueOf or get throw. Confirming opens
     * this order's detail and sets RESULT_OK.
     */
    private void showGiftDialog() {
        Bundle bundle = new Bundle();
        bundle.putString(ConfirmDialogFragment.KEY_PROMPT, "恭喜您免费获得" + prizeList.get(Integer.valueOf(selectedIndex)).getTitle() + "一个，可前往订单详情查看赠品。");
        bundle.putString(ConfirmDialogFragment.KEY_CONFIRM, "去查看");
        bundle.putBoolean(ConfirmDialogFragment.KEY_FINISH_ACTIVITY, true);
        ConfirmDialogFragment confirmDialogFragment = (ConfirmDialogFragment) Fragment.instantiate(context,
                ConfirmDialogFragment.class.getName(), bundle);
        confirmDialogFragment.setListener((view, type) -> {
            view.setSelected(true);
            if (view.getId() == R.id.tv_confirm) {
                confirmDialogFragment.getDialog().dismiss();
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                setResult(RESULT_OK);
            } else {
                confirmDialogFragment.getDialog().dismiss();
            }
        });
        confirmDialogFragment.showDialog(getSupportFragmentManager(),
                "confirmFragmentDialog");
    }

    final void requestPrize(String url) {
        // The processing dialog is shown before SaveImageTask starts on its own thread with url.
        DialogManager.getInstance().showDialog(context, R.string.purchase_processing, false);
        new Thread(new SaveImageTask(this, url)).start();
    }

    final void showTurnTable() {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("list_tag", prizeList);
        bundle.putString("order_sn", orderSn);
        LotteryDialogFragment lotteryDialogFragment = (LotteryDialogFragment) Fragment.instantiate(context,
                LotteryDialogFragment.class.getName(), bundle);
        lotteryDialogFragment.showDialog(getSupportFragmentManager(), "turnTableFragment");
        // The listener is attached after showDialog is called, and OrderDialogListener receives
        // both this activity and the wheel dialog.
        lotteryDialogFragment.setListener(new OrderDialogListener(this, lotteryDialogFragment));
    }

    private void shareToWechat(ImageModel imageModel) {
        // The WeChat API object is created and registered on the first share and reused after
        // that. With no network, the share stops at a toast before any progress dialog appears.
        // Otherwise the progress dialog is shown and WeChatShareTask runs on a new thread,
        // reporting to shareHandler.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
        }
        if (!AppUtils.isNetworkAvailable(context)) {
            DialogManager.getInstance().showToast(context, getString(R.string.net_error_please_reset));
            return;
        }
        DialogManager.getInstance().showDialog(context, R.string.handle_ing);
        WeChatShareTask shareTask = new WeChatShareTask(
                imageModel, true, wxApi, shareHandler, context);
        new Thread(shareTask).start();
    }
}
