/*
 * Receives group-expand events for YejitongjiCheckGoodsActivity's expandable list and holds that
 * activity, but expanding a group has no effect here.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.widget.ExpandableListView;

class GoodsGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final YejitongjiCheckGoodsActivity activity;

    GoodsGroupExpandListener(YejitongjiCheckGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupExpand(int groupPosition) {

    }
}
