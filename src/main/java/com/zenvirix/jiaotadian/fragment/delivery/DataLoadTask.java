/*
 * Runs off the main thread and fetches one page of customers for a CustomerListFragment. It stores
 * the list and total on the fragment and posts a message to loadHandler: what 1 for success, or 2
 * with the server message for failure. The load number taken at construction travels in arg1, so
 * both this task and the handler can drop a result overtaken by a newer load.
 */
package com.zenvirix.jiaotadian.fragment.delivery;

import android.os.Message;

import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.model.user.CustomerListModel;
import com.zenvirix.jiaotadian.model.user.CustomerPoolModel;
import com.zenvirix.jiaotadian.util.UserUtils;

//数据加载
class DataLoadTask implements Runnable {


	private final CustomerListFragment owner;
	private final int loadNumber;

	DataLoadTask(CustomerListFragment owner, int loadNumber) {
		this.owner = owner;
		this.loadNumber = loadNumber;
	}

	@Override
	public void run() {
		Message msg = Message.obtain();
		String json;
		// Tab "0" reads the user's own customers; any other index reads the shared pool.
		if (owner.tabIndex.equals("0")) {//根据不同的标签来调用不同的接口
			//我的客户
			String UID = UserUtils.getUserId(owner.context);
			// pageNumber is read when the task runs, so the request uses whatever page the
			// fragment holds at that moment.
			int pageNo = owner.pageNumber;
			// 调用API获取用户客户数据
			json = ApiClient2.getCustomerList(UID, pageNo, owner.defaultPageSize,
					0, owner.searchKeyword
					, "0", "-1", String.valueOf(owner.pageType));
			CustomerListModel response = new CustomerListModel(json);
			// A later load has started, so this result is dropped.
			if (loadNumber != owner.loadNumber) return;
			// Code 100 counts as success; any other code leaves the previous dataList in place.
			if (response.getCode() == 100) {
				// 数据加载成功
				owner.dataList = response.getCustomerList();
				owner.totalCount = response.getTotalCount();
				msg.what = 1; // 成功标志
			} else {
				// 数据加载失败
				msg.what = 2; // 失败标志
				msg.obj = response.getMessage();
			}
		} else {
			//客户共享池
			int pageNo = owner.pageNumber;
			// 调用API获取共享池客户数据
			json = ApiClient2.getCustomerPoolList(pageNo, owner.defaultPageSize, owner.searchKeyword);
			CustomerPoolModel response = new CustomerPoolModel(json);
			if (loadNumber != owner.loadNumber) return;
			// In this branch dataList is replaced before the code is checked, so a failed pool
			// load still overwrites it with the response's list.
			owner.dataList = response.getCustomerList();
			//判断查询的结果是否成功
			if (response.getCode() == 100) {
				// 数据加载成功
				msg.what = 1; // 成功标志
				owner.totalCount = response.getTotalCount();
			} else {
				// 数据加载失败
				msg.what = 2; // 失败标志
				msg.obj = response.getMessage();
			}
		}
		// 通过Handler切换到主线程更新UI
		msg.arg1 = loadNumber;
		// arg1 lets ListMessageHandler check again on the main thread, since a newer load may
		// start after the check above.
		owner.loadHandler.sendMessage(msg);
	}
}
