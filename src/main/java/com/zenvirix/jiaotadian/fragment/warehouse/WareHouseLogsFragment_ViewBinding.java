/*
 * Connects WareHouseLogsFragment's view fields and its two tappable views to the inflated layout.
 * The constructor looks up each id, casts it, stores it on the fragment, and puts listeners on the
 * date and close views. unbind reverses all of this and can run only once.
 */
package com.zenvirix.jiaotadian.fragment.warehouse;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenvirix.jiaotadian.R;

public class WareHouseLogsFragment_ViewBinding implements Unbinder {
    private WareHouseLogsFragment target;

    /**
     * Kept so unbind can detach the click listeners after the fragment's own fields are cleared.
     */
    private View tvDateView;
    private View tvCloseView;

    /**
     * ButterKnife's findRequired helpers throw if an id is missing from source or has the wrong
     * type, so the layout must contain all six views.
     */
    public WareHouseLogsFragment_ViewBinding(final WareHouseLogsFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'clickDate'");
        target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
        tvDateView = view;
        view.setOnClickListener(new LogsDateClickListener(this, target));
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.relativeSpec = Utils.findRequiredViewAsType(source, R.id.relative_spec, "field 'relativeSpec'", RelativeLayout.class);
        target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'clickSpecClose'");
        target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", ImageView.class);
        tvCloseView = view;
        view.setOnClickListener(new LogsSpecCloseClickListener(this, target));
    }

    @Override
    public void unbind() {
        WareHouseLogsFragment target = this.target;
        // A second unbind throws because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDate = null;
        target.smartRefreshLayout = null;
        target.recyclerView = null;
        target.relativeSpec = null;
        target.tvSpec = null;
        target.tvClose = null;

        // Listeners are removed so the views no longer hold this binding and the fragment.
        tvDateView.setOnClickListener(null);
        tvDateView = null;
        tvCloseView.setOnClickListener(null);
        tvCloseView = null;
    }
}
