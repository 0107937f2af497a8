package com.zenvirix.jiaotadian.view.turn;

import android.animation.ValueAnimator;
import android.widget.ImageView;

/**
 * 转盘回调
 */
public interface TurnListener {
    /** 转盘停下，index 为停在指针下的格子 */
    void onItemChosen(int index, String value);

    /** 转盘开始转动 */
    void onAnimationStart(ValueAnimator animation);

    /** 点击了中间的"抽奖"按钮 */
    void onDrawClick(ImageView imageView);
}
