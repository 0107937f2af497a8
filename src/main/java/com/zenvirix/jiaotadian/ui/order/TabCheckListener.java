/*
 * Keeps the view pager in step with a radio-group tab bar by switching pages when a different
 * button is checked.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.widget.RadioGroup;

class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final StoreOrderActivity activity;

    TabCheckListener(StoreOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {

        // The checked id is mapped to its position among the group's children. For example,
        // checking the third child shows page 2.
        activity.viewPager.setCurrentItem(radioGroup.indexOfChild(radioGroup
                .findViewById(i)));

    }
}
