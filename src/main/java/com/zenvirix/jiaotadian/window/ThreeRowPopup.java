/*
 * Wrap-height popup with two or three tappable rows, each reporting its own view id to
 * ThreeRowListener and then dismissing the popup. The constructor flag decides whether the third
 * row is shown or removed from layout. A click on the root view outside the rows only dismisses.
 */
package com.zenvirix.jiaotadian.window;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.albetia.hhbaseutils.ViewUtils;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.data.product.GoodsAttribute;

import java.util.ArrayList;

public class ThreeRowPopup extends PopupWindow {
    /**
     * Package-private so the per-row click listeners can read the rows' ids and the listener; set
     * the listener before any row is tapped.
     */
    RelativeLayout firstRow;
    RelativeLayout secondRow;
    RelativeLayout thirdRow;
    ThreeRowListener listener;

    private ArrayList<GoodsAttribute> items = new ArrayList<GoodsAttribute>();

    public ThreeRowPopup(Context context, boolean hasThirdRow) {
        super(context);

        View view = View.inflate(context, R.layout.popup_action_3_row, null);
        firstRow = (RelativeLayout) ViewUtils.findView(view, R.id.rl_first_row);
        secondRow = (RelativeLayout) ViewUtils.findView(view, R.id.rl_second_row);
        thirdRow = (RelativeLayout) ViewUtils.findView(view, R.id.rl_third_row);
        // GONE removes the third row from layout as well as from view, so the wrap-height popup
        // shrinks to two rows.
        if (hasThirdRow) {
            thirdRow.setVisibility(View.VISIBLE);
        } else {
            thirdRow.setVisibility(View.GONE);
        }
        this.setContentView(view);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.look_no_selector)));

        firstRow.setOnClickListener(new ThreeRowFirstClickListener(this));
        secondRow.setOnClickListener(new ThreeRowSecondClickListener(this));
        thirdRow.setOnClickListener(new ThreeRowThirdClickListener(this));

        view.setOnClickListener(new ThreeRowDismissClickListener(this));
    }

    public void setListener(ThreeRowListener listener) {
        this.listener = listener;
    }

    public interface ThreeRowListener {
        void onRowClick(int id);
    }
}
