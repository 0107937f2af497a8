/*
 * Wires nine required views from the ranking layout into BonusRankingActivity's fields and nulls
 * them on unbind. findRequiredViewAsType looks each id up in the given root view; the description
 * string names the field in the error raised when a view is missing or has another type.
 * showMyRank and initViews dereference these fields, so binding must happen before either runs.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;

public class BonusRankingActivity_ViewBinding implements Unbinder {
    private BonusRankingActivity activity;

    public BonusRankingActivity_ViewBinding(BonusRankingActivity activity, View view) {
        this.activity = activity;
        activity.cvMy = Utils.findRequiredViewAsType(view, R.id.cv_my, "field 'cvMy'", CardView.class);
        activity.tvMyName = Utils.findRequiredViewAsType(view, R.id.tv_my_name, "field 'tvMyName'", TextView.class);
        activity.tvTotalMoney = Utils.findRequiredViewAsType(view, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
        activity.tvMyPhone = Utils.findRequiredViewAsType(view, R.id.tv_my_phone, "field 'tvMyPhone'", TextView.class);
        activity.tvMyBonus = Utils.findRequiredViewAsType(view, R.id.tv_my_bonus, "field 'tvMyBonus'", TextView.class);
        activity.tvTitleTurnover = Utils.findRequiredViewAsType(view, R.id.tv_title_turnover, "field 'tvTitleTurnover'", TextView.class);
        activity.tvTitleName = Utils.findRequiredViewAsType(view, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        activity.tvTotalTime = Utils.findRequiredViewAsType(view, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
        activity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BonusRankingActivity target = activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the activity reference before the fields makes a repeated unbind throw
        // IllegalStateException.
        activity = null;
        target.cvMy = null;
        target.tvMyName = null;
        target.tvTotalMoney = null;
        target.tvMyPhone = null;
        target.tvMyBonus = null;
        target.tvTitleTurnover = null;
        target.tvTitleName = null;
        target.tvTotalTime = null;
        target.recyclerView = null;
    }
}
