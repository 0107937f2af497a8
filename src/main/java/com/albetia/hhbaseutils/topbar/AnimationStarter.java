package com.albetia.hhbaseutils.topbar;

/**
 * Animation starter runnable to be posted to the icon view.
 */

class AnimationStarter implements Runnable {

    /**
     * The animation is read at run time, so the latest drawable set in the LOADING state is
     * started.
     */
    final LoadingStateView loadingView;

    AnimationStarter(LoadingStateView loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public void run() {
        // Started from a post to the icon view, because an AnimationDrawable started before it is
        // attached may not run.
        loadingView.loadingAnimation.start();
    }
}
