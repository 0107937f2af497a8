package com.zenvirix.jiaotadian.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Layout manager whose canScrollVertically() always returns false, used by the foot pad version screen.
 */
class NonScrollLinearLayoutManager extends LinearLayoutManager {
    final FootPadVersionActivity activity;
    NonScrollLinearLayoutManager(FootPadVersionActivity a, Context context) {
          super(context);
          this.activity = a;
      }

      @Override
      public boolean canScrollVertically() {
          return false;
      }
  }
