// Stand-in for the scroll helper of dyhdyh's view-helper library (com.dyhdyh.helper.viewhelper, not
// served here; the code calls it by its scrambled name b): moves an AppBarLayout to an offset with
// an animation, expands or collapses it, and scrolls a RecyclerView to a position.
package com.dyhdyh.helper.viewhelper;

import android.animation.ValueAnimator;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class ScrollHelper {

    private ScrollHelper() {
    }

    /** Animates the bar's top offset (0 = fully expanded, negative = scrolled up) over duration ms. */
    public static void scrollTo(AppBarLayout appBar, int offset, long duration) {
        ViewGroup.LayoutParams params = appBar.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)
                || !(((CoordinatorLayout.LayoutParams) params).getBehavior() instanceof AppBarLayout.Behavior)) {
            return;
        }
        final AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) params).getBehavior();
        ValueAnimator animator = ValueAnimator.ofInt(behavior.getTopAndBottomOffset(), offset);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            behavior.setTopAndBottomOffset((Integer) animation.getAnimatedValue());
            appBar.requestLayout();
        });
        animator.start();
    }

    public static void setExpanded(AppBarLayout appBar, boolean expanded) {
        appBar.setExpanded(expanded, true);
    }

    /** Puts the item at position offset pixels below the top of the list. */
    public static void scrollToPosition(RecyclerView recyclerView, int position, int offset) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, offset);
        } else {
            recyclerView.scrollToPosition(position);
        }
    }
}
