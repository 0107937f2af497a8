/*
 * Stacks a BannerViewPager and a row of indicator dots in a FrameLayout. setPages installs the
 * adapter, rebuilds the dots and moves to the first item; in loop mode it starts mid-range. start
 * and pause post and remove one shared Runnable on a main-thread Handler, and showNextPage
 * advances the pager and posts that Runnable again. Pager changes come back through
 * BannerPageChangeDispatcher, which moves the dots and forwards data positions to the added
 * listeners.
 */
package com.zenvirix.customview.banner.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenvirix.customview.banner.holder.HolderCreator;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 轮播：{@link #setPages(List, HolderCreator)}设置数据和每页的视图，{@link #start()}开始自动翻页，
 * {@link #pause()}停止。可循环时首尾相接；底部圆点指示当前页。
 */
public class BannerView extends FrameLayout {

    /**
     * 自动翻页的间隔（毫秒）
     */
    private static final long LOOP_INTERVAL = 3000;

    /**
     * Loop mode repeats the pages this many times, starting in the middle, so both directions
     * can be swiped for a long time.
     */
    private static final int LOOP_REPEAT = 1000;

    private final BannerViewPager viewPager;
    private final LinearLayout indicatorLayout;
    /**
     * Bound to the main looper, so scheduled paging runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ImageView> indicators = new ArrayList<>();
    private final List<ViewPager.OnPageChangeListener> pageChangeListeners = new ArrayList<>();
    /**
     * The same list object goes to the adapter, so count checks here and there always agree.
     */
    private List<?> pages = new ArrayList<>();
    private boolean canLoop = true;
    /**
     * Checked by showNextPage, so a task already running after pause does nothing.
     */
    private boolean looping = false;
    /**
     * For the resource fields below, 0 means unset; selectIndicator and setPages skip a 0 value.
     */
    private int selectedIndicatorRes = 0;
    private int normalIndicatorRes = 0;
    private int loadingImageRes = 0;
    private int failImageRes = 0;
    private BannerPageClickListener pageClickListener;
    /**
     * A single instance, so removeCallbacks removes exactly what was posted.
     */
    private final Runnable loopTask = new LoopTask(this);

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new BannerViewPager(context);
        // The pager is added first, and the indicator row added after it draws on top.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setGravity(Gravity.CENTER);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        indicatorParams.bottomMargin = dp(8);
        addView(indicatorLayout, indicatorParams);
        // The dispatcher is registered once here, so pages set later still reach the listeners.
        viewPager.addOnPageChangeListener(new BannerPageChangeDispatcher(this));
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 3 dp at density 2.75 gives 8.25 + 0.5, which truncates to
        // 8.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 设置数据，creator为每页创建视图
     */
    public <T> void setPages(List<T> pages, HolderCreator creator) {
        // null becomes an empty list; an empty banner shows the fail image, and a non-empty one
        // shows the loading image behind its pages.
        this.pages = pages == null ? new ArrayList<T>() : pages;
        int backgroundRes = this.pages.isEmpty() ? failImageRes : loadingImageRes;
        if (backgroundRes != 0) {
            setBackgroundResource(backgroundRes);
        }
        viewPager.setAdapter(new BannerPagerAdapter<>(this, this.pages, creator));
        initIndicators();
        // Starts at a multiple of the data size, so the real position is 0: with 3 pages, 3 × 500
        // = 1500, leaving 1500 pages either way.
        viewPager.setCurrentItem(isLoopMode() ? getRealCount() * (LOOP_REPEAT / 2) : 0, false);
    }

    /**
     * 页面图片加载前显示的图片，以及没有页面时显示的图片
     */
    public void setDefaultImages(int loadingRes, int failRes) {
        loadingImageRes = loadingRes;
        failImageRes = failRes;
    }

    public <T> void setData(List<T> pages, HolderCreator creator) {
        // Same as setPages.
        setPages(pages, creator);
    }

    int getRealCount() {
        return pages.size();
    }

    boolean isLoopMode() {
        // Looping needs at least two pages; a single page is shown once.
        return canLoop && pages.size() > 1;
    }

    int getLoopRepeat() {
        return LOOP_REPEAT;
    }

    private void initIndicators() {
        indicatorLayout.removeAllViews();
        indicators.clear();
        // With fewer than two pages no dots are shown.
        if (pages.size() < 2) {
            return;
        }
        for (int i = 0; i < pages.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            indicatorLayout.addView(dot, params);
            indicators.add(dot);
        }
        // Matches the starting item chosen in setPages, whose real position is always 0.
        selectIndicator(0);
    }

    void selectIndicator(int position) {
        for (int i = 0; i < indicators.size(); i++) {
            // A position outside the dots marks every dot as normal; a 0 resource leaves that
            // dot's image as it was.
            int res = i == position ? selectedIndicatorRes : normalIndicatorRes;
            if (res != 0) {
                indicators.get(i).setImageResource(res);
            }
        }
    }

    /**
     * 指示圆点的图片：当前页、其他页
     */
    public void setIndicatorRes(int selectedRes, int normalRes) {
        this.selectedIndicatorRes = selectedRes;
        this.normalIndicatorRes = normalRes;
        // Re-applies the dots at once using the pager's current data position.
        selectIndicator(getCurrentRealPosition());
    }

    public void setIndicatorVisible(boolean visible) {
        indicatorLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 是否首尾相接循环（在setPages之前设置）
     */
    public void setmIsCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    /**
     * 翻页动画时长（毫秒）
     */
    public void setDuration(int duration) {
        try {
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            // Hands the duration to a FixedDurationScroller placed in the ViewPager's private
            // mScroller field.
            scrollerField.set(viewPager, new FixedDurationScroller(getContext(), duration));
        } catch (ReflectiveOperationException e) {
            // Without the field the ViewPager keeps its own scroll duration.
        }
    }

    /**
     * 禁止手指左右滑动
     */
    public void setViewPagerNoScroll(boolean noScroll) {
        // The flag is inverted: true here turns finger swiping off.
        viewPager.setScrollable(!noScroll);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * 页面切换监听，收到的位置是数据中的位置
     */
    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Listeners receive data positions through the dispatcher; the same listener added twice
        // is called twice.
        pageChangeListeners.add(listener);
    }

    List<ViewPager.OnPageChangeListener> getPageChangeListeners() {
        return pageChangeListeners;
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        this.pageClickListener = listener;
    }

    public void setBannerPageClickListener(OnBannerClickListener listener) {
        // Adapts the other listener type by method reference; only one click listener is kept, and
        // the last one set wins.
        this.pageClickListener = listener::onBannerClick;
    }

    BannerPageClickListener getPageClickListener() {
        return pageClickListener;
    }

    int getCurrentRealPosition() {
        // The pager's current item modulo the data size, or 0 for no pages.
        return pages.isEmpty() ? 0 : viewPager.getCurrentItem() % pages.size();
    }

    /**
     * 开始自动翻页（少于两页时不翻页）
     */
    public void start() {
        // Calling pause first means repeated start calls never queue two tasks.
        pause();
        if (pages.size() > 1) {
            looping = true;
            handler.postDelayed(loopTask, LOOP_INTERVAL);
        }
    }

    public void startLoop() {
        start();
    }

    /**
     * 停止自动翻页
     */
    public void pause() {
        looping = false;
        handler.removeCallbacks(loopTask);
    }

    public void stopLoop() {
        pause();
    }

    public boolean isLooping() {
        return looping;
    }

    /**
     * 翻到下一页并安排再下一次；不循环时到最后一页后回到第一页
     */
    void showNextPage() {
        // Guards against a task that was already running when pause was called.
        if (!looping) {
            return;
        }
        int next = viewPager.getCurrentItem() + 1;
        if (viewPager.getAdapter() == null || next >= viewPager.getAdapter().getCount()) {
            // Past the adapter's last page, loop mode jumps back to mid-range without animation;
            // with 3 pages, 3000 wraps to 1500, which is still real position 0. Without looping it
            // returns to 0.
            next = isLoopMode() ? getRealCount() * (LOOP_REPEAT / 2) : 0;
            viewPager.setCurrentItem(next, false);
        } else {
            viewPager.setCurrentItem(next, true);
        }
        // Each step posts the next, so paging continues until pause removes the task.
        handler.postDelayed(loopTask, LOOP_INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the main-thread Handler from paging a view that has left the window.
        pause();
        super.onDetachedFromWindow();
    }

    /**
     * 点击某一页
     */
    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    public interface PageClickListener extends BannerPageClickListener {
    }

    public interface OnBannerClickListener {
        void onBannerClick(View view, int position);
    }
}
