/*
 * Full-width popup that shows option labels in a grid. Its package-private fields are shared with
 * MultiSelectItemListener, which restyles the tapped cell and flips the single selected flag. The
 * listener then posts a MultiSelectCallbackTask that hands the flag to the callback and dismisses
 * the popup.
 */
package com.zenvirix.jiaotadian.window;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.user.LabelListAdapter;
import com.zenvirix.jiaotadian.view.NoScrollGridView;

import java.util.List;

public class MultiSelectPopupWindow extends PopupWindow {
    Context context;
    List<String> options;
    NoScrollGridView gridView;

    MultiSelectListener callback;
    /**
     * One flag for the whole popup rather than one per option; it starts false.
     */
    boolean selected = false;

    public MultiSelectPopupWindow(Context context, List<String> options) {
        super(context);
        this.context = context;
        this.options = options;

        View view = View.inflate(context, R.layout.popup_window_multi_select, null);
        setContentView(view);
        gridView = view.findViewById(R.id.gv_time);
        LabelListAdapter adapter = new LabelListAdapter(options, this.context);
        gridView.setAdapter(adapter);

        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable with outside touch enabled, so a tap outside or the back key closes it.
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.popupAnimation);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        ColorDrawable background = new ColorDrawable(ContextCompat.getColor(context, R.color.white_bg));
        this.setBackgroundDrawable(background);

        // 拦截内容区域的点击事件
        view.setOnClickListener(v -> {
        });

        gridView.setOnItemClickListener(new MultiSelectItemListener(this));
    }

    /**
     * Must be set before the first grid tap, since the posted task calls it without a null check.
     */
    public void setCallback(MultiSelectListener callback) {
        this.callback = callback;
    }

    public interface MultiSelectListener {
        void onSelect(int viewId, int position, boolean selected);
    }
}
