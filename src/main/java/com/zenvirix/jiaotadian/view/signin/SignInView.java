/*
 * Builds the sign-in share image in code as a vertical layout. The top part is a coloured, padded
 * area holding an editable text, and below it a centred QR-code image. Setters fill each part. The
 * keyboard callbacks switch the text between editing and display. createBitmap draws the whole
 * view into a new Bitmap at its current size, so it is meant to be called after layout.
 */
package com.zenvirix.jiaotadian.view.signin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 签到分享图：上方是带背景色的分享文案（可直接修改），下方是推荐二维码；createBitmap 把整张图画成位图
 */
public class SignInView extends LinearLayout {
    private final LinearLayout topLayout;
    private final EditText textView;
    private final ImageView qrCodeImage;

    public SignInView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The 16 dp padding is converted to pixels by truncation: at density 3 it is 48 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        topLayout = new LinearLayout(context);
        topLayout.setPadding(padding, padding, padding, padding);
        textView = new EditText(context);
        // A null background drops the EditText's default background, so the text reads as plain
        // text in the captured image.
        textView.setBackground(null);
        textView.setGravity(Gravity.CENTER);
        topLayout.addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(topLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        qrCodeImage = new ImageView(context);
        LayoutParams qrParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        qrParams.gravity = Gravity.CENTER_HORIZONTAL;
        addView(qrCodeImage, qrParams);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setRelativeTopBg(int color) {
        topLayout.setBackgroundColor(color);
    }

    public void setImgQcode(Bitmap bitmap) {
        qrCodeImage.setImageBitmap(bitmap);
    }

    /**
     * 键盘弹出时编辑文案
     */
    public void onKeyboardShow() {
        textView.setCursorVisible(true);
    }

    /**
     * 键盘收起时结束编辑，生成的图片里不带光标
     */
    public void onKeyboardHide() {
        // Hiding the cursor and clearing focus before createBitmap keeps the caret out of the
        // drawn picture.
        textView.setCursorVisible(false);
        textView.clearFocus();
    }

    public Bitmap createBitmap() {
        // Bitmap.createBitmap rejects zero sizes, so a view not yet laid out gives a 1×1 bitmap
        // instead of an exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }
}
