/*
 * Maps BaseStateActivity's callbacks onto the subclass hooks: dismiss2 calls initData, getBaseView
 * returns createContentView, showBase calls initView and removeBaseView calls bindListeners.
 * isEmpty is fixed to false, and a tap on the no-data view goes to handleEmptyState. Every payment
 * entry point ends in a result hook. Alipay calls onPayFailed at once. A WeChat payment is built
 * into a PayReq and sent through the WeChat SDK, and it fails synchronously when the app is
 * missing or the send is refused. A WeChat request that is sent reports back later as a local
 * broadcast, which registerPayReceiver turns into onPaySuccess or onPayFailed.
 */
package com.zenvirix.jiaotadian.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.albetia.hhbaseutils.model.LoadState;
import com.albetia.hhbaseutils.ui.BaseStateActivity;
import com.zenvirix.jiaotadian.base.pay.model.OrderInfo;
import com.zenvirix.jiaotadian.base.pay2.PayParams;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Base of the payment screens (order payment, wallet top-up). The page loads first ({@link #initData()}
 * runs in the loading state); when the subclass switches to SUCCESS its content view
 * ({@link #createContentView()}) is shown, then {@link #initView()} and {@link #bindListeners()} run.
 * It starts the pay SDKs and hands their outcome to onPaySuccess / onPayFailed / onPayResult.
 * The app carries no Alipay SDK, so an Alipay payment reports failure and the order stays unpaid;
 * WeChat Pay goes through the WeChat SDK, which needs the WeChat app (not installed here: unpaid too).
 */
public abstract class BasePayActivity extends BaseStateActivity {
    /**
     * Passed to WXAPIFactory when the API object is created; each request's own appId comes from
     * the order data instead.
     */
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Kept so unregisterPayReceiver can remove exactly the receiver that was registered; it is
     * null when none is registered.
     */
    private BroadcastReceiver payReceiver;

    public abstract View createContentView();

    public abstract void initView();

    public abstract void initData();

    public abstract void bindListeners();

    /**
     * Tapping the no-data view.
     */
    public abstract boolean handleEmptyState();

    protected abstract void onPaySuccess();

    protected abstract void onPayFailed();

    protected abstract void onPayResult(String result);

    @Override
    protected void initContent() {
        super.initContent();
        // Sets the NODATA state's view so that a tap on it calls handleEmptyState.
        getLoadStateManager().setCustomView(LoadState.NODATA, v -> handleEmptyState(), false);
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public void dismiss2() {
        initData();
    }

    @Override
    public View getBaseView() {
        return createContentView();
    }

    @Override
    public void showBase() {
        initView();
    }

    @Override
    public void removeBaseView() {
        bindListeners();
    }

    @Override
    public void handleMessage(Message msg) {
    }

    /**
     * Lets subclasses and helpers build messages for this activity's handler; the default
     * handleMessage does nothing with them.
     */
    public Message obtainHandlerMessage() {
        return obtainMessage();
    }

    /**
     * Listens for the WeChat Pay result that WXPayEntryActivity broadcasts.
     */
    public void registerPayReceiver(String action) {
        payReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only the success action counts as paid. Cancel and failure both reach
                // onPayFailed, so the hooks cannot tell a cancel from a failure.
                if ("meet_pay_state_success".equals(intent.getAction())) {
                    onPaySuccess();
                } else {
                    onPayFailed();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("meet_pay_state_success");
        filter.addAction("meet_pay_state_cancel");
        filter.addAction("meet_pay_state_failed");
        // Registered with LocalBroadcastManager, so only in-process broadcasts sent through that
        // manager arrive. Pair it with unregisterPayReceiver, or the manager keeps the receiver,
        // and through it the activity, alive.
        LocalBroadcastManager.getInstance(this).registerReceiver(payReceiver, filter);
    }

    public void unregisterPayReceiver() {
        if (payReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(payReceiver);
            // Setting the field to null makes repeated calls harmless.
            payReceiver = null;
        }
    }

    public void payWithAlipay(String orderInfo) {
        // Reports failure at once on the caller's thread, whatever orderInfo holds.
        onPayFailed();
    }

    public void payByAlipay(String orderInfo) {
        payWithAlipay(orderInfo);
    }

    /**
     * pay and payByWeChat copy the same seven fields in the same order; PayParams names its time
     * getter getTimestamp, while OrderInfo uses getTimeStamp.
     */
    public void pay(PayParams model, String extData) {
        sendWeChatPay(model.getAppId(), model.getPartnerId(), model.getPrepayId(), model.getPackageValue(),
                model.getNonceStr(), model.getTimestamp(), model.getSign(), extData);
    }

    public void payByWeChat(OrderInfo orderInfo, String extData) {
        sendWeChatPay(orderInfo.getAppId(), orderInfo.getPartnerId(), orderInfo.getPrepayId(), orderInfo.getPackageValue(),
                orderInfo.getNonceStr(), orderInfo.getTimeStamp(), orderInfo.getSign(), extData);
    }

    private void sendWeChatPay(String appId, String partnerId, String prepayId, String packageValue, String nonceStr,
                               String timeStamp, String sign, String extData) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID, false);
        // Without the WeChat app nothing is sent, and onPayFailed runs before this method returns.
        if (!api.isWXAppInstalled()) {
            onPayFailed();
            return;
        }
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = packageValue;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        req.extData = extData;
        // false means the request never reached WeChat, so failure is reported now. On true, the
        // outcome arrives only as a broadcast, so registerPayReceiver must already have been
        // called.
        if (!api.sendReq(req)) {
            onPayFailed();
        }
    }
}
