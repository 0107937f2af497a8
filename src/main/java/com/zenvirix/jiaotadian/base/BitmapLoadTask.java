/*
 * Fills the share activity's thumbBitmap with a thumbnail for one image item and then sends
 * message what 0 to the activity's handler. It runs as a Runnable, so the network read happens on
 * whatever thread executes it.
 */
package com.zenvirix.jiaotadian.base;

import android.graphics.BitmapFactory;
import android.os.Message;

import com.albetia.hhbaseutils.model.ImageModel;
import com.zenvirix.jiaotadian.R;

import java.io.IOException;
import java.net.URL;

class BitmapLoadTask implements Runnable {
    final BaseShareActivity activity;
    final ImageModel item;

    BitmapLoadTask(BaseShareActivity activity, ImageModel item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void run() {
        try {
            Message msg = Message.obtain();
            // URLs starting with "http" (https included) are downloaded and decoded; any other
            // value falls back to the bundled no-picture drawable.
            if (item.getImageUrl().startsWith("http")) {
                URL url = new URL(item.getImageUrl());
                activity.thumbBitmap = BitmapFactory.decodeStream(url
                        .openStream());
            } else {
                activity.thumbBitmap = BitmapFactory.decodeResource(
                        activity.getResources(), R.drawable.icon_nopic);
            }
            msg.what = 0;
            activity.handler.sendMessage(msg);
        } catch (IOException e) {
            e.printStackTrace();
            activity.thumbBitmap = item.getThumbBitmap();
        }
    }
}
