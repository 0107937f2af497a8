/*
 * Runs the order payment screen. initData reads the order identifiers from the launching intent
 * and starts two background loads. When the handler gets MSG_SUCCESS, bindPayInfo turns
 * orderPayInfo into visible payment options, amounts, discount rows and an optional expiry
 * countdown. The user picks one option through onClick, and submitPay sends that choice either to
 * a confirmation dialog or to doPay. doPay calls PayApi off the main thread and returns its result
 * through the handler, where handleMessage calls payWithAlipay or pay, or first shows a wallet
 * confirmation. Success callbacks end in startPaySuccess, while onPayFailed starts a repeating
 * pay-state query.
 */
package com.zenvirix.jiaotadian.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.ActivityStack;
import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.model.LoadState;
import com.albetia.hhbaseutils.topbar.DefaultTopBar;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.api.PayApi;
import com.zenvirix.jiaotadian.base.BasePayActivity;
import com.zenvirix.jiaotadian.base.pay2.PayParams;
import com.zenvirix.jiaotadian.bean.PayMethodItem;
import com.zenvirix.jiaotadian.charge.ChargeActivity;
import com.zenvirix.jiaotadian.order.OrderPayInfo;
import com.zenvirix.jiaotadian.order.PayDetailItem;
import com.zenvirix.jiaotadian.fragment.DialogFragment.ConfirmDialogFragment;
import com.zenvirix.jiaotadian.fragment.DialogFragment.TipsDialogFragment;
import com.zenvirix.jiaotadian.fragment.DialogFragment.TipsOnlyContentFragment;
import com.zenvirix.jiaotadian.model.user.MarqueeModel;
import com.zenvirix.jiaotadian.network.ApiClient;
import com.zenvirix.jiaotadian.network.ApiRequest;
import com.zenvirix.jiaotadian.a.ApiService;
import com.zenvirix.jiaotadian.a.RequestBuilder;
import com.zenvirix.jiaotadian.ui.order.OrderActivity;
import com.zenvirix.jiaotadian.ui.order.OrderDetailActivity;
import com.zenvirix.jiaotadian.ui.user.PaySuccessActivity;
import com.zenvirix.jiaotadian.util.DialogUtils;
import com.zenvirix.jiaotadian.util.ResponseHandler;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.view.marqueeview.MarqueeView;

import app.common.ActivityNavigator;
import app.common.AppInstallChecker;
import lib.common.utils.TimeUtils;
import app.common.ToastUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * State lives in fields shared between the handler and worker threads. doPay writes
 * pendingAdapter, randomAwardMoney and nextPayOrderId on a worker thread before it posts message
 * 1. handleMessage, showConfirmDialog and startPaySuccess read them later, when that message and
 * its follow-ups are handled.
 */
public class PayActivity extends BasePayActivity implements View.OnClickListener {
    private TextView shareWalletAmountText, couponAmountText, shareWalletAmountText2;// 消费券及享悦钱包
    private LinearLayout shareWalletPanel, shareWalletPanel2, couponPanel;// 享悦钱包line，消费券line
    private TextView shareWalletPaidText, shareWalletPaidText2, couponPaidText;// 已经付的享悦钱包，消费券、微信支付、支付宝等
    private RelativeLayout shareWalletLayout, couponLayout, shareWalletLayout2;
    private CheckBox shareWalletBox, shareWalletBox2, wechatBox, alipayBox, bankBox, couponBox;// 支付宝等多种支付方式的checkbox,
    private TextView balanceText, payAmountText, titleText, priceText;// 余额、支付金额、文字、价格
    private EditText memoEdit;
    private CheckBox balanceBox;
    private RelativeLayout balanceLayout, alipayLayout, memoLayout;// 余额、支付宝、留言的layout
    private TextView payableText, orderTotalText;// 应付金额、订单总金额
    private TextView balanceHintText, alipayHintText, shareWalletHintText; // 提示语：余额，支付宝，享悦钱包
    private LinearLayout headerLayout, payPanel, detailContainer;
    private TextView confirmButton;
    String orderId, orderSn;// 订单编号、订单真正的编号
    private String payMark, money, fromActivity, batchOrderSn, orderCount, memo;// 支付Mark、金额
    private int openType;// 开通类型
    /**
     * Its meaning depends on which bindPayInfo case ran last. Type 4 stores the balance. Types 5
     * to 7 store either the amount already paid from the wallet or the wallet balance.
     * showConfirmDialog prints it as the frozen wallet sum.
     */
    private BigDecimal payAmount;
    private RadioGroup payTypeGroup;
    private String isSalesman;
    /**
     * Created in initData with US symbols, so the decimal separator is always a dot. The
     * BigDecimal constructors in bindPayInfo need that, since a comma-separated string would
     * throw. It must exist before bindPayInfo reaches types 5 to 7.
     */
    private DecimalFormat moneyFormat;// 格式化的钱
    private RelativeLayout shareWalletHintLayout, balanceHintLayout, alipayHintLayout;
    private LinearLayout marqueeContainer;// 跑马灯布局
    private ImageView marqueeArrow;// 箭头
    private MarqueeView marqueeView;// 跑马灯视图
    private RelativeLayout couponLayout2;
    OrderPayInfo orderPayInfo;// 订单支付信息
    MarqueeModel userCouponResult;// 消费券Model
    private LayoutInflater inflater;
    /**
     * Parsed WeChat payment parameters. doPay sets it on its worker thread for types 2 and 6
     * before posting message 1. It is then passed to pay() either when that message is handled or
     * when the wallet confirmation is accepted.
     */
    private PayParams pendingAdapter; // 微信支付
    /**
     * Intent extra keys that initData reads: memo text, batch order number, order count and the
     * origin screen.
     */
    public static String MEMO_KEY = "memo";
    public static String BATCH_ORDER_SN_KEY = "batch_order_sn";
    public static String ORDER_COUNT_KEY = "orderCount";
    public static String FROM_KEY = "from";
    /**
     * Message codes switched on in handleMessage. MSG_TICK advances the countdown, and the other
     * two report whether the order info load succeeded.
     */
    private final int MSG_TICK = 10000000; //倒计时
    private final int MSG_SUCCESS = 2;
    private final int MSG_FAILED = 3;
    /**
     * Set only in the balance case of bindPayInfo and read by submitPay. It stays false when no
     * balance method is listed, so a checked balance box then only produces the
     * insufficient-balance toast.
     */
    private boolean balanceEnough = false;// 余额是否足够
    private Timer timer;
    TimerTask timerTask;
    /**
     * Remaining time shown by the countdown. bindPayInfo replaces the initial 1s from the expiry
     * time before the timer starts, and countDown keeps minutes and seconds within 0 to 59.
     */
    private long hours = 1, minutes = 1, seconds = 1;
    private TextView hourText, minuteText, secondText;
    private LinearLayout timerLayout;

