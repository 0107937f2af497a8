/*
 * Full-width popup with low and high price fields plus clear and confirm buttons. The constructor
 * only wires the outer container to close the popup. bindListeners must be called afterwards to
 * attach ClearInputClickListener and PriceConfirmClickListener, which read the two EditText fields
 * directly.
 */
package com.zenvirix.jiaotadian.window;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.albetia.hhbaseutils.ViewUtils;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.listener.BundleListener;

public class PriceFilterPopupWindow extends PopupWindow {
    private TextView clearButton;
    private TextView confirmButton;
    /**
     * Package-private so the click listeners in this package can read and rewrite the entered
     * prices.
     */
    EditText lowPriceInput;
    EditText highPriceInput;

    public PriceFilterPopupWindow(Context context, int popupPageHeight) {
        super(context);
        View view = View.inflate(context, R.layout.popup_window_price_filter, null);
        LinearLayout overlayLayout = (LinearLayout) ViewUtils.findView(view, R.id.ll_popup_for_price_filter_container);
        lowPriceInput = (EditText) ViewUtils.findView(view, R.id.et_low_price_input);
        highPriceInput = (EditText) ViewUtils.findView(view, R.id.et_high_price_input);
        clearButton = (TextView) ViewUtils.findView(view, R.id.tv_popup_for_price_filter_clear);
        confirmButton = (TextView) ViewUtils.findView(view, R.id.tv_popup_for_price_filter_confirm);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        // Caller-chosen height; on Android 7.0 and later, showAsDropDown replaces it with the
        // space below the anchor.
        setHeight(popupPageHeight);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.white_bg)));
        // This second call replaces the white ColorDrawable set just above, so the BitmapDrawable
        // is the background in effect.
        setBackgroundDrawable(new BitmapDrawable());

        overlayLayout.setOnClickListener(new DismissClickListener(this));
    }

    /**
     * On Android 7.0 and later the height becomes the display height minus the anchor's bottom
     * edge on screen, for example 1920 - 400 = 1520, before the popup is shown.
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            super.showAsDropDown(anchor, xoff, yoff);
        } else {
            // 适配 android 7.0
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
            super.showAsDropDown(anchor, xoff, yoff);
        }
    }

    /**
     * Each call installs new listeners, so a later call replaces the callback that confirm uses.
     */
    public void bindListeners(Context context, BundleListener callback) {
        clearButton.setOnClickListener(new ClearInputClickListener(this));
        confirmButton.setOnClickListener(new PriceConfirmClickListener(this, callback));
    }
}
