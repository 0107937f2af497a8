/*
 * Finishes login after the price-permission check. On success it stores the can_view_price value
 * from the response's result object. In both outcomes it closes the progress dialog and calls
 * finishLogin with the same name, so a failed check never stops the login.
 */
package com.zenvirix.jiaotadian.ui.user;

import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.jiaotadian.network.HttpCallback;
import com.zenvirix.jiaotadian.util.LoginChecker;

import app.json.core.JsonHelper;

class LoginCheckCallback extends HttpCallback {
    final LoginActivity activity;
    final String loginName;
    
    LoginCheckCallback(LoginActivity activity, String loginName) {
        this.activity = activity;
        this.loginName = loginName;
    }
    
    @Override public void onSuccess(String result) {
        LoginChecker.setPermissionInfo(JsonHelper.parse(result).getObject("result").getString("can_view_price"));
        DialogManager.getInstance().dismissDialog();
        activity.finishLogin(loginName);
    }
    
    @Override public void onError(int errorCode, String msg) {
        DialogManager.getInstance().dismissDialog();
        activity.finishLogin(loginName);
    }
}
