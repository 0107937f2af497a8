/*
 * Turns a tap on a share menu row into a share action by passing that row's MenuItem id and the
 * activity's shareModel to dispatchShare.
 */
package com.zenvirix.jiaotadian.base;

import android.view.View;
import android.widget.AdapterView;

import com.albetia.hhbaseutils.model.MenuItem;

class ShareItemClickListener implements AdapterView.OnItemClickListener {
    final BaseShareActivity activity;

    ShareItemClickListener(BaseShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // selectedIndex is static, so the last tapped position is shared by every
        // BaseShareActivity instance.
        BaseShareActivity.selectedIndex = position;
        MenuItem menuItem = activity.menuItems.get(position);
        activity.dispatchShare(menuItem.getId(), activity.shareModel);
    }
}
