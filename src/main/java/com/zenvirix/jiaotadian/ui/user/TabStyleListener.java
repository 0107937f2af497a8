/*
 * Restyles custom tab views as the selection changes. A selected tab's tab_content text turns
 * black14 at 18sp and its bottom_iv indicator shows. An unselected tab's text turns black5 at 16sp
 * and its indicator becomes INVISIBLE. Reselecting changes nothing, and every tab handled needs a
 * custom view containing both ids.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;

class TabStyleListener
implements TabLayout.OnTabSelectedListener {
    final DailyTaskActivity activity;

    TabStyleListener(DailyTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab != null) {
            View customView = tab.getCustomView();
            TextView contentText = customView.findViewById(R.id.tab_content);
            // getColor(int) on Resources resolves the color without a theme.
            contentText.setTextColor(this.activity.getResources().getColor(R.color.black14));
            // Selected tabs grow to 18sp, unselected shrink to 16sp.
            contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
            ((ImageView) customView.findViewById(R.id.bottom_iv)).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab != null) {
            View customView = tab.getCustomView();
            TextView contentText = customView.findViewById(R.id.tab_content);
            contentText.setTextColor(this.activity.getResources().getColor(R.color.black5));
            contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
            ((ImageView) customView.findViewById(R.id.bottom_iv)).setVisibility(View.INVISIBLE);
        }
    }
}
