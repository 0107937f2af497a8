/*
 * Styles the home tab strip as tabs change. Selecting a tab defers to the fragment's
 * updateSelectedTab. Unselecting resets that tab's text colour, hides its indicator and clears its
 * background. Reselecting does nothing.
 */
package com.zenvirix.jiaotadian.fragment;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;

class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    final HomeFragment fragment;

    TabSelectionListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab != null) {
            this.fragment.updateSelectedTab();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab != null) {
            // The custom view must contain the text and indicator ids below; findViewById returns
            // null when an id is absent.
            View customView = tab.getCustomView();
            ((TextView) customView.findViewById(R.id.chitecointedouxian)).setTextColor(this.fragment.getResources().getColor(R.color.color_car4s_choose_address_adapter_2));
            ((ImageView) customView.findViewById(R.id.tab_indicator_iv)).setVisibility(View.INVISIBLE);
            customView.setBackground(null);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
