/*
 * Forwards a tap on the feedback page's submit button to activity.submitFeedback and does nothing
 * else itself.
 */
package com.zenvirix.module.setting.ui;

import android.view.View;

/**
 * 反馈页的提交按钮
 */
class SubmitClickListener implements View.OnClickListener {
    private final SettingFeedbackActivity activity;

    SubmitClickListener(SettingFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitFeedback();
    }
}
