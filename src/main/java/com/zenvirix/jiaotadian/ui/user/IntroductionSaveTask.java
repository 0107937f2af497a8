/*
 * Saves the edited introduction when run, but only if the screen was opened with from equal to 0;
 * for any other source it does nothing. It sends the trimmed text as field type "5". On code 100
 * it posts message 1, updates the cached user info, and returns the text to the caller under
 * "introduction_already_modify" before finishing. Any other code sends the error path the code and
 * hint.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.app.Activity;
import android.content.Intent;

import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.util.ResponseHandler;

class IntroductionSaveTask implements Runnable {
    final String token;
    final EditIntroductionActivity activity;

    IntroductionSaveTask(EditIntroductionActivity activity, String token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void run() {
        if (activity.from == 0) {
            String result = ApiClient2.editUserInfo(token, "5", activity.contentEdit.getText().toString().trim(), "");
            int code = JsonParser.getCode(result);
            String msg = ResponseHandler.getHintMsg(result);
            if (100 == code) {
                ResponseHandler.sendMessage(activity.getHandler(), 1, code, msg);
                activity.userInfo.setIntroduction(activity.contentEdit.getText().toString().trim());
                Intent introductionData = new Intent();
                introductionData.putExtra("introduction_already_modify", activity.contentEdit.getText().toString().trim());
                // The result has to be set before finish() so the calling screen receives the
                // saved text.
                activity.setResult(Activity.RESULT_OK, introductionData);
                activity.finish();
            } else {
                ResponseHandler.sendErrorMessage(activity.getHandler(), code, msg);
            }
        }
    }
}
