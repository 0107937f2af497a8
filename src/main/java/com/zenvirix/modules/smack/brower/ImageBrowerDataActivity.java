/*
 * Full-screen viewer for one chat picture. onCreate makes a bare ImageView the whole content,
 * shows the default image named in the intent, then loads the picture of the "model" message into
 * the same view. A tap anywhere on the image closes the screen.
 */
package com.zenvirix.modules.smack.brower;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.albetia.hhbaseutils.ImageUtils;
import com.veltabex.lib.imsmacklib.message.ChatMessage;
import com.veltabex.lib.imsmacklib.message.content.ImageMessage;

/**
 * 查看聊天中的大图：原图地址，未上传时为本地文件；点击关闭
 * Shows a chat image large: the source URL, or the local file before upload; a tap closes it
 */
public class ImageBrowerDataActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Shown before anything else, and it stays when the "model" message holds no image. An
        // absent extra gives resource id 0.
        imageView.setImageResource(getIntent().getIntExtra("flag_default_image_id", 0));
        imageView.setOnClickListener(this);
        setContentView(imageView);
        ChatMessage message = getIntent().getParcelableExtra("model");
        if (message != null && message.getContent() instanceof ImageMessage) {
            ImageMessage image = (ImageMessage) message.getContent();
            // A null or empty source URL falls back to the local path.
            String path = TextUtils.isEmpty(image.getSourceImgUrl()) ? image.getLocalPath() : image.getSourceImgUrl();
            ImageUtils.loadImage(this, path, imageView);
        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
