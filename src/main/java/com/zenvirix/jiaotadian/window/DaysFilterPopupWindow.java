/*
 * Builds a full-screen popup with one row per label and a reset button. Every tap dismisses the
 * popup and then reports the tapped view's id and a position to one listener. Rows report their
 * index and reset reports -1, while the background view only dismisses. Unlike the balance popup,
 * rows keep no selected state.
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
 * 未下单天数筛选 (CustomerCountActivity): one row a label; a row reports tv_filter_select with its
 * position, the reset button iv_customer_filter_reset. Either closes the popup.
 */
public class DaysFilterPopupWindow extends PopupWindow {
    private OnFilterClickListener listener;

    public DaysFilterPopupWindow(Context context, List<String> labels) {
        super(context);
        View view = View.inflate(context, R.layout.popup_customer_filter, null);
        LinearLayout rows = view.findViewById(R.id.ll_customer_filter_rows);
        for (int i = 0; i < labels.size(); i++) {
            final int position = i;
            TextView row = (TextView) View.inflate(context, R.layout.item_customer_filter, null);
            // Every row shares this id, so the position is what tells them apart.
            row.setId(R.id.tv_filter_select);
            row.setText(labels.get(i));
            row.setOnClickListener(v -> onFilter(v.getId(), position));
            rows.addView(row);
        }
        // Reports the reset button's own id, so the listener can recognise a reset by its id as
        // well as by -1.
        view.findViewById(R.id.iv_customer_filter_reset).setOnClickListener(v -> onFilter(v.getId(), -1));
        view.findViewById(R.id.v_customer_filter_bg).setOnClickListener(v -> dismiss());
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    private void onFilter(int id, int position) {
        // Dismissed before the callback, so the listener runs with the popup already closed.
        dismiss();
        if (listener != null) {
            listener.onFilterClick(id, position);
        }
    }

    public void setOnFilterClickListener(OnFilterClickListener listener) {
        this.listener = listener;
    }

    public interface OnFilterClickListener {
        void onFilterClick(int id, int position);
    }
}
