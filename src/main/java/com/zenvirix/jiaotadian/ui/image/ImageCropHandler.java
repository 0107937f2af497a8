/*
 * Routes the user after VIN recognition, based on the message that RecognizeVinTask posts. On what
 * 0, it dismisses the progress dialog and checks the VIN. A 17-character VIN either opens
 * VinCheckActivity or posts a VinImageEvent and closes the crop screen, depending on
 * UserUtils.isOpenVinCheck; any other length opens VinCheckActivity. On what 1, it dismisses the
 * dialog and opens VinCheckActivity with an empty VIN. Every route to VinCheckActivity first saves
 * sourceBitmap and passes the saved path.
 */
package com.zenvirix.jiaotadian.ui.image;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.albetia.hhbaseutils.ActivityStack;
import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.ImageUtils;
import com.zenvirix.jiaotadian.data.holder.VinImageEvent;
import com.zenvirix.jiaotadian.ui.TakePictureActivity;
import com.zenvirix.jiaotadian.ui.vin.VinCheckActivity;
import com.zenvirix.jiaotadian.util.UserUtils;

import app.common.ActivityNavigator;

import org.greenrobot.eventbus.EventBus;

class ImageCropHandler extends Handler {
    final ImageCropActivity activity;

    ImageCropHandler(ImageCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                if (null != DialogManager.getInstance()) {
                    DialogManager.getInstance().dismissDialog();
                }


                // vinResult is non-null here, since RecognizeVinTask sets it before sending what
                // 0. Its VIN is also non-empty, because the task checks it with TextUtils.isEmpty
                // first.
                if (activity.vinResult.getVin().length() == 17) {
                    if (UserUtils.isOpenVinCheck(activity)) {
                        // TakePictureActivity is closed on both 17-character routes but not when
                        // the length differs, so in that case it stays below VinCheckActivity.
                        ActivityStack.getInstance().finishActivity(TakePictureActivity.class);

                        Bundle bundle = new Bundle();
                        String sourceLocalPath = ImageUtils.saveBitmap(activity, activity.sourceBitmap);
                        bundle.putString(VinCheckActivity.EXTRA_VIN, activity.vinResult.getVin());
                        bundle.putString(VinCheckActivity.EXTRA_LOCAL_PATH, sourceLocalPath);
                        ActivityNavigator.navigateTo(activity, VinCheckActivity.class, bundle);
                    } else {
                        ActivityStack.getInstance().finishActivity(TakePictureActivity.class);

                        // On the direct route, the cropped bitmap, the VIN and the path in vinText
                        // travel in the event, and this screen closes itself.
                        VinImageEvent vinImageEvent = new VinImageEvent();
                        vinImageEvent.setAvatar(activity.sourceBitmap);
                        vinImageEvent.setLabel(activity.vinResult.getVin());
                        vinImageEvent.setCaption(activity.vinText);
                        EventBus.getDefault().post(vinImageEvent);

                        activity.finish();
                    }
                } else {
                    Bundle bundle = new Bundle();
                    String sourceLocalPath = ImageUtils.saveBitmap(activity, activity.sourceBitmap);
                    bundle.putString(VinCheckActivity.EXTRA_VIN, activity.vinResult.getVin());
                    bundle.putString(VinCheckActivity.EXTRA_LOCAL_PATH, sourceLocalPath);
                    ActivityNavigator.navigateTo(activity, VinCheckActivity.class, bundle);
                }
                break;

            case 1:
                if (null != DialogManager.getInstance()) {
                    DialogManager.getInstance().dismissDialog();
                }

                // On the failure route, VinCheckActivity gets an empty VIN but still receives the
                // saved image.
                Bundle bundle = new Bundle();
                String sourceLocalPath = ImageUtils.saveBitmap(activity, activity.sourceBitmap);
                bundle.putString(VinCheckActivity.EXTRA_VIN, "");
                bundle.putString(VinCheckActivity.EXTRA_LOCAL_PATH, sourceLocalPath);
                ActivityNavigator.navigateTo(activity, VinCheckActivity.class, bundle);
                break;
            default:
                break;
        }
    }
}
