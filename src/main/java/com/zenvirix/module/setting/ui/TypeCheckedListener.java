/*
 * Maps the checked feedback option to the activity's feedbackType, one of the strings "1" to "4".
 */
package com.zenvirix.module.setting.ui;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.module.setting.view.MyRadioGroup;

/**
 * 反馈类型：选项 1-4 对应类型 1-4，未选时为默认的 5
 */
class TypeCheckedListener implements MyRadioGroup.OnCheckedChangeListener {
    private final SettingFeedbackActivity activity;

    TypeCheckedListener(SettingFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(MyRadioGroup group, int checkedId) {
        // An id that matches none of the four options leaves feedbackType unchanged.
        if (checkedId == R.id.radio_option1) {
            activity.feedbackType = "1";
        } else if (checkedId == R.id.radio_option2) {
            activity.feedbackType = "2";
        } else if (checkedId == R.id.radio_option3) {
            activity.feedbackType = "3";
        } else if (checkedId == R.id.radio_option4) {
            activity.feedbackType = "4";
        }
    }
}
