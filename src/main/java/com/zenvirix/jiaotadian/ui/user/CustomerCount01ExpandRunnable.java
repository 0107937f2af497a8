package com.zenvirix.jiaotadian.ui.user;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Widens the touch area of the clear button by 200 px on every side.
 */
class CustomerCount01ExpandRunnable implements Runnable {
    final CustomerCount01Activity activity;

    CustomerCount01ExpandRunnable(CustomerCount01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Rect delegateArea = new Rect();
        activity.clearImage.getHitRect(delegateArea);
        delegateArea.top -= 200;
        delegateArea.bottom += 200;
        delegateArea.left -= 200;
        delegateArea.right += 200;
        if (View.class.isInstance(activity.clearImage.getParent())) {
            ((View) activity.clearImage.getParent()).setTouchDelegate(new TouchDelegate(delegateArea, activity.clearImage));
        }
    }
}
