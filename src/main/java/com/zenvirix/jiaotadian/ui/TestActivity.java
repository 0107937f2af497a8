/*
 * Test screen that starts a LoadingDrawable animation in an ImageView. It also offers camera focus
 * and capture methods that take a View, the form used for XML onClick handlers. The surface and
 * picture callbacks are separate helper classes built with this activity.
 */
package com.zenvirix.jiaotadian.ui;

import android.hardware.Camera;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.umeng.umcrash.R;

import app.widget.loading.LoadingDrawable;

public class TestActivity extends AppCompatActivity {
    private SurfaceHolder.Callback surfaceCallback = new CameraSurfaceCallback(this);
    Camera camera;
    private Camera.PictureCallback pictureCallback = new PictureSaveCallback(this);

    public void focus(View view) {
        camera.autoFocus(null);
    }

    public void takepicture(View view) {
        if (camera != null) {
            // Only the JPEG callback is passed; the shutter and raw callbacks are null.
            camera.takePicture(null, null, pictureCallback);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.zenvirix.jiaotadian.R.layout.activity_test);
        //设置加载动画效果
        ImageView image = findViewById(R.id.image);
        LinearLayout linear = findViewById(com.zenvirix.jiaotadian.R.id.linear);
        LoadingDrawable drawable = new LoadingDrawable();
        image.setImageDrawable(drawable);
        drawable.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
