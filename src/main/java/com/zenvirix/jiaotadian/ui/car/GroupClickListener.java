/*
 * Returns true for every group click, so a tap never collapses or expands a group; bindCarModels
 * expands all groups once after binding.
 */
package com.zenvirix.jiaotadian.ui.car;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickListener implements ExpandableListView.OnGroupClickListener {
   final SelectCarModelsActivity activity;

   GroupClickListener(SelectCarModelsActivity activity) {
      this.activity = activity;
   }

   @Override
   public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
      return true;
   }
}
