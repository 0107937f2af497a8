/*
 * Expand callback for the YejitongjiActivity list; its body is empty, so expanding a group does
 * nothing extra.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.widget.ExpandableListView;

class YejitongjiGroupExpandListener implements ExpandableListView.OnGroupExpandListener{
    final YejitongjiActivity activity;
    
    YejitongjiGroupExpandListener(YejitongjiActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onGroupExpand(int groupPosition) {
    }
}
