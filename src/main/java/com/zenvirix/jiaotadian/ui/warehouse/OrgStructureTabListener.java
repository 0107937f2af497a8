/*
 * Styles the custom tab views of the organization screen: the selected tab gets 18sp text and a
 * visible indicator line, and an unselected tab gets 15sp text and a hidden line, so the current
 * tab stands out.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;

class OrgStructureTabListener implements TabLayout.OnTabSelectedListener {
    final OrgStructureMainActivity activity;

    OrgStructureTabListener(OrgStructureMainActivity orgStructureMainActivity) {
        this.activity = orgStructureMainActivity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab must carry a custom view that contains the title and indicator ids; a null tab
        // is skipped.
        if (tab != null) {
            View customView = tab.getCustomView();
            TextView tabText = customView.findViewById(R.id.tv_customtabview_myuse_title);
            ImageView tabLine = customView.findViewById(R.id.img_customtabview_myuse_indicator);
            tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
            tabLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab != null) {
            View customView = tab.getCustomView();
            TextView tabText = customView.findViewById(R.id.tv_customtabview_myuse_title);
            ImageView tabLine = customView.findViewById(R.id.img_customtabview_myuse_indicator);
            tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
            // INVISIBLE rather than GONE keeps the line's space, so the tab's height does not
            // change when the selection moves.
            tabLine.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Tapping the current tab again changes nothing.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
