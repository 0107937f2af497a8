/*
 * Routes a login request to the QQ or WeChat manager by type and remembers that type, so
 * onActivityResult forwards activity results only after a QQ login; WeChat results come back to
 * WeChatLoginManager through a local broadcast.
 */
package app.thirdparty.login;

import android.app.Activity;
import android.content.Intent;

import app.login.callback.LoginCallback;

/**
 * 登录处理管理类
 */
public class LoginManager {
    private static LoginManager instance;
    private LoginType loginType;

    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    /**
     * 登录操作
     *
     * @param activity
     * @param loginType
     * @param callback
     */
    public void login(Activity activity, LoginType loginType, LoginCallback callback) {
        this.loginType = loginType;
        // Switching on a null type throws NullPointerException; both enum values have a case.
        switch (this.loginType) {
            case QQ:
                QQLoginManager.getInstance().login(activity, callback);
                break;
            case WX_CHAT:
                WeChatLoginManager.getInstance().login(activity, callback);
                break;

        }
    }

    /**
     * 处理页面返回事件
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hosting activities must call this from their own onActivityResult for QQ authorization
        // to complete.
        if (this.loginType == LoginType.QQ) {
            QQLoginManager.getInstance().onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 登陆类型
     */
    public enum LoginType {
        QQ, WX_CHAT
    }
}
