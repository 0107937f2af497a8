/*
 * Receives Luban's compression result for a chat image, decodes the compressed file to a bitmap,
 * converts it to Base64 and sends it through activity.sendMessage as an IMAGE message.
 */
package com.zenvirix.jiaotadian.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.albetia.hhbaseutils.ImageUtils;
import com.zenvirix.jiaotadian.constant.MessageType;

import app.common.ToastUtils;

import java.io.File;

import top.zibin.luban.OnCompressListener;

class ImageCompressCallback implements OnCompressListener {
    final ChatActivity activity;

    ImageCompressCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(File file) {
        Log.e("file=", file.getAbsolutePath());
        // Only files whose path starts with "/storage" are sent; other paths, onStart and onError
        // do nothing.
        if (file.getPath().startsWith("/storage")) {
            Bitmap bm = BitmapFactory.decodeFile(file.getAbsolutePath());
            String base64 = ImageUtils.toBase64(bm);
            // An empty Base64 result shows a send-failure toast instead of sending.
            if (!TextUtils.isEmpty(base64)) {
                activity.sendMessage(MessageType.IMAGE.getValue(), base64);
            } else {
                ToastUtils.showToast(activity.context, "发送失败");
            }
        }
    }

    @Override
    public void onError(Throwable e) {
    }
}
