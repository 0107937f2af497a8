package com.zenvirix.jiaotadian.view.flop;

/**
 * 翻牌动画的进度回调
 */
interface OnFlopListener {
    /** 洗牌结束，可以翻牌 */
    void onCanFlop();

    /** 翻牌结束，奖品已显示 */
    void onFlopFinished();
}
