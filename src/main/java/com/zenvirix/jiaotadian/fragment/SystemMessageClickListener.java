/*
 * Click handler that opens UserSystemMessageListActivity through the GoodsListFragment's context
 * and startActivity, passing no extras.
 */
package com.zenvirix.jiaotadian.fragment;

import android.content.Intent;
import android.view.View;

import com.zenvirix.module.setting.ui.UserSystemMessageListActivity;

/**
 * 系统消息点击监听器
 */
class SystemMessageClickListener implements View.OnClickListener {
    final GoodsListFragment owner;

    SystemMessageClickListener(GoodsListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context, UserSystemMessageListActivity.class);
        owner.startActivity(intent);
    }
}
