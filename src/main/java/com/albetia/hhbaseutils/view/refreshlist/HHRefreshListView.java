/*
 * Pull-to-refresh list. A header TextView sits above the first row, hidden by a negative top
 * padding equal to its height. A downward drag starting at the top lowers the header by half the
 * finger distance. Releasing past the header height switches to refreshing and calls the listener,
 * and onRefreshComplete hides the header again. The scroll position comes in from outside through
 * setFirstVisibleItem.
 */
package com.albetia.hhbaseutils.view.refreshlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.albetia.hhbaseutils.DensityUtils;
import com.albetia.hhbaseutils.R;

/**
 * 下拉刷新列表：列表在顶部时下拉出头部提示，拉过一定距离松开后进入刷新并回调{@link OnRefreshListener#onRefresh()}，
 * 刷新完成后调用{@link #onRefreshComplete()}收起头部。
 */
public class HHRefreshListView extends ListView {

    /**
     * Only STATE_RELEASE triggers a refresh on lift; STATE_REFRESHING blocks all pull handling
     * until onRefreshComplete.
     */
    private static final int STATE_DONE = 0;
    private static final int STATE_PULL = 1;
    private static final int STATE_RELEASE = 2;
    private static final int STATE_REFRESHING = 3;

    /**
     * Pull distance is divided by this, so the header moves slower than the finger.
     */
    private static final int RATIO = 2;

    private final TextView headerView;
    private final int headerHeight;
    private OnRefreshListener refreshListener;
    private int firstVisibleItem = 0;
    private int state = STATE_DONE;
    /**
     * -1 means there is no drag anchor; pull movement counts only while an anchor is set.
     */
    private float startY = -1;

    public HHRefreshListView(Context context) {
        this(context, null);
    }

    public HHRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerHeight = DensityUtils.dpToPx(context, 50);
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        // A top padding of minus its height pushes the header fully out of view.
        headerView.setPadding(0, -headerHeight, 0, 0);
        // A non-selectable header, but ListView still counts it in item positions, so adapter row
        // 0 is list position 1.
        addHeaderView(headerView, null, false);
    }

    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * 由滚动监听告知当前第一个可见条目，只有为0（在顶部）时才能下拉
     */
    public void setFirstVisibleItem(int firstVisibleItem) {
        this.firstVisibleItem = firstVisibleItem;
    }

    /**
     * 刷新完成，收起头部
     */
    public void onRefreshComplete() {
        state = STATE_DONE;
        headerView.setPadding(0, -headerHeight, 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no listener, or while refreshing, touches skip the pull logic and go straight to
        // ListView.
        if (refreshListener != null && state != STATE_REFRESHING) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startY = firstVisibleItem == 0 ? ev.getY() : -1;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A drag that began mid-list anchors once the list reaches the top, so
                    // continuing down starts a pull.
                    if (startY < 0 && firstVisibleItem == 0) {
                        startY = ev.getY();
                    }
                    if (startY >= 0) {
                        // If headerHeight is 150 px, a 200 px drag gives offset 100 and padding
                        // -50, so the header is half shown in pull state. A 300 px drag gives
                        // offset 150 and release state.
                        int offset = (int) (ev.getY() - startY) / RATIO;
                        // Upward or zero movement leaves the header and state unchanged.
                        if (offset > 0) {
                            headerView.setPadding(0, offset - headerHeight, 0, 0);
                            state = offset >= headerHeight ? STATE_RELEASE : STATE_PULL;
                            headerView.setText(state == STATE_RELEASE ? R.string.hh_refresh_release : R.string.hh_refresh_pull);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    startY = -1;
                    if (state == STATE_RELEASE) {
                        state = STATE_REFRESHING;
                        headerView.setPadding(0, 0, 0, 0);
                        headerView.setText(R.string.hh_refresh_ing);
                        // The header stays fully shown, and pulling stays blocked, until the
                        // caller runs onRefreshComplete.
                        refreshListener.onRefresh();
                    } else if (state == STATE_PULL) {
                        // A pull released short of the threshold hides the header without
                        // refreshing.
                        onRefreshComplete();
                    }
                    break;
            }
        }
        // The event always reaches ListView, so the list also scrolls during a pull.
        return super.onTouchEvent(ev);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
