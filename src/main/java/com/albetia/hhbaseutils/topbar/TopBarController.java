/*
 * Chooses and installs an activity's top bar. The constructor builds a ToolbarTopBar when
 * styleConfig.bold or useToolbar is set; otherwise setStyle(DEFAULT) later builds a DefaultTopBar,
 * clears the content layout and adds the bar as its only child. Bars read the static styleConfig
 * when they are built.
 */
package com.albetia.hhbaseutils.topbar;

import android.view.View;
import android.widget.LinearLayout;

import com.albetia.hhbaseutils.R;
import com.albetia.hhbaseutils.callbacks.ViewProvider;
import com.albetia.hhbaseutils.model.TextStyle;
import com.albetia.hhbaseutils.ui.BaseActivity;

public final class TopBarController {

    /**
     * Style shared by every bar class; its fields are used under their own names, e.g. paddingTop
     * as an icon id.
     */
    public static final TextStyle styleConfig = new TextStyle();

    private ToolbarTopBar toolbarTopBar;
    private ViewProvider topBarProvider;
    private View topBarView;
    private BaseActivity activity;

    /**
     * 是否设置为Toolbar
     */
    private boolean useToolbar = false;

    public TopBarController(BaseActivity activity) {
        this(activity, false);
    }

    private void createToolbar() {
        // bold in the shared style also forces the Toolbar, regardless of the constructor flag.
        if (styleConfig.bold || useToolbar) {
            toolbarTopBar = new ToolbarTopBar(activity);
        }
    }

    public TopBarController(BaseActivity activity, boolean useToolbar) {
        this.activity = activity;
        this.useToolbar = useToolbar;
        createToolbar();
    }

    /**
     * 设置顶部样式(默认)
     */
    public void setStyle(TopBarStyle style) {
        switch (style) {
            case DEFAULT:
                topBarProvider = new DefaultTopBar(activity);
                topBarView = topBarProvider.getView();
                break;
            // SEARCH creates nothing. topBarView keeps its earlier value, or stays null on first
            // use, and then no bar is added.
            case SEARCH: // 搜索视图
                break;
        }
        // A Toolbar, once built, is the bar: it stays and no other bar replaces it.
        if (toolbarTopBar != null) {
            return;
        }
        // Clearing removes everything in the content layout, not only an earlier bar.
        LinearLayout contentView = activity.getContentLayout();
        // 清空内容
        contentView.removeAllViews();
        // The bar is full width with height from the hh_top_height dimension.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, activity.getResources().getDimensionPixelSize(R.dimen.hh_top_height));
        if (topBarView != null) {
            contentView.addView(topBarView, params);
        }
    }

    /**
     * 获取头部管理样式
     */
    public ViewProvider getTopBar() {
        // Null until setStyle(DEFAULT) runs; it is set even when a Toolbar means the DefaultTopBar
        // view is never added.
        return topBarProvider;
    }

    public enum TopBarStyle {
        /**
         * 默认
         */
        DEFAULT,

        /**
         * 带搜索框
         */
        SEARCH
    }

    public enum TitleAlignment {
        LEFT, CENTER
    }
}
