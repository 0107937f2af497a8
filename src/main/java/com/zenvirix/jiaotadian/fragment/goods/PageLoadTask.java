/*
 * Background job that fetches one page of a business's goods using the page's current paging and
 * filter fields. On code 100 it parses the list into loadedGoods, stores the total in lastId and
 * sends message 1; otherwise it sends 2 with the server message to the page's handler.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.os.Message;

import com.zenvirix.jiaotadian.api.HomeApi;
import com.zenvirix.jiaotadian.shop.ListResponse;

class PageLoadTask implements Runnable {
    final GoodsListFragment3 page;

    PageLoadTask(GoodsListFragment3 page) {
        this.page = page;
    }

    @Override
    public void run() {
        String result = HomeApi.getGoodsPageByBusiness(page.businessId, page.defaultPageSize, page.page, page.userId, page.goodsType);
        ListResponse response = new ListResponse(result);
        Message msg = Message.obtain();
        if (response.getCode() == 100) {
            response.parseData();
            page.loadedGoods = response.getList();
            page.lastId = response.getTotal();
            msg.what = 1;
        } else {
            msg.what = 2;
            msg.obj = response.getMessage();
        }
        page.handler.sendMessage(msg);

    }
}
