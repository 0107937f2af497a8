/*
 * Checks the content field before a submission. Empty or whitespace-only input only shows a
 * "请输入内容" toast; otherwise the keyboard is toggled and FootPadVersionActivity.commit() runs.
 */
package com.zenvirix.jiaotadian.ui;

import android.text.TextUtils;
import android.view.View;

import app.common.DensityUtil;
import app.common.ToastUtils;

class FootPadVersionSubmitListener implements View.OnClickListener {
    final FootPadVersionActivity activity;
    FootPadVersionSubmitListener(FootPadVersionActivity a) {
      this.activity = a;
    }

    @Override
    public void onClick(View v) {
        // trim() makes input such as "   " count as empty, so it never reaches commit().
        if(TextUtils.isEmpty(activity.contentEdit.getEditableText().toString().trim())) {
            ToastUtils.showToast(activity.context, "请输入内容");
            return;
        }
        DensityUtil.toggleKeyboard(activity.context);
        activity.commit();
    }
  }
