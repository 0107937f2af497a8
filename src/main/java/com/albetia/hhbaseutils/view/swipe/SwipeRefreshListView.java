/*
 * Adds per-row swipe menus to the refresh list. setAdapter wraps the adapter in a SwipeMenuAdapter
 * whenever a creator is set. onInterceptTouchEvent records the down point, the row under it and
 * that row's starting offset. onTouchEvent then turns horizontal drags into row offsets and snaps
 * the row open or shut on release. touchItem and openItem are shared between these handlers and
 * onMenuItemClick, and at most one row is kept open at a time.
 */
package com.albetia.hhbaseutils.view.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;

import com.albetia.hhbaseutils.view.refreshlist.HHRefreshListView;

/**
 * 可下拉刷新的列表；设置{@link SwipeMenuCreator}后每行可左滑露出菜单，点击菜单项回调
 * {@link OnMenuItemClickListener}，返回false时收起菜单
 */
public class SwipeRefreshListView extends HHRefreshListView {

    /**
     * A drag must exceed this distance in pixels, as scaled for the screen by ViewConfiguration,
     * before it counts as a swipe.
     */
    private final int touchSlop;
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    /**
     * The caller's unwrapped adapter, kept so that setMenuCreator can rebuild the wrapping.
     */
    private ListAdapter rawAdapter;
    private SwipeItem touchItem;
    private SwipeItem openItem;
    private float downX;
    private float downY;
    /**
     * Holds the row's offset at the down event; drags are measured from it, so an open row can be
     * dragged shut.
     */
    private float startOffset;
    private boolean swiping;

    public SwipeRefreshListView(Context context) {
        this(context, null);
    }

    public SwipeRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
        // Re-running setAdapter adds or removes the wrapper to match the new creator; if no
        // adapter is set yet, the next setAdapter call does it.
        if (rawAdapter != null) {
            setAdapter(rawAdapter);
        }
    }

    SwipeMenuCreator getMenuCreator() {
        return menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        rawAdapter = adapter;
        // Wraps only when both a creator and an adapter exist; a null adapter or a missing creator
        // passes the adapter through unchanged.
        super.setAdapter(menuCreator == null || adapter == null ? adapter : new SwipeMenuAdapter(adapter, this));
    }

    void onMenuItemClick(SwipeItem item, int index) {
        // A missing listener counts as false, so the menu closes after every click.
        boolean keepOpen = menuItemClickListener != null
                && menuItemClickListener.onMenuItemClick(item.getPosition(), item.getMenu(), index);
        if (!keepOpen) {
            item.setOffset(0);
            openItem = null;
        }
    }

    private SwipeItem findItem(float x, float y) {
        int position = pointToPosition((int) x, (int) y);
        if (position == INVALID_POSITION) {
            return null;
        }
        // pointToPosition returns an adapter position while getChildAt takes an index among
        // visible children, hence the subtraction of the first visible position.
        View child = getChildAt(position - getFirstVisiblePosition());
        return child instanceof SwipeItem ? (SwipeItem) child : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (menuCreator != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            swiping = false;
            touchItem = findItem(ev.getX(), ev.getY());
            // A touch on another row closes the open menu.
            if (openItem != null && openItem != touchItem) {
                openItem.setOffset(0);
                openItem = null;
            }
            startOffset = touchItem == null ? 0 : touchItem.getOffset();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touches outside any row, and rows whose menu width is 0, get the normal list behaviour.
        if (menuCreator == null || touchItem == null || touchItem.getMenuWidth() == 0) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Example with a slop of 16: dx -20 and dy 5 start a swipe, while dx -20 and dy 30
                // stay a list scroll.
                if (!swiping && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    swiping = true;
                    // Stops the list from scrolling and the row from being clicked.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    // The offset grows as the finger moves left: from a closed row, dx -120 gives
                    // an offset of 120.
                    touchItem.setOffset(startOffset - dx);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    // Past half the menu width the menu opens fully, otherwise it closes.
                    boolean open = touchItem.getOffset() > touchItem.getMenuWidth() / 2f;
                    // With a 200 px menu, a release at offset 120 opens the row to 200, and a
                    // release at 80 closes it to 0.
                    touchItem.setOffset(open ? touchItem.getMenuWidth() : 0);
                    openItem = open ? touchItem : null;
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }
}
