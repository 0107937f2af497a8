/*
 * Handles the coupon result dialog. Exit posts an empty EventMessage and finishes the host
 * activity, and close reloads both lists from page 1. Dismiss resets the flop cards and page
 * counters and posts Rating(0).
 */
package com.zenvirix.jiaotadian.ui.carnival;

import java.util.Objects;

import com.zenvirix.jiaotadian.data.holder.EventMessage;
import com.zenvirix.jiaotadian.data.holder.Rating;
import com.zenvirix.jiaotadian.view.flop.FlopResultDialogFragment;

import org.greenrobot.eventbus.EventBus;

class FlopResultDialogListener implements FlopResultDialogFragment.FlopResultListener {

    final FlopEventListener presenter;
    FlopResultDialogListener(FlopEventListener presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onExit() {
        EventBus.getDefault().post(new EventMessage(""));
        // requireNonNull throws when the fragment is no longer attached to an activity.
        Objects.requireNonNull(presenter.owner.fragment.getActivity()).finish();
    }

    @Override
    public void onClose() {
        // Setting page 1 before loading makes both list callbacks clear their old rows before
        // adding the new ones.
        presenter.owner.fragment.winLotteryPage = 1;
        presenter.owner.fragment.couponPage = 1;
        presenter.owner.fragment.loadWinLottery();
        presenter.owner.fragment.loadCoupons();
    }

    @Override
    public void onDismiss() {
        presenter.owner.fragment.flopView.resetItems();
        presenter.owner.fragment.couponPage = 1;
        presenter.owner.fragment.winLotteryPage = 1;
        EventBus.getDefault().post(new Rating(0));
    }
}
