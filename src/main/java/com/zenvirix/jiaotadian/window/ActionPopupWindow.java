/*
 * Builds a full-width, wrap-height popup holding one message text view, whose text starts empty
 * and is replaced through setMessage. A click listener constructed with this popup is attached to
 * the inflated root view. Focusable and outside-touchable are both enabled, so the popup takes
 * input focus while it is shown.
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
import com.zenvirix.jiaotadian.data.product.GoodsAttribute;

import java.util.ArrayList;

public class ActionPopupWindow extends PopupWindow {

    private PopupCallback listener;
    private TextView messageView;

    private ArrayList<GoodsAttribute> items = new ArrayList<GoodsAttribute>();

    public ActionPopupWindow(Context context) {
        super(context);

        View view = View.inflate(context, R.layout.popup_action_fixed, null);
        messageView = view.findViewById(R.id.tv_action_message);

        this.setContentView(view);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.look_no_selector)));
        // message default to empty string
        messageView.setText("");
        view.setOnClickListener(new PopupDismissClickListener(this));
    }

    /**
     * Replaces the displayed text; it can be called before or after the popup is shown, since the
     * text view is found in the constructor.
     */
    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setListener(PopupCallback listener) {
        this.listener = listener;
    }

    public interface PopupCallback {
    }
}
