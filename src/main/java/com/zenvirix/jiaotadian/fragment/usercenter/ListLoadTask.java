/*
 * Loads one page of records for PagedListFragment with a blocking call. It copies the page and the
 * total into the fragment's fields, then signals the fragment's handler with id 1 for success or
 * id 2 with the server message.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import android.os.Message;

import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.model.user.RecordPageModel;

class ListLoadTask implements Runnable {
    final PagedListFragment outer;

    ListLoadTask(PagedListFragment fragment) {
        outer = fragment;
    }

    @Override
    public void run() {
        String result = ApiClient2.getRecordList(outer.userId, outer.page,
                outer.pageSize, outer.searchType, outer.keyword,
                String.valueOf(outer.sortOrder), "-1", String.valueOf(outer.listType));
        RecordPageModel model = new RecordPageModel(result);
        Message msg = Message.obtain();
        if (model.getCode() == 100) {
            // When the fragment is detached or being removed, its fields are left untouched and
            // the message keeps what 0, which ListHandler ignores.
            if (!outer.isDetached() && !outer.isRemoving()) {
                outer.pageItems = model.getRecordList();
                // sortField receives the server's total count as a string.
                // ListRefreshListener.onLoadMore parses it to decide whether more pages exist.
                outer.sortField = model.getTotalCount();
                msg.what = 1;
            }
        } else {
            msg.what = 2;
            msg.obj = model.getMsg();
        }
        outer.handler.sendMessage(msg);
    }
}
