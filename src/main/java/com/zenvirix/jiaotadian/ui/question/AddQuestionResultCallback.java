/*
 * Handles the server reply to a question submission. On success it shows a toast, posts Volume
 * events over EventBus so subscribers can react, and finishes the activity. On error it shows the
 * server message only when the message is non-empty.
 */
package com.zenvirix.jiaotadian.ui.question;

import android.text.TextUtils;

import com.zenvirix.jiaotadian.network.HttpCallback;

import com.zenvirix.jiaotadian.data.holder.Volume;

import org.greenrobot.eventbus.EventBus;

class AddQuestionResultCallback extends HttpCallback {
    final AddQuestionActivity activity;

    AddQuestionResultCallback(AddQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        activity.showToastMessage("提交成功");

        // Volume(1), the level QuestionMainFragment reloads on, goes out only when questionType's
        // string form is "0". Volume(2) is posted in every case.
        if (!TextUtils.isEmpty(String.valueOf(activity.questionType)) && "0".equals(String.valueOf(activity.questionType))) {
            EventBus.getDefault().post(new Volume(1));
        }
        EventBus
                .getDefault()
                .post(new Volume(2));
        activity.finish();
    }

    @Override
    public void onError(int status, String errorMsg) {
        if (!TextUtils.isEmpty(errorMsg)) {
            activity.showToastMessage(errorMsg);
        }
    }
}
