package com.zenvirix.jiaotadian.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

/**
 * Works as a GridLayoutManager whose scrolling in both directions can be turned off with a flag,
 * while the normal rules still apply when it is on.
 */
public class ScrollGridLayoutManager extends GridLayoutManager {

        // 为 false 时禁止滚动
        private boolean scrollEnabled = true;

        public ScrollGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }

        @Override
        public boolean canScrollHorizontally() {
            // When disabled, this reports no scrolling regardless of orientation; when enabled,
            // the parent decides from the orientation.
            if(!scrollEnabled) return false;
            return super.canScrollHorizontally();
        }

        @Override
        public boolean canScrollVertically() {
            if(!scrollEnabled) return false;
            return super.canScrollVertically();
        }

        public void setScrollEnabled(boolean scrollEnabled) {
            this.scrollEnabled = scrollEnabled;
        }

    /**
     * Matches the signature RecyclerView uses when a layout manager is named in XML.
     */
    public ScrollGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
