package com.zenvirix.jiaotadian.ui.maingoods;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;

/**
 * Restyles the custom view of a TabLayout tab when it is selected or unselected. A selected tab
 * gets the red rectangle background and white and window_background text. An unselected tab loses
 * its background and both texts turn orange. Reselection changes nothing.
 */
class PanicBuyingTabListener implements TabLayout.OnTabSelectedListener {
    final PanicBuyingActivity activity;

    PanicBuyingTabListener(PanicBuyingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab != null) {
            // Every tab must have a custom view with rl_split, tv_city_name and tv_seckill_status;
            // only the tab itself is null-checked.
            View view = tab.getCustomView();
            RelativeLayout tabLayout = view.findViewById(R.id.rl_split);
            tabLayout.setBackgroundResource(R.drawable.shape_red_ractangle);
            TextView time = view.findViewById(R.id.tv_city_name);
            time.setTextColor(activity.getResources().getColor(
                    R.color.font_white_color));
            TextView hour = view.findViewById(R.id.tv_seckill_status);
            hour.setTextColor(activity.getResources().getColor(
                    R.color.window_background));
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab != null) {
            View view = tab.getCustomView();
            RelativeLayout tabLayout = view.findViewById(R.id.rl_split);
            // setBackground(null) removes the red rectangle set on selection.
            tabLayout.setBackground(null);
            TextView time = view.findViewById(R.id.tv_city_name);
            time.setTextColor(activity.getResources().getColor(
                    R.color.font_shop_orange));
            TextView hour = view.findViewById(R.id.tv_seckill_status);
            hour.setTextColor(activity.getResources().getColor(
                    R.color.font_shop_orange));
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

}
