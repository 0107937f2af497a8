/*
 * Restyles DailyTaskActivity's task tabs as the selection moves. The new tab gets an 18sp dark
 * title and a visible mark; the old one gets a 15sp gray title and a hidden mark.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;

/**
 * Marks the selected task tab as DailyTaskActivity marks the first one (larger dark title, mark
 * shown) and returns the others to plain.
 */
class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    final DailyTaskActivity activity;

    TabSelectedListener(DailyTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tabs must carry a custom view with these ids; a tab without a custom view makes
        // getCustomView return null here.
        View view = tab.getCustomView();
        TextView name = view.findViewById(R.id.tv_tab_table_item_name);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
        name.setTextColor(activity.getResources().getColor(R.color.deep_black_50));
        ImageView mark = view.findViewById(R.id.iv_tab_status);
        mark.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        TextView name = view.findViewById(R.id.tv_tab_table_item_name);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
        name.setTextColor(activity.getResources().getColor(R.color.gray_999999));
        ImageView mark = view.findViewById(R.id.iv_tab_status);
        // INVISIBLE rather than GONE keeps the space the mark takes, so only its visibility
        // changes between states.
        mark.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
