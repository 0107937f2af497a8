/*
 * Downloads imageUrl into ImageConfig.savePath, creating the directory first, under a name made of
 * the current time in milliseconds plus ".jpg". On success it sets imageSaved on the activity and
 * asks the media scanner to index the file. Either way it posts one message to shareHandler whose
 * obj holds the saved-path text.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.os.Message;

import com.albetia.hhbaseutils.DownloadUtils;
import com.albetia.hhbaseutils.MediaUtils;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.config.ImageConfig;

import java.io.File;

class SaveImageTask implements Runnable{
    final PaySuccessActivity activity;
    final String imageUrl;
    SaveImageTask(PaySuccessActivity activity,String url ){
        this.activity = activity;
        imageUrl = url;
    }
    @Override
    public void run() {
        File dir = new File(ImageConfig.savePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String fileName = ImageConfig.savePath + System.currentTimeMillis() + ".jpg";
        boolean isSave = DownloadUtils.downloadFile(imageUrl, fileName);
        Message msg = Message.obtain();
        String resultInfo = activity.getString(R.string.image_save_successed_path) + fileName;
        if (isSave) {
            activity.imageSaved = true;
            // what 3 means saved, 4 means failed; the gallery scan runs only for a saved file.
            msg.what = 3;

            MediaUtils.scanFile(activity, fileName);
        } else {
            msg.what = 4;
        }
        msg.obj = resultInfo;
        activity.shareHandler.sendMessage(msg);
    }
}
