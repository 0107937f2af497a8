/*
 * Drives the fragment's event countdown. Each tick pushes the remaining time into the active item
 * and the countdown view. On finish, the timer cancels and drops the fragment's timer reference,
 * hides the view, rewinds both list pages to 1 and posts Rating(0) on EventBus.
 */
package com.zenvirix.jiaotadian.ui.carnival;

import android.os.CountDownTimer;
import android.view.View;

import com.zenvirix.jiaotadian.data.holder.Rating;

import org.greenrobot.eventbus.EventBus;

/**
 * 活动倒计时
 */
class CarnivalCountDownTimer extends CountDownTimer {

    final CarnivalFragment fragment;
    CarnivalCountDownTimer(CarnivalFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        if (fragment.countDownTimer != null) {
            fragment.countDownTimer.cancel();
            fragment.countDownTimer = null;
        }
        fragment.countDownView.setVisibility(View.GONE);
        fragment.couponPage = 1;
        fragment.winLotteryPage = 1;
        EventBus.getDefault().post(new Rating(0));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 65999 ms stores 65 seconds.
        fragment.activeItem.setDiffSecond(millisUntilFinished / 1000);
        fragment.countDownView.setTime(millisUntilFinished);
    }
}
