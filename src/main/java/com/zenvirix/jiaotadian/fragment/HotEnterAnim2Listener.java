/*
 * Listener on the second hot card's animation. Only onAnimationEnd acts: it starts hotExitAnim2 on
 * hotGoodsImage2 as soon as the first animation finishes.
 */
package com.zenvirix.jiaotadian.fragment;

import android.view.animation.Animation;

/**
 * When the second hot card's animation ends, its exit animation starts.
 */
class HotEnterAnim2Listener implements Animation.AnimationListener {
    final HomeFragment owner;

    HotEnterAnim2Listener(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The view and the animation are read from the owner at end time, so both must already be
        // set then.
        owner.hotGoodsImage2.startAnimation(owner.hotExitAnim2);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
