/*
 * Moves WealthPagerDialogFragment's pager back one page. On page 0 it does nothing, so
 * setCurrentItem is never given -1 and the dialog stays open.
 */
package com.zenvirix.jiaotadian.fragment.delivery;

import android.view.View;

/**
 * 上一页点击监听器
 * 已在第一页时不做处理
 */
class PreviousPageClickListener implements View.OnClickListener {

    private final WealthPagerDialogFragment owner;

    PreviousPageClickListener(WealthPagerDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // 只有不在第一页时才能回到上一页
        if (owner.viewPager.getCurrentItem() != 0) {
            owner.viewPager.setCurrentItem(owner.viewPager.getCurrentItem() - 1);
        }
    }
}
