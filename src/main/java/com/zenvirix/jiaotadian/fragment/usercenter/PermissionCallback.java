package com.zenvirix.jiaotadian.fragment.usercenter;

import com.zenvirix.jiaotadian.network.HttpCallback;
import com.zenvirix.jiaotadian.util.LoginChecker;

import app.json.core.JsonHelper;

/**
 * Keeps the user's price permission (user/GetPermission, result.can_view_price) as the splash does.
 */
class PermissionCallback extends HttpCallback {
    final UserCenterFragment outer;

    PermissionCallback(UserCenterFragment fragment) {
        outer = fragment;
    }

    @Override
    public void onSuccess(String result) {
        LoginChecker.setPermissionInfo(JsonHelper.parse(result).getObject("result").getString("can_view_price"));
    }
}
