/*
 * Lets the user crop, rotate or reset the first photo in CameraConfig's image list, then sends the
 * cropped result to VIN recognition. onCreate decodes that photo at a size scaled to the screen
 * and shows it in CropImageView. The confirm button asks the view to crop and save, and
 * onCropSaved re-reads the saved file, saves a copy through ImageUtils and starts RecognizeVinTask
 * on a new thread. The task stores its parsed response in vinResult and posts a message to
 * handler, and ImageCropHandler then reads vinResult, vinText and sourceBitmap from this activity
 * to decide where to go next.
 */
package com.zenvirix.jiaotadian.ui.image;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.albetia.hhbaseutils.ActivityStack;
import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.ImageUtils;
import com.albetia.hhbaseutils.model.VinResponse;
import com.zenvirix.jiaotadian.R;
import com.albetia.hhbaseutils.model.ImageItem;
import com.zenvirix.jiaotadian.view.CameraConfig;
import com.zenvirix.jiaotadian.view.CropImageView;

import java.io.File;
import java.util.ArrayList;

/**
 * description: 图片裁剪界面
 */

public class ImageCropActivity extends ImageBaseActivity implements View.OnClickListener, CropImageView.OnBitmapSaveCompleteListener {

    /**
     * Path of the photo being cropped, taken from the first image list entry in onCreate.
     */
    String imagePath;
    private CameraConfig cameraConfig;

    private CropImageView cropView;
    private boolean fixedRatio;
    private int outputWidth;
    private int outputHeight;

    private Bitmap croppedBitmap;
    private ArrayList<ImageItem> imageList;
    private String currentPath;
    /**
     * Recognition outcome codes; RecognizeVinTask sets these same values, 0 and 1, on its message,
     * and ImageCropHandler switches on them.
     */
    private final int msgSuccess = 0;
    private final int msgFailure = 1;

    /**
     * vinResult is set by RecognizeVinTask whenever the response code is 100, before it posts its
     * message. vinText is the path of the copy passed to recognition, and sourceBitmap is the
     * decoded cropped image; ImageCropHandler reads both.
     */
    VinResponse vinResult;
    String vinText;
    Bitmap sourceBitmap;
    /**
     * Shows the progress dialog, then runs recognition off the main thread; the dialog stays up
     * until ImageCropHandler dismisses it on either outcome.
     */
    private void recognizeVin(String imagePath) {
        DialogManager.getInstance().showDialog(this, "识别中,请稍后...", false);
        Message message = Message.obtain();
        RecognizeVinTask task = new RecognizeVinTask(this, imagePath, message);
        new Thread(task).start();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_linear) {
            setResult(RESULT_CANCELED);
            finish();
        }
        //裁剪并返回结果
        else if (v.getId() == R.id.crop_iv_enter) {
            // Cropping finishes asynchronously, through onCropSaved or onCropSaveFailed, not here.
            cropView.cropAndSave(cameraConfig.getOutputFile(this), outputWidth, outputHeight, fixedRatio);
        }
        //旋转图片
        else if (v.getId() == R.id.crop_iv_turn) {
            cropView.rotateImage();
        }
        //重置裁剪
        else if (v.getId() == R.id.crop_iv_restore) {
            cropView.resetImage();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_image_crop_jiaotadian);

        cameraConfig = CameraConfig.getInstance();

        ActivityStack.getInstance().addActivity(this);
        ((RelativeLayout) findViewById(R.id.left_linear)).setOnClickListener(this);
        findViewById(R.id.crop_iv_enter).setOnClickListener(this);
        findViewById(R.id.crop_iv_turn).setOnClickListener(this);
        findViewById(R.id.crop_iv_restore).setOnClickListener(this);
        cropView = findViewById(R.id.crop_image_view);
        cropView.setOnBitmapSaveCompleteListener(this);

        //initialize data
        outputWidth = cameraConfig.getOutputWidth();
        outputHeight = cameraConfig.getOutputHeight();
        fixedRatio = cameraConfig.isFixedRatio();
        imageList = cameraConfig.getImageList();
        // With no photo, the activity stays open with an empty crop view, and croppedBitmap stays
        // null, which the null check in onDestroy allows for.
        if (imageList == null || imageList.isEmpty()) {
            showToast("照片获取失败,稍后请重试");
            return;
        }
        imagePath = imageList.get(0).path;

        cropView.setFocusStyle(cameraConfig.getFocusStyle());
        cropView.setFocusWidth(cameraConfig.getFocusWidth());
        cropView.setFocusHeight(cameraConfig.getFocusHeight());

        // The first decode only reads width and height into options, so the sample size can be
        // chosen before any pixels are loaded.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        options.inSampleSize = calculateSampleSize(options, displayMetrics.widthPixels, displayMetrics.heightPixels);
        options.inJustDecodeBounds = false;
        // The second decode loads the pixels, downsampled by inSampleSize.
        croppedBitmap = BitmapFactory.decodeFile(imagePath, options);

        // The decoded bitmap is turned by the angle that ImageUtils.readPictureDegree reports for
        // the file before it is shown.
        cropView.setImageBitmap(cropView.rotateBitmap(croppedBitmap, ImageUtils.readPictureDegree(imagePath)));
    }

    /**
     * Field initializers run before onCreate, so handler exists before any recognition task can
     * post to it.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new ImageCropHandler(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this activity from the crop view's save callback, then frees the decoded bitmap
        // once.
        cropView.setOnBitmapSaveCompleteListener(null);
        if (croppedBitmap != null && !croppedBitmap.isRecycled()) {
            croppedBitmap.recycle();
            croppedBitmap = null;
        }
    }


    /**
     * Picks a downsampling factor from the longer side. For example, a 4000x3000 photo on a
     * 1080x1920 screen is wider than tall, so the factor is 4000 / 1080 = 3. Integer division
     * rounds down, and a photo that fits within the screen keeps a factor of 1.
     */
    public int calculateSampleSize(BitmapFactory.Options options, int screenWidth, int screenHeight) {
        int rawWidth = options.outWidth;
        int rawHeight = options.outHeight;
        int inSampleSize = 1;
        if (rawHeight > screenHeight || rawWidth > screenWidth) {
            if (rawWidth > rawHeight) {
                inSampleSize = rawWidth / screenWidth;
            } else {
                inSampleSize = rawHeight / screenHeight;
            }
        }
        return inSampleSize;
    }


    @Override
    public void onCropSaved(File files) {
        // Replaces the original first entry with the cropped file, which is added at the end of
        // the list; in a one-photo list it becomes the only entry.
        imageList.remove(0);
        ImageItem imageItem = new ImageItem();
        imageItem.path = files.getAbsolutePath();
        imageList.add(imageItem);
        currentPath = imageItem.path;
        // The cropped file is decoded at full size, kept as sourceBitmap and saved again through
        // ImageUtils.saveBitmap. The returned path is what recognition reads and what later
        // becomes the event caption.
        sourceBitmap = BitmapFactory.decodeFile(currentPath);
        vinText = ImageUtils.saveBitmap(sourceBitmap);
        recognizeVin(vinText);
    }

    @Override
    public void onCropSaveFailed(File file) {
    }

}
