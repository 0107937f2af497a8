/*
 * Shows a QR code for the shared URL with the app logo embedded. initData starts an
 * AppraiseLoadTask on a new thread. The handler runs on the looper of the thread that built it,
 * here the thread creating the activity. It hides the loading view and, unless the message's arg1
 * is 101, calls showQrImage. showQrImage builds the bitmap from shareData and sets it on
 * imageView, which the view binding fills.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.BaseActivity;

import app.system.model.ShareData;
import app.common.QrCodeUtils;

public class AppraiseActivity extends BaseActivity {
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideLoading();
            // An arg1 of 101 ends handling right after the loader is hidden, so no image is drawn.
            if (msg.arg1 == 101) {
                return;
            }
            showQrImage();
        }
    };
    ImageView imageView;
    ShareData shareData;

    @Override
    protected View createContentView() {
        contentView = LayoutInflater.from(this).inflate(R.layout.activity_appraise, null);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    protected void initViews() {
        hideLoading();
        titleText.setText("关于胶享悦");
        rightIcon.setBackgroundResource(R.drawable.share_icon);
        backLayout.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    protected void initData() {
        startBackgroundLoad();
    }

    final void showQrImage() {
        // The trailing 0 is passed to QrCodeUtils as given. shareData must be non-null here, or
        // getShareUrl throws.
        Bitmap bitmap = QrCodeUtils.createQrCode(this, shareData.getShareUrl(), BitmapFactory.decodeResource(getResources(), R.mipmap.logo),0);
        imageView.setImageBitmap(bitmap);
    }

    private void startBackgroundLoad() {
        new Thread(new AppraiseLoadTask(this)).start();
    }
}
