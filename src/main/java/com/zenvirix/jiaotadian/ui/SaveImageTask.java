/*
 * On a worker thread, copies an image into the configured image folder under a timestamped .jpg
 * name, notifies the gallery on success, and sends the result to the viewer's handler.
 */
package com.zenvirix.jiaotadian.ui;

import android.os.Message;

import com.albetia.hhbaseutils.FileUtils;
import com.albetia.hhbaseutils.MediaUtils;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.config.ImageConfig;

import java.io.File;

class SaveImageTask implements Runnable {
    final LookBigImageActivity activity;
    final String sourcePath;

    SaveImageTask(LookBigImageActivity activity, String sourcePath) {
        this.activity = activity;
        this.sourcePath = sourcePath;
    }

    @Override
    public void run() {
        File dir = new File(ImageConfig.imageDir);
        // Missing folders are created before the copy.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The name is the folder string plus the current millis, as in folder +
        // "1700000000000.jpg", so the folder string must end with a separator.
        String targetPath = ImageConfig.imageDir + System.currentTimeMillis() + ".jpg";
        boolean create = FileUtils.copyFile(sourcePath, targetPath);
        Message msg = Message.obtain();
        String tips = activity.getString(R.string.hh_photo_save_to) + targetPath;
        if (create) {
            msg.what = 2;
            MediaUtils.notifyGallery(activity, targetPath);
        } else {
            msg.what = 3;
        }
        msg.obj = tips;
        activity.handler.sendMessage(msg);
    }
}
