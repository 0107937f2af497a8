/*
 * Looks up the activity's views in the given source view by id, stores them in the activity's
 * fields and attaches the click actions; unbind later clears those fields. The constructor needs
 * the layout already inflated, because every lookup is required and fails when an id is missing.
 * Each click action is given both this binding and the activity. unbind may run only once, since
 * the stored target also serves as the "still bound" flag.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;

/**
 * Binds the views of YejitongjiCheckGoodsActivity and wires its eight click handlers.
 */
public class YejitongjiCheckGoodsActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It becomes null after unbind, which is how a second unbind is detected.
     */
    private YejitongjiCheckGoodsActivity target;

    /**
     * Where a listener goes on a field, the field is assigned first and the listener is then set
     * on it. The description strings name the field or method, and they appear in the error raised
     * when a required view is missing.
     */
    public YejitongjiCheckGoodsActivity_ViewBinding(final YejitongjiCheckGoodsActivity target, View source) {
        this.target = target;
        target.mainCustomRelative = Utils.findRequiredViewAsType(source, R.id.rl_check_goods_top, "field 'mainCustomRelative'", RelativeLayout.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tablayout_check_goods, "field 'tabs'", TabLayout.class);
        // The back and reset views are not kept in fields; only their listeners are attached to
        // them.
        Utils.findRequiredView(source, R.id.iv_check_goods_back, "method 'backImage'").setOnClickListener(new BackImageClickAction(this, target));
        target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
        target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
        target.relativeYear = Utils.findRequiredViewAsType(source, R.id.relative_year, "field 'relativeYear'", RelativeLayout.class);
        target.relativeYear.setOnClickListener(new YearSelectClickListener(this, target));
        target.relativeMonth = Utils.findRequiredViewAsType(source, R.id.relative_month, "field 'relativeMonth'", RelativeLayout.class);
        target.relativeMonth.setOnClickListener(new YejitongjiSelectMonthClickListener(this, target));
        target.relativeDay = Utils.findRequiredViewAsType(source, R.id.relative_day, "field 'relativeDay'", RelativeLayout.class);
        // These three views are found as plain View, with no type cast, and each gets its own
        // click listener right after.
        target.linearOperation = Utils.findRequiredView(source, R.id.linear_operation, "field 'linearOperation' and method 'showOperation'");
        target.linearOperation.setOnClickListener(new ShowOperationClickListener(this, target));
        target.linearSalesman = Utils.findRequiredView(source, R.id.linear_salesman, "field 'linearSalesman' and method 'showSalesman'");
        target.linearSalesman.setOnClickListener(new ShowSalesmanClickAction(this, target));
        target.linearPurchaser = Utils.findRequiredView(source, R.id.linear_purchaser, "field 'linearPurchaser' and method 'showPurchaser'");
        target.linearPurchaser.setOnClickListener(new ShowPurchaserClickAction(this, target));
        target.tvOperation = Utils.findRequiredViewAsType(source, R.id.tv_operation, "field 'tvOperation'", TextView.class);
        target.tvSalesman = Utils.findRequiredViewAsType(source, R.id.tv_salesman, "field 'tvSalesman'", TextView.class);
        target.tvPurchaser = Utils.findRequiredViewAsType(source, R.id.tv_purchaser, "field 'tvPurchaser'", TextView.class);
        Utils.findRequiredView(source, R.id.tv_check_goods_reset, "method 'reset'").setOnClickListener(new ResetClickAction(this, target));
        target.relativeFilterView = Utils.findRequiredViewAsType(source, R.id.relative_filter_view, "field 'relativeFilterView'", RelativeLayout.class);
        target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filter_recycler_view, "field 'filterRecyclerView'", RecyclerView.class);
        target.vBg = Utils.findRequiredView(source, R.id.v_bg, "field 'vBg' and method 'cancelBg'");
        target.vBg.setOnClickListener(new CancelBackgroundClickAction(this, target));
    }

    @Override
    public void unbind() {
        YejitongjiCheckGoodsActivity target = this.target;
        // A second call fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped first, then the activity's view references are cleared. Listeners
        // already set on the views stay in place.
        this.target = null;
        target.mainCustomRelative = null;
        target.tabs = null;
        target.tvYear = null;
        target.tvMonth = null;
        target.tvDay = null;
        target.relativeYear = null;
        target.relativeMonth = null;
        target.relativeDay = null;
        target.linearOperation = null;
        target.linearSalesman = null;
        target.linearPurchaser = null;
        target.tvOperation = null;
        target.tvSalesman = null;
        target.tvPurchaser = null;
        target.relativeFilterView = null;
        target.filterRecyclerView = null;
        target.vBg = null;
    }
}
