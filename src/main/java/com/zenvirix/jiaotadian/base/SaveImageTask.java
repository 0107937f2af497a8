/*
 * Downloads one image from the given path into ImageConfig.imageDir under a millisecond-timestamp
 * name, creating the directory first if needed. It then reports to the image browser's handler
 * with what 2 after a successful save, followed by a MediaUtils.scanFile call on the new file, or
 * what 3 otherwise.
 */
package com.zenvirix.jiaotadian.base;

import android.os.Message;

import com.albetia.hhbaseutils.DownloadUtils;
import com.albetia.hhbaseutils.MediaUtils;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.config.ImageConfig;

import java.io.File;

class SaveImageTask implements Runnable {

    final ImageBrowerActivity activity;
    final String path;

    SaveImageTask(ImageBrowerActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }


    @Override
    public void run() {
        // 创建图片位置文件
        File file = new File(ImageConfig.imageDir);
        // 判断是否存在
        if (!file.exists()) {
            file.mkdirs();
        }
        // 获得图片名称
        String uid = System.currentTimeMillis() + ".jpg";
        // imageDir is joined by plain concatenation, so it must end with a path separator for the
        // file to land inside it; e.g. "…/images/" plus "1700000000000.jpg".
        String newPath = ImageConfig.imageDir + uid;
        // 调用方法下载图片
        boolean saved = DownloadUtils.downloadFile(path, newPath);
        Message message = activity.obtainMessage();
        // The same success text plus path goes into obj for both outcomes, so the receiver tells
        // them apart only by what.
        String msg = activity.getString(R.string.save_image_success) + newPath;
        if (saved) {
            message.what = 2;
            MediaUtils.scanFile(activity, newPath);
        } else {
            message.what = 3;
        }
        message.obj = msg;
        activity.sendHandlerMessage(message);
    }
}
