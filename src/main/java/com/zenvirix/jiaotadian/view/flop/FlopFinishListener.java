/*
 * Reports the end of a card's reveal animation by calling onFlopFinished on the card's
 * OnFlopListener when one is set. It reaches the card through the owning PrizeRevealListener.
 */
package com.zenvirix.jiaotadian.view.flop;

import android.view.animation.Animation;

/**
 * 翻牌动画结束
 */
class FlopFinishListener implements Animation.AnimationListener {

    final PrizeRevealListener owner;

    FlopFinishListener(PrizeRevealListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (owner.item.flopListener != null) {
            owner.item.flopListener.onFlopFinished();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
