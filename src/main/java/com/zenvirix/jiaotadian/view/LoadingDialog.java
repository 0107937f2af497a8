/*
 * A dialog whose only content is an indeterminate ProgressBar on a transparent window.
 */
package com.zenvirix.jiaotadian.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 类描述：转圈的加载对话框
 */
public class LoadingDialog extends Dialog {
    private final ProgressBar progressBar;

    public LoadingDialog(Context context) {
        super(context);
        // Must come before setContentView, as the framework requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        progressBar = new ProgressBar(context);
        setContentView(progressBar);
    }

    /**
     * @param colorResId 转圈的颜色资源
     */
    public void setColor(int colorResId) {
        // SRC_IN keeps the spinner's shape and replaces its colour with the resolved one; the id
        // must name a colour resource.
        progressBar.getIndeterminateDrawable().setColorFilter(
                getContext().getResources().getColor(colorResId), PorterDuff.Mode.SRC_IN);
    }
}
