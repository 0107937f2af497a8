/*
 * Shows an image file in a crop view locked to a 10:3 frame and starts recognition of it on a
 * background thread. initViews reads the path extra, decodes the file into sourceBitmap and wires
 * the cancel and confirm listeners. cropImage puts up a progress dialog and then starts
 * VinRecognizeTask with this activity, the path and a Message taken from the pool. Fields such as
 * resultPath, croppedBitmap, base64 and vinResult have package visibility so that helper classes
 * in this package can read and set them.
 */
package com.zenvirix.jiaotadian.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.edmodo.cropper.CropImageView;
import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.model.DialogHelperModel;
import com.albetia.hhbaseutils.model.VinResponse;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.BaseActivity;


public class CropperActivity extends BaseActivity {
    public static String EXTRA_PATH = "path";
    private final int initialStatus = 0;
    private final int loadedStatus = 1;
    @SuppressLint("HandlerLeak")
    Handler cropHandler = new CropResultHandler(this);
    private Context activityContext;
    CropImageView cropImageView;
    private String imagePath;
    private RelativeLayout titleBar;
    private LinearLayout cancelLayout;
    private LinearLayout confirmLayout;

    String resultPath;

    Bitmap sourceBitmap;

    Bitmap croppedBitmap;
    String base64;
    VinResponse vinResult;

    DialogHelperModel progressDialogHelper;

    /**
     * The dialog is shown on the calling thread before the worker starts, so it is already visible
     * when the task begins.
     */
    final void cropImage(final String path) {
        DialogManager.getInstance().showDialog(this, "识别中,请稍后...", false);
        final Message message = Message.obtain();
        new Thread(new VinRecognizeTask(this, path, message)).start();
    }


    @Override
    protected View createContentView() {
        activityContext = this;
        contentView = View.inflate(activityContext, R.layout.activity_cropper, null);
        return contentView;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        hideLoading();
        Bundle bundle = getIntent().getExtras();
        // With no extras, nothing below runs, so imagePath, the crop view and both click listeners
        // stay unset.
        if (bundle == null) {
            return;
        }
        anchorLayout.setVisibility(View.GONE);
        leftIcon.setVisibility(View.GONE);
        imagePath = bundle.getString(EXTRA_PATH);

        titleBar = contentView.findViewById(R.id.rl_top_bar);
        // mutate() gives this bar its own copy of the drawable, so alpha 180 of 255 (about 70%
        // opaque) does not change other views that share the same background.
        titleBar.getBackground().mutate().setAlpha(180);
        cropImageView = contentView.findViewById(R.id.cropImageView);
        cancelLayout = contentView.findViewById(R.id.ll_cancel);
        confirmLayout = contentView.findViewById(R.id.ll_confirm);
        // decodeFile returns null for a missing or undecodable file, and the crop view then
        // receives a null bitmap.
        sourceBitmap = BitmapFactory.decodeFile(imagePath);
        cropImageView.setImageBitmap(sourceBitmap);

        // Sets the crop frame to 10 wide by 3 tall, for example 500 by 150 pixels.
        // setFixedAspectRatio(true) keeps that ratio while the frame is dragged.
        cropImageView.setAspectRatio(10, 3);
        cropImageView.setFixedAspectRatio(true);
        cropImageView.setGuidelines(0);
        cancelLayout.setOnClickListener(new CropCancelClickListener(this));
        confirmLayout.setOnClickListener(new CropConfirmClickListener(this));
    }
}
