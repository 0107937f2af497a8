/*
 * Lets a view be dragged inside the activity's content area, but only while the activity's
 * longClickFlag is set. ACTION_DOWN records the touch point and the parent size and clears the
 * flag, so dragging works only if something sets the flag after the finger goes down. Returning
 * the flag means touches are consumed only during a drag, and ordinary touches pass on to the
 * view.
 */
package com.zenvirix.jiaotadian.ui.shops;

import android.view.MotionEvent;
import android.view.View;

class DragTouchListener implements View.OnTouchListener {
    final ConfirmOrderActivity activity;
    int lastX;
    int lastY;

    DragTouchListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                // The parent size is captured on each press, and the move and release steps clamp
                // against it.
                activity.parentWidth = activity.contentView.getWidth();
                activity.parentHeight = activity.contentView.getHeight();
                activity.longClickFlag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (activity.longClickFlag) {
                    //计算手指移动了多少
                    int dx = (int) event.getRawX() - lastX;
                    int dy = (int) event.getRawY() - lastY;
                    int left = v.getLeft() + dx;
                    int top = v.getTop() + dy;
                    int right = v.getRight() + dx;
                    int bottom = v.getBottom() + dy;
                    // Each edge is clamped and the opposite edge rebuilt from the view's size. For
                    // example, with a parent 1080 wide and a view 200 wide, a move to right 1150
                    // becomes right 1080 and left 880.
                    if (left < 0) {
                        left = 0;
                        right = left + v.getWidth();
                    }
                    if (right > activity.parentWidth) {
                        right = activity.parentWidth;
                        left = right - v.getWidth();
                    }
                    if (top < 0) {
                        top = 0;
                        bottom = top + v.getHeight();
                    }
                    if (bottom > activity.parentHeight) {
                        bottom = activity.parentHeight;
                        top = bottom - v.getHeight();
                    }
                    v.layout(left, top, right, bottom);
                    // The reference point is reset after each move, so every delta counts only
                    // from the previous event.
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (activity.longClickFlag) {
                    // On release the view snaps to the right edge and keeps its vertical place.
                    // The left edge comes from relativeClip's measured width: 1080 - 200 gives
                    // left 880.
                    int t = v.getTop();
                    int b = v.getBottom();
                    int w = activity.relativeClip.getMeasuredWidth();
                    int r = activity.parentWidth;
                    int l = r - w;
                    v.layout(l, t, r, b);
                }
                break;
        }
        return activity.longClickFlag;
    }
}
