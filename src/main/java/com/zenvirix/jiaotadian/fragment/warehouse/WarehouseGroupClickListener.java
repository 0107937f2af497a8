/*
 * Handles group taps on the warehouse plant list by returning false, so the list keeps its default
 * expand and collapse behaviour.
 */
package com.zenvirix.jiaotadian.fragment.warehouse;

import android.view.View;
import android.widget.ExpandableListView;

class WarehouseGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final WarehousePlantFragment fragment;

    WarehouseGroupClickListener(WarehousePlantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return false;
    }
}
