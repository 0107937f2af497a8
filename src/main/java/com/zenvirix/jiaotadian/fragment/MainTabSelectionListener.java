/*
 * TabLayout listener for MainNewFragment's tabs. Selecting a tab asks the fragment to restyle the
 * tabs through updateTabStyles. Unselecting one turns its custom view into a plain grey label: the
 * icon is hidden, and the background text view is shown without its background. Reselecting does
 * nothing.
 */
package com.zenvirix.jiaotadian.fragment;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;

class MainTabSelectionListener implements TabLayout.OnTabSelectedListener {
    final MainNewFragment fragment;
    MainTabSelectionListener(MainNewFragment fragment) {this.fragment = fragment;}

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab != null) {
            // Selection styling is handled by the fragment. Only unselection is styled here.
            fragment.updateTabStyles();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Expects every tab to have the custom view with these ids; otherwise findViewById returns
        // null.
        if (tab != null) {
            View customView = tab.getCustomView();
            TextView gradientTextView = customView.findViewById(R.id.tv_itd_gradient_text);
            // Both text views get the same grey from R.color.grey_4d, read through the fragment's
            // resources, so the fragment must be attached when a tab is unselected.
            gradientTextView.setTextColor(fragment.getResources().getColor(R.color.grey_4d));
            ImageView iconImageView = customView.findViewById(R.id.iv_itd_normal_icon);
            TextView gradientBackgroundTextView = customView.findViewById(R.id.tv_itd_gradient_background);
            // The icon is set to GONE, so it takes no space beside the label.
            iconImageView.setVisibility(View.GONE);
            gradientBackgroundTextView.setTextColor(
                    fragment.getResources().getColor(R.color.grey_4d));
            gradientBackgroundTextView.setVisibility(View.VISIBLE);
            // Removes the gradient background so that the plain grey label shows.
            gradientBackgroundTextView.setBackground(null);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {}
}
