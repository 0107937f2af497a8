/*
 * Finishes a cache clear on the handler's thread: it closes both wait dialogs, and for message 0
 * marks a TextView as cleared and zeroes cacheSize.
 */
package com.zenvirix.jiaotadian.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.jiaotadian.R;

class CacheHandler extends Handler {

    final CacheManager manager;

    CacheHandler(CacheManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        DialogManager.getInstance().dismissDialog();
        super.handleMessage(msg);
        if (manager.dialog != null)
            manager.dialog.dismiss();
        if (msg.what == 0) {
            // A Context in obj throws ClassCastException here, is swallowed, and reaches the toast
            // below; on that path cacheSize is left unchanged.
            try {
                ((TextView) msg.obj).setText(R.string.have_cleared);
                manager.cacheSize = 0f;
                return;
            } catch (Exception e) {

            }
            // msg.obj 不是 TextView 时为 Context，改用 Toast 提示
            Context context = (Context) msg.obj;
            DialogManager.getInstance().showToast(context, R.string.clear_success);
        }
    }
}
