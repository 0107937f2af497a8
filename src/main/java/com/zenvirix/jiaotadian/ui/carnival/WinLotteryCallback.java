/*
 * Handles one page of the winner list. Parsed rows are appended to fragment.winLotteryList, the
 * adapter learns whether more pages remain, and the section is sized or hidden. On the first page,
 * when the active item's state is 1, it also starts the flip animation that FlopAnimationListener
 * then steps through the winners.
 */
package com.zenvirix.jiaotadian.ui.carnival;

import android.view.View;
import android.widget.LinearLayout;

import com.zenvirix.jiaotadian.network.HttpCallback;

import app.common.DensityUtil;

class WinLotteryCallback extends HttpCallback {

    final CarnivalFragment fragment;
    WinLotteryCallback(CarnivalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        WinLotteryPage page = new WinLotteryPage(result).parseWinners();
        if (page.getWinners() != null && !page.getWinners().isEmpty()) {
            // A first-page response replaces the earlier rows rather than appending to them.
            if (fragment.winLotteryPage == 1 && !fragment.winLotteryList.isEmpty()) {
                fragment.winLotteryList.clear();
                fragment.winLotteryAdapter.notifyDataSetChanged();
            }
            fragment.winLotteryList.addAll(page.getWinners());
            fragment.winLotteryAdapter.notifyDataSetChanged();
            // Compares the server total with the rows held. For example, a total of 12 with 10
            // rows keeps load-more open, and 12 rows ends it.
            if (page.getDataCount() <= fragment.winLotteryList.size()) {
                // 数据全部加载完毕,隐藏加载更多
                fragment.winLotteryAdapter.loadMoreEnd(true);
            } else {
                // 成功获取更多数据
                fragment.winLotteryAdapter.loadMoreComplete();
            }
            if (fragment.winLotteryList.isEmpty()) {
                fragment.relativeWinLottery.setVisibility(View.GONE);
            } else {
                fragment.relativeWinLottery.setVisibility(View.VISIBLE);
                // The cast requires the RecyclerView's parent to be a LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fragment.winLotteryRecyclerView.getLayoutParams();
                // More than 10 rows fixes the list at 380dp so it scrolls inside the page, and
                // MATCH_PARENT is used otherwise.
                if (fragment.winLotteryList.size() > 10) {
                    layoutParams.height = DensityUtil.dpToPx(fragment.context, 380);
                } else {
                    layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                }
                fragment.winLotteryRecyclerView.setLayoutParams(layoutParams);
                // 展示翻滚的滚动条
                if (fragment.winLotteryPage == 1 && fragment.activeItem.getItemState() == 1 && !fragment.isFlopStarted && fragment.isAdded()) {
                    // isFlopStarted is set before the animation starts, so a second first-page
                    // response cannot start another animation chain.
                    fragment.isFlopStarted = true;
                    fragment.startFlopAnimation();
                }
            }
        } else {
            // A null or empty winners list, as from a body that is not JSON, hides the section
            // without touching rows already shown.
            fragment.relativeWinLottery.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(int code, String desc) {
        // Request failures hide the section the same way.
        fragment.relativeWinLottery.setVisibility(View.GONE);
    }
}
