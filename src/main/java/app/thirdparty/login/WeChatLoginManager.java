/*
 * Starts WeChat login through the WeChat SDK and waits for the result on a local broadcast. login
 * shows a progress dialog, creates and registers the API once, registers one receiver once, then
 * sends an auth request if WeChat is installed; the receiver passes the ThirdLoginModel carried in
 * the broadcast's "para" extra to the latest callback.
 */
package app.thirdparty.login;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import app.R;
import app.login.callback.LoginCallback;
import app.login.model.ThirdLoginModel;

import com.albetia.hhbaseutils.DialogManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登陆管理类
 */
public class WeChatLoginManager {
    private IWXAPI api;
    private LoginCallback callback;
    //广播
    private LocalBroadcastManager broadcastManager;
    private WeChatLoginReceiver receiver;

    private WeChatLoginManager() {
    }

    public static WeChatLoginManager getInstance() {
        // The holder class is initialized on first access, so the instance is created lazily and
        // only once under class loading rules.
        return WeChatSingletonHolder.instance;
    }

    public void login(Activity activity, LoginCallback callback) {
        this.callback = callback;
        //等待框
        DialogManager.getInstance().showDialog(activity, activity.getString(R.string.add_progress), false);
        if (api == null) {
            api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
            api.registerApp("YOUR_WECHAT_APP_ID");
        }
        // Registration happens only on the first login; later logins reuse the same receiver,
        // which forwards to whatever callback is current.
        if (broadcastManager == null) {
            //设置内容过滤器
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.zenvirix.jiaotadian_login_wx_chat_success");

            broadcastManager = LocalBroadcastManager.getInstance(activity);

            //利用广播获取携带的参数
            receiver = new WeChatLoginReceiver();
            broadcastManager.registerReceiver(receiver, filter);
        }
        boolean flag = api.isWXAppInstalled();
        // Without WeChat the dialog is dismissed and a toast is shown; the callback is not called.
        if (!flag) {
            DialogManager.getInstance().dismissDialog();
            DialogManager.getInstance().showToast(activity, R.string.weixin_not_install_tip);
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "clothing_wechat_sdk";
        api.sendReq(req);
    }

    private static class WeChatSingletonHolder {
        private static WeChatLoginManager instance = new WeChatLoginManager();
    }

    private class WeChatLoginReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.zenvirix.jiaotadian_login_wx_chat_success".equals(action)) {

                // A broadcast without the "para" extra is ignored, and the callback is not
                // invoked.
                if (intent.getSerializableExtra("para") == null) {
                    return;
                }
                ThirdLoginModel userInfo = (ThirdLoginModel) intent.getSerializableExtra("para");
                callback.onLoginSuccess(userInfo);
            }
        }
    }
}
