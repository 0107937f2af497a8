/*
 * Closes the given dialog when a view is clicked; the stored activity plays no part in the click.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.app.Dialog;
import android.view.View;

class DismissClickListener
implements View.OnClickListener {
    final UserUserInfoEditActivity activity;
    final Dialog dialog;

    DismissClickListener(UserUserInfoEditActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
