/*
 * Refresh footer that calls OnFooterListener once when the list has reported no more data and the
 * user pulls up far enough and lets go. onMoving arms loadMoreArmed once the drag offset passes
 * one and a half footer heights. onStateChanged fires the callback on the PullUpCanceled to None
 * change while armed, and disarms on every return to None. The listener is optional and set with
 * setOnFooterListener.
 */
package com.zenvirix.jiaotadian.view.goods;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.scwang.smart.refresh.footer.ClassicsFooter;

/**
 * 自定义footer
 */
public class NoMoreDataFooterView extends ClassicsFooter {
    private Context context;
    private OnFooterListener footerListener ;
    /**
     * Set once the pull goes far enough. It is cleared whenever the state returns to None, so one deep
     * pull triggers at most one callback.
     */
    boolean loadMoreArmed = false;


    public NoMoreDataFooterView(Context context) {
        this(context, null);
    }

    public NoMoreDataFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The two-line no-more-data text is why the title allows two lines and is centred.
        mTextNothing = "没有更多数据了\n继续上拉查看下一个类别";
        mTitleText.setMaxLines(2);
        mTitleText.setGravity(Gravity.CENTER);
        setFinishDuration(0);

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int extendHeight) {
        super.onMoving(isDragging, percent, offset, height, extendHeight);
        // height / 2 is integer division: height 101 gives 50 * 3 = 150, so offset must exceed
        // 150.
        if (offset > height / 2 * 3) {//当上拉达到一定高度之后才会符合条件
            loadMoreArmed = true;
        }
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);
        if (mNoMoreData) {//没有更多数据时
            // Disarming before the callback stops the same release from firing it twice.
            if (newState == RefreshState.None&&oldState == RefreshState.PullUpCanceled&&loadMoreArmed) {
                loadMoreArmed=false;
                if(footerListener!=null){
                    footerListener.onFooterTriggered();
                }
            }
        }
        if (newState == RefreshState.None) {
            loadMoreArmed = false;
        }

    }

    public void setOnFooterListener(OnFooterListener footerListener) {
        this.footerListener = footerListener;
    }

    public interface OnFooterListener{
        /**
         * 监听回调
         *
         */
        void onFooterTriggered();
    }
}
