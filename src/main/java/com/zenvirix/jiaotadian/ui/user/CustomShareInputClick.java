/*
 * Opens the activity's edit dialog for new share text, with an empty initial value and the string
 * "0" as its last argument.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;

class CustomShareInputClick implements View.OnClickListener {
    private final CustomShareCopyActivity activity;

    CustomShareInputClick(CustomShareCopyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showEditDialog("请输入分享内容", "", "请输入分享内容", "0");
    }
}
