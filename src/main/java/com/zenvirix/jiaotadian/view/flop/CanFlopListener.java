/*
 * Runs after a card's back image finishes scaling in and tells the card's OnFlopListener, if one
 * is set, that the card can now be flopped. It reaches the card through the owning
 * FlipRevealListener.
 */
package com.zenvirix.jiaotadian.view.flop;

import android.view.animation.Animation;

class CanFlopListener implements Animation.AnimationListener {

    final FlipRevealListener owner;

    CanFlopListener(FlipRevealListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (owner.item.flopListener != null) {
            owner.item.flopListener.onCanFlop();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
