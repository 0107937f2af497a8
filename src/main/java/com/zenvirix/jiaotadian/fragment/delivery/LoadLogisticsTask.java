package com.zenvirix.jiaotadian.fragment.delivery;

import android.os.Message;

import com.zenvirix.jiaotadian.order.LogisticsListResponse;

import common.data.remote.api.DataApi;

import java.util.List;

class LoadLogisticsTask implements Runnable {
    final StoreOrderListFragment owner;
    final String selectedId;

    LoadLogisticsTask(StoreOrderListFragment owner, String selectedId) {
        this.owner = owner;
        this.selectedId = selectedId;
    }

    @Override
    public void run() {
        String response = DataApi.getLogisticsData(owner.userId, selectedId);
        LogisticsListResponse basicResponse = new LogisticsListResponse(response);
        Message msg = Message.obtain();
        if (basicResponse.getResultCode() == 100) {
            List<LogisticsListResponse> list = basicResponse.getDataList();
            if (list == null || list.size() == 0) {
                msg.what = 3;
            } else {
                msg.what = 2;
                // Every stored state is first reset to "1", then each returned id is set to "0"
                // (updated if present, inserted if new). Ids missing from the response keep "1".
                owner.loadingDialog.setAllState("1");
                for (int i = 0; i < list.size(); i++) {
                    LogisticsListResponse model = list.get(i);
                    String logisticsId = model.getLogisticsId();
                    if (owner.loadingDialog.contains(logisticsId)) {
                        owner.loadingDialog.updateState(logisticsId, "0");
                    } else {
                        owner.loadingDialog.insertState(logisticsId, "0");
                    }
                }
            }
        } else {
            msg.what = 1;
            msg.obj = basicResponse.getResultMessage();
        }
        owner.handleMessage(msg);
    }
}
