package com.zenvirix.jiaotadian.adapter.warehouse;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.view.ExpandableView.MyExpandableListView;

/**
 * Binds each ViewHolder field to its view in the row layout; every id is required, so a layout
 * without one fails at bind time.
 */
public class WareHouseWriteAdapter$ViewHolder_ViewBinding implements Unbinder {
    private WareHouseWriteAdapter.ViewHolder target;

    public WareHouseWriteAdapter$ViewHolder_ViewBinding(WareHouseWriteAdapter.ViewHolder target, View source) {
        this.target = target;

        // The string names the field, so a lookup failure reports which view was missing.
        target.tvTimer = Utils.findRequiredViewAsType(source, 2131298843, "field 'tvTimer'", TextView.class);
        target.tvStatusView = Utils.findRequiredViewAsType(source, 2131298828, "field 'tvStatusView'", TextView.class);
        target.myExpandableListView = Utils.findRequiredViewAsType(source, 2131296858, "field 'myExpandableListView'", MyExpandableListView.class);
        target.tvWriteRecord = Utils.findRequiredViewAsType(source, 2131298931, "field 'tvWriteRecord'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, 2131298743, "field 'tvRemark'", TextView.class);
        target.tvLookRecord = Utils.findRequiredViewAsType(source, 2131298612, "field 'tvLookRecord'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, 2131298840, "field 'tvTime'", TextView.class);
    }

    @Override
    public void unbind() {
        WareHouseWriteAdapter.ViewHolder target = this.target;
        // A second unbind throws instead of passing silently, since target is cleared on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a failure partway leaves no reference held.
        this.target = null;

        target.tvTimer = null;
        target.tvStatusView = null;
        target.myExpandableListView = null;
        target.tvWriteRecord = null;
        target.tvRemark = null;
        target.tvLookRecord = null;
        target.tvTime = null;
    }
}
