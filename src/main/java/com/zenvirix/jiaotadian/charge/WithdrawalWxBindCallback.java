/*
 * Action for choosing WeChat as the withdrawal target. If the loaded user already has a WeChat
 * open id, it switches to the WeChat bound layout. Otherwise it asks through a tips dialog whether
 * to bind WeChat.
 */
package com.zenvirix.jiaotadian.charge;

import android.text.TextUtils;
import android.view.View;

import com.zenvirix.jiaotadian.fragment.DialogFragment.ActionSheetDialog2;

/**
 * 微信绑定回调函数
 */
class WithdrawalWxBindCallback implements ActionSheetDialog2.ActionListener {

    final WithdrawalActivity activity;

    WithdrawalWxBindCallback(WithdrawalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        // When userInfo is still null, this counts as unbound and the tips dialog is shown.
        if (activity.userInfo != null && !TextUtils.isEmpty(activity.userInfo.getWxOpenId())) {
            activity.linearSelectType.setVisibility(View.GONE);
            activity.linearWxBind.setVisibility(View.VISIBLE);
        } else {
            String text = "您还未绑定微信，绑定微信之后将可提现到微信，是否绑定微信？";
            // Passes 1 as the dialog type, which selects the WeChat binding prompt.
            activity.showTipsDialog(text, 1);
        }
    }
}
