package com.zenvirix.jiaotadian.ui.user;

import android.os.Message;
import android.text.TextUtils;

import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.response.BaseResponse2;
import com.zenvirix.jiaotadian.response.DeleteResponse;
import com.zenvirix.jiaotadian.utils.UserUtils;

/**
 * Runs off the UI thread to submit qualification data; the outcome goes back to the activity
 * through its handler as what 2 on success or 3 on failure.
 */
class ZiZhiSubmitTask implements Runnable {
    final ZiZhiShenHeAcitivity activity;

    ZiZhiSubmitTask(ZiZhiShenHeAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String zizhiJson = "";
        // Only apply type "1" may send the extra image URL; every other path sends an empty string
        // in that slot.
        if (activity.applyType.equals("1")){
            if (activity.extraImage!=null&&!TextUtils.isEmpty(activity.extraImage.getUrl())){
                // imageList must hold at least three entries, or get(2) throws before any request
                // is made.
                zizhiJson = ApiClient2.submitQualification(UserUtils.getUserId(activity.context),activity.nameTv.getText().toString(),activity.sfzTv.getText().toString(), activity.extraImage.getUrl(),activity.imageList.get(0).getImageUrl(), activity.imageList.get(1).getImageUrl(),activity.imageList.get(2).getImageUrl());
            }else {
                zizhiJson = ApiClient2.submitQualification(UserUtils.getUserId(activity.context),activity.nameTv.getText().toString(),activity.sfzTv.getText().toString(), "",activity.imageList.get(0).getImageUrl(), activity.imageList.get(1).getImageUrl(),activity.imageList.get(2).getImageUrl());
            }
        }else {
            zizhiJson = ApiClient2.submitQualification(UserUtils.getUserId(activity.context),activity.nameTv.getText().toString(),activity.sfzTv.getText().toString(), "",activity.imageList.get(0).getImageUrl(), activity.imageList.get(1).getImageUrl(),activity.imageList.get(2).getImageUrl());
        }

        Message msg = Message.obtain();
        BaseResponse2 response = new DeleteResponse(zizhiJson);
        // Code 100 counts as success; on any other code the server message travels in msg.obj for
        // the handler to show.
        if (response.getCode() == 100){
            msg.what = 2;
        }else {
            msg.what = 3;
            msg.obj = response.getMessage();
        }
        activity.handler.sendMessage(msg);
    }
}
