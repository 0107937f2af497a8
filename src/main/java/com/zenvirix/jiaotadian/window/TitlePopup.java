/*
 * Full-screen dimmed popup showing a title and one confirm button. The button calls
 * TitlePopupListener.onConfirm when a listener is set and then dismisses. Any touch reaching the
 * content view itself also dismisses.
 */
package com.zenvirix.jiaotadian.window;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;

public class TitlePopup extends PopupWindow {

    /**
     * Package-private and read by the button click listener, which skips the call while this is
     * null.
     */
    TitlePopupListener listener;

    public TitlePopup(Context context, String title) {
        super(context);

        View view = View.inflate(context, R.layout.popup_title_button, null);
        this.setContentView(view);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ColorDrawable background = new ColorDrawable(ContextCompat.getColor(context, R.color.black));
        // Alpha 125 out of 255 makes the black background roughly half opaque.
        background.setAlpha(125);
        this.setBackgroundDrawable(background);

        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(title);

        view.findViewById(R.id.btn_confirm_title).setOnClickListener(new TitlePopupButtonClickListener(this));

        this.getContentView().setOnTouchListener(new TitlePopupTouchListener(this));
    }

    public interface TitlePopupListener {
        void onConfirm();
    }
}
