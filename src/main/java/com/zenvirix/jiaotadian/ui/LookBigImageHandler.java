/*
 * Turns worker messages for the big-image screen into toasts. Both what 2 and what 3 first dismiss
 * the shared dialog; what 2 then shows msg.obj as text, and what 3 shows a fixed string resource.
 * Any other what is ignored.
 */
package com.zenvirix.jiaotadian.ui;

import android.os.Handler;
import android.os.Message;

import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.jiaotadian.R;

class LookBigImageHandler extends Handler {
    final LookBigImageActivity activity;

    LookBigImageHandler(LookBigImageActivity activity) {
        // The no-argument Handler constructor binds to the Looper of the creating thread, so
        // handleMessage runs on that thread.
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2:
                // Skipped while the activity is finishing or after it is destroyed, so a late
                // message shows nothing on a closed window.
                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    DialogManager.getInstance().dismissDialog();
                    // Concatenating with an empty string turns a null obj into the text null
                    // instead of throwing.
                    DialogManager.getInstance().showToast(activity, "" + msg.obj);
                }
                break;
            case 3:
                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    DialogManager.getInstance().dismissDialog();
                    DialogManager.getInstance().showToast(activity, R.string.load_no_show);
                }
                break;
            default:
                break;
        }
    }
}
