/*
 * Restyles tabs as the selection moves. The selected tab's custom view gets an 18sp title and a
 * visible marker, and the unselected tab goes back to 15sp with the marker hidden. Only the first
 * tab shows the activity's add-item text view, and reselecting a tab does nothing.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;

class InventoryTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final SingleGoodsInventoryAndRecordActivity activity;

    InventoryTabSelectedListener(SingleGoodsInventoryAndRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab != null) {
            View tabView = tab.getCustomView();
            TextView tvTitle = tabView.findViewById(R.id.tv_item_tabs_title);
            ImageView ivSelected = tabView.findViewById(R.id.iv_item_tabs_selected);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            ivSelected.setVisibility(View.VISIBLE);
            // Position 0 shows the add-item view; any other position sets it GONE so it takes no
            // layout space.
            if (tab.getPosition() == 0) {
                activity.addItemTextView.setVisibility(View.VISIBLE);
            } else {
                activity.addItemTextView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab != null) {
            View tabView = tab.getCustomView();
            TextView tvTitle = tabView.findViewById(R.id.tv_item_tabs_title);
            ImageView ivSelected = tabView.findViewById(R.id.iv_item_tabs_selected);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
            // INVISIBLE rather than GONE keeps the marker's space, so the tab's layout does not
            // shift when it is deselected.
            ivSelected.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
