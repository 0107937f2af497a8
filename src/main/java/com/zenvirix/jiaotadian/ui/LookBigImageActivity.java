/*
 * Full-screen pager for the images passed in the intent, opening at the given position. Saving
 * first checks storage permission, then copies the image on a worker thread that reports back
 * through the handler. When permission results arrive, a denial whose recorded state has its flag
 * set opens a dialog offering manual authorization.
 */
package com.zenvirix.jiaotadian.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.PermissionUtils;
import com.albetia.hhbaseutils.model.ToggleState;
import com.albetia.hhbaseutils.permission.PermissionNames;
import com.albetia.utils.view.scaleimage.ScaleViewPager;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.LookBigImagePagerAdapter;
import com.zenvirix.jiaotadian.chatdb.ChatDataStore;
import com.zenvirix.jiaotadian.data.SimpleInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看图片
 **/
public class LookBigImageActivity extends AppCompatActivity {
    //传递进来的图片列表的key
    public static String EXTRA_IMAGE_LIST = "flag_image_list";
    /**
     * Intent extra key for the index of the first image shown; it defaults to 0.
     */
    public static String EXTRA_POSITION = "position_flag";
    ScaleViewPager viewPager;
    /**
     * Read from the intent only while still null; currentPosition must be a valid index into it.
     */
    ArrayList<SimpleInfo> imageList;
    private ChatDataStore chatStore;
    private ImageView downloadButton;
    int currentPosition;
    TextView originalButton;
    LookBigImagePagerAdapter pagerAdapter;
    /**
     * Permission states recorded at the last request; being static, the list is shared by all
     * instances.
     */
    private static List<ToggleState> deniedPermissions;

    private final int PERMISSION_CODE_A = 2;
    private final int PERMISSION_CODE_B = 3;
    /**
     * Message for the permission dialog, set by checkAndRequestPermission just before it requests.
     */
    private String dialogMessage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_look_big_images);
        viewPager = findViewById(R.id.scale_view_pager);
        originalButton = findViewById(R.id.tv_original_show_local);
        chatStore = new ChatDataStore(this);
        downloadButton = findViewById(R.id.iv_look_big_download);
        Intent intent = getIntent();
        if (imageList == null) {
            imageList = (ArrayList<SimpleInfo>) intent.getSerializableExtra(EXTRA_IMAGE_LIST);
        }
        currentPosition = intent.getIntExtra(EXTRA_POSITION, 0);
        pagerAdapter = new LookBigImagePagerAdapter(this, imageList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentPosition, true);
        // Needs a non-null list and a position inside it; the original button is shown only when
        // that image is checked.
        if (imageList.get(currentPosition).isChecked()) {
            originalButton.setVisibility(View.VISIBLE);
        } else {
            originalButton.setVisibility(View.GONE);
        }
        originalButton.setOnClickListener(new LookBigImageClickListener(this));
        viewPager.addOnPageChangeListener(new LookBigImagePageListener(this));
        downloadButton.setOnClickListener(new SaveImageListener(this));
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for the request code used in checkAndRequestPermission are handled.
        if (requestCode == PermissionNames.initialValue) {
            handlePermissionResult(grantResults);
        }
    }

    public boolean allowSwipe() {
        return true;
    }

    private void showPermissionDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage(dialogMessage);
        // The positive button leads to manual authorization; since the dialog is not cancelable,
        // only its two buttons close it.
        dialog.setPositiveButton("手动授权", new ManualAuthorizeListener(this));
        dialog.setCancelable(false);
        dialog.setNegativeButton("取消", new DismissDialogListener(this));
        dialog.create().show();
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new LookBigImageHandler(this);

    private void handlePermissionResult(int[] grantResults) {
        List<ToggleState> mesg = new ArrayList<>();
        // Each denied result is matched by index against the stored states, and only states with
        // the flag set count; with no stored states nothing is collected.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED && LookBigImageActivity.deniedPermissions != null && LookBigImageActivity.deniedPermissions.size() > 0) {
                if (LookBigImageActivity.deniedPermissions.get(i).isFlag()) {
                    mesg.add(LookBigImageActivity.deniedPermissions.get(i));
                }
            }

        }
        if (mesg.size() > 0) {
            showPermissionDialog();
        }
    }

    /**
     * Shows the saving dialog on the caller's thread, then copies the file on a new thread so the
     * UI is not blocked.
     */
    void saveImage(String sourcePath) {
        DialogManager.getInstance().showLoadingDialog(this, R.string.hh_photo_save_ing, false);
        new Thread(new SaveImageTask(this, sourcePath)).start();
    }

    /**
     * Returns true only when missing permissions were just requested; below Android 6.0 it always
     * returns false, so saving goes ahead at once.
     */
    protected boolean checkAndRequestPermission(String[] permissions, String message) {
        boolean denied = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> deniedList = PermissionUtils.getDeniedPermissions((Context) this, permissions);
            if (deniedList != null && deniedList.size() > 0) {
                denied = true;
                String[] array = deniedList.toArray(new String[deniedList.size()]);
                dialogMessage = message;
                // Only the missing permissions are requested, but the saved states cover the full
                // input list.
                ActivityCompat.requestPermissions(this, array, PermissionNames.initialValue);
                deniedPermissions = PermissionUtils.getPermissionStates(this, permissions);
            } else {
                denied = false;
            }
        }
        return denied;
    }
}
