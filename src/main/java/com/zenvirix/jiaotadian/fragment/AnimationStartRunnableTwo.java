/*
 * Starts the owning fragment's loading animation when run, so the start can be posted for later.
 */
package com.zenvirix.jiaotadian.fragment;

class AnimationStartRunnableTwo implements Runnable {
    final BaseFragment fragment;

    AnimationStartRunnableTwo(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.loadingAnimation.start();
    }
}
