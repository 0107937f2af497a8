/*
 * Hands each tap to the share-copy activity's shareSelectedWord, which does all the work; the
 * listener keeps no state of its own.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;

class CustomShareClick implements View.OnClickListener {
    private final CustomShareCopyActivity activity;

    CustomShareClick(CustomShareCopyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareSelectedWord();
    }
}
