/*
 * Binds the produce fragment's view fields to views found by id in its inflated layout; Utils
 * throws if a required view is missing or has the wrong type. Three of the views (empty view,
 * filter selector and filter mask) also get click listener objects built from this binding and the
 * fragment. unbind reverses all of it and throws if called a second time.
 */
package com.zenvirix.jiaotadian.fragment.warehouse;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WareHouseProduceFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a second unbind call hits the null check.
     */
    private WareHouseProduceFragment target;
    /**
     * The three clickable views are kept so unbind can remove their listeners after the fragment's
     * own fields are nulled.
     */
    private View emptyViewView;
    private View tvSelectView;
    private View filterMaskView;

    /**
     * findRequiredView plus castView is used where the view is also needed as a plain View for its
     * listener; findRequiredViewAsType is used where only the typed field is set.
     */
    public WareHouseProduceFragment_ViewBinding(WareHouseProduceFragment target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView' and method 'onClick'");
        target.emptyView = Utils.castView(view, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
        emptyViewView = view;
        view.setOnClickListener(new WareHouseProduceEmptyViewClickListener(this, target));
        target.linearFilter = Utils.findRequiredViewAsType(source, R.id.linear_filter, "field 'linearFilter'", LinearLayout.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_selectProduce, "field 'tvSelectProduce' and method 'onClick'");
        target.tvSelectProduce = Utils.castView(view, R.id.tv_selectProduce, "field 'tvSelectProduce'", TextView.class);
        tvSelectView = view;
        view.setOnClickListener(new WareHouseProduceSelectProduceClickListener(this, target));
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.relative_filter, "field 'relativeFilter' and method 'onClick'");
        target.relativeFilter = Utils.castView(view, R.id.relative_filter, "field 'relativeFilter'", RelativeLayout.class);
        filterMaskView = view;
        view.setOnClickListener(new WareHouseProduceFilterClickListener(this, target));
        target.recyclerViewFilter = Utils.findRequiredViewAsType(source, R.id.recycler_view_filter, "field 'recyclerViewFilter'", RecyclerView.class);
    }

    /**
     * Nulls every bound field and detaches the three click listeners, leaving the fragment holding
     * no view references.
     */
    @Override
    public void unbind() {
        WareHouseProduceFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.emptyView = null;
            target.linearFilter = null;
            target.smartRefreshLayout = null;
            target.recyclerView = null;
            target.tvSelectProduce = null;
            target.ivArrow = null;
            target.relativeFilter = null;
            target.recyclerViewFilter = null;
            emptyViewView.setOnClickListener(null);
            this.emptyViewView = null;
            tvSelectView.setOnClickListener(null);
            this.tvSelectView = null;
            filterMaskView.setOnClickListener(null);
            this.filterMaskView = null;
        }
    }
}
