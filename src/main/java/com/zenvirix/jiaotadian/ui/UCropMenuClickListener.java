/*
 * Switches the crop screen's widget to the tapped view's id, ignoring taps on a view that is
 * already selected.
 */
package com.zenvirix.jiaotadian.ui;

import android.view.View;

class UCropMenuClickListener implements View.OnClickListener {
    final UCropActivity activity;

    UCropMenuClickListener(UCropActivity uCropActivity) {
        this.activity = uCropActivity;
    }

    @Override
    public void onClick(View view) {
        if (!view.isSelected()) {
            this.activity.switchWidget(view.getId());
        }
    }
}
