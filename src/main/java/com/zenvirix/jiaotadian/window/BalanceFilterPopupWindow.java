/*
 * Builds a full-screen popup with one toggle row per label and a reset button, and reports every
 * change to a single OnFilterClickListener. All rows get the same id, ll_filter_balance, so the
 * listener can tell them apart only by position. Tapping the background view only dismisses the
 * popup, with no callback.
 */
package com.zenvirix.jiaotadian.window;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;

import java.util.List;

/**
 * 余额筛选 (CustomerCount01Activity): each row (ll_filter_balance) toggles its filter on and off and
 * reports the new state; the reset button turns them off. Either closes the popup.
 */
public class BalanceFilterPopupWindow extends PopupWindow {
    private OnFilterClickListener listener;

    public BalanceFilterPopupWindow(Context context, List<String> labels) {
        super(context);
        View view = View.inflate(context, R.layout.popup_customer_filter, null);
        LinearLayout rows = view.findViewById(R.id.ll_customer_filter_rows);
        for (int i = 0; i < labels.size(); i++) {
            final int position = i;
            TextView row = (TextView) View.inflate(context, R.layout.item_customer_filter, null);
            // Every row shares this id, so findViewById cannot single out a row.
            row.setId(R.id.ll_filter_balance);
            row.setText(labels.get(i));
            row.setOnClickListener(v -> {
                // The selected state is flipped before reporting, so the third argument is the
                // row's state after the tap.
                v.setSelected(!v.isSelected());
                onFilter(v.getId(), position, v.isSelected());
            });
            rows.addView(row);
        }
        view.findViewById(R.id.iv_customer_filter_reset).setOnClickListener(v -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                rows.getChildAt(i).setSelected(false);
            }
            // Reset reports the rows' id, not its own, with position -1 and false. Rows never
            // report a negative position.
            onFilter(R.id.ll_filter_balance, -1, false);
        });
        view.findViewById(R.id.v_customer_filter_bg).setOnClickListener(v -> dismiss());
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Full screen and focusable, so the popup takes all touches and key events while it is
        // shown.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    private void onFilter(int id, int position, boolean isCustomer) {
        // Dismissed before the callback, so the listener runs with the popup already closed.
        dismiss();
        if (listener != null) {
            listener.onFilterClick(id, position, isCustomer);
        }
    }

    public void setOnFilterClickListener(OnFilterClickListener listener) {
        this.listener = listener;
    }

    public interface OnFilterClickListener {
        void onFilterClick(int id, int position, boolean isCustomer);
    }
}
