/*
 * Binds the record fragment's tab bar and view pager to their views by id, and clears them again
 * on unbind.
 */
package com.zenvirix.jiaotadian.fragment.warehouse;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;

public class WareHouseRecordFragment_ViewBinding implements Unbinder {
    private WareHouseRecordFragment target;

    public WareHouseRecordFragment_ViewBinding(WareHouseRecordFragment target, View source) {
        this.target = target;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    /**
     * Throws if the bindings were already cleared, otherwise nulls both fields.
     */
    @Override
    public void unbind() {
        WareHouseRecordFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.tabLayout = null;
            target.viewPager = null;
        }
    }
}
