/*
 * Binds the activity's four view fields from a root view by id, and clears them again on unbind.
 */
package com.zenvirix.jiaotadian.ui.home;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeGoodsNewActivity_ViewBinding implements Unbinder {
    private HomeGoodsNewActivity target;

    public HomeGoodsNewActivity_ViewBinding(HomeGoodsNewActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout, naming the field in the
        // message; the typed lookups also check the view's class.
        target.vBackground = Utils.findRequiredView(source, R.id.v_background, "field 'vBackground'");
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HomeGoodsNewActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vBackground = null;
        target.refreshLayout = null;
        target.appBar = null;
        target.recyclerView = null;
    }
}
