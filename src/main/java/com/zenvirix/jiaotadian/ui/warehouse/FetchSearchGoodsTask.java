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
    /**
     * Read on the UI thread when the search starts; the request and the answer handed to the
     * handler belong to this keyword.
     */
    final String keyword;
    GoodsItem listing;

    FetchSearchGoodsTask(SearchWareHouseGoodsActivity owner) {
        activity = owner;
        keyword = owner.keyEditText.getText().toString().trim();
    }

    @Override
    public void run() {
        // Set before the request so the screen leaves history mode while the search runs.
        activity.isHistoryMode = false;
        Message msg = Message.obtain();
        // The string arguments are passed as they stand; up to 100 results are requested in one
        // page.
        String result = PlantApi.getPlantGoodsPager(UserUtils.getSelectedPlantId(activity.context),
                "0", "1", String.valueOf(100), keyword);
        // The listing is set before the message is sent, and its non-null value lets the keyboard
        // listener switch views. The message carries this search, whose own listing the handler
        // shows.
        listing = new GoodsItem(result);
        activity.goodsListing = listing;
        if (listing.getCode() == 100) {
            msg.what = 4;
        } else {
            msg.what = 5;
        }
        msg.obj = this;
        activity.handler.sendMessage(msg);
    }
}
