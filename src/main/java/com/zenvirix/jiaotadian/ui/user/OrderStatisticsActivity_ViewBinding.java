/*
 * Implements Butter Knife's Unbinder for OrderStatisticsActivity. The constructor finds each
 * required view in the source root, casts it to its field's type and stores it on the activity. It
 * also attaches click listeners to the department, salesman, backdrop mask, start-time and
 * end-time views. unbind undoes this by nulling every bound field and detaching those five
 * listeners, and it may run only once per binding instance.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;

public class OrderStatisticsActivity_ViewBinding implements Unbinder {
    private OrderStatisticsActivity target;

    /**
     * The clickable views are kept here as well as on the activity, because unbind nulls the
     * activity's fields before it detaches the listeners and still needs these references.
     */
    private View departClickView;
    private View salesmanClickView;
    private View maskClickView;
    private View startTimeClickView;
    private View endTimeClickView;

    public OrderStatisticsActivity_ViewBinding(final OrderStatisticsActivity target, View source) {
        this.target = target;

        // view is reused for each clickable lookup: it is found once, cast into the activity
        // field, saved in the matching click-view field, and then given its listener.
        View view;
        // Each Utils lookup throws with the quoted field description when the id is missing from
        // source or the view has another type. The layout ids and the field types must therefore
        // stay in step.
        target.mainCustomRelative = Utils.findRequiredViewAsType(source, R.id.relative_top_custom_main, "field 'mainCustomRelative'", RelativeLayout.class);
        target.leftCustomRelative = Utils.findRequiredViewAsType(source, R.id.relative_top_custom_left, "field 'leftCustomRelative'", RelativeLayout.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        target.topCustomDivider = Utils.findRequiredViewAsType(source, R.id.iv_top_custom_divider, "field 'topCustomDivider'", ImageView.class);

        target.linearFilter = Utils.findRequiredViewAsType(source, R.id.linear_filter, "field 'linearFilter'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.linear_depart, "field 'linearDepart' and method 'showOperation'");
        target.linearDepart = Utils.castView(view, R.id.linear_depart, "field 'linearDepart'", LinearLayout.class);
        departClickView = view;
        // Each listener receives both this binding and the target. The quoted description names
        // showOperation as the method this click serves.
        view.setOnClickListener(new OrderStatisticsOperationClickListener(this, target));

        target.tvDepart = Utils.findRequiredViewAsType(source, R.id.tv_depart, "field 'tvDepart'", TextView.class);
        target.ivArrowOperation = Utils.findRequiredViewAsType(source, R.id.iv_arrow_operation, "field 'ivArrowOperation'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.linear_salesman, "field 'linearSalesman' and method 'showSalesman'");
        target.linearSalesman = Utils.castView(view, R.id.linear_salesman, "field 'linearSalesman'", LinearLayout.class);
        salesmanClickView = view;
        view.setOnClickListener(new ShowSalesmanClickListener(this, target));

        target.tvSalesman = Utils.findRequiredViewAsType(source, R.id.tv_salesman, "field 'tvSalesman'", TextView.class);
        target.ivArrowSalesman = Utils.findRequiredViewAsType(source, R.id.iv_arrow_salesman, "field 'ivArrowSalesman'", ImageView.class);

        target.relativeFilterView = Utils.findRequiredViewAsType(source, R.id.relative_filter_view, "field 'relativeFilterView'", RelativeLayout.class);
        target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filter_recycler_view, "field 'filterRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.bg, "field 'vBg' and method 'cancelBg'");
        // vBg is a plain View field, so unlike the other clickable views it needs no cast. The
        // description links its click to cancelBg.
        target.vBg = view;
        maskClickView = view;
        view.setOnClickListener(new CancelBgClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'selectStartTime'");
        target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        startTimeClickView = view;
        view.setOnClickListener(new StartTimeClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'selectEndTime'");
        target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        endTimeClickView = view;
        view.setOnClickListener(new EndTimeClickListener(this, target));
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is cleared before anything else. A second
        // unbind therefore finds null and throws IllegalStateException instead of clearing twice.
        OrderStatisticsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mainCustomRelative = null;
        target.leftCustomRelative = null;
        target.tabs = null;
        target.topCustomDivider = null;

        target.linearFilter = null;
        target.linearDepart = null;
        target.tvDepart = null;
        target.ivArrowOperation = null;
        target.linearSalesman = null;
        target.tvSalesman = null;
        target.ivArrowSalesman = null;
        target.relativeFilterView = null;
        target.filterRecyclerView = null;
        target.vBg = null;
        target.tvStartTime = null;
        target.tvEndTime = null;

        // Listeners are removed through the saved views, since the activity fields pointing at the
        // same views were nulled just above.
        departClickView.setOnClickListener(null);
        this.departClickView = null;
        salesmanClickView.setOnClickListener(null);
        this.salesmanClickView = null;
        maskClickView.setOnClickListener(null);
        this.maskClickView = null;
        startTimeClickView.setOnClickListener(null);
        this.startTimeClickView = null;
        endTimeClickView.setOnClickListener(null);
        this.endTimeClickView = null;
    }
}
