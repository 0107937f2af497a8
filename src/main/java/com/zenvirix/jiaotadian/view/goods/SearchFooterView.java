/*
 * Refresh footer that opens the search screen when no more data is available and the user pulls
 * past a threshold and releases. onMoving sets loadMoreArmed once offset exceeds height / 2 * 3.
 * onStateChanged starts SearchNewActivity with the ALL mark value on the PullUpCanceled to None
 * change, but only while armed and with mNoMoreData set. Any return to None disarms.
 */
package com.zenvirix.jiaotadian.view.goods;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;

import com.zenvirix.jiaotadian.constant.SearchMarkType;
import com.zenvirix.module.search.ui.SearchNewActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.scwang.smart.refresh.footer.ClassicsFooter;

/**
 * 自定义footer
 */
public class SearchFooterView extends ClassicsFooter {
    private Context context;
    /**
     * Armed by a deep enough pull and cleared when the pull settles back to None, so one pull opens
     * the search screen at most once.
     */
    boolean loadMoreArmed = false;


    public SearchFooterView(Context context) {
        this(context, null);
    }

    public SearchFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Replaces the library's no-more-data text with a two-line prompt, hence the two-line,
        // centred title below.
        mTextNothing = "没有更多数据了\n继续上拉进行搜索";
        mTitleText.setMaxLines(2);
        mTitleText.setGravity(Gravity.CENTER);
        setFinishDuration(0);

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int extendHeight) {
        super.onMoving(isDragging, percent, offset, height, extendHeight);
        // Same threshold as the no-more-data footer: height 80 needs an offset above 120.
        if (offset > height / 2 * 3) {//当上拉达到一定高度之后才会符合条件
            loadMoreArmed = true;
        }
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);
        if (mNoMoreData) {//没有更多数据时
            if (newState == RefreshState.None&&oldState == RefreshState.PullUpCanceled&&loadMoreArmed) {
                loadMoreArmed=false;
                // Starts the activity from the context passed to the constructor, not from the
                // refresh layout.
                Intent intent = new Intent(context, SearchNewActivity.class);
                intent.putExtra("mark", SearchMarkType.ALL.getValue());
                context.startActivity(intent);
            }
        }
        if (newState == RefreshState.None) {
            loadMoreArmed = false;
        }

    }



}
