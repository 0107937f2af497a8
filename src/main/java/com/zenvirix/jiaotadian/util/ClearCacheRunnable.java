/*
 * Deletes the cache path on a worker thread, then sends message 0 to the manager's handler. The
 * message carries either the TextView to update or the Context for a toast, as showOnView picks.
 */
package com.zenvirix.jiaotadian.util;

import android.content.Context;
import android.os.Message;
import android.widget.TextView;

class ClearCacheRunnable implements Runnable {
    final CacheManager manager;
    final String path;

    final TextView view;

    final Context context;

    final boolean showOnView;

    ClearCacheRunnable(CacheManager manager, String path, TextView view, Context context, boolean showOnView) {
        this.manager = manager;
        this.path = path;
        this.view = view;
        this.context = context;
        this.showOnView = showOnView;
    }

    @Override
    public void run() {
        manager.deleteFile(path);
        // view must be non-null even when showOnView is false, since this call always runs.
        view.setTag(context);
        Message msg = manager.handler.obtainMessage();
        msg.what = 0;
        if (showOnView) {
            msg.obj = view;
        } else {
            msg.obj = context;
        }

        manager.handler.sendMessage(msg);
    }
}
