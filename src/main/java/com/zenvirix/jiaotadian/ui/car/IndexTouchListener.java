/*
 * Scrolls the brand list to the group whose letter matches the touched index, comparing without
 * regard to case, then shows that letter as a centered hint. Every group is checked, so when
 * letters repeat the last matching group is the one selected.
 */
package com.zenvirix.jiaotadian.ui.car;

import com.zenvirix.jiaotadian.model.catalog.CarBrandListResult;
import com.zenvirix.jiaotadian.view.MyQuickIndexBar;

class IndexTouchListener implements MyQuickIndexBar.OnTouchIndexListener {
   final SelectCarModelsActivity activity;

   IndexTouchListener(SelectCarModelsActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onIndexChanged(String value) {
      for(int i = 0; i < this.activity.carModelGroups.size(); ++i) {
         CarBrandListResult group = this.activity.carModelGroups.get(i);
         String letter = group.getLetter();
         if (value.toUpperCase().equals(letter.toUpperCase())) {
            this.activity.expandableList.setSelectedGroup(i);
         }
      }

      this.activity.showHint(value);
   }
}
