/*
 * Enlarges the touch area of the CustomerCount01Activity clear icon by 200 px on every side
 * through a TouchDelegate set on the icon's parent.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

class ExpandHitAreaRunnable implements Runnable {
    final CustomerCount01Activity activity;

    ExpandHitAreaRunnable(CustomerCount01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Rect delegateArea = new Rect();
        // The bounds are in the parent's coordinates. For example, a 40x40 box at (100,100) grows
        // to span (-100,-100) to (340,340).
        activity.clearImage.getHitRect(delegateArea);
        delegateArea.top -= 200;
        delegateArea.bottom += 200;
        delegateArea.left -= 200;
        delegateArea.right += 200;
        TouchDelegate touchDelegate = new TouchDelegate(delegateArea, activity.clearImage);
        // The parent can hold only one delegate, so this replaces any earlier one.
        if (View.class.isInstance(activity.clearImage.getParent())) {
            ((View) activity.clearImage.getParent()).setTouchDelegate(touchDelegate);
        }
    }
}
