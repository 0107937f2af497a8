/*
 * Listener on the first featured card's animation. Only onAnimationEnd acts: it starts
 * featuredExitAnim1 on featuredImage1, so the exit runs straight after the first animation.
 */
package com.zenvirix.jiaotadian.fragment;

import android.view.animation.Animation;

/**
 * Chains the animations: when the first featured card's animation ends, its exit animation starts.
 */
class FeaturedEnterAnim1Listener implements Animation.AnimationListener {
    final HomeFragment owner;

    FeaturedEnterAnim1Listener(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Both the view and the animation are read from the owner when the animation ends, so both
        // must be set by then.
        owner.featuredImage1.startAnimation(owner.featuredExitAnim1);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
