/*
 * Fetches one page of records on a worker thread, using the fragment's current page, page size,
 * search key and type id. It stores the parsed items in the fragment's pageItems, then posts a
 * success or failure message to the fragment's handler, which applies the result on its own
 * thread.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import android.os.Message;

import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.model.user.RecordItem;

/**
 * 搜寻页面，获取下一页数据任务。
 */
class LoadPageTask implements Runnable {
    final SearchListFragment fragment;

    LoadPageTask(SearchListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
        String result = ApiClient2.getRecordList(fragment.page, fragment.pageSize, fragment.searchKey,
                fragment.typeId, "-1");
        RecordItem recordList = new RecordItem(result);
        // 获取当前页元素。
        fragment.pageItems = recordList.parseRecords();
        if (recordList.getCode() == 100) {
            msg.what = 1;
            // total stays a string; PagingLoadingListener converts it to compare against the rows
            // already requested.
            fragment.total = recordList.getDataCount();
        } else {
            msg.what = 2;
            msg.obj = recordList.getMessage();
        }
        fragment.handler.sendMessage(msg);
    }
}
