/*
 * Handles a swipe action on an item at a position, returning a boolean.
 */
package com.albetia.hhbaseutils.callbacks;

import com.albetia.hhbaseutils.view.swipe.SwipeItem;

public interface SwipeActionListener {

    boolean onSwipeAction(SwipeItem swipeItem, int position);
}
