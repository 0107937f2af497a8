/*
 * Fills OrderReadyActivity's refresh layout and list fields from the inflated root by id, throwing
 * if either id is missing or of the wrong type. unbind nulls both fields and throws
 * IllegalStateException if it is called a second time.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OrderReadyActivity_ViewBinding implements Unbinder {
    private OrderReadyActivity target;

    public OrderReadyActivity_ViewBinding(OrderReadyActivity target, View source) {
        this.target = target;
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        OrderReadyActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so a later null check marks this binding as
        // released.
        this.target = null;
        target.smartRefreshLayout = null;
        target.recyclerView = null;
    }
}
