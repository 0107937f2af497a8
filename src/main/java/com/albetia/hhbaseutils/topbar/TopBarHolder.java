/*
 * Installs a FragmentTopBar into the fragment's content layout. setStyle(DEFAULT) builds the bar,
 * clears the content layout and adds the bar at hh_top_height; SEARCH builds nothing, so after
 * clearing it re-adds any bar built earlier, or nothing on first use.
 */
package com.albetia.hhbaseutils.topbar;

import android.view.View;
import android.widget.LinearLayout;

import com.albetia.hhbaseutils.R;
import com.albetia.hhbaseutils.callbacks.ViewProvider;
import com.albetia.hhbaseutils.fragment.BaseFragment;

/**
 * 头部样式管理执行者
 */

public class TopBarHolder {

    private ViewProvider topBar;
    private View rootView;
    private BaseFragment fragment;

    public TopBarHolder(BaseFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 设置顶部样式
     */
    public void setStyle(TopBarController.TopBarStyle style) {
        switch (style) {
            case DEFAULT:
                topBar = new FragmentTopBar(fragment);
                rootView = topBar.getView();
                break;
        }
        // The content layout is cleared for every style, SEARCH included.
        LinearLayout contentView = fragment.getContentLayout();
        contentView.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, fragment.getResources().getDimensionPixelSize(R.dimen.hh_top_height));
        if (rootView != null) {
            contentView.addView(rootView, params);
        }
    }

    /**
     * 获取头部管理样式
     */
    public ViewProvider getTopBar() {
        return topBar;
    }
}
