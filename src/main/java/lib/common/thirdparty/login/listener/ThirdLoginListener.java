/*
 * Receives a third-party login's outcome: user info on success, otherwise a message text.
 */
package lib.common.thirdparty.login.listener;

import lib.common.thirdparty.login.model.ThirdUserInfo;

/**
 * 第三方登录结果回调
 */
public interface ThirdLoginListener {

    void onLoginSuccess(ThirdUserInfo user);

    /**
     * Cancellation also arrives here, with a fixed text set by ThirdLoginManager.
     */
    void onLoginFailed(String errMsg);
}
