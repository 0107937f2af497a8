/*
 * Fetches the share thumbnail from the model's URL and uses the bundled icon if anything fails. It
 * stores the bitmap on the activity, then posts message 0 to the activity's handler to start the
 * share.
 */
package com.zenvirix.jiaotadian.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;

import com.albetia.hhbaseutils.model.ImageModel;
import com.zenvirix.jiaotadian.R;

import java.io.InputStream;
import java.net.URL;

/**
 * 下载小程序分享的缩略图，下载不到时用应用图标，然后通知分享
 */
class ThumbLoader implements Runnable {
    private final BaseShareActivity activity;
    private final ImageModel model;

    ThumbLoader(BaseShareActivity activity, ImageModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        // Blocking network I/O, so this must run off the main thread, where Android forbids
        // network access.
        try (InputStream in = new URL(model.getThumbUrl()).openStream()) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon);
        }
        // Stored before the message is sent, so ShareHandler finds the bitmap already set.
        activity.thumbBitmap = bitmap;
        Message msg = Message.obtain();
        msg.what = 0;
        activity.handler.sendMessage(msg);
    }
}
