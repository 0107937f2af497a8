/*
 * Builds and sends the qualification submission from the activity's current state, then reports
 * the result through the activity's handler. Every input is read from activity fields and views
 * when run executes, so they must be filled in before the task starts.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.os.Message;
import android.text.TextUtils;

import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.data.BaseResponse2;
import com.zenvirix.jiaotadian.data.DeleteResponse;
import com.zenvirix.jiaotadian.util.UserUtils;

/**
 * Runs off the UI thread to submit qualification data; the outcome goes back to the activity
 * through its handler as what 3 on success or 2 on failure (the codes the screen's handler reads).
 */
class ZiZhiSubmitTask implements Runnable {
    final ZiZhiShenHeAcitivity activity;

    ZiZhiSubmitTask(ZiZhiShenHeAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String zizhiJson = "";
        // Only type "1" sends the license image URL, and only when the image exists with a
        // non-empty URL; every other path sends an empty string.
        if (activity.type.equals("1")){
            if (activity.licenseImage!=null&&!TextUtils.isEmpty(activity.licenseImage.getUrl())){
                // itemList needs at least three entries, since its first three values are passed
                // in order.
                zizhiJson = ApiClient2.submitQualification(UserUtils.getUserId(activity.context),activity.nameTv.getText().toString(),activity.sfzTv.getText().toString(), activity.licenseImage.getUrl(),activity.itemList.get(0).getValue(), activity.itemList.get(1).getValue(),activity.itemList.get(2).getValue());
            }else {
                zizhiJson = ApiClient2.submitQualification(UserUtils.getUserId(activity.context),activity.nameTv.getText().toString(),activity.sfzTv.getText().toString(), "",activity.itemList.get(0).getValue(), activity.itemList.get(1).getValue(),activity.itemList.get(2).getValue());
            }
        }else {
            zizhiJson = ApiClient2.submitQualification(UserUtils.getUserId(activity.context),activity.nameTv.getText().toString(),activity.sfzTv.getText().toString(), "",activity.itemList.get(0).getValue(), activity.itemList.get(1).getValue(),activity.itemList.get(2).getValue());
        }

        Message msg = Message.obtain();
        // The reply is wrapped as a DeleteResponse only for its code and message; code 100 counts
        // as success.
        BaseResponse2 response = new DeleteResponse(zizhiJson);
        if (response.getCode() == 100){
            msg.what = 3;
        }else {
            msg.what = 2;
            msg.obj = response.getMessage();
        }
        activity.handler.sendMessage(msg);
    }
}
