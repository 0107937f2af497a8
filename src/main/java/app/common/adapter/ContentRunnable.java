/*
 * Runnable that, when run, adds the commodity to favorites through ApiClient2 by its commodity id.
 * It does no thread switching itself.
 */
package app.common.adapter;

import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.market.response.CommodityDetail;

class ContentRunnable implements Runnable {

    final CommodityItemView holder;
    final CommodityDetail item;

    ContentRunnable(CommodityItemView holder, CommodityDetail item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void run() {
        ApiClient2.addFavorite(item.getCommodityId());
    }
}
