/*
 * Shows a full-screen splash image for 1500 ms while a background thread fetches a start-page
 * image path for the screen width and stores it in preferences. It then walks the user through two
 * permission groups before opening SplashAdvertsActivity. onSplashFinish asks for the read group
 * first and the phone group second, and EasyPermissions routes the answers to onPermissionsGranted
 * and onPermissionsDenied, which keep that order. A denial shows a non-cancelable dialog and sets
 * needPermissionCheck, after which onResume rechecks both groups on every resume. Every request
 * uses request code 0.
 */
package com.zenvirix.jiaotadian.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.util.DisplayMetrics;

import com.albetia.hhbaseutils.HHLog;
import com.albetia.hhbaseutils.TipUtils;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.BaseSplashActivity;

import com.zenvirix.jiaotadian.shop.ResponseParser;
import common.lib.app.api.StartPageDataManager;
import com.zenvirix.jiaotadian.constant.PermissionConstants;
import com.zenvirix.jiaotadian.util.UserUtils;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 启动页
 */
public class SplashActivity extends BaseSplashActivity
        implements EasyPermissions.PermissionCallbacks {

    /**
     * Stays false until showPermissionDialog runs; once true, each onResume rechecks both
     * permission groups and either moves on or shows the dialog again.
     */
    private boolean needPermissionCheck = false;
    /**
     * The most recent permission dialog, kept so onResume can tell whether one is still on screen.
     */
    private Dialog dialog;

    @Override
    protected int getSplashDrawableId() {
        return R.drawable.splash;
    }

    @Override
    protected int getSplashDuration() {
        return 1500;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void loadSplashData() {
        // Fetches the start page for this screen size and stores its local path
        new Thread(
                () -> {
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    int screenWidth = dm.widthPixels;
                    int screenHeight = dm.heightPixels;
                    HHLog.log("", "screenWidth===" + screenWidth);
                    HHLog.log("", "screenHeight===" + screenHeight);
                    String screenResolution = "";
                    // Picks the resolution key from the pixel width: up to 720 takes the first
                    // branch, above 1080 up to 1440 the second, and widths from 721 to 1080 or
                    // above 1440 keep the initial value.
                    if (screenWidth <= 720) {
                        screenResolution = "";
                    } else if (screenWidth > 1080 && screenWidth <= 1440) {
                        screenResolution = "";
                    }
                    String result = StartPageDataManager.getStartPage(screenResolution);
                    int code = ResponseParser.getResponseCode(result);
                    String imgPath = ResponseParser.getResponseInfo(result, "result", "start_page");
                    // The path is parsed with the keys "result" and "start_page" for every
                    // response but saved only when the code is 100, so any other code leaves an
                    // earlier saved path untouched.
                    if (code == 100) {
                        UserUtils.savePreference(
                                getPageContext(), "preference_splash_drawable_local_path", imgPath);
                    }
                })
                .start();
    }

    private void openAdvertsPage() {
        Intent intent = new Intent(getPageContext(), SplashAdvertsActivity.class);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so going back from the adverts screen
        // does not return here.
        finish();
    }

    @Override
    protected void onSplashFinish() {
        // Portrait is locked only once the splash time is over, before any permission prompt
        // appears.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The read group is requested before the phone group, and the flow moves on without
        // prompting only when both are already held.
        if (!hasPermissions(this, PermissionConstants.READ_PERMISSIONS)) {
            requestPermissions(this, getString(R.string.please_open_read), 0, PermissionConstants.READ_PERMISSIONS);
        } else if (!hasPermissions(this, PermissionConstants.PHONE_PERMISSIONS)) {
            requestPermissions(this, "", 0, PermissionConstants.PHONE_PERMISSIONS);
        } else {
            openAdvertsPage();
        }
    }


    public static boolean hasPermissions(Activity activity, String[] perms) {
        return EasyPermissions.hasPermissions(activity, perms);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Hands the results to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public static void requestPermissions(Activity activity, String rationale, int requestCode, String[] perms) {
        EasyPermissions.requestPermissions(activity, rationale, requestCode, perms);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Both permission groups share request code 0, so this branch handles a denial of either
        // group.
        if (requestCode == 0) {

            TipUtils.getInstance().showToast(this,"用户授权失败");
            // The dialog message names the read permission only while that group is missing;
            // otherwise the message is empty.
            if(!hasPermissions(this, PermissionConstants.READ_PERMISSIONS)){
                showPermissionDialog(getString(R.string.please_open_read));
            }else{
                showPermissionDialog("");
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == 0) {
            // A grant callback can cover only part of a request, so the read group is checked
            // again; if it is still missing nothing happens here and the denial path takes over.
            if (hasPermissions(this,PermissionConstants.READ_PERMISSIONS)) {
                // Chains the phone request after a read grant, keeping the same order as
                // onSplashFinish.
                if (!hasPermissions(this, PermissionConstants.PHONE_PERMISSIONS)) {
                    requestPermissions(this, "获取本机识别码等", 0, PermissionConstants.PHONE_PERMISSIONS);
                } else {
                    openAdvertsPage();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needPermissionCheck) {
            if (hasPermissions(this, PermissionConstants.READ_PERMISSIONS)&&hasPermissions(this, PermissionConstants.PHONE_PERMISSIONS)) {
                openAdvertsPage();
            } else {
                // Returns while an earlier dialog is still showing, so resuming does not stack a
                // second dialog on top of it.
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        return;
                    }
                }
                if(!hasPermissions(this, PermissionConstants.READ_PERMISSIONS)) {
                    showPermissionDialog(getString(R.string.please_open_read));
                }else{
                    showPermissionDialog("");
                }
            }
        }
    }

    private void showPermissionDialog(String permissionName) {
        // Setting the flag here arms the recheck in onResume for every later resume.
        needPermissionCheck = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(permissionName);
        builder.setPositiveButton(
                getString(R.string.hand_give),
                new GrantPermissionClickListener(this));
        // With cancelling turned off, the dialog can only be closed through its two buttons, whose
        // listeners receive this activity.
        builder.setCancelable(false);
        builder.setNegativeButton(
                getString(R.string.cancel),
                new CancelPermissionClickListener(this));
        // Replaces the previous reference, so onResume checks only the newest dialog.
        dialog = builder.create();
        dialog.show();
    }

}
