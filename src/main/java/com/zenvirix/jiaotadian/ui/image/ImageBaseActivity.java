package com.zenvirix.jiaotadian.ui.image;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.view.CameraConfig;
import com.zenvirix.jiaotadian.view.LoadingDialog;

public class ImageBaseActivity extends AppCompatActivity {
    protected LoadingDialog dialog;

    public void showToast(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Camera settings live in a process-wide singleton, so they are reloaded from the bundle
        // after the process is recreated, before any subclass reads them.
        if (savedInstanceState != null) {
            CameraConfig.getInstance().restoreState(savedInstanceState);
        }
        // The loading dialog is built once per activity so every screen shares one instance;
        // tapping outside or back may dismiss it.
        super.onCreate(savedInstanceState);

        dialog = new LoadingDialog(this);
        dialog.setCancelable(true);
        dialog.setColor(R.color.colorPrimary);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the singleton's settings alongside the activity state so the restore step has
        // them.
        super.onSaveInstanceState(outState);
        CameraConfig config = CameraConfig.getInstance();
        config.saveState(outState);
    }
}
