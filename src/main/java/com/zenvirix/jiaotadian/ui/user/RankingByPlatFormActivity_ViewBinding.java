/*
 * Wires RankingByPlatFormActivity to its layout with ButterKnife. The constructor looks up each
 * view by id in source and stores it in the activity's fields. Seven views (year, month, day,
 * background, operation, platform and top area) also get click listeners built with this binding
 * and the activity, and those seven are kept here so unbind can detach them. unbind may be called
 * only once; afterwards every bound field on the activity is null.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.view.AmountView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RankingByPlatFormActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It becomes null in unbind, which is how a second unbind call is
     * detected.
     */
    private RankingByPlatFormActivity target;
    /**
     * These seven View fields hold only the views that were given listeners, so unbind can clear
     * those listeners without looking anything up again.
     */
    private View yearTvView;
    private View monthTvView;
    private View dayTvView;
    private View vBgView;
    private View linearOperationView;
    private View linearPlatformView;
    private View topRelativeView;

    /**
     * Each lookup throws if the id is missing from source or the view has the wrong type. A layout
     * that drops or retypes any of these ids therefore fails here, at bind time, rather than later
     * when the field is used.
     */
    public RankingByPlatFormActivity_ViewBinding(final RankingByPlatFormActivity target, View source) {
        this.target = target;

        View view;
        target.rankingPlatformLinear = Utils.findRequiredViewAsType(source, R.id.linear_ranking_platform, "field 'rankingPlatformLinear'", LinearLayout.class);
        // A clickable view is fetched once with findRequiredView and then cast for the field. The
        // same View instance is saved in yearTvView and given the listener, so the field, the
        // saved view and the click source are one object.
        view = Utils.findRequiredView(source, R.id.tv_year, "field 'yearTv' and method 'selectYear'");
        target.yearTv = Utils.castView(view, R.id.tv_year, "field 'yearTv'", TextView.class);
        yearTvView = view;
        // The description string above names selectYear as the click method. The listener is built
        // with this binding and the target; the month and day listeners below follow the same
        // pattern.
        view.setOnClickListener(new RankingYearClickAction(this, target));
        view = Utils.findRequiredView(source, R.id.tv_month, "field 'monthTv' and method 'selectMonth'");
        target.monthTv = Utils.castView(view, R.id.tv_month, "field 'monthTv'", TextView.class);
        monthTvView = view;
        view.setOnClickListener(new RankingMonthClickAction(this, target));
        view = Utils.findRequiredView(source, R.id.tv_day, "field 'dayTv' and method 'selectDay'");
        target.dayTv = Utils.castView(view, R.id.tv_day, "field 'dayTv'", TextView.class);
        dayTvView = view;
        view.setOnClickListener(new RankingSelectDayClick(this, target));
        target.relativeYear = Utils.findRequiredViewAsType(source, R.id.relative_year, "field 'relativeYear'", RelativeLayout.class);
        target.relativeMonth = Utils.findRequiredViewAsType(source, R.id.relative_month, "field 'relativeMonth'", RelativeLayout.class);
        target.relativeDay = Utils.findRequiredViewAsType(source, R.id.relative_day, "field 'relativeDay'", RelativeLayout.class);
        target.relativeFilterView = Utils.findRequiredViewAsType(source, R.id.relative_filter_view, "field 'relativeFilterView'", RelativeLayout.class);
        target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filter_recycler_view, "field 'filterRecyclerView'", RecyclerView.class);
        // vBg is assigned without a cast, so any view type at v_bg is accepted, and it still gets
        // a listener for the method named cancelBg.
        view = Utils.findRequiredView(source, R.id.v_bg, "field 'vBg' and method 'cancelBg'");
        target.vBg = view;
        vBgView = view;
        view.setOnClickListener(new RankingCancelBgClick(this, target));
        target.linearFilter = Utils.findRequiredViewAsType(source, R.id.linear_filter, "field 'linearFilter'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.linear_operation, "field 'linearOperation' and method 'showOperation'");
        target.linearOperation = Utils.castView(view, R.id.linear_operation, "field 'linearOperation'", LinearLayout.class);
        linearOperationView = view;
        view.setOnClickListener(new RankingShowOperationClick(this, target));
        target.tvOperation = Utils.findRequiredViewAsType(source, R.id.tv_operation, "field 'tvOperation'", TextView.class);
        target.ivArrowOperation = Utils.findRequiredViewAsType(source, R.id.iv_arrow_operation, "field 'ivArrowOperation'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.linear_platform, "field 'linearPlatform' and method 'showPlatform'");
        target.linearPlatform = Utils.castView(view, R.id.linear_platform, "field 'linearPlatform'", LinearLayout.class);
        linearPlatformView = view;
        view.setOnClickListener(new RankingShowPlatformClick(this, target));
        target.tvPlatform = Utils.findRequiredViewAsType(source, R.id.tv_platform, "field 'tvPlatform'", TextView.class);
        target.ivArrowPlatform = Utils.findRequiredViewAsType(source, R.id.iv_arrow_platform, "field 'ivArrowPlatform'", ImageView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        // The bg_top_ll view is bound as a LinearLayout even though the field is named bgRelative,
        // so the field's type must accept a LinearLayout.
        target.bgRelative = Utils.findRequiredViewAsType(source, R.id.bg_top_ll, "field 'bgRelative'", LinearLayout.class);
        target.bgTvTitle = Utils.findRequiredViewAsType(source, R.id.bg_tv_title, "field 'bgTvTitle'", TextView.class);
        target.mainRelative = Utils.findRequiredViewAsType(source, R.id.main_relative, "field 'mainRelative'", RelativeLayout.class);
        target.bgAmountView = Utils.findRequiredViewAsType(source, R.id.bg_amount_view, "field 'bgAmountView'", AmountView.class);
        target.topAmountView = Utils.findRequiredViewAsType(source, R.id.top_amount_view, "field 'topAmountView'", AmountView.class);
        target.topTitleTv = Utils.findRequiredViewAsType(source, R.id.top_title_color, "field 'topTitleTv'", TextView.class);
        // The top area's click goes through RankingAmountGoClick; the description string names
        // amoutGo as its method.
        view = Utils.findRequiredView(source, R.id.top_relative, "field 'topRelative' and method 'amoutGo'");
        target.topRelative = Utils.castView(view, R.id.top_relative, "field 'topRelative'", RelativeLayout.class);
        topRelativeView = view;
        view.setOnClickListener(new RankingAmountGoClick(this, target));
        target.countdownDayTv = Utils.findRequiredViewAsType(source, R.id.countdown_day_tv, "field 'countdownDayTv'", TextView.class);
    }

    /**
     * Nulls every activity field the constructor set, then removes the seven click listeners and
     * drops the saved views. After this the binding holds no reference to the activity or its
     * layout.
     */
    @Override
    public void unbind() {
        RankingByPlatFormActivity target = this.target;
        // A second call finds target already null and fails loudly instead of doing nothing.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before any field is cleared, so even if a later step throws,
        // the binding already counts as unbound.
        this.target = null;

        target.rankingPlatformLinear = null;
        target.yearTv = null;
        target.monthTv = null;
        target.dayTv = null;
        target.relativeYear = null;
        target.relativeMonth = null;
        target.relativeDay = null;
        target.relativeFilterView = null;
        target.filterRecyclerView = null;
        target.vBg = null;
        target.linearFilter = null;
        target.linearOperation = null;
        target.tvOperation = null;
        target.ivArrowOperation = null;
        target.linearPlatform = null;
        target.tvPlatform = null;
        target.ivArrowPlatform = null;
        target.smartRefreshLayout = null;
        target.bgRelative = null;
        target.bgTvTitle = null;
        target.mainRelative = null;
        target.bgAmountView = null;
        target.topAmountView = null;
        target.topTitleTv = null;
        target.topRelative = null;
        target.countdownDayTv = null;

        // Clearing the listener stops each view from referencing a listener object that was given
        // this binding and the activity.
        yearTvView.setOnClickListener(null);
        yearTvView = null;
        monthTvView.setOnClickListener(null);
        monthTvView = null;
        dayTvView.setOnClickListener(null);
        dayTvView = null;
        vBgView.setOnClickListener(null);
        vBgView = null;
        linearOperationView.setOnClickListener(null);
        linearOperationView = null;
        linearPlatformView.setOnClickListener(null);
        linearPlatformView = null;
        topRelativeView.setOnClickListener(null);
        topRelativeView = null;
    }
}
