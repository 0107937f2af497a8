/*
 * Turns background results for UsedImageActivity into UI work on the looper of the thread that
 * built the handler. Message 1 refreshes the image list. Messages 2 and 4 show the server message
 * or a default error text. Message 3 posts a CustomizeImageEvent with the uploaded cart images,
 * shows a success toast and closes the activity.
 */
package com.zenvirix.jiaotadian.ui.shops;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.albetia.hhbaseutils.model.event.CustomizeImageEvent;

import org.greenrobot.eventbus.EventBus;

import app.common.ToastUtils;

class UsedImageHandler extends Handler {
    final UsedImageActivity activity;

    UsedImageHandler(UsedImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                this.activity.refreshImageList();
                break;
            case 2:
                // A null or blank obj falls back to the fixed load-failure text.
                if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
                    this.activity.showLoadError(msg.obj.toString());
                } else {
                    this.activity.showLoadError("加载失败");
                }
                break;
            case 3:
                // cartImages must be set by the upload task before it sends 3; the event carries
                // that list to subscribers of the default EventBus.
                CustomizeImageEvent event = new CustomizeImageEvent();
                event.setImages(this.activity.cartImages);
                EventBus.getDefault().post(event);
                ToastUtils.showToast(this.activity, "上传成功");
                this.activity.finish();
                break;
            case 4:
                if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
                    this.activity.showLoadError(msg.obj.toString());
                } else {
                    this.activity.showLoadError("图片上传失败");
                }
                break;
        }
    }
}
