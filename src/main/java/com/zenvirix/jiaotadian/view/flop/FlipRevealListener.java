/*
 * Handles the end of a card's hide animation by swapping the card's face for its back image and
 * scaling that image in.
 */
package com.zenvirix.jiaotadian.view.flop;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

class FlipRevealListener implements Animation.AnimationListener {

    final FlopItemView item;

    FlipRevealListener(FlopItemView item) {
        this.item = item;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Scales X from 0 to 1 around the center, the second half of the hide-then-show turn. Like
        // the first half, it runs for half the card's duration, and CanFlopListener takes over
        // when it ends.
        ScaleAnimation animationX = new ScaleAnimation(0f, 1f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        item.coverLayout.setVisibility(View.GONE);
        item.resultLayout.setVisibility(View.GONE);
        item.flipImage.setVisibility(View.VISIBLE);
        animationX.setAnimationListener(new CanFlopListener(this));
        animationX.setDuration(item.duration / 2);
        item.flipImage.startAnimation(animationX);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
