package com.zenvirix.jiaotadian.ui.car;

import android.view.animation.OvershootInterpolator;

import d.g.c.b_2;

class ResetHintRunnable implements Runnable {
   final SelectCarModelsActivity activity;

   ResetHintRunnable(SelectCarModelsActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      // This reverses the show animation in showHint, and hintShown is reset so the next index
      // touch animates again.
      b_2.a(this.activity.hintText).a(0.0f).a(new OvershootInterpolator()).a(350L).a();
      b_2.a(this.activity.hintText).b(0.0f).a(new OvershootInterpolator()).a(350L).a();
      this.activity.hintShown = false;
   }
}
