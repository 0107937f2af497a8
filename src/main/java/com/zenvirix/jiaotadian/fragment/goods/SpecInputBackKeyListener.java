package com.zenvirix.jiaotadian.fragment.goods;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.common.DensityUtil;

/**
 * 规格输入弹窗的返回键监听器
 * <p>
 * 功能说明：
 * 1. 监听用户按下返回键事件
 * 2. 关闭软键盘
 * 3. 通过回调将规格数据返回父组件并隐藏弹窗
 *
 * 工作流程：
 * 用户按返回键 → 关闭键盘 → 回调规格数据给父组件 → 隐藏弹窗
 */
class SpecInputBackKeyListener implements DialogInterface.OnKeyListener {

    // 持有SpecInputDialogFragment的引用
    private final SpecInputDialogFragment owner;

    /**
     * 构造函数，接收SpecInputDialogFragment实例
     *
     * @param owner SpecInputDialogFragment实例
     */
    SpecInputBackKeyListener(SpecInputDialogFragment owner) {
        // Keeps the owning fragment so the back key can reach its context, input field, listener
        // and current specs.
        this.owner = owner;
    }

    /**
     * 返回键事件处理方法
     * 当用户在弹窗打开时按下返回键（KEYCODE_BACK）时触发
     *
     * @param dialog DialogInterface接口，代表当前的Dialog对象
     * @param keyCode 被按下的键的代码，KEYCODE_BACK为返回键
     * @param event 按键事件对象，包含按键状态信息
     * @return true表示事件已处理，false表示事件需要继续传递
     *
     * 处理条件：
     * - keyCode == KeyEvent.KEYCODE_BACK: 检查是否是返回键
     * - event.getAction() == KeyEvent.ACTION_DOWN: 检查按键是否被按下（而不是松开）
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // 检查是否是返回键且按键已按下
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            // 【步骤1】关闭软键盘
            DensityUtil.hideSoftInput(owner.context, owner.inputEdit);

            // 【步骤2】回调规格数据给父组件
            owner.listener.onSpecsChanged(owner.specs);

            // 【步骤3】隐藏弹窗
            owner.getDialog().hide();

            // 返回true，表示这个key事件已被处理
            return true;
        }

        // 其他按键返回false，允许事件继续传递
        return false;
    }
}
