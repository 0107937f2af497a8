/*
 * Full-width single-choice popup over a grid of option labels. Its package-private fields are
 * shared with three listeners: SingleSelectItemListener records the tapped position in
 * selectedValue, ConfirmClickListener reports it, and ResetClickListener clears it. Both buttons
 * send their own view id to the callback, so one handler can tell them apart.
 */
package com.zenvirix.jiaotadian.window;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.user.LabelListAdapter;
import com.zenvirix.jiaotadian.view.NoScrollGridView;

import java.util.List;

public class TimeRangePopupWindow extends PopupWindow {
    Context context;
    List<String> options;
    NoScrollGridView gridView;

    RelativeLayout resetButton;
    RelativeLayout confirmButton;

    /**
     * Starts null, which TextUtils.isEmpty treats like an empty string, so confirming before any
     * tap only shows the toast.
     */
    String selectedValue;

    /**
     * Must be set through setCallback before reset, or a confirm with a choice, is clicked.
     */
    TimeSelectListener callback;

    public TimeRangePopupWindow(Context context, List<String> options) {
        super(context);
        this.context = context;
        this.options = options;

        View view = View.inflate(context, R.layout.popup_window_time_range_select, null);

        setContentView(view);
        gridView = view.findViewById(R.id.gv_time);
        resetButton = view.findViewById(R.id.rl_reset);
        confirmButton = view.findViewById(R.id.rl_confirm);

        LabelListAdapter adapter = new LabelListAdapter(options, this.context);
        gridView.setAdapter(adapter);

        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable with outside touch enabled, so a tap outside or the back key closes it.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.popupAnimation);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        ColorDrawable background = new ColorDrawable(ContextCompat.getColor(context, R.color.white_bg));
        this.setBackgroundDrawable(background);

        // 拦截内容区域的点击事件
        view.setOnClickListener(v -> {
        });

        resetButton.setOnClickListener(new ResetClickListener(this));
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
        gridView.setOnItemClickListener(new SingleSelectItemListener(this));
    }

    public void setCallback(TimeSelectListener callback) {
        this.callback = callback;
    }

    public interface TimeSelectListener {
        void onSelect(int viewId, int position);
    }
}
