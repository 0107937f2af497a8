/*
 * Chains the per-winner flip animation. When one run ends, it snaps both flip animators back to
 * their start and moves fragment.flopIndex to the next winner. It then restarts the animation,
 * stopping once every entry of winLotteryList has been shown.
 */
package com.zenvirix.jiaotadian.ui.carnival;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

class FlopAnimationListener extends AnimatorListenerAdapter {

    final ObjectAnimator flipFirst;
    final ObjectAnimator flipSecond;
    final AnimatorSet animatorSet;
    final CarnivalFragment fragment;

    FlopAnimationListener(CarnivalFragment fragment, ObjectAnimator flipFirst, ObjectAnimator flipSecond, AnimatorSet animatorSet) {
        this.fragment = fragment;
        this.flipFirst = flipFirst;
        this.flipSecond = flipSecond;
        this.animatorSet = animatorSet;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Reversing with zero duration jumps the views back at once, so the next run starts from
        // the unflipped pose.
        flipFirst.setDuration(0);
        flipFirst.reverse();
        flipSecond.setDuration(0);
        flipSecond.reverse();
        fragment.flopIndex++;
        // With 3 winners the index runs 0, 1, 2. Reaching 3 hides the banner and rewinds to 0 for
        // a later start.
        if (fragment.flopIndex > fragment.winLotteryList.size() - 1) {
            fragment.tvFlopAnim.setVisibility(View.GONE);
            fragment.flopIndex = 0;
            return;
        }
        // The restart is skipped when the fragment is detached or its activity is unavailable.
        if (fragment.isAdded() && !fragment.isActivityUnavailable()) {
            fragment.startFlopAnimation();
        }
        animatorSet.removeAllListeners();
    }
}
