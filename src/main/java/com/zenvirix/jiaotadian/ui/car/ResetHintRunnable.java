/*
 * Runs one second after the latest showHint and shrinks the center hint back to zero scale with a
 * 350 ms overshoot animation. It clears hintShown so that the next index touch grows the hint
 * again.
 */
package com.zenvirix.jiaotadian.ui.car;

import android.view.animation.OvershootInterpolator;


class ResetHintRunnable implements Runnable {
   final SelectCarModelsActivity activity;

   ResetHintRunnable(SelectCarModelsActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      this.activity.hintText.animate().scaleX(0.0f).setInterpolator(new OvershootInterpolator()).setDuration(350L).start();
      this.activity.hintText.animate().scaleY(0.0f).setInterpolator(new OvershootInterpolator()).setDuration(350L).start();
      this.activity.hintShown = false;
   }
}
