/*
 * Binds CategoryGoodsFragment's five view fields to the views with matching ids in the inflated
 * layout, and clears them on unbind.
 */
package com.zenvirix.jiaotadian.fragment.warehouse;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CategoryGoodsFragment_ViewBinding implements Unbinder {
    private CategoryGoodsFragment target;

    public CategoryGoodsFragment_ViewBinding(CategoryGoodsFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, naming the field
        // in the message.
        target.recyclerViewCategory = Utils.findRequiredViewAsType(source, R.id.recycler_view_category, "field 'recyclerViewCategory'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerViewGoods = Utils.findRequiredViewAsType(source, R.id.recycler_view_goods, "field 'recyclerViewGoods'", RecyclerView.class);
        target.linearNoData = Utils.findRequiredViewAsType(source, R.id.linear_no_data, "field 'linearNoData'", LinearLayout.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    }

    @Override
    public void unbind() {
        CategoryGoodsFragment target = this.target;
        // The target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewCategory = null;
        target.smartRefreshLayout = null;
        target.recyclerViewGoods = null;
        target.linearNoData = null;
        target.tvTip = null;
    }
}
