/*
 * Collapse callback for the YejitongjiActivity list; its body is empty, so collapsing a group does
 * nothing extra.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.widget.ExpandableListView;

class YejitongjiGroupCollapseListener implements ExpandableListView.OnGroupCollapseListener{
    final YejitongjiActivity activity;
    
    YejitongjiGroupCollapseListener(YejitongjiActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onGroupCollapse(int groupPosition) {
    }
}
