/*
 * Restyles tabs as the selection moves. The selected tab's label turns red and its underline image
 * appears. The unselected tab returns to the home text color and its underline is removed.
 * Reselecting a tab changes nothing.
 */
package com.zenvirix.jiaotadian.ui.shops;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;

class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    private final ShopsGoodsInfoActivity activity;

    TabSelectedListener(ShopsGoodsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Every tab needs a custom view holding textviewTabName and imageviewLine; a tab without a
        // custom view throws a NullPointerException here.
        View customView = tab.getCustomView();
        TextView tabLabel = customView.findViewById(R.id.textviewTabName);
        tabLabel.setTextColor(activity.getResources().getColor(R.color.red));
        ImageView tabImage = customView.findViewById(R.id.imageviewLine);
        tabImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        TextView tabLabel = customView.findViewById(R.id.textviewTabName);
        tabLabel.setTextColor(activity.getResources().getColor(R.color.home_text_color));
        ImageView tabImage = customView.findViewById(R.id.imageviewLine);
        tabImage.setVisibility(View.GONE);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
