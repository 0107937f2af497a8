/*
 * Passes the end of an animation to the owning HomeFragment as a message with what set to 15 on
 * its handler; start and repeat callbacks do nothing.
 */
package com.zenvirix.jiaotadian.fragment;

import android.os.Message;
import android.view.animation.Animation;

class AnimationEndListener implements Animation.AnimationListener {
    final HomeFragment owner;

    AnimationEndListener(HomeFragment homeFragment) {
        owner = homeFragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Message.obtain takes a message from the shared pool instead of allocating a new one.
        Message message = Message.obtain();
        message.what = 15;
        owner.handler.sendMessage(message);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
