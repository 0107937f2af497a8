/*
 * Assigns the smartRefreshLayout view, found by id in the given root, to the BonusActivity field,
 * and clears that field on unbind.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BonusActivity_ViewBinding implements Unbinder {
    private BonusActivity activity;

    public BonusActivity_ViewBinding(BonusActivity activity, View view) {
        this.activity = activity;
        activity.smartRefreshLayout = Utils.findRequiredViewAsType(view, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        BonusActivity target = activity;
        // The activity reference is nulled before the field, so any later unbind throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;
        target.smartRefreshLayout = null;
    }
}
