/*
 * Full-screen popup with three buttons: the first two report their own view id to
 * ItemSelectListener and then dismiss, and the third only dismisses. A click on the root view
 * outside the buttons also dismisses, through ThreeButtonDismissClickListener. The listener must
 * be set before the first or second button is tapped.
 */
package com.zenvirix.jiaotadian.window;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.albetia.hhbaseutils.ViewUtils;
import com.zenvirix.jiaotadian.R;

public class PhotoSourcePopup extends PopupWindow {
    private LinearLayout layout;
    private Button firstButton;
    private Button secondButton;
    private Button thirdButton;
    private ItemSelectListener listener;

    public PhotoSourcePopup(Context context) {
        super(context);

        View view = View.inflate(context, R.layout.popup_source_3_button, null);
        layout = (LinearLayout) ViewUtils.findView(view, R.id.ll_source_layout);
        firstButton = (Button) ViewUtils.findView(view, R.id.btn_photo_source_first);
        secondButton = (Button) ViewUtils.findView(view, R.id.btn_photo_source_second);
        thirdButton = (Button) ViewUtils.findView(view, R.id.btn_photo_source_third);

        this.setContentView(view);
        this.setWidth(LayoutParams.MATCH_PARENT);
        // A match-parent height lets the root view fill the popup window, so a tap off the buttons
        // reaches the root click listener.
        this.setHeight(LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.half_transparent)));

        firstButton.setOnClickListener(v -> {
            // The button id lets one listener tell the two choices apart; the call happens before
            // dismiss.
            listener.onButtonClick(firstButton.getId());
            dismiss();
        });
        secondButton.setOnClickListener(v -> {
            listener.onButtonClick(secondButton.getId());
            dismiss();
        });
        // There is no listener call, so this choice cannot be told apart from tapping outside the
        // buttons.
        thirdButton.setOnClickListener(v -> dismiss());

        view.setOnClickListener(new ThreeButtonDismissClickListener(this));
    }

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    public interface ItemSelectListener {
        void onButtonClick(int id);
    }
}
