/*
 * Collapse listener for an expandable list on YejitongjiCheckGoodsActivity; its handler is empty,
 * so collapsing a group triggers no extra work.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.widget.ExpandableListView;

class GroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
    final YejitongjiCheckGoodsActivity activity;

    GroupCollapseListener(YejitongjiCheckGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupCollapse(int groupPosition) {

    }
}
