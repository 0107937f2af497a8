/*
 * Fetches one page of records for RecordListFragment using its token, page, size, keyword, status
 * and page type. It stores the list and total in the fragment, then posts id 1 for success or id 2
 * with the server message.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import android.os.Message;

import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.model.user.RecordPageModel;

class LoadTask implements Runnable {
    final RecordListFragment outer;

    LoadTask(RecordListFragment fragment) {
        outer = fragment;
    }

    @Override
    public void run() {
        // Search type and sort order are fixed at 0 for this list.
        String result = ApiClient2.getRecordList(outer.userToken, outer.pageIndex,
                outer.pageSize, 0, outer.keyword,
                String.valueOf(0),
                outer.status, String.valueOf(outer.pageType));
        RecordPageModel model = new RecordPageModel(result);
        Message msg = Message.obtain();
        // The fragment's fields are written from this background thread without checking whether
        // it is detaching.
        if (model.getCode() == 100) {
            outer.dataList = model.getRecordList();
            outer.totalCount = model.getTotalCount();
            msg.what = 1;
        } else {
            msg.what = 2;
            msg.obj = model.getMsg();
        }
        outer.handler.sendMessage(msg);
    }
}
