/*
 * A horizontal row that a finger drags left to reveal a right-hand panel, then snaps fully open or
 * closed. It inflates layout_scroll_item into itself and fills its content and deleteLayout
 * containers through setContentView and setRightView. onInterceptTouchEvent lets taps and vertical
 * moves reach children but claims horizontal drags; onTouchEvent then keeps the scroll offset
 * within 0 to rightViewWidth and on release animates to an end through the Scroller that
 * computeScroll advances.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.zenvirix.jiaotadian.R;

/**
 * 描述：侧滑删除
 */
public class SwipeLayout extends LinearLayout {

    private Context context;
    private LinearLayout contentLayout;
    private RelativeLayout rightViewLayout;
    // 弹性滑动对象
    private Scroller scroller;
    // 右侧视图宽度，即最大滑动距离（初始化时由 dp 转为 px）
    private int rightViewWidth = 80;
    /**
     * Touch position of the previous event: set on ACTION_DOWN in onInterceptTouchEvent and after
     * every event in onTouchEvent.
     */
    private int lastX = 0;
    private int lastY = 0;

    public SwipeLayout(Context context) {
        super(context);
        this.init();
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    private void init() {
        this.context = this.getContext();
        this.scroller = new Scroller(this.context);
        this.setOrientation(LinearLayout.HORIZONTAL);
        LayoutInflater.from(context)
                //装载 layout 布局文件
                .inflate(R.layout.layout_scroll_item, this);

        this.contentLayout = this.findViewById(R.id.content);
        this.rightViewLayout = this.findViewById(R.id.deleteLayout);

        // 将设定的dp值，类型为TypeValue.COMPLEX_UNIT_DIP,转化为 px值，保证不同分辨率下效果一致
        this.rightViewWidth = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.rightViewWidth, this.getResources().getDisplayMetrics()));
    }

    /**
     * 必须重写此方法,否则mScroller.computeScrollOffset()不可能被调用
     */
    @Override
    public void computeScroll() {

        // 调用startScroll的时候scroller.computeScrollOffset()返回true
        if (this.scroller.computeScrollOffset()) {

            // Y stays 0 because smoothScrollTo always starts scrolls with zero vertical distance.
            this.scrollTo(this.scroller.getCurrX(), this.scroller.getCurrY());
            // 通过重绘来不断的调用computeScroll
            this.postInvalidate();
        }
    }

    /**
     * 开关的状态
     * 0 : 关
     * 1 : 准备开
     * 2 : 开
     */
    private int sideState = 0;

    /**
     * Without a listener set, this stays at 0, since both state changes happen inside the listener
     * checks.
     */
    public int getSideState() {
        return sideState;
    }

    /**
     * 因为要同时响应触屏动作和拦截子控件的触屏动作，所以我们要重写onInterceptTouchEvent和onTouchEvent
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 停止未完成的滑动动画
                if (!scroller.isFinished()) {
                    // Stopping a running snap lets the finger take over from wherever the row
                    // currently is.
                    scroller.abortAnimation();
                }
                if (onSlideListener != null) {
                    onSlideListener.onSlide(this, 1);
                    sideState = 1;
                }
                lastX = (int) ev.getX();
                lastY = (int) ev.getY();
                // Returning false leaves ACTION_DOWN with the children, so taps still reach them.
                return false;
            case MotionEvent.ACTION_MOVE:
                // 竖直滑动时不拦截
                int dX = x - lastX;
                // lastX is not updated on moves here, so dX and dY measure from the down point.
                // Example: dX 15, dY 10 is not claimed, as 15 < 20; dX 30, dY 10 is claimed if 30
                // exceeds the touch slop.
                int dY = y - lastY;
                // A mostly vertical move, or one within the touch slop of a tap, is not
                // intercepted; a horizontal drag is, so it reaches onTouchEvent even when a child
                // consumes touches.
                if (Math.abs(dX) < Math.abs(dY) * 2 || Math.abs(dX) <= ViewConfiguration.get(context).getScaledTouchSlop()) {
                    return false;
                }
                return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // 当前的水平滚动偏移量
        int scrollX = getScrollX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                //让 layout 能够滚动
                int dX = x - lastX;
                //告诉父控件不要干扰
                this.getParent().requestDisallowInterceptTouchEvent(true);

                // 新的scrollX = 现在的位置 + 手指划过的距离
                int newScrollX = scrollX - dX;
                // 过滤不合理的值
                if (dX == 0) {
                    break;
                }
                // Dragging left gives a negative dX and so a larger scroll. Example with width
                // 160: scrollX 100 and dX -30 give 130; dX -80 gives 180, clamped to 160; dX 120
                // gives -20, clamped to 0.
                if (newScrollX < 0) {
                    newScrollX = 0;
                } else if (newScrollX > rightViewWidth) {
                    newScrollX = rightViewWidth;
                }
                //移动图层
                scrollTo(newScrollX, 0);
                break;
            case MotionEvent.ACTION_UP:
                //处理当手指抬起的时候的情况

                // 相对于开始位置来说, 屏幕裸露出来的视图的左边缘宽度
                double leftBorder = scrollX - 0.75 * rightViewWidth;
                int newWidth;
                // Snaps open only past 75% of the width. Example with width 160: scrollX 130 gives
                // 10 and opens to 160; scrollX 120 gives 0 and closes.
                if (leftBorder > 0) {
                    newWidth = rightViewWidth;
                } else {
                    newWidth = 0;
                }
                // The state callback below fires as the animation starts, not when it ends.
                this.smoothScrollTo(newWidth, 0);

                // 打开或关闭后给予的回调
                if (onSlideListener != null) {
                    if (newWidth == 0) {
                        onSlideListener.onSlide(this, 0);
                        sideState = 0;
                    } else {
                        onSlideListener.onSlide(this, 2);
                        sideState = 2;
                    }
                }
                //告诉父列表再次可以滑动了
                this.getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        // 记录当前位置
        lastX = x;
        lastY = y;
        // Consuming every event keeps the following MOVE and UP events coming to this view.
        return true;
    }

    /**
     * 平滑滚动到新的scrollX
     *
     * @param newScrollX 新的scrollX
     * @param newScrollY 新的scrollY
     */
    private void smoothScrollTo(int newScrollX, int newScrollY) {
        int scollX = getScrollX();
        int delta = newScrollX - scollX;
        // 滑动时长为距离的 3 倍（毫秒）
        scroller.startScroll(scollX, 0, delta, 0, Math.abs(delta) * 3);
        // Invalidating starts the redraw cycle in which computeScroll steps the Scroller.
        invalidate();
    }

    public void setContentView(View contentView) {
        this.contentLayout.addView(contentView);
    }

    public void setRightView(View rightView) {
        this.rightViewLayout.addView(rightView);
    }

    private OnSlideListener onSlideListener;

    public void setOnSlideListener(OnSlideListener onSlideListener) {
        this.onSlideListener = onSlideListener;
    }

    /**
     * Receives 0 for closed, 1 for touch started and 2 for open, the same values stored in
     * sideState.
     */
    public interface OnSlideListener {
        //status 为当前状态
        void onSlide(View view, int status);
    }
}
