/*
 * Handles the result of push registration: on success the device token is logged and saved through
 * UserUtils with the application context, and on failure the two error strings are only logged.
 */
package com.zenvirix.jiaotadian.base;

import android.util.Log;

import com.zenvirix.jiaotadian.util.UserUtils;
import com.umeng.message.IUmengRegisterCallback;

class UmengRegisterCallback implements IUmengRegisterCallback {
    final AlbetiaApplication application;

    UmengRegisterCallback(AlbetiaApplication application) {
        this.application = application;
    }

    @Override
    public void onSuccess(String deviceToken) {
        //注册成功会返回device token
        Log.i("Umeng", "注册成功：deviceToken:" + deviceToken);
        UserUtils.setDeviceToken(AlbetiaApplication.getAppContext(), deviceToken);
    }

    @Override
    public void onFailure(String s, String s1) {
        Log.e("Umeng", "注册失败：-------->  s:" + s + ",s1:" + s1);
    }
}
