/*
 * Restyles the custom view of each of VinActivity's tabs when the selection changes, setting the
 * text colour and the red mark's visibility. Every tab needs a custom view holding tv_tab_name and
 * iv_tab_red, or the lookups fail.
 */
package com.zenvirix.jiaotadian.ui.vin;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;

/**
 * Gives the selected tab the style createTabView gives the first one (selected colour, red mark)
 * and returns the others to plain.
 */
class TabSelectListener implements TabLayout.OnTabSelectedListener {
    final VinActivity activity;

    TabSelectListener(VinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        ((TextView) view.findViewById(R.id.tv_tab_name)).setTextColor(activity.getResources().getColor(R.color.tab_text_selected));
        ((ImageView) view.findViewById(R.id.iv_tab_red)).setVisibility(View.VISIBLE);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // INVISIBLE rather than GONE keeps the mark's space, so the tab text does not move between
        // states.
        View view = tab.getCustomView();
        ((TextView) view.findViewById(R.id.tv_tab_name)).setTextColor(activity.getResources().getColor(R.color.black_3));
        ((ImageView) view.findViewById(R.id.iv_tab_red)).setVisibility(View.INVISIBLE);
    }

    /**
     * Reselecting a tab changes nothing, since it already has the selected style.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