    /**
     * These defaults stay until a successful doPay response overwrites them. startPaySuccess
     * forwards both to the success screen.
     */
    private String randomAwardMoney = "0.00",nextPayOrderId="";
    boolean showDiscountDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered in initView through registerPayReceiver.
        unregisterPayReceiver();
        try {
            // Both fields are null when no countdown was started or after the final tick cleared
            // them. Cancelling the task and its timer stops further ticks after destruction.
            if (null != timerTask && null != timer) {
                timerTask.cancel();
                timer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onPayFailed() {
        // A failed payment does not end the flow here; it starts the repeating state query in
        // queryPayResult.
        ToastUtils.showText(this, "");
        queryPayResult();
    }

    @Override
    protected void onPaySuccess() {
        startPaySuccess();
    }

    @Override
    protected void onPayResult(String result) {
        startPaySuccess();
    }

    /**
     * Closes any order list and order detail screens kept in ActivityStack, then opens the success
     * screen and finishes this one. Back navigation therefore does not land on the order that was
     * just paid.
     */
    final void startPaySuccess() {
        ActivityStack.getInstance().finishActivity(OrderActivity.class);
        ActivityStack.getInstance().finishActivity(OrderDetailActivity.class);
        Intent intent = new Intent(getContext(), PaySuccessActivity.class);
        intent.putExtra(PaySuccessActivity.EXTRA_ORDER_ID, orderId);
        // A batch payment reports its batch number; a single order falls back to orderSn.
        if (!TextUtils.isEmpty(batchOrderSn)) {
            intent.putExtra(PaySuccessActivity.EXTRA_ORDER_SN, batchOrderSn);
        } else {
            intent.putExtra(PaySuccessActivity.EXTRA_ORDER_SN, orderSn);
        }
        intent.putExtra(PaySuccessActivity.EXTRA_ORDER_MONEY, money);
        intent.putExtra(PaySuccessActivity.EXTRA_ORDER_LESS_MONEY, randomAwardMoney);
        intent.putExtra(PaySuccessActivity.EXTRA_ORDER_PAY_NEXT_ID, nextPayOrderId);
        startActivity(intent);
        finish();
    }

    /**
     * Borrows from the next larger unit. For example, 1:00:00 gives seconds -1, so seconds becomes
     * 59 and minutes -1, then minutes becomes 59 and hours 0, giving 0:59:59. From 0:00:00 every
     * unit goes negative, and the innermost branch clamps the result back to 0:00:00.
     */
    private void countDown() {
        this.seconds = this.seconds - 1;
        if (this.seconds < 0) {
            this.minutes = this.minutes - 1;
            this.seconds = 59;
            if (this.minutes < 0) {
                this.minutes = 59;
                this.hours = this.hours - 1;
                if (this.hours < 0) {
                    this.hours = 0;
                    this.minutes = 0;
                    this.seconds = 0;
                }
            }
        }
    }

    /**
     * 网络请求获取订单信息
     */
    private void loadOrderInfo() {
        // The request parameters come from orderCount, orderId and batchOrderSn, so initData must
        // read those extras before calling this. PayResponseCallback receives the response.
        new ApiRequest().request(ApiClient.create(ApiService.class).getOrderPayInfo(RequestBuilder.buildOrderPayInfoParams(orderCount, orderId, batchOrderSn)), new PayResponseCallback(this));
    }

    /**
     * 加载用户优惠券信息
     */
    private void loadUserCoupons() {
        // Runs PayUserInfoTask on a new plain thread, separate from the order info request, so
        // nothing orders the two loads. bindPayInfo therefore checks userCouponResult for null.
        new Thread(new PayUserInfoTask(this)).start();
    }

    /**
     * 刷新支付结果
     */
    private void queryPayResult() {
        // Without an order number there is nothing to query, and the call does nothing.
        if (!TextUtils.isEmpty(orderSn)) {
            // The call runs off the main thread and returns the raw response as message 6. The
            // handler for message 6 calls this method again whenever the code is not 100, so the
            // query repeats until the server returns that code.
            new Thread(() -> {  // 查询支付结果
                String result = PayApi.queryPayState(orderSn);
                Message msg = Message.obtain();
                msg.what = 6;
                msg.obj = result;
                sendHandlerMessage(msg);
            }).start();
        }
    }

    /**
     * 开启倒计时
     */
    private void startCountdown() {
        // The first run is immediate, then it repeats every 1000 ms. The MSG_TICK case in
        // handleMessage does the decrement and redraw. bindPayInfo is the only caller here.
        timer = new Timer();
        timerTask = new PayTimeoutTask(this);
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * MarqueeView 跑马灯
     */
    private void bindMarquee() {
        // An empty remarks list hides both the marquee and its arrow. The caller in bindPayInfo
        // has already ruled out a null list.
        if (null == userCouponResult || userCouponResult.getAwardRemarks().isEmpty()) {
            marqueeContainer.setVisibility(View.GONE);
            marqueeArrow.setVisibility(View.GONE);
            return;
        }
        marqueeContainer.setVisibility(View.VISIBLE);
        marqueeArrow.setVisibility(View.VISIBLE);
        // Copies the remarks into a fresh list before handing them to the marquee.
        List<String> info = new ArrayList<>();
        for (int i = 0; i < userCouponResult.getAwardRemarks().size(); i++) {
            info.add(userCouponResult.getAwardRemarks().get(i));
        }
        marqueeView.setOnItemClickListener(new MarqueeClickListener(this));
        marqueeView.startWithList(info);
    }

    /**
     * Precondition: orderPayInfo is non-null and its pay amount parses as a number. Types 5 to 7
     * also need a numeric balance, and types 4 to 7 need moneyFormat or a local formatter to
     * produce a dot-decimal string for BigDecimal.
     */
    final void bindPayInfo() {
        // An empty expiry or the string "0" means no deadline, so the timer row is hidden and no
        // countdown starts.
        if (TextUtils.isEmpty(orderPayInfo.getExpireTime())||orderPayInfo.getExpireTime().equals("0")) {
            timerLayout.setVisibility(View.GONE);
        } else {
            // Long.valueOf throws on a non-numeric expiry. The first three entries of the split
            // become hours, minutes and seconds, in that order.
            long[] expireTimeStr = TimeUtils.splitSeconds(Long.valueOf( orderPayInfo.getExpireTime()));
            hours = expireTimeStr[0];
            minutes = expireTimeStr[1];
            seconds = expireTimeStr[2];
            startCountdown();
        }
        // Each listed method unhides its own row. Every case except the default overwrites money
        // and payAmountText, so when several methods are listed, the last one in the list decides
        // the amount shown and used.
        List<PayMethodItem> methods = orderPayInfo.getPayMethodList();
        for (int i = 0; i < methods.size(); i++) {
            PayMethodItem item = methods.get(i);
            switch (item.getType()) {
                case "1":
                    // 支付宝
                    money = orderPayInfo.getPayAmount();
                    payAmountText.setText(getString(R.string.rmb) + orderPayInfo.getPayAmount() + "");
                    alipayLayout.setVisibility(View.VISIBLE);
                    alipayBox.setText(item.getName());
                    if (!TextUtils.isEmpty(item.getHint())) {
                        alipayHintLayout.setVisibility(View.VISIBLE);
                        alipayHintText.setVisibility(View.VISIBLE);
                        alipayHintText.setText(item.getHint());
                    } else {
                        alipayHintLayout.setVisibility(View.GONE);
                        alipayHintText.setVisibility(View.GONE);
                    }
                    break;
                case "2":
                    // 微信
                    money = orderPayInfo.getPayAmount();
                    payAmountText.setText(getString(R.string.rmb) + orderPayInfo.getPayAmount() + "");
                    wechatBox.setVisibility(View.VISIBLE);
                    wechatBox.setText(item.getName());
                    break;
                case "3":
                    // 银行卡支付
                    money = orderPayInfo.getPayAmount();
                    payAmountText.setText(getString(R.string.rmb) + orderPayInfo.getPayAmount() + "" );
                    bankBox.setVisibility(View.VISIBLE);
                    bankBox.setText(item.getName());
                    break;
                case "4":
                    // 余额
                    money = orderPayInfo.getPayAmount();
                    payAmountText.setText(getString(R.string.rmb) + orderPayInfo.getPayAmount() + "");
                    String balance = orderPayInfo.getBalance();
                    // An empty or "0" balance is shown as blank and counted as 0 below.
                    if (TextUtils.isEmpty(balance) || balance.equals("0")) {
                        balance = "";
                    }
                    balanceBox.setText(item.getName());
                    balanceLayout.setVisibility(View.VISIBLE);
                    String format = getResources().getString(R.string.money_badge);
                    balanceText.setText(format + balance);
                    // US symbols keep a dot decimal separator so the formatted string parses as a
                    // BigDecimal.
                    DecimalFormat priceFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                    // 余额为空时按0计算
                    payAmount = new BigDecimal(priceFormat.format(Double.parseDouble(TextUtils.isEmpty(balance) ? "0" : balance)));
                    BigDecimal orderAmount = new BigDecimal(priceFormat.format(Double.parseDouble(orderPayInfo.getPayAmount())));
                    // Example: a balance of 50 and a pay amount of 49.9 give 50.00 and 49.90,
                    // compareTo returns -1, and the box is checked and enabled. A balance of 30
                    // gives 1, which unchecks and disables the box so it cannot be picked.
                    if (orderAmount.compareTo(payAmount) <= 0) { // 在余额之内
                        balanceEnough = true;
                        balanceBox.setChecked(true);
                        balanceBox.setEnabled(true);
                    } else {            // 余额不足
                        balanceEnough = false;
                        balanceBox.setChecked(false);
                        balanceBox.setEnabled(false);
                    }
                    // With no award remarks the marquee is hidden, and a balance string of exactly
                    // "0.00" also hides the balance row. With remarks, bindMarquee fills the
                    // marquee.
                    if( null == userCouponResult || null == userCouponResult.getAwardRemarks() || userCouponResult.getAwardRemarks().size() == 0){
                        marqueeContainer.setVisibility(View.GONE);
                        marqueeArrow.setVisibility(View.GONE);
                        if (balance.equals("0.00")) {
                            balanceLayout.setVisibility(View.GONE);
                        }
                    }else {
                        marqueeContainer.setVisibility(View.VISIBLE);
                        marqueeArrow.setVisibility(View.VISIBLE);
                        bindMarquee();
                    }

                    // The method's optional hint shows under the balance row; an empty hint hides
                    // the hint row.
                    if (!TextUtils.isEmpty(item.getHint())) {
                        balanceHintLayout.setVisibility(View.VISIBLE);
                        balanceHintText.setVisibility(View.VISIBLE);
                        balanceHintText.setText(item.getHint());
                    } else {
                        balanceHintLayout.setVisibility(View.GONE);
                        balanceHintText.setVisibility(View.GONE);
                    }
                    break;
                case "5":
                    // 享悦钱包
                    shareWalletLayout.setVisibility(View.VISIBLE);
                    shareWalletBox.setText("");
                    shareWalletAmountText.setText(String.format("",
                            moneyFormat.format(Double.parseDouble(orderPayInfo.getBalance()))));
                    // A positive paid amount means the wallet part is already paid. payAmount
                    // becomes that amount, and only the remainder is shown and stored in money.
                    // Otherwise payAmount is the wallet balance, and the full amount stays
                    // payable.
                    if (!TextUtils.isEmpty(orderPayInfo.getPaidAmount()) && Double.valueOf(orderPayInfo.getPaidAmount()) > 0) {
                        payAmount = new BigDecimal(moneyFormat.format(Double.parseDouble(orderPayInfo.getPaidAmount())));
                    } else {
                        payAmount = new BigDecimal(moneyFormat.format(Double.parseDouble(orderPayInfo.getBalance())));
                    }
                    // Example: a pay amount of 100 and a paid amount of 20 give 100.00 minus
                    // 20.00, which is 80.00, shown as the amount due. With no paid amount and a
                    // balance of 30, the difference is 70.00, but it only appears in the panel
                    // text.
                    BigDecimal alipayAmount = new BigDecimal(moneyFormat.format(Double.parseDouble(orderPayInfo.getPayAmount()))).subtract(payAmount);
                    if (!TextUtils.isEmpty(orderPayInfo.getPaidAmount()) && Double.valueOf(orderPayInfo.getPaidAmount()) > 0) {
                        shareWalletPaidText.setText("享悦钱包已付" + payAmount + "" + alipayAmount + "" + orderPayInfo.getPayAmount() + "");
                        payAmountText.setText(getString(R.string.rmb) + alipayAmount + "");
                        money = alipayAmount.toString();
                    } else {
                        shareWalletPaidText.setText("" + payAmount + "" + alipayAmount + "" + orderPayInfo.getPayAmount() +  "");
                        payAmountText.setText(getString(R.string.rmb) + orderPayInfo.getPayAmount() + "");
                        money = orderPayInfo.getPayAmount();
                    }
                    shareWalletHintLayout.setVisibility(View.GONE);
                    shareWalletHintText.setVisibility(View.GONE);
                    break;
                case "6":
                    // 微信+享悦钱包
                    shareWalletLayout2.setVisibility(View.VISIBLE);
                    shareWalletBox2.setText("");
                    shareWalletAmountText2.setText(String.format("",
                            moneyFormat.format(Double.parseDouble(orderPayInfo.getBalance()))));
                    // Same split as type 5, except the remainder is paid through WeChat and
                    // written to the second wallet panel.
                    if (!TextUtils.isEmpty(orderPayInfo.getPaidAmount()) && Double.valueOf(orderPayInfo.getPaidAmount()) > 0) {
                        payAmount = new BigDecimal(moneyFormat.format(Double.parseDouble(orderPayInfo.getPaidAmount())));
                    } else {
                        payAmount = new BigDecimal(moneyFormat.format(Double.parseDouble(orderPayInfo.getBalance())));
                    }
                    BigDecimal weChatAmount = new BigDecimal(moneyFormat.format(Double.parseDouble(orderPayInfo
                            .getPayAmount()))).subtract(payAmount);
                    if (!TextUtils.isEmpty(orderPayInfo.getPaidAmount()) && Double.valueOf(orderPayInfo.getPaidAmount()) > 0) {
                        shareWalletPaidText2.setText("享悦钱包已付" + payAmount + "" + weChatAmount + "" +
                                 orderPayInfo.getPayAmount() + "");
                        payAmountText.setText(getString(R.string.rmb) + weChatAmount + "");
                        money = weChatAmount.toString();
                    } else {
                        shareWalletPaidText2.setText("" +  payAmount + "" +  weChatAmount + "" +  orderPayInfo.getPayAmount() + "");
                        payAmountText.setText(getString(R.string.rmb) + orderPayInfo.getPayAmount() + "");
                        money = orderPayInfo.getPayAmount();
                    }
                    break;
                case "7":
                    // 消费券
                    couponLayout.setVisibility(View.VISIBLE);
                    couponBox.setText("");
                    couponAmountText.setText(String.format("",
                            moneyFormat.format(Double.parseDouble(orderPayInfo.getBalance()))));
                    // Same split again, using the balance as the coupon amount and writing to the
                    // coupon panel.
                    if (!TextUtils.isEmpty(orderPayInfo.getPaidAmount()) && Double.valueOf(orderPayInfo.getPaidAmount()) > 0) {
                        payAmount = new BigDecimal(moneyFormat.format(Double.parseDouble(orderPayInfo.getPaidAmount())));
                    } else {
                        payAmount = new BigDecimal(moneyFormat.format(Double.parseDouble(orderPayInfo.getBalance())));
                    }
                    BigDecimal couponAmount = new BigDecimal(moneyFormat.format(Double.parseDouble(orderPayInfo
                            .getPayAmount()))).subtract(payAmount);
                    if (!TextUtils.isEmpty(orderPayInfo.getPaidAmount()) && Double.valueOf(orderPayInfo.getPaidAmount()) > 0) {
                        couponPaidText.setText("享悦钱包已付" + payAmount + "" + couponAmount + "" +
                                 orderPayInfo.getPayAmount() + "");
                        payAmountText.setText(getString(R.string.rmb) + couponAmount + "");
                        money = couponAmount.toString();
                    } else {
                        couponPaidText.setText("" + payAmount + "" + couponAmount + "" +  orderPayInfo.getPayAmount() + "");
                        payAmountText.setText(getString(R.string.rmb) + orderPayInfo.getPayAmount() + "");
                        money = orderPayInfo.getPayAmount();
                    }
                    break;
                default:
                    break;
            }
        }
        List<PayDetailItem> details = orderPayInfo.getDetailList();
        // Totals are written after the method loop, from the response's order total and pay
        // amount.
        orderTotalText.setText(getString(R.string.money_badge) + orderPayInfo.getOrderTotal());
        payableText.setText(getString(R.string.money_badge) + orderPayInfo.getPayAmount());
        if (details != null && details.size() != 0) {
            for (int i = 0; i < details.size(); i++) {
                PayDetailItem detail = details.get(i);
                // Each discount row is inflated without a parent and appended to detailContainer,
                // which is not cleared first.
                View detailView = inflater.inflate(R.layout.jtd_order_detail_item, null);
                TextView infoText = detailView.findViewById(R.id.tv_detail_item_info);
                TextView moneyText = detailView.findViewById(R.id.tv_detail_item_money);
                infoText.setText(detail.getInfo());
                // Discounts are shown as deductions, with a minus sign before the badge.
                moneyText.setText("-" + getString(R.string.money_badge) + detail.getMoney());
                detailContainer.addView(detailView);
                String type=detail.getType();

                if (type.equals("")) {
                    // 此类优惠不需要额外处理
                } else if (type.equals("")) {
                    // The prize dialog appears only when the launching intent set
                    // isShowDiscountDialog to true; the default is false.
                    showDiscountDialog=getIntent().getBooleanExtra("isShowDiscountDialog",false);
                    if(showDiscountDialog){
                        showPrizeDialog();
                    }
                }
            }
        }
        // Only the exact strings "0", "0.0" and "0.00" count as zero. In that case every
        // third-party and wallet row is hidden and only the balance row remains visible.
        if ("0".equals(orderPayInfo.getPayAmount()) || "0.0".equals(orderPayInfo.getPayAmount()) || "0.00".equals(orderPayInfo
                .getPayAmount())) {         // 支付0元的情况，不显示第三方支付
            alipayLayout.setVisibility(View.GONE);
            wechatBox.setVisibility(View.GONE);
            bankBox.setVisibility(View.GONE);
            shareWalletLayout.setVisibility(View.GONE);
            shareWalletLayout2.setVisibility(View.GONE);
            couponLayout.setVisibility(View.GONE);
            balanceLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 余额支付,使用余额
     */
    private void confirmBalancePay() {
        // Asks before paying from the balance. FixedPayTypeDialogListener handles confirmation and
        // PayDialogCancelListener handles cancellation.
        DialogUtils.showOptionDialog(getContext(), "确定要使用余额支付吗?", new FixedPayTypeDialogListener(this), new PayDialogCancelListener(this), true);
    }

    private void showPrizeDialog(){
        // Both buttons only dismiss the dialog, after marking the tapped view as selected.
        TipsDialogFragment tipsPrizeFragment = (TipsDialogFragment) android.support.v4.app.Fragment.instantiate(this, TipsDialogFragment.class.getName());
        tipsPrizeFragment.setListener((view, value) -> {
            view.setSelected(true);
            if (view.getId() == R.id.confirm_btn) {
                tipsPrizeFragment.getDialog().dismiss();
            } else {
                tipsPrizeFragment.getDialog().dismiss();
            }
        });
        tipsPrizeFragment.show(getSupportFragmentManager(), "tipsPrizeFragment");
    }
    /**
     * 提交支付信息
     */
    private void submitPay() {
        // With no payment methods at all, a content-only tip is shown, and DismissDialogTask is
        // posted to the handler to run 1000 ms later.
        if (orderPayInfo.getPayMethodList().size() == 0) {
            Bundle args = new Bundle();
            args.putString(TipsOnlyContentFragment.CONTENT, "");
            TipsOnlyContentFragment tipsOnlyContentFragment = (TipsOnlyContentFragment) android.support.v4.app.Fragment.instantiate(this, TipsOnlyContentFragment.class.getName(), args);
            tipsOnlyContentFragment.setListener((view, value) -> {
            });
            tipsOnlyContentFragment.show(getSupportFragmentManager(), "tipsOnlyContentFragment");
            getHandler().postDelayed(new DismissDialogTask(this, tipsOnlyContentFragment), 1000);
            return;
        }
        // Nothing is checked, so the user is asked to pick a payment type first.
        if (!shareWalletBox2.isChecked() && !shareWalletBox.isChecked() && !bankBox.isChecked() && !wechatBox
                .isChecked() && !alipayBox.isChecked() && !balanceBox.isChecked() && !couponBox.isChecked()) {
            ToastUtils.show(this, R.string.payType);
            return;
        }
        // onClick leaves exactly one box checked, so this chain picks that one. Bank and coupon go
        // through the platform confirmation first. App-based types first check that the needed app
        // is installed and otherwise show a toast.
        if (bankBox.isChecked()) {// 选择银联支付
            confirmPayType("3");
        } else if (wechatBox.isChecked()) {  //选择微信支付
            if (AppInstallChecker.isWeChatInstalled(getContext())) {
                doPay("2");
            } else {
                ToastUtils.show(this, R.string.uninstall_weChat_with_point);
            }
        } else if (alipayBox.isChecked()) { // 选择支付宝支付
            if (AppInstallChecker.isAlipayInstalled(getContext())) {
                doPay("1");
            } else {
                ToastUtils.show(this, R.string.uninstall_alipay_with_point);
            }
        } else if (balanceBox.isChecked()) {  // 选择余额支付
            if (balanceEnough) {
                confirmBalancePay();
            } else {
                ToastUtils.showText(this, "余额不足,请选择其他支付方式");
            }
        } else if (shareWalletBox.isChecked()) {  // 选择享悦钱包支付
            // Wallet type "5" completes through Alipay, as doPay reads an Alipay string for it, so
            // it needs the Alipay app. Type "6" likewise needs WeChat.
            if (AppInstallChecker.isAlipayInstalled(getContext())) {
                doPay("5");
            } else {
                ToastUtils.show(this, R.string.uninstall_alipay_with_point);
            }
        } else if (shareWalletBox2.isChecked()) {  // 选择享悦钱包和微信支付
            if (AppInstallChecker.isWeChatInstalled(getContext())) {
                doPay("6");
            } else {
                ToastUtils.show(this, R.string.uninstall_weChat_with_point);
            }
        } else if (couponBox.isChecked()) {  // 消费券
            confirmPayType("7");
        }
    }

    /**
     * 确认支付平台
     *
     * @param payType 支付类型
     */
    private void confirmPayType(String payType) {
        // PayConfirmDialogListener receives the pay type so the confirmation can act on it.
        // PayDialogDismissListener handles the other button.
        DialogUtils.showOptionDialog(getContext(), getString(R.string.pay_platform), new PayConfirmDialogListener(this,
                payType), new PayDialogDismissListener(this), true);
    }

    @Override
    public boolean handleEmptyState() {
        ToastUtils.showToast(this, R.string.pay_finished);
        return false;
    }

    @Override
    public void onBackPressed() {
        // The origin is compared to a fixed class-name string passed under FROM_KEY. On a match,
        // back opens the order detail for orderId and closes this screen instead of returning to
        // the previous one.
        if (!TextUtils.isEmpty(fromActivity) && fromActivity.equals("ConfrimOrderSecondStepActivity.class")) {
            Intent detailIntent = new Intent(this, OrderDetailActivity.class);
            detailIntent.putExtra("orderId", orderId);
            startActivity(detailIntent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // The checkboxes are not grouped, so each case checks its own box and clears the other six
        // by hand; a new method must be added to every case. Only the wallet, combined wallet and
        // coupon choices show their breakdown panel.
        switch (v.getId()) {
            case R.id.fl_wx_root:
                wechatBox.setChecked(true);
                bankBox.setChecked(false);
                alipayBox.setChecked(false);
                balanceBox.setChecked(false);
                shareWalletBox2.setChecked(false);
                shareWalletBox.setChecked(false);
                couponBox.setChecked(false);
                shareWalletPanel.setVisibility(View.GONE);
                shareWalletPanel2.setVisibility(View.GONE);
                couponPanel.setVisibility(View.GONE);
                break;
            case R.id.fl_alpy_root:
                alipayBox.setChecked(true);
                bankBox.setChecked(false);
                balanceBox.setChecked(false);
                wechatBox.setChecked(false);
                shareWalletBox2.setChecked(false);
                shareWalletBox.setChecked(false);
                couponBox.setChecked(false);
                shareWalletPanel.setVisibility(View.GONE);
                shareWalletPanel2.setVisibility(View.GONE);
                couponPanel.setVisibility(View.GONE);
                break;
            case R.id.fl_bank_root:
                bankBox.setChecked(true);
                balanceBox.setChecked(false);
                alipayBox.setChecked(false);
                wechatBox.setChecked(false);
                shareWalletBox2.setChecked(false);
                shareWalletBox.setChecked(false);
                couponBox.setChecked(false);
                shareWalletPanel.setVisibility(View.GONE);
                shareWalletPanel2.setVisibility(View.GONE);
                couponPanel.setVisibility(View.GONE);
                break;
            case R.id.fl_coupon_root:
                couponBox.setChecked(true);
                bankBox.setChecked(false);
                balanceBox.setChecked(false);
                alipayBox.setChecked(false);
                wechatBox.setChecked(false);
                shareWalletBox2.setChecked(false);
                shareWalletBox.setChecked(false);
                shareWalletPanel.setVisibility(View.GONE);
                shareWalletPanel2.setVisibility(View.GONE);
                couponPanel.setVisibility(View.VISIBLE);
                break;
            case R.id.fl_balance_root:
                balanceBox.setChecked(true);
                bankBox.setChecked(false);
                alipayBox.setChecked(false);
                wechatBox.setChecked(false);
                shareWalletBox2.setChecked(false);
                shareWalletBox.setChecked(false);
                couponBox.setChecked(false);
                shareWalletPanel.setVisibility(View.GONE);
                shareWalletPanel2.setVisibility(View.GONE);
                couponPanel.setVisibility(View.GONE);
                break;
            // Tapping the marquee row or the bottom button opens the charge screen with this
            // order's id and number.
            case R.id.rl_marquee_root:
            case R.id.bottom_confirm:
                Bundle bundle = new Bundle();
                bundle.putString("order_id", orderId);
                bundle.putString("orderSn", orderSn);
                ActivityNavigator.start(this, ChargeActivity.class, bundle);
                break;
            // The pay amount text doubles as the pay button.
            case R.id.tv_pay_amount:
                submitPay();
                break;
            case R.id.fl_share_root:
                shareWalletBox.setChecked(true);
                balanceBox.setChecked(false);
                bankBox.setChecked(false);
                alipayBox.setChecked(false);
                wechatBox.setChecked(false);
                shareWalletBox2.setChecked(false);
                couponBox.setChecked(false);
                shareWalletPanel.setVisibility(View.VISIBLE);
                shareWalletPanel2.setVisibility(View.GONE);
                couponPanel.setVisibility(View.GONE);
                break;
            case R.id.fl_share_root2:
                shareWalletBox2.setChecked(true);
                shareWalletBox.setChecked(false);
                balanceBox.setChecked(false);
                bankBox.setChecked(false);
                alipayBox.setChecked(false);
                wechatBox.setChecked(false);
                couponBox.setChecked(false);
                shareWalletPanel.setVisibility(View.GONE);
                shareWalletPanel2.setVisibility(View.VISIBLE);
                couponPanel.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 进行支付
     *
     * @param payType 支付类型 微信是2 支付宝是1 余额是4
     */
    final void doPay(String payType) {
        // Not cancelable. handleMessage dismisses it when the next message of any kind is handled.
        DialogManager.getInstance().showProgressDialog(getContext(), R.string.loading_data, false);
        new Thread(() -> {
            // The memo is trimmed, and openType is sent as a string.
            String json = PayApi.payOrder(orderCount, batchOrderSn, orderSn, payMark, payType, "" + openType, memoEdit.getText().toString().trim());
            int code = JsonParser.getResponseCode(json);
            final String hint = ResponseHandler.getHintMsg(json);
            // Code 100 marks success. The bundle carries the type so handleMessage can pick the
            // payment path.
            if (code == 100) {
                Bundle payBundle = new Bundle();
                payBundle.putString("hint", hint);
                payBundle.putString("payType", payType);
                String result = JsonParser.getField(json, "result");
                // Alipay-based types take the nested pay_param.alipay_result string. WeChat-based
                // types parse the whole response into PayParams, kept in pendingAdapter instead of
                // the bundle.
                if ("1".equals(payType) || "5".equals(payType)) {
                    String alipyInfo = JsonParser.getNestedField(result, "pay_param", "alipay_result");
                    payBundle.putString("alipyInfo", alipyInfo);
                } else if ("2".equals(payType) || "6".equals(payType)) {
                    PayParams payModel = new PayParams(json);
                    payModel.parsePayParams();
                    pendingAdapter = payModel;
                }

                // Stored for startPaySuccess, which passes both values to the success screen.
                randomAwardMoney =  JsonParser.getField(result, "random_award_money");
                nextPayOrderId =  JsonParser.getField(result, "next_pay_order_id");

                // Message 1 is posted only after the fields above are written, so the handler
                // reads the values from this response.
                Message msg = obtainHandlerMessage();
                msg.what = 1;
                msg.obj = payBundle;
                sendHandlerMessage(msg);
            } else {
                // On failure the code and hint go to the handler. A failed balance payment ("4")
                // also starts the state query.
                ResponseHandler.sendErrorMessage(getHandler(), code, hint);
                if ("4".equals(payType)) {
                    queryPayResult();
                }
            }
        }).start();
    }

    @Override
    public View createContentView() {
        // Kept so bindPayInfo can inflate the discount rows.
        inflater = LayoutInflater.from(this);
        View contentView = View.inflate(getContext(), R.layout.jtd_activity_pay, null);
        // Registered in ActivityStack, the same registry startPaySuccess uses to close the order
        // screens by class.
        ActivityStack.getInstance().addActivity(this);
        detailContainer = (LinearLayout) findView(contentView, R.id.ll_detail_container);
        titleText = (TextView) findView(contentView, R.id.tv_pay_title);
        headerLayout = (LinearLayout) findView(contentView, R.id.ll_header);
        payTypeGroup = (RadioGroup) findView(contentView, R.id.rg_login_manager);
        shareWalletAmountText = (TextView) findView(contentView, R.id.tv_share_panel_amount);
        shareWalletAmountText2 = (TextView) findView(contentView, R.id.tv_share_panel_amount_2);
        couponAmountText = (TextView) findView(contentView, R.id.tv_coupon_panel_amount);
        priceText = (TextView) findView(contentView, R.id.tv_price);
        shareWalletLayout = (RelativeLayout) findView(contentView, R.id.rl_share_wallet);
        couponLayout = (RelativeLayout) findView(contentView, R.id.rl_coupon);
        shareWalletLayout2 = (RelativeLayout) findView(contentView, R.id.rl_share_wallet2);
        shareWalletBox = (CheckBox) findView(contentView, R.id.fl_share_root);
        shareWalletBox2 = (CheckBox) findView(contentView, R.id.fl_share_root2);
        balanceBox = (CheckBox) findView(contentView, R.id.fl_balance_root);
        balanceLayout = (RelativeLayout) findView(contentView, R.id.fl_balance);
        alipayLayout = (RelativeLayout) findView(contentView, R.id.fl_alipy);
        wechatBox = (CheckBox) findView(contentView, R.id.fl_wx_root);
        alipayBox = (CheckBox) findView(contentView, R.id.fl_alpy_root);
        couponBox = (CheckBox) findView(contentView, R.id.fl_coupon_root);
        balanceText = (TextView) findView(contentView, R.id.tv_balance);
        bankBox = (CheckBox) findView(contentView, R.id.fl_bank_root);
        payAmountText = (TextView) findView(contentView, R.id.tv_pay_amount);
        memoEdit = (EditText) findView(contentView, R.id.et_order_memo);
        memoLayout = (RelativeLayout) findView(contentView, R.id.rl_order_memo);
        shareWalletPanel = (LinearLayout) findView(contentView, R.id.ll_share_panel);
        shareWalletPaidText = (TextView) findView(contentView, R.id.tv_share_panel);
        shareWalletPanel2 = (LinearLayout) findView(contentView, R.id.ll_share_panel2);
        shareWalletPaidText2 = (TextView) findView(contentView, R.id.tv_share_panel_2);
        couponPanel = (LinearLayout) findView(contentView, R.id.ll_coupon_panel);
        couponPaidText = (TextView) findView(contentView, R.id.tv_coupon_panel);
        payPanel = (LinearLayout) findView(contentView, R.id.fl_pay_panel);
        orderTotalText = (TextView) findView(contentView, R.id.order_total);
        payableText = (TextView) findView(contentView, R.id.tv_payable);
        marqueeContainer = (LinearLayout) findView(contentView, R.id.rl_marquee_root);
        marqueeArrow = (ImageView) findView(contentView, R.id.fl_marquee_arrow);
        confirmButton = (TextView) findView(contentView, R.id.bottom_confirm);
        marqueeView = (MarqueeView) findView(contentView, R.id.mv_marquee);
        balanceHintLayout = (RelativeLayout) findView(contentView, R.id.fl_balance_hint);
        alipayHintLayout = (RelativeLayout) findView(contentView, R.id.fl_alipay_hint);
        shareWalletHintLayout = (RelativeLayout) findView(contentView, R.id.fl_share_hint);
        balanceHintText = (TextView) findView(contentView, R.id.balance_hint);
        alipayHintText = (TextView) findView(contentView, R.id.alipay_hint);
        shareWalletHintText = (TextView) findView(contentView, R.id.share_hint);
        timerLayout = (LinearLayout) findView(contentView, R.id.ll_timer);
        hourText = (TextView) findView(contentView, R.id.tv_time_hour);
        minuteText = (TextView) findView(contentView, R.id.tv_time_minute);
        secondText = (TextView) findView(contentView, R.id.tv_time_second);
        return contentView;
    }

    @Override
    public void initData() {
        // 获取开通类型、订单编号、金额
        Intent intent = getIntent();
        // orderId is read under "order_id", while the order detail intents in this class send it
        // as "orderId".
        orderId = intent.getStringExtra("order_id");
        batchOrderSn = intent.getStringExtra(BATCH_ORDER_SN_KEY);   // 批量订单id
        orderCount = intent.getStringExtra(ORDER_COUNT_KEY);        // 订单数量
        orderSn = intent.getStringExtra("orderSn");                 // 订单号
        payMark = intent.getStringExtra("payMark");
        money = intent.getStringExtra("money");
        // Defaults to 1 when the extra is absent; doPay sends it with every payment.
        openType = intent.getIntExtra("type", 1);

        fromActivity = intent.getStringExtra(FROM_KEY);
        memo = intent.getStringExtra(MEMO_KEY);
        // 加载用户优惠券信息
        loadUserCoupons();
        loadOrderInfo();

        isSalesman = UserUtils.getUserInfo(getContext(), "isSalesman");
        moneyFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));// 格式化金额
        // The top bar back arrow gets the same redirect as onBackPressed.
        if (!TextUtils.isEmpty(fromActivity) && fromActivity.equals("ConfrimOrderSecondStepActivity.class")) {
            DefaultTopBar titleBarInterface = (DefaultTopBar) getTopBarManager().getTopBar();
            titleBarInterface.getBackView().setOnClickListener(view -> {
                Intent detailIntent = new Intent(PayActivity.this, OrderDetailActivity.class);
                detailIntent.putExtra("orderId", orderId);
                startActivity(detailIntent);
                finish();
            });
        }
    }

    @Override
    public void initView() {
        // Reads money and payMark set by initData, so it must run after it. A payMark of "2" hides
        // the header.
        String title = String.format(getString(R.string.at_once), money);
        titleText.setText(Html.fromHtml(title));
        payAmountText.setText(getString(R.string.rmb) + money + "");
        if ("2".equals(payMark)) {
            headerLayout.setVisibility(View.GONE);
        }
        // Paired with unregisterPayReceiver in onDestroy.
        registerPayReceiver("");
        // Integer.valueOf throws on a non-numeric count. More than one order hides the memo field.
        // A single order shows it, prefilled with the memo extra when one was passed.
        if (!TextUtils.isEmpty(orderCount) && Integer.valueOf(orderCount) > 1) {
            memoLayout.setVisibility(View.GONE);
        } else {
            memoLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(memo)) {
                memoEdit.setText(memo);
            }
        }
    }

    @Override
    public void bindListeners() {
        // Every payment checkbox, the pay amount text, the marquee row and the bottom button all
        // route to onClick.
        shareWalletBox.setOnClickListener(PayActivity.this);
        shareWalletBox2.setOnClickListener(PayActivity.this);
        wechatBox.setOnClickListener(PayActivity.this);
        alipayBox.setOnClickListener(PayActivity.this);
        bankBox.setOnClickListener(PayActivity.this);
        couponBox.setOnClickListener(PayActivity.this);
        balanceBox.setOnClickListener(PayActivity.this);
        payAmountText.setOnClickListener(PayActivity.this);
        marqueeContainer.setOnClickListener(PayActivity.this);
        confirmButton.setOnClickListener(PayActivity.this);
    }

    /**
     * Warns that the wallet part, payAmount, stays frozen until the rest is paid or the order is
     * cancelled. amount is the remaining sum placed at the start of the text.
     */
    private void showConfirmDialog(String payType, String amount, Bundle payBundle) {
        Bundle args = new Bundle();
        args.putString(TipsDialogFragment.CONTENT, "" + amount +
                "付清余款，在付清余款和取消订单之前，享悦钱包消费的" + payAmount + "元处于冻结状态。");
        args.putString(TipsDialogFragment.OK_TEXT, "");
        ConfirmDialogFragment confirmFragmentDialog = (ConfirmDialogFragment) android.support.v4.app.Fragment.instantiate(this, ConfirmDialogFragment.class.getName(), args);
        confirmFragmentDialog.setListener((view, value) -> {
            view.setSelected(true);
            // Only the OK button continues. Type 5 pays the rest with the stored Alipay string,
            // and type 6 with the WeChat parameters in pendingAdapter. Any other tap only marks
            // the view selected and leaves the dialog open.
            if (view.getId() == R.id.btn_ok) {
                confirmFragmentDialog.getDialog().dismiss();
                if (payType.equals("5")) {// 享悦钱包。
                    String alipyInfo = payBundle.getString("alipyInfo");
                    payWithAlipay(alipyInfo);
                } else if (payType.equals("6")) {// 微信支付
                    pay(pendingAdapter, "");
                }
            }
        });
        confirmFragmentDialog.showDialog(getSupportFragmentManager(), "confirmFragmentDialog");
    }

    @SuppressLint("")
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        try {
            // Every message, including each countdown tick, dismisses the progress dialog. The
            // check skips screens that are finishing or destroyed, and the try block keeps a
            // dialog error from stopping the switch.
            if (!PayActivity.this.isFinishing() && !PayActivity.this.isDestroyed()) {
                DialogManager.getInstance().dismissProgressDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (msg.what) {

            case MSG_SUCCESS:// 订单支付信息加载成功
                // orderPayInfo must already be set when this message arrives, because bindPayInfo
                // reads it without a null check.
                changeLoadState(LoadState.SUCCESS);
                bindPayInfo();
                break;
            case MSG_FAILED:// 网络请求失败
                changeLoadState(LoadState.FAILED);
                break;
            // Posted by doPay after a successful pay request; the bundle holds the type and, for
            // Alipay types, the pay string.
            case 1:
                Bundle payBundle = (Bundle) msg.obj;
                String payType = payBundle.getString("payType");
                if ("1".equals(payType)) {             // 支付宝支付
                    String alipyInfo = payBundle.getString("alipyInfo");
                    payWithAlipay(alipyInfo);
                } else if ("2".equals(payType)) {      // 微信支付
                    pay(pendingAdapter, "");
                } else if ("5".equals(payType)) {      // 享悦钱包支付
                    showConfirmDialog(payType, "", payBundle);
                } else if ("6".equals(payType)) {      // 微信支付加享悦钱包支付
                    showConfirmDialog(payType, "",payBundle);
                } else {
                    // Any other type needs no external app. A placing-order text is shown and
                    // OrderPlacedTask runs 500 ms later, unless the screen is already finishing.
                    if (!PayActivity.this.isFinishing()) {
                        DialogManager.getInstance().showProgressDialogText(getContext(), "正在下单，请稍候", false);
                        getHandler().postDelayed(new OrderPlacedTask(this), 500);
                    }
                }
                break;
            case MSG_TICK:      // 倒计时器发送的消息
                // Example: at 0:00:01 this tick gives 0:00:00, renders 00:00:00, and then enters
                // the block below.
                countDown();
                hourText.setText(formatTimeUnit(hours));
                minuteText.setText(formatTimeUnit(minutes));
                secondText.setText(formatTimeUnit(seconds));
                if (seconds == 0 && hours == 0 && minutes == 0) {
                    // Both timer objects are stopped and nulled, so onDestroy skips them. The
                    // order detail for this order then replaces the payment screen.
                    timerTask.cancel();
                    timer.cancel();
                    timerTask = null;
                    timer = null;
                    // go to order detail
                    Intent intent = new Intent(this, OrderDetailActivity.class);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                    finish();
                }
                break;
            case 100:
                // An arg1 of -1 adds a network error toast, and any string in obj is shown as a
                // second toast.
                if (msg.arg1 == -1) {
                    DialogManager.getInstance().showToast(getContext(), R.string.net_work_error);
                }
                if (null != msg.obj) {
                    DialogManager.getInstance().showToastText(getContext(), (String) msg.obj);
                }
                break;
            case 6:// 查询订单状态
                String result = (String) msg.obj;
                int code = JsonParser.getResponseCode(result);
                // Code 100 only logs the order number and result. Any other code queries again at
                // once, so the loop ends only when the server returns 100.
                if (code == 100) {
                    Log.i("PayActivityTag", "" + orderSn + ",result:" + result);
                } else {
                    queryPayResult();
                }
                break;
        }
    }

    /**
     * Pads to two digits: 5 gives "05" and 12 stays "12". Values are never negative, since
     * countDown clamps at zero.
     */
    private String formatTimeUnit(long time) {
        if (time >= 10) {
            return "" + time;
        } else {
            return "0" + time;
        }

    }
}
