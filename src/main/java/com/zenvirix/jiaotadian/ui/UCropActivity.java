/*
 * Crops a picture and hands it on for VIN recognition. onCreate reads the UCrop extras, wires the
 * aspect-ratio, rotate and scale controls and loads the input Uri. The confirm control leads to
 * cropImage, and the crop result arrives in saveCroppedImage or handleCropError. A success shows a
 * progress dialog and starts a worker thread, which is expected to fill vinResponse and post to
 * the handler. The handler then closes the dialog, opens VinCheckActivity with the VIN and local
 * path, and finishes this screen.
 */
package com.zenvirix.jiaotadian.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.model.VinResponse;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.ui.vin.VinCheckActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

import app.common.ActivityNavigator;
import app.common.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The crop screen of the app's own uCrop copy, opened with UCrop's bundle: the picture in the crop
 * frame (aspect ratio, rotate and scale tabs), cropped to the output Uri and sent for VIN
 * recognition; the check screen then opens with the VIN read, or empty.
 */
public class UCropActivity extends AppCompatActivity {
    GestureCropImageView gestureImageView;
    View cropView;
    View blockingView;
    List<ViewGroup> cropAspectRatioViews = new ArrayList<>();
    /**
     * Starts true and is set true again when a crop begins.
     */
    boolean showLoader = true;
    /**
     * Read by the handler only for message 10, so it must be non-null before that message is sent.
     */
    VinResponse vinResponse;
    /**
     * Path part of the output Uri, where the cropped JPEG is written, and the path handed to the
     * check screen.
     */
    private String outputPath;
    private TextView scaleText, angleText;
    /**
     * Parallel to widgetIds: stateIds[i] is the tab that shows widgetIds[i].
     */
    private final int[] stateIds = {R.id.state_aspect_ratio, R.id.state_rotate, R.id.state_scale};
    private final int[] widgetIds = {R.id.layout_aspect_ratio, R.id.layout_rotate_wheel, R.id.layout_scale_wheel};

    /**
     * Created on the main thread, so messages sent from the worker thread run here on the UI
     * thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Closes the recognition dialog opened in saveCroppedImage before leaving the screen.
            DialogManager.getInstance().dismiss();
            // 10: VIN read; 11: none, the check screen opens empty for typing.
            Bundle bundle = new Bundle();
            bundle.putString(VinCheckActivity.EXTRA_VIN, msg.what == 10 ? vinResponse.getVin() : "");
            bundle.putString(VinCheckActivity.EXTRA_LOCAL_PATH, outputPath);
            ActivityNavigator.navigateTo(UCropActivity.this, VinCheckActivity.class, bundle);
            // Finishing removes the crop screen, so going back from the check screen does not
            // return here.
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ucrop_activity_photobox);
        // Missing extras become an empty Bundle: both ratios then read as 0 and both Uris as null.
        Bundle options = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        cropView = findViewById(R.id.ucrop);
        blockingView = findViewById(R.id.ucrop_blocking_view);
        gestureImageView = findViewById(R.id.image_view_crop);
        scaleText = findViewById(R.id.text_view_scale);
        angleText = findViewById(R.id.text_view_rotate);
        gestureImageView.setTransformImageListener(new ImageLoadListener(this));
        float x = options.getFloat(UCrop.EXTRA_ASPECT_RATIO_X), y = options.getFloat(UCrop.EXTRA_ASPECT_RATIO_Y);
        // X 4 and Y 3 give a ratio of 1.333; if either is 0 or negative, 0 is passed.
        gestureImageView.setTargetAspectRatio(x > 0 && y > 0 ? x / y : 0);
        ViewGroup ratios = findViewById(R.id.layout_aspect_ratio);
        // Every child of the ratio layout is cast to ViewGroup, so any other view type there
        // throws ClassCastException.
        for (int i = 0; i < ratios.getChildCount(); i++) {
            ViewGroup item = (ViewGroup) ratios.getChildAt(i);
            item.setOnClickListener(new AspectRatioClickListener(this));
            cropAspectRatioViews.add(item);
        }
        ((HorizontalProgressWheelView) findViewById(R.id.scale_scroll_wheel)).setScrollingListener(new UCropScrollListener(this));
        findViewById(R.id.wrapper_rotate_by_angle).setOnClickListener(new UCropRotateClickListener(this));
        findViewById(R.id.tv_crop_confirm).setOnClickListener(new UCropControlClickListener(this));
        for (int id : stateIds) {
            findViewById(id).setOnClickListener(new UCropMenuClickListener(this));
        }
        // Opens on the aspect-ratio tab before the image is loaded.
        switchWidget(R.id.state_aspect_ratio);
        Uri output = options.getParcelable(UCrop.EXTRA_OUTPUT_URI);
        // With no output Uri, outputPath stays null and the check screen receives null as its
        // path.
        outputPath = output == null ? null : output.getPath();
        gestureImageView.setImageUri((Uri) options.getParcelable(UCrop.EXTRA_INPUT_URI), output);
    }

    /**
     * A stateId that is not in stateIds deselects every tab and hides every widget.
     */
    void switchWidget(int stateId) {
        for (int i = 0; i < stateIds.length; i++) {
            findViewById(stateIds[i]).setSelected(stateIds[i] == stateId);
            findViewById(widgetIds[i]).setVisibility(stateIds[i] == stateId ? View.VISIBLE : View.GONE);
        }
    }

    void setScaleText(float scale) {
        // Truncates rather than rounds: a scale of 1.257 shows "125%".
        scaleText.setText(String.format(Locale.getDefault(), "%d%%", (int) (scale * 100)));
    }

    void setAngleText(float angle) {
        // One decimal place in the device locale, so 12.34 shows "12.3°" (or "12,3°" where a comma
        // is the decimal mark).
        angleText.setText(String.format(Locale.getDefault(), "%.1f°", angle));
    }

    void rotateImage(int angle) {
        // Rotates about the view's centre.
        gestureImageView.postRotate(angle, gestureImageView.getWidth() / 2f, gestureImageView.getHeight() / 2f);
        // Refits the image after rotating so the crop frame stays fully covered.
        gestureImageView.setImageToWrapCropBounds();
    }

    void refreshOptionsMenu() {
        supportInvalidateOptionsMenu();
    }

    void cropImage() {
        // A clickable blocking view takes touches while the crop runs, so the image cannot be
        // moved mid-save.
        blockingView.setClickable(true);
        showLoader = true;
        refreshOptionsMenu();
        // Quality comes from the intent extras and defaults to 90 when that extra is absent.
        gestureImageView.cropAndSaveImage(android.graphics.Bitmap.CompressFormat.JPEG,
                getIntent().getIntExtra(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 90), new UCropCallback(this));
    }

    /**
     * The picture is cropped into outputPath; it is sent for recognition off the main thread.
     */
    void saveCroppedImage(Uri uri, float aspectRatio, int offsetX, int offsetY, int width, int height) {
        // The dialog cannot be cancelled; only the handler's dismiss closes it.
        DialogManager.getInstance().showDialog(this, "识别中,请稍后...", false);
        // Only the path of the result Uri is passed, and the Message is obtained here for the
        // runnable to fill and send back.
        new Thread(new UCropLoadRunnable(this, uri.getPath(), Message.obtain())).start();
    }

    void handleCropError(Throwable throwable) {
        // The toast tells the user, and the error is also set as this activity's result.
        ToastUtils.showToast(this, "图片处理失败");
        setResultError(throwable);
    }

    void setResultError(Throwable throwable) {
        // The cause goes in UCrop.EXTRA_ERROR so a caller reading the result can get the
        // Throwable.
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, throwable));
    }
}
