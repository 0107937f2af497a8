/*
 * Camera screen that captures the region inside a focus frame, or takes an image from the album,
 * and passes it base64-encoded to ParseResultRunnable on a worker thread. The layout is built only
 * once camera and storage permissions are held: either directly in onCreate, or in
 * onRequestPermissionsResult, which otherwise closes the screen. A capture locks the preview and
 * buttons, runs a scan-line animation and grabs one preview frame through PictureCallbackHandler.
 * The confirm button re-enables the preview. On rotation, the portrait or landscape layout is
 * inflated and every view field and listener is rebound. A switch stores whether the verify check
 * is on through UserUtils.
 */
package com.zenvirix.jiaotadian.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.albetia.hhbaseutils.ActivityStack;
import com.albetia.hhbaseutils.ImageUtils;
import com.albetia.hhbaseutils.PhotoUtils;
import com.albetia.hhbaseutils.permission.PermissionNames;
import com.albetia.hhbaseutils.model.VinResponse;
import com.albetia.hhbaseutils.ui.HHSelectPhotoActivity;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.config.ImageConfig;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.ui.vin.VinCheckActivity;
import com.wildma.idcardcamera.camera.CameraPreview;
import com.wildma.idcardcamera.camera.CameraUtils;
import com.wildma.idcardcamera.utils.CommonUtils;
import com.wildma.idcardcamera.utils.PermissionUtils;
import com.yalantis.ucrop.UCrop;

import app.common.ActivityNavigator;
import app.common.DensityUtil;
import app.common.ToastUtils;

import java.io.File;
import java.util.ArrayList;

public class TakePictureActivity extends Activity implements View.OnClickListener {
    /**
     * Request code whose OK result closes this screen.
     */
    public final int REQUEST_FINISH = 100;
    CameraPreview cameraPreview;
    private ImageView flashButton;
    /**
     * Hold the last captured crop, its base64 form and a file path. imagePath is also set to a
     * picked album file.
     */
    Bitmap croppedBitmap;
    String encodedImage;
    Animation scanAnimation;
    ImageView scanLine;
    VinResponse recognizeResult;
    String imagePath;
    private final int MODE_ZERO = 0;
    private final int MODE_ONE = 1;
    private final int DEFAULT_MODE = MODE_ZERO;
    private LinearLayout verifySwitchLayout;
    private boolean verifyEnabled;
    //是否显示授权提示
    private boolean permissionToastShown = true;
    private TextView flashText;
    private TextView captureHint;
    private ImageView verifyIcon;
    private TextView verifyText;
    private View maskView;
    private ImageView focusFrame;
    private ImageView backButton;
    View overlayView;
    private TextView tipText;
    private FrameLayout containerLayout;
    @SuppressLint("HandlerLeak")
    Handler handler = new TakePictureHandler(this);

