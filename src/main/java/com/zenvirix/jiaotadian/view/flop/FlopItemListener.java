package com.zenvirix.jiaotadian.view.flop;

/**
 * 翻牌区的点击和结果回调
 */
public interface FlopItemListener {
    /** 活动已结束时点击 */
    void onEventEnded();

    /** 活动未开始时点击 */
    void onEventNotStarted();

    /** 点击中间的开始按钮 */
    void onStart();

    /** 可以翻牌时点击了一张牌 */
    void onItemClick(FlopItemView itemView);

    /** 翻牌结束，用掉一次机会 */
    void onNoPrizeLeft();
}
