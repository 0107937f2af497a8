/*
 * Watches the intro field of CompanyInfoPublishActivity and puts its normal background back once
 * something is typed.
 */
package com.zenvirix.jiaotadian.ui.market;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import com.zenvirix.jiaotadian.R;

/**
 * 简介输入后去掉未填写时的红框提示，恢复正常背景
 */
class IntroTextWatcher implements TextWatcher {
    final CompanyInfoPublishActivity activity;

    IntroTextWatcher(CompanyInfoPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text leaves the background as it is, so deleting everything does not bring the red
        // frame back.
        if (!TextUtils.isEmpty(s)) {
            activity.editIntro.setBackgroundResource(R.color.color_car4s_choose_address_adapter_3);
        }
    }
}
