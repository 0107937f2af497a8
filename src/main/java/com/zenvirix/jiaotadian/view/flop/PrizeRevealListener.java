/*
 * Second stage of a card flip. When the animation that collapsed the card back ends, the back and
 * cover views are hidden and the result view is shown. The result view is then scaled horizontally
 * from zero to full width about its centre, taking half of the item's duration. FlopFinishListener
 * is given this listener to handle the end of that final stage.
 */
package com.zenvirix.jiaotadian.view.flop;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Middle step of the flip. After the card back collapses, it is hidden and the prize face grows
 * back out. FlopFinishListener then runs.
 */
class PrizeRevealListener implements Animation.AnimationListener {

    final FlopItemView item;

    PrizeRevealListener(FlopItemView item) {
        this.item = item;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The X scale runs from 0 to 1 while Y stays at 1, with both pivots at the view's centre
        // (0.5 of its own size), so the face opens outward from the middle.
        ScaleAnimation animationX = new ScaleAnimation(0f, 1f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        item.flipImage.setVisibility(View.GONE);
        item.coverLayout.setVisibility(View.GONE);
        item.resultLayout.setVisibility(View.VISIBLE);
        animationX.setAnimationListener(new FlopFinishListener(this));
        // Half the item's duration is used here; for a duration of 600 this stage lasts 300 ms.
        animationX.setDuration(item.duration / 2);
        item.resultLayout.startAnimation(animationX);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
