/*
 * Binds the seven widget fields of WareHouseWriteAdapter.ViewHolder by view id when it is
 * constructed. unbind clears them all again. The holder is kept so that unbind can null the same
 * fields, and a second unbind is rejected.
 */
package com.zenvirix.jiaotadian.adapter.warehouse;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.view.ExpandableView.MyExpandableListView;

public class WareHouseWriteAdapter$ViewHolder_ViewBinding implements Unbinder {
    private WareHouseWriteAdapter.ViewHolder target;

    public WareHouseWriteAdapter$ViewHolder_ViewBinding(WareHouseWriteAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with an exception if the id is missing or the view has another type.
        // The quoted text names the field in that error.
        target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
        target.tvStatusView = Utils.findRequiredViewAsType(source, R.id.tv_status_view, "field 'tvStatusView'", TextView.class);
        target.myExpandableListView = Utils.findRequiredViewAsType(source, R.id.expandable_list_view, "field 'myExpandableListView'", MyExpandableListView.class);
        target.tvWriteRecord = Utils.findRequiredViewAsType(source, R.id.tv_write_record, "field 'tvWriteRecord'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        target.tvLookRecord = Utils.findRequiredViewAsType(source, R.id.tv_look_record, "field 'tvLookRecord'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    }

    @Override
    public void unbind() {
        WareHouseWriteAdapter.ViewHolder target = this.target;
        // Rejects a second unbind, which would otherwise clear an already-cleared holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields, so any repeat call hits the guard above.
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
