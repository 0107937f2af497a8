package com.zenvirix.jiaotadian.fragment.goods;

import android.util.Log;
import android.view.View;

import com.albetia.hhbaseutils.ScreenUtils;
import app.common.DensityUtil;

/**
 * 控制规格滚动区域的左右箭头可见性的滚动监听器
 *
 * 关键功能：
 * 1. 检测滚动位置，判断是否需要显示左右箭头
 * 2. 左边界检测：滚动位置大于0时显示左箭头
 * 3. 右边界检测：滚动位置超过阈值时隐藏右箭头
 */
class SpecScrollVisibilityListener implements View.OnScrollChangeListener {

    // 持有外部类的引用
    private final SpecSelectDialog owner;

    /**
     * 构造函数，传入所属的对话框实例
     *
     * @param owner SpecSelectDialog实例
     */
    SpecScrollVisibilityListener(SpecSelectDialog owner) {
        // Keeps the owning dialog so each scroll event can read needsScroll and both arrow views
        // from it.
        this.owner = owner;
    }

    /**
     * 滚动改变时的回调方法
     *
     * @param v ScrollView实例
     * @param scrollX 当前水平滚动位置
     * @param scrollY 当前垂直滚动位置
     * @param oldScrollX 之前的水平滚动位置
     * @param oldScrollY 之前的垂直滚动位置
     */
    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // 如果不需要滚动，则不进行箭头可见性控制
        if (!owner.needsScroll) {
            // With no scrolling needed, the arrows keep whatever visibility they had; nothing here
            // resets them.
            return;
        }

        // 打印调试信息（调试用）
        Log.e("scrollX", scrollX + "");
        // Logs every scroll event at error level, so the log grows with each movement of the
        // strip.
        Log.e("oldScrollX", oldScrollX + "");

        // 【左边界检测】
        if (scrollX <= 0) {
            // 已经到达左边界，隐藏左箭头
            owner.scrollLeftArrow.setVisibility(View.INVISIBLE);
        } else {
            // 可以向左滚动，显示左箭头
            owner.scrollLeftArrow.setVisibility(View.VISIBLE);
        }

        // 【右边界检测】
        // 阈值：屏幕宽度 + 60dp
        int threshold = ScreenUtils.getScreenWidth(owner.getContext()) + DensityUtil.dip2px(owner.getContext(), 60);

        // The right arrow hides only once scrollX passes screen width plus 60dp plus 400px; e.g.
        // 1080px wide at density 3 gives 1080+180+400 = 1660, so it hides from scrollX 1661.
        if (scrollX > threshold + 400) {
            // 超过阈值，隐藏右箭头
            owner.scrollRightArrow.setVisibility(View.INVISIBLE);
        } else {
            // 显示右箭头
            owner.scrollRightArrow.setVisibility(View.VISIBLE);
        }
    }
}
