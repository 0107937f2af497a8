/*
 * Binds BalanceActivity's layout views into its fields and wires click handling for the four info
 * icons. The constructor looks up each view by id and checks its type, and it fails with an error
 * naming the field if a view is missing. The four clickable icons are also kept in private fields
 * of this binding so unbind can detach their listeners. unbind clears every field it set on the
 * activity and may be called only once.
 */
package com.zenvirix.jiaotadian.charge;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zenvirix.jiaotadian.R;

public class BalanceActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; it is set to null by unbind, and that null is what detects a second
     * unbind.
     */
    private BalanceActivity target;

    public BalanceActivity_ViewBinding(BalanceActivity target, View source) {
        this.target = target;

        View view;
        target.tvWithdrawalFrozenT = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_frozen_t, "field 'tvWithdrawalFrozenT'", TextView.class);
        target.balanceRelative01 = Utils.findRequiredViewAsType(source, R.id.balance_relative01, "field 'balanceRelative01'", RelativeLayout.class);
        // Clickable icons are first found as plain Views so the same reference can be cast into
        // the field and also kept here for listener removal.
        view = Utils.findRequiredView(source, R.id.iv_withdrawal_frozen, "field 'ivWithdrawalFrozen' and method 'onViewClicked'");
        target.ivWithdrawalFrozen = Utils.castView(view, R.id.iv_withdrawal_frozen, "field 'ivWithdrawalFrozen'", ImageView.class);
        withdrawalFrozenView = view;
        // The listener receives both this binding and the activity; the lookup's description names
        // onViewClicked as the method this click is bound to.
        view.setOnClickListener(new BalanceWithdrawalFrozenInfoClickListener(this, target));
        target.tvWithdrawalFrozen = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_frozen, "field 'tvWithdrawalFrozen'", TextView.class);
        target.relativeWithdrawalFrozen = Utils.findRequiredViewAsType(source, R.id.relative_withdrawal_frozen, "field 'relativeWithdrawalFrozen'", RelativeLayout.class);
        target.tvCanWithdrawalT = Utils.findRequiredViewAsType(source, R.id.tv_can_withdrawal_t, "field 'tvCanWithdrawalT'", TextView.class);
        // Same pattern as the frozen-withdrawal icon: cast into the field, kept for unbind, click
        // listener attached.
        view = Utils.findRequiredView(source, R.id.iv_can_withdrawal, "field 'ivCanWithdrawal' and method 'onViewClicked'");
        target.ivCanWithdrawal = Utils.castView(view, R.id.iv_can_withdrawal, "field 'ivCanWithdrawal'", ImageView.class);
        canWithdrawalView = view;
        view.setOnClickListener(new BalanceCanWithdrawalInfoClickListener(this, target));
        target.tvCanWithdrawal = Utils.findRequiredViewAsType(source, R.id.tv_can_withdrawal, "field 'tvCanWithdrawal'", TextView.class);
        target.relativeCanWithdrawal = Utils.findRequiredViewAsType(source, R.id.relative_can_withdrawal, "field 'relativeCanWithdrawal'", RelativeLayout.class);
        target.tvFrozenGoodsT = Utils.findRequiredViewAsType(source, R.id.tv_frozen_goods_t, "field 'tvFrozenGoodsT'", TextView.class);
        // Same pattern for the frozen-goods icon, including the double s in its field and id.
        view = Utils.findRequiredView(source, R.id.iv_frozen_goodss, "field 'ivFrozenGoodss' and method 'onViewClicked'");
        target.ivFrozenGoodss = Utils.castView(view, R.id.iv_frozen_goodss, "field 'ivFrozenGoodss'", ImageView.class);
        frozenGoodsView = view;
        view.setOnClickListener(new BalanceFrozenGoodsInfoClickListener(this, target));
        target.tvFrozenGoods = Utils.findRequiredViewAsType(source, R.id.tv_frozen_goods, "field 'tvFrozenGoods'", TextView.class);
        target.relativeFrozenGoods = Utils.findRequiredViewAsType(source, R.id.relative_frozen_goods, "field 'relativeFrozenGoods'", RelativeLayout.class);
        target.tvFrozenBlendT = Utils.findRequiredViewAsType(source, R.id.tv_frozen_blend_t, "field 'tvFrozenBlendT'", TextView.class);
        // Same pattern for the mixed-payment frozen icon, the last of the four clickable views.
        view = Utils.findRequiredView(source, R.id.iv_frozen_blend, "field 'ivFrozenBlend' and method 'onViewClicked'");
        target.ivFrozenBlend = Utils.castView(view, R.id.iv_frozen_blend, "field 'ivFrozenBlend'", ImageView.class);
        frozenBlendView = view;
        view.setOnClickListener(new BalanceFrozenBlendInfoClickListener(this, target));
        target.tvFrozenBlend = Utils.findRequiredViewAsType(source, R.id.tv_frozen_blend, "field 'tvFrozenBlend'", TextView.class);
        target.relativeFrozenBlend = Utils.findRequiredViewAsType(source, R.id.relative_frozen_blend, "field 'relativeFrozenBlend'", RelativeLayout.class);

        // The grid list is bound last and has no click wiring here; item taps are set up through
        // the adapter in the activity.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BalanceActivity target = this.target;
        // A second call finds target already null and throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields are nulled, so a later call is rejected even
        // if this pass stops partway.
        this.target = null;

        target.tvWithdrawalFrozenT = null;
        target.balanceRelative01 = null;
        target.ivWithdrawalFrozen = null;
        target.tvWithdrawalFrozen = null;
        target.relativeWithdrawalFrozen = null;
        target.tvCanWithdrawalT = null;
        target.ivCanWithdrawal = null;
        target.tvCanWithdrawal = null;
        target.relativeCanWithdrawal = null;
        target.tvFrozenGoodsT = null;
        target.ivFrozenGoodss = null;
        target.tvFrozenGoods = null;
        target.relativeFrozenGoods = null;
        target.tvFrozenBlendT = null;
        target.ivFrozenBlend = null;
        target.tvFrozenBlend = null;
        target.relativeFrozenBlend = null;

        target.recyclerView = null;

        // Each listener is detached before the stored view is dropped, so the listener does not
        // keep this binding and the activity reachable through the view.
        withdrawalFrozenView.setOnClickListener(null);
        withdrawalFrozenView = null;
        canWithdrawalView.setOnClickListener(null);
        canWithdrawalView = null;
        frozenGoodsView.setOnClickListener(null);
        frozenGoodsView = null;
        frozenBlendView.setOnClickListener(null);
        frozenBlendView = null;
    }

    /**
     * Holds the four clickable icon views needed only by unbind; they are null after unbind has
     * run.
     */
    private View withdrawalFrozenView;
    private View canWithdrawalView;
    private View frozenGoodsView;
    private View frozenBlendView;
}
