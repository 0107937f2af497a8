/*
 * On a successful submit it shows a toast, posts Volume(1) so subscribers such as
 * QuestionMainFragment reload from page one, and finishes the activity. An error reply only shows
 * its message, and only when that message is non-empty.
 */
package com.zenvirix.jiaotadian.ui.question;

import android.text.TextUtils;

import com.zenvirix.jiaotadian.network.HttpCallback;

import com.zenvirix.jiaotadian.data.holder.Volume;

import org.greenrobot.eventbus.EventBus;

class AddQuestionSuccessCallback extends HttpCallback {
    final AddQuestionActivity activity;

    AddQuestionSuccessCallback(AddQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        activity.showToastMessage("提交成功");
        EventBus.getDefault().post(new Volume(1));
        activity.finish();
    }

    @Override
    public void onError(int status, String errorMsg) {
        if (!TextUtils.isEmpty(errorMsg)) {
            activity.showToastMessage(errorMsg);
        }
    }
}
