/*
 * Adapts LoginManager's callback to ThirdLoginListener. login starts the platform login, success
 * copies the returned fields into a ThirdUserInfo, and errors and cancellation both become
 * onLoginFailed. onActivityResult forwards an activity's results to LoginManager unchanged.
 */
package lib.common.thirdparty.login.manager;

import android.app.Activity;
import android.content.Intent;

import app.login.callback.LoginCallback;
import app.login.model.ThirdLoginModel;
import app.thirdparty.login.LoginManager;
import lib.common.thirdparty.login.listener.ThirdLoginListener;
import lib.common.thirdparty.login.model.ThirdUserInfo;

/**
 * 第三方登录入口：交给 app.thirdparty.login.LoginManager（微信/QQ），结果转成 ThirdUserInfo 回调
 */
public class ThirdLoginManager {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final ThirdLoginManager instance = new ThirdLoginManager();

    public static ThirdLoginManager getInstance() {
        return instance;
    }

    public void login(Activity activity, Platform platform, final ThirdLoginListener listener) {
        // The platform is mapped by enum name, so QQ and WX_CHAT need LoginType constants with the
        // same names; any other name makes valueOf throw IllegalArgumentException.
        LoginManager.getInstance().login(activity, LoginManager.LoginType.valueOf(platform.name()), new LoginCallback() {
            @Override
            public void onLoginSuccess(ThirdLoginModel model) {
                // Only the four fields copied here reach the listener.
                ThirdUserInfo user = new ThirdUserInfo();
                user.setOpenId(model.getOpenId());
                user.setNickName(model.getNickName());
                user.setAvatar(model.getAvatar());
                user.setToken(model.getToken());
                listener.onLoginSuccess(user);
            }

            @Override
            public void onLoginError(String msg) {
                listener.onLoginFailed(msg);
            }

            @Override
            public void onLoginCancel() {
                // A cancel is reported as a failure with a fixed text, so a listener can tell it
                // from an error only by that text.
                listener.onLoginFailed("取消登录");
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LoginManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public enum Platform {
        QQ, WX_CHAT
    }
}
