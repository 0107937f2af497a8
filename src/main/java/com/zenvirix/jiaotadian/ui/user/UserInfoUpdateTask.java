/*
 * Sends one user-info edit for the current user when run. On code 100 it updates the cached user
 * info according to the activity's pendingType, then posts message 1. Other codes go to the error
 * path.
 */
package com.zenvirix.jiaotadian.ui.user;

import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.util.ResponseHandler;
import com.zenvirix.jiaotadian.util.UserUtils;

class UserInfoUpdateTask implements Runnable {
    final String code;
    final String value;
    final String extra;
    final UserUserInfoEditActivity activity;

    UserInfoUpdateTask(UserUserInfoEditActivity activity, String value, String extra, String code) {
        this.activity = activity;
        this.value = value;
        this.extra = extra;
        this.code = code;
    }

    @Override
    public void run() {
        String result = ApiClient2.editUserInfo(UserUtils.getUserId(activity.getPageContext()), value, extra, code);
        // This local code hides the field of the same name, so from here on code is the server
        // result, not the constructor argument.
        int code = JsonParser.getCode(result);
        String msg = ResponseHandler.getHintMsg(result);
        if (100 == code) {
            // Type "1" takes the new head image from the reply's result.head_img. Types "2" and
            // "3" store extra as nickname or sex. Any other type, such as "4", changes nothing
            // here.
            if ("1".equals(activity.pendingType)) {
                activity.userInfo.setHeadImg(JsonParser.getDecodedField(result, "result", "head_img"));
            }
            if ("2".equals(activity.pendingType)) {
                activity.userInfo.setNickName(extra);
            }
            if ("3".equals(activity.pendingType)) {
                activity.userInfo.setSex(extra);
            }
            ResponseHandler.sendMessage(activity.getHandler(), 1, code, msg);
        } else {
            ResponseHandler.sendErrorMessage(activity.getHandler(), code, msg);
        }
    }
}