    private void captureImage() {
        // The animation starts first and the indicator is shown 900 ms later. Touch and all
        // controls are disabled before the frame is requested, so a second tap or a rotation
        // cannot interfere with the capture in progress.
        scanLine.startAnimation(scanAnimation);
        // 延迟 0.9 秒执行
        handler.postDelayed(new ShowIndicatorRunnable(this), 900);
        cameraPreview.setEnabled(false); // 设置为不可触摸
        // 设置各个按钮不可触摸
        findViewById(R.id.btn_take).setClickable(false);
        findViewById(R.id.btn_album).setClickable(false);
        findViewById(R.id.btn_flash).setClickable(false);
        findViewById(R.id.iv_switch_capture).setClickable(false);
        findViewById(R.id.tv_flash_switch).setClickable(false);
        findViewById(R.id.ll_verify_switch).setClickable(false);
        captureHint.setVisibility(View.VISIBLE);
        // A one-shot preview callback delivers only the next preview frame, not a full-resolution
        // picture.
        CameraUtils.getCamera().setOneShotPreviewCallback(new PictureCallbackHandler(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 10000 is the request code used by openPhotoPicker. Only the first returned path is
            // processed.
            if (requestCode == 10000 && data != null) {
                ArrayList<String> resultList = data.getStringArrayListExtra("flag_result");
                if (resultList != null) {
                    processPickedImage(resultList.get(0));
                }
            } else if (requestCode == REQUEST_FINISH) {
                finish();
            } else if (requestCode == UCrop.REQUEST_CROP) {
                final Uri resultUri = UCrop.getOutput(data);
                String imagePath = PhotoUtils.getPathFromUri(this, resultUri);
                Bundle args = new Bundle();
                args.putString(VinCheckActivity.EXTRA_VIN, "");
                args.putString(VinCheckActivity.EXTRA_LOCAL_PATH, imagePath);
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            UCrop.getError(data);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cpv) {
            cameraPreview.focus();
        } else if (id == R.id.iv_switch_capture) {
            // Requests the opposite orientation. Any other orientation value leaves the request
            // unchanged.
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else if (id == R.id.btn_take) {
            // isFastClick guards against a double tap starting two captures.
            if (!CommonUtils.isFastClick()) {
                captureImage();
            }
        } else if (id == R.id.btn_flash || id == R.id.tv_flash_switch) {
            if (CameraUtils.hasCamera(this)) {
                // switchFlashLight returns the new state. True means the light is now on, so the
                // icon and label offer to turn it off.
                if (cameraPreview.switchFlashLight()) {
                    flashButton.setBackgroundResource(R.drawable.flash_on);
                    flashText.setText("关闭手电筒");
                } else {
                    flashButton.setBackgroundResource(R.drawable.flash_off);
                    flashText.setText("开启手电筒");
                }
            } else {
                Toast.makeText(this, R.string.can_not_find_camera, Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.btn_confirm) {
            // Undoes captureImage's lock on the preview: touch is re-enabled, the callback is
            // reattached and the preview restarts before the frame and overlay are shown again.
            cameraPreview.setEnabled(true);
            cameraPreview.addCallback();
            cameraPreview.startPreview();
            flashButton.setBackgroundResource(R.drawable.flash_normal);
            resetPreview();
        } else if (id == R.id.btn_album) {
            // The flash icon is reset before leaving for the album.
            resetFlashIcon();
            openPhotoPicker();
        } else if (id == R.id.back_img) {
            finish();
        } else if (id == R.id.ll_verify_switch) {
            // The saved setting is reread on each tap and flipped, stored as the string "1" or
            // "0".
            verifyEnabled = UserUtils.isOpenVinCheck(this);
            if (verifyEnabled) {
                UserUtils.setOpenVinCheck(this, "0");
                verifyIcon.setBackgroundResource(R.drawable.switch_off);
                verifyText.setTextColor(getResources().getColor(R.color.gray_999999));
                verifyText.setText("校验关闭");
            } else {
                UserUtils.setOpenVinCheck(this, "1");
                verifyIcon.setBackgroundResource(R.drawable.switch_on);
                verifyText.setTextColor(getResources().getColor(R.color.white));
                verifyText.setText("校验开启");
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both branches restart and hide the old preview, then inflate the layout for the new
        // orientation. setContentView replaces every view, so findViews and bindClickListeners
        // must run again.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //切换为横屏
            cameraPreview.startPreview();
            cameraPreview.setVisibility(View.GONE);
            setContentView(R.layout.activity_take_picture_land);
            findViews();
            bindClickListeners();
        } else {
            //切换为竖屏
            cameraPreview.startPreview();
            cameraPreview.setVisibility(View.GONE);
            setContentView(R.layout.activity_take_picture);
            findViews();
            bindClickListeners();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is forced at start. The layout is built here only when checkPermissionFirst
        // returns true; otherwise it is left to onRequestPermissionsResult.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        String[] permissions = PermissionNames.CAMERA_STORAGE_PERMISSIONS;
        if (PermissionUtils.checkPermissionFirst(this, 18, permissions)) {
            initLayout();
        }
        ActivityStack.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // scanLine is null if the layout was never built.
        if (scanLine != null) {
            scanLine.clearAnimation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean isAllGranted = true;

        // 判断是否所有的权限都已经授予了
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                if (permissionToastShown) {
                    Toast.makeText(this, "请手动打开该应用需要的权限", Toast.LENGTH_SHORT).show();
                    permissionToastShown = false;
                }
            }
            isAllGranted = false;
        }
        permissionToastShown = true;

        // A single denial closes the screen. Only when every permission is granted is the layout
        // built.
        if (isAllGranted) {
            Log.d("onRequestPermission", "onRequestPermissionsResult: 允许所有权限");
            initLayout();
        } else {
            Log.d("onRequestPermission", "onRequestPermissionsResult: 有权限不允许");
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The scan line is hidden on each resume.
        if (scanLine != null) {
            scanLine.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // cameraPreview is null until the layout exists, so the lifecycle forwarding is skipped
        // before permissions are granted.
        if (cameraPreview != null) {
            cameraPreview.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (cameraPreview != null) {
            cameraPreview.onStop();
        }
    }

    private void initLayout() {
        // Always inflates the portrait layout, matching the orientation forced in onCreate.
        setContentView(R.layout.activity_take_picture);
        findViews();
        bindClickListeners();
    }

    private void bindClickListeners() {
        // Must run after findViews, because it uses the fields that findViews fills.
        cameraPreview.setOnClickListener(this);
        flashButton.setOnClickListener(this);
        verifySwitchLayout.setOnClickListener(this);
        findViewById(R.id.iv_switch_capture).setOnClickListener(this);
        findViewById(R.id.btn_take).setOnClickListener(this);
        findViewById(R.id.btn_album).setOnClickListener(this);
        findViewById(R.id.back_img).setOnClickListener(this);
        findViewById(R.id.tv_flash_switch).setOnClickListener(this);
    }

    /**
     * 获取各个控件
     */
    private void findViews() {
        cameraPreview = findViewById(R.id.cpv);
        maskView = findViewById(R.id.rlayout_mask_bg);
        focusFrame = findViewById(R.id.iv_rect);
        flashButton = findViewById(R.id.btn_flash);
        scanLine = findViewById(R.id.iv_scan_line);
        backButton = findViewById(R.id.back_img);
        overlayView = findViewById(R.id.rlayout_bg);
        tipText = findViewById(R.id.tv_tip);
        containerLayout = findViewById(R.id.layout_scan_info);
        verifySwitchLayout = findViewById(R.id.ll_verify_switch);
        verifyIcon = findViewById(R.id.v);
        verifyText = findViewById(R.id.tv_verify_switch);
        flashText = findViewById(R.id.tv_flash_switch);
        captureHint = findViewById(R.id.tvTips);
        // The switch visuals are taken from the saved setting each time the views are rebuilt, so
        // they stay in step after a rotation.
        verifyEnabled = UserUtils.isOpenVinCheck(this);
        if (verifyEnabled) {
            verifyIcon.setBackgroundResource(R.drawable.switch_on);
            verifyText.setTextColor(getResources().getColor(R.color.white));
            verifyText.setText("校验开启");
        } else {
            verifyIcon.setBackgroundResource(R.drawable.switch_off);
            verifyText.setTextColor(getResources().getColor(R.color.gray_999999));
            verifyText.setText("校验关闭");
        }
        // The scan animation is loaded for the current orientation. For an undefined orientation,
        // the previous animation object is kept.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            scanAnimation = AnimationUtils.loadAnimation(this, R.anim.translate_anim_land);
            scanLine.clearAnimation();
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            scanLine.clearAnimation();
            scanAnimation = AnimationUtils.loadAnimation(this, R.anim.translate_anim);
        }
        focusFrame.setImageResource(R.drawable.frame);
        // 延迟500ms执行
        new Handler().postDelayed(new PostShowRunnable(this), 500);
    }

    /**
     * 启动图片选择页面
     */
    private void openPhotoPicker() {
        // Single-image picker with cropping. The literal 10000 is the request code that
        // onActivityResult matches.
        Intent intent = new Intent(this, HHSelectPhotoActivity.class);
        intent.putExtra("flag_select_count", 1);
        intent.putExtra("is_cut", true);
        startActivityForResult(intent, 10000);
    }

    /**
     * 重置预览
     */
    private void resetPreview() {
        // Shows the frame, preview, overlay and flash button again, restores the scan tip text and
        // refocuses.
        focusFrame.setVisibility(View.VISIBLE);
        cameraPreview.setVisibility(View.VISIBLE);
        overlayView.setVisibility(View.VISIBLE);
        flashButton.setVisibility(View.VISIBLE);
        tipText.setText(getString(R.string.scan_info));
        cameraPreview.focus();
    }

    /**
     * 剪切拍摄的图片为指定宽高比
     *
     * @param bitmap 相机回调
     */
    void cropCapturedBitmap(Bitmap bitmap) {
        // Turns the focus frame's edges into fractions of the preview size and applies them to the
        // bitmap. For example, frame left 100 and right 980 on a 1080-wide preview give 0.0926 and
        // 0.9074. On a 1920-wide bitmap the crop then starts at x 177 and is 1564 pixels wide.
        float frameLeft = focusFrame.getLeft();
        float frameTop = focusFrame.getTop();
        float frameRight = focusFrame.getRight();
        float frameBottom = focusFrame.getBottom();
        float widthRatio = frameLeft / cameraPreview.getWidth();
        float heightRatio = frameTop / cameraPreview.getHeight();
        float widthRatioRight = frameRight / cameraPreview.getWidth();
        float heightRatioBottom = frameBottom / cameraPreview.getBottom();
        croppedBitmap = Bitmap.createBitmap(bitmap,
                (int) (bitmap.getWidth() * widthRatio),
                (int) (bitmap.getHeight() * heightRatio),
                (int) (bitmap.getWidth() * (widthRatioRight - widthRatio)),
                (int) (bitmap.getHeight() * (heightRatioBottom - heightRatio)));
        imagePath = ImageUtils.saveBitmap(this, croppedBitmap);
        encodedImage = ImageUtils.bitmapToBase64(croppedBitmap);
        int encodedSize = encodedImage.getBytes().length;
        // The size check uses the base64 length. Above 1024 bytes it is converted to whole KB, and
        // 1024 KB or more stops with a toast instead of uploading. For example, 1,048,576 bytes
        // gives 1024 and is rejected, while 1,048,575 gives 1023 and is uploaded.
        if (encodedSize > 1024) {
            int bytes = encodedSize / 1024;
            if (bytes >= 1024) {
                ToastUtils.showToast(this, "图片太大，请重新修剪");
                return;
            }
        }
        uploadEncodedImage(encodedImage);
    }

    private void processPickedImage(String rawImagePath) {
        imagePath = rawImagePath;
        // Album images skip cropping and the size check; the file is base64-encoded directly.
        uploadEncodedImage(PhotoUtils.fileToBase64((Context) this, rawImagePath));
    }

    private void uploadEncodedImage(String encodedImage) {
        Message message = Message.obtain();
        // A fresh Message goes to the worker together with the encoded image.
        new Thread(new ParseResultRunnable(this, encodedImage, message)).start();
    }

    /**
     * Ends the scan started by captureImage once recognition has answered.
     */
    final void stopScan() {
        // The null checks let this run even if the layout was never built.
        if (scanLine != null) {
            scanLine.clearAnimation();
            scanLine.setVisibility(View.GONE);
        }
        if (captureHint != null) {
            captureHint.setVisibility(View.GONE);
        }
    }

    final void resetFlashIcon() {
        // Changes only the icon and label, and only when the light is on. The light itself is not
        // switched here.
        if (cameraPreview.isFlashLightOn()) {
            flashButton.setBackgroundResource(R.drawable.flash_off);
            flashText.setText("开启手电筒");
        }
    }

    private void startCrop(Uri sourceUri) {
        UCrop options = UCrop.of(sourceUri, Uri.fromFile(new File(getCacheDir(), "SampleCropImage.jpg")));

        options.withAspectRatio(DensityUtil.dpToPx((Context) this, 12),
                DensityUtil.dpToPx((Context) this, 3));

        // 裁剪参数
        UCrop.Options advancedOptions = new UCrop.Options();
        advancedOptions.setCompressionQuality(80);
        advancedOptions.setHideBottomControls(false);
        advancedOptions.setFreeStyleCropEnabled(false);

        options.withOptions(advancedOptions);

        options.withUploadParams(UserUtils.getUserId(this), ImageConfig.apiUrl, UserUtils.getDeviceToken(this));

        ActivityNavigator.open(this, UCropActivity.class, options.getBundle());
    }
}
