/*
 * Runs QQ login in two steps through the Tencent SDK: authorization, then a user info request.
 * login stores the activity and callback, lazily creates the SDK instance and both listeners,
 * shows a progress dialog and starts authorization. The result must be fed back through
 * onActivityResult; AuthorizeListener then saves the token and asks for the profile, and
 * QQUserInfoListener fills the shared ThirdLoginModel and reports success. Both listeners report
 * through whichever callback and activity the latest login call stored.
 */
package app.thirdparty.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import app.R;
import app.login.callback.LoginCallback;
import app.login.model.ThirdLoginModel;

import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.LogUtils;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ登陆
 */
public class QQLoginManager {
    private static QQLoginManager instance;
    private Tencent tencent;
    private Activity activity;
    private LoginCallback callback;
    /**
     * One model is kept for the singleton's lifetime and handed to every success callback, so
     * values set by an earlier login remain unless overwritten.
     */
    private ThirdLoginModel userInfo = new ThirdLoginModel();
    private AuthorizeListener authListener;
    private QQUserInfoListener userInfoListener;

    /**
     * 单例
     *
     * @return
     */
    public static QQLoginManager getInstance() {
        if (instance == null) {
            synchronized (QQLoginManager.class) {
                if (instance == null) {
                    instance = new QQLoginManager();
                }
            }
        }
        return instance;
    }

    /**
     * qq登陆
     *
     * @param activity
     * @param callback
     */
    public void login(Activity activity, LoginCallback callback) {
        this.activity = activity;
        this.callback = callback;
        //等待框
        DialogManager.getInstance().showDialog(this.activity, this.activity.getString(R.string.add_progress), false);
        if (tencent == null) {
            // Created once, with the activity of the first login; later logins reuse it.
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.activity);
        }
        if (authListener == null) {
            authListener = new AuthorizeListener();
        }
        if (userInfoListener == null) {
            userInfoListener = new QQUserInfoListener();
        }
        // Requests the "all" scope; completion, error or cancel is delivered to authListener.
        tencent.login(this.activity, "all", authListener);
    }

    /**
     * qq指定返回
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 11101：登录请求，10102：应用栏请求
        if (requestCode == 11101
                || requestCode == 10102) {
            LogUtils.log("Lyb", "loginListener========" + authListener);
            // Results with other request codes are ignored, so unrelated activity results never
            // reach the listeners.
            Tencent.onActivityResultData(requestCode, resultCode, data, authListener);
        }
    }

    /**
     * qq授权回调
     */
    public class AuthorizeListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            if (response == null) {
                callback.onLoginError("AuthorizeListener response== null" + activity.getString(R.string.fetch_failed));
                return;
            }
            JSONObject objectQQ = (JSONObject) response;
            // An empty JSON object is treated as a failure, as is a null response above.
            if (objectQQ != null && objectQQ.length() == 0) {
                callback.onLoginError("AuthorizeListener response length==0" + activity.getString(R.string.fetch_failed));
                return;
            }
            // The token is stored first because UserInfo is built from tencent.getQQToken().
            saveToken(objectQQ);
            UserInfo info = new UserInfo(activity.getApplicationContext(),
                    tencent.getQQToken());
            info.getUserInfo(userInfoListener);
        }

        @Override
        public void onError(UiError e) {
            // UiError details are appended to the localized failure text.
            callback.onLoginError(activity.getString(R.string.fetch_failed) + e.errorDetail);
        }

        @Override
        public void onCancel() {
            callback.onLoginCancel();
        }

        /**
         * 保存access token
         *
         * @param object
         */
        private void saveToken(JSONObject object) {
            try {
                String accessToken = object.getString("access_token");
                String expires = object.getString("expires_in");
                String openId = object.getString("openid");
                // All three values must be non-empty before any of them is stored; a missing key
                // throws JSONException, which is swallowed, so the user info request still goes
                // ahead with whatever token the SDK already holds.
                if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(expires)
                        && !TextUtils.isEmpty(openId)) {
                    tencent.setAccessToken(accessToken, expires);
                    tencent.setOpenId(openId);
                    userInfo.setOpenId(openId);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * qq回调
     */
    public class QQUserInfoListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            if (response == null) {
                callback.onLoginError(activity.getString(R.string.fetch_failed));
                return;
            }
            try {
                JSONObject object = (JSONObject) response;
                // A missing figureurl_qq_2 or nickname makes getString throw, and this is reported
                // as an error carrying the exception message.
                String avatar = object.getString("figureurl_qq_2");
                String nickName = object.getString("nickname");
                userInfo.setAvatar(avatar);
                userInfo.setNickName(nickName);
                userInfo.setType(LoginManager.LoginType.QQ);
                callback.onLoginSuccess(userInfo);
            } catch (Exception e) {
                callback.onLoginError(activity.getString(R.string.fetch_failed) + "e==" + e.getMessage());
            }
        }

        @Override
        public void onError(UiError e) {
            callback.onLoginError(activity.getString(R.string.fetch_failed) + e.errorDetail);
        }

        @Override
        public void onCancel() {
            callback.onLoginCancel();
        }
    }
}
