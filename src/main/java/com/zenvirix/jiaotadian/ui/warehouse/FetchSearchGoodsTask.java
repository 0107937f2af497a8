package com.zenvirix.jiaotadian.ui.warehouse;

import android.os.Message;

import com.zenvirix.jiaotadian.api.PlantApi;
import com.zenvirix.jiaotadian.goods.GoodsItem;
import com.zenvirix.jiaotadian.util.UserUtils;

//搜索操作
class FetchSearchGoodsTask implements Runnable {

    /**
     * Searches the selected plant's goods for the trimmed keyword and posts what 4 on code 100,
     * otherwise 5.
     */
    final SearchWareHouseGoodsActivity activity;

    FetchSearchGoodsTask(SearchWareHouseGoodsActivity owner) {
        activity = owner;
    }

    @Override
    public void run() {
        // Set before the request so the screen leaves history mode while the search runs.
        activity.isHistoryMode = false;
        Message msg = Message.obtain();
        // The string arguments are passed as they stand; up to 100 results are requested in one
        // page.
        String result = PlantApi.getPlantGoodsPager(UserUtils.getSelectedPlantId(activity.context),
                "0", "1", String.valueOf(100), activity.keyEditText.getText().toString().trim());
        // The listing is set before the message is sent, and its non-null value lets the keyboard
        // listener switch views.
        activity.goodsListing = new GoodsItem(result);
        if (activity.goodsListing.getCode() == 100) {
            msg.what = 4;
        } else {
            msg.what = 5;
        }
        activity.handler.sendMessage(msg);
    }
}
