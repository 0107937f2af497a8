/*
 * Handles the outcome of VIN recognition for the picture screen on the handler's thread. Both
 * message types stop scanning, close any open VinCheckActivity and dismiss the loading dialog.
 * What 0 carries a recognized result and picks the next screen by VIN length, login state and
 * whether VinActivity is already open. What 1 goes straight to the check screen with an empty VIN.
 * Messages that arrive once the activity is finishing or destroyed are ignored.
 */
package com.zenvirix.jiaotadian.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.albetia.hhbaseutils.ActivityStack;
import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.ImageUtils;
import com.zenvirix.jiaotadian.data.holder.VinImageEvent;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.ui.vin.VinActivity;
import com.zenvirix.jiaotadian.ui.vin.VinCheckActivity;

import app.common.ActivityNavigator;

import org.greenrobot.eventbus.EventBus;

class TakePictureHandler extends Handler {
    final TakePictureActivity activity;

    TakePictureHandler(TakePictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // This guard runs first so nothing below touches a dead activity's views or starts screens
        // from it.
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        switch (msg.what) {
            case 0:
                activity.stopScan();
                ActivityStack.getInstance().finishActivity(VinCheckActivity.class);
                // Checked again after stopScan and finishActivity, before any dialog or navigation
                // work.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    DialogManager.getInstance().dismissLoadingDialog();
                    // Event carrying the decoded bitmap, the VIN and the encoded image; it is
                    // posted only when VinActivity is already open.
                    VinImageEvent vinImageEvent = new VinImageEvent();
                    vinImageEvent.setAvatar(BitmapFactory.decodeFile(activity.imagePath));
                    vinImageEvent.setLabel(activity.recognizeResult.getVin());
                    vinImageEvent.setCaption(activity.encodedImage);
                    // Resolved local path, passed to whichever screen opens next.
                    String to = ImageUtils.resolveImagePath(activity, activity.imagePath);
                    // A 17-character VIN counts as complete; for example, a 16-character result
                    // falls to the else branch and opens the check screen with an empty VIN.
                    if (activity.recognizeResult.getVin().length() == 17) {
                        // Logged-in users go to the check screen with fromType "1".
                        if (UserUtils.isLoggedIn(activity)) {
                            Bundle bundle = new Bundle();
                            bundle.putString(VinCheckActivity.EXTRA_VIN, activity.recognizeResult.getVin());
                            bundle.putString(VinCheckActivity.EXTRA_LOCAL_PATH, to);
                            bundle.putString(VinCheckActivity.EXTRA_FROM_TYPE, "1");
                            ActivityNavigator.navigateTo(activity, VinCheckActivity.class, bundle);
                        } else if (!ActivityStack.getInstance().hasActivity(VinActivity.class)) {
                            Intent intent = new Intent(activity, VinActivity.class);
                            intent.putExtra(VinActivity.EXTRA_VIN, activity.recognizeResult.getVin());
                            intent.putExtra(VinCheckActivity.EXTRA_LOCAL_PATH, to);
                            activity.startActivity(intent);
                            activity.finish();
                        } else {
                            // VinActivity is already open, so the result is delivered by event
                            // with RESULT_OK instead of starting a second one.
                            EventBus.getDefault().post(vinImageEvent);
                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                        }

                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString(VinCheckActivity.EXTRA_VIN, "");
                        bundle.putString(VinCheckActivity.EXTRA_LOCAL_PATH, to);
                        bundle.putString(VinCheckActivity.EXTRA_FROM_TYPE, "1");
                        ActivityNavigator.navigateTo(activity, VinCheckActivity.class, bundle);
                    }
                }
                break;
            case 1:
                // Recognition failed: the same cleanup as case 0, then the check screen with an
                // empty VIN.
                activity.stopScan();
                ActivityStack.getInstance().finishActivity(VinCheckActivity.class);
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    DialogManager.getInstance().dismissLoadingDialog();
                    String to = ImageUtils.resolveImagePath(activity, activity.imagePath);
                    Bundle bundle = new Bundle();
                    bundle.putString(VinCheckActivity.EXTRA_VIN, "");
                    bundle.putString(VinCheckActivity.EXTRA_LOCAL_PATH, to);
                    bundle.putString(VinCheckActivity.EXTRA_FROM_TYPE, "1");
                    ActivityNavigator.navigateTo(activity, VinCheckActivity.class, bundle);
                }
                break;
        }
    }
}
