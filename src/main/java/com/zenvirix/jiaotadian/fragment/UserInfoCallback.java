/*
 * Handles the medal response for MainNewFragment: when the fragment is visible and the code is
 * 100, a needAlert value of "1" opens the lucky draw dialog with the medal text. Errors are
 * ignored.
 */
package com.zenvirix.jiaotadian.fragment;

import android.text.TextUtils;

import com.zenvirix.jiaotadian.model.user.MedalInfo;
import com.zenvirix.jiaotadian.network.HttpCallback;

class UserInfoCallback extends HttpCallback {
    final MainNewFragment fragment;
    UserInfoCallback(MainNewFragment fragment) {this.fragment = fragment;}

    @Override
    public void onSuccess(String data) {
        if (fragment.visible) {
            MedalInfo medalInfoResult = new MedalInfo(data);
            if (medalInfoResult.getCode() == 100) {
                medalInfoResult.parse();
                // Any needAlert other than exactly "1", including empty or null, shows nothing.
                if (!TextUtils.isEmpty(medalInfoResult.getNeedAlert()) &&
                        medalInfoResult.getNeedAlert().equals("1")) {
                    fragment.showLuckyDrawDialog(medalInfoResult.getMedalText());
                }
            }
        }
    }

    @Override
    public void onError(int errorType, String message) {}
}
