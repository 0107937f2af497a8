/*
 * Receives the outcome of VIN recognition on the crop screen: what=0 dismisses the progress
 * dialog, closes the cropper and the picture-taking activity, then posts a VinImageEvent with the
 * cropped bitmap, recognised VIN and Base64 image; what=1 dismisses the dialog and shows a failure
 * toast.
 */
package com.zenvirix.jiaotadian.ui;

import android.os.Handler;
import android.os.Message;

import com.albetia.hhbaseutils.ActivityStack;
import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.jiaotadian.data.holder.VinImageEvent;

import app.common.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class CropResultHandler extends Handler {
    final CropperActivity activity;

    CropResultHandler(CropperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                DialogManager.getInstance().dismiss();
                activity.finish();
                ActivityStack.getInstance().finishActivity(TakePictureActivity.class);
                VinImageEvent event = new VinImageEvent();
                event.setAvatar(activity.croppedBitmap);
                // Relies on VinRecognizeTask having stored vinResult before it sent what=0; any
                // other what value is ignored.
                event.setLabel(activity.vinResult.getVin());
                event.setCaption(activity.base64);
                EventBus.getDefault().post(event);
                break;
            case 1:
                DialogManager.getInstance().dismiss();
                ToastUtils.showToast(activity, "图片处理失败");
                break;
        }
    }
}
