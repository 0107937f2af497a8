/*
 * Lists system messages in pages through BaseListViewActivity. getListDataInThread fetches one
 * page of JSON for the user and page number and parses it, instanceAdapter shows the list with
 * SystemMessageAdapter, and a tap receives an index into getPageDataList.
 */
package com.zenvirix.module.setting.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.BaseAdapter;

import com.albetia.hhbaseutils.ui.BaseListViewActivity;
import com.zenvirix.jiaotadian.base.BaseWebViewActivity;
import com.zenvirix.jiaotadian.util.UserUtils;

import java.util.List;

import app.shop.main.system.UserApi;
import app.system.adapter.SystemMessageAdapter;
import app.system.model.SystemMessage;

/**
 * 系统消息列表：点击一条消息标为已读，有链接的打开链接
 */
public class UserSystemMessageListActivity extends BaseListViewActivity<SystemMessage> {

    @Override
    protected void initTitle() {
        setPageTitle("系统消息");
    }

    @Override
    protected List<SystemMessage> getListDataInThread(int page) {
        String json = UserApi.getSystemList(UserUtils.getUserId(getPageContext()), page);
        return new SystemMessage(json).parseSystemMessages();
    }

    @Override
    protected BaseAdapter instanceAdapter(List<SystemMessage> list) {
        return new SystemMessageAdapter(getPageContext(), list);
    }

    @Override
    protected void onItemClickListener(int index) {
        SystemMessage message = getPageDataList().get(index);
        String userId = UserUtils.getUserId(getPageContext());
        // The read-state update runs on its own thread and its result is ignored, so the link
        // opens without waiting and a failed update is not reported.
        new Thread(() -> UserApi.updateSystemState(userId, message.getInfoId())).start();
        // Messages without a link are only marked as read.
        if (!TextUtils.isEmpty(message.getInfoUrl())) {
            Intent intent = new Intent(getPageContext(), BaseWebViewActivity.class);
            intent.putExtra(BaseWebViewActivity.KEY_URL, message.getInfoUrl());
            intent.putExtra(BaseWebViewActivity.KEY_TITLE, message.getTitle());
            startActivity(intent);
        }
    }

    @Override
    protected int getPageSize() {
        // Thirty messages are requested per page.
        return 30;
    }
}
