/*
 * Fetches the home page sections one after another in a single run: banner, activity, menu,
 * categories, flash sale, category goods, new goods and stores. Each section stores its response
 * or parsed result on the fragment, then calls sendHandlerMessage with a success or failure code
 * so the handler can render that section. A code of 100 counts as success; an empty response or
 * any other code sends the failure message. Because the requests are sequential, a slow one delays
 * every later section.
 */
package com.zenvirix.jiaotadian.fragment;

import android.text.TextUtils;

import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.api.HomeApi;
import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.market.response.SupplyDemandList;
import com.zenvirix.jiaotadian.shop.ActivityInfo;
import com.zenvirix.jiaotadian.shop.CategoryGoodsPage;
import com.zenvirix.jiaotadian.shop.FlashSaleSession;
import com.zenvirix.jiaotadian.shop.GoodsInfo;
import com.zenvirix.jiaotadian.shop.ModuleItem;
import com.zenvirix.jiaotadian.model.user.GoodsListParser;

class DataLoadRunnable implements Runnable {
    final HomeFragment fragment;


    DataLoadRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // 首页 banner
        this.fragment.homeJson = HomeApi.getAdverts("1");
        JsonParser.getCode(this.fragment.homeJson);
        // The banner section has a single message, 0, which is sent after the request without a
        // success check.
        this.fragment.sendHandlerMessage(0);

        // 活动
        String activeJson = HomeApi.getActiveWithItems(String.valueOf(System.currentTimeMillis() / 1000));
        // The request above sends the current Unix time in seconds. This section parses without
        // first checking for an empty response, and it sends 4 on code 100 and 5 otherwise.
        this.fragment.activityInfo = new ActivityInfo(activeJson).parse();
        if (this.fragment.activityInfo.getCode() == 100) {
            this.fragment.sendHandlerMessage(4);
        } else {
            this.fragment.sendHandlerMessage(5);
        }

        // 菜单
        this.fragment.menuJson = HomeApi.getDefaultPageItems(this.fragment.userId);
        // Menu items are stored before message 6 is sent, so the handler reads filled data.
        if (!TextUtils.isEmpty(this.fragment.menuJson)) {
            ModuleItem items = new ModuleItem(this.fragment.menuJson);
            if (items.getCode() == 100) {
                this.fragment.menuItems = items.parseList();
                this.fragment.sendHandlerMessage(6);
            } else {
                this.fragment.sendHandlerMessage(7);
            }
        } else {
            this.fragment.sendHandlerMessage(7);
        }

        // 分类
        this.fragment.categoryJson = ApiClient2.getCategories();
        if (!TextUtils.isEmpty(this.fragment.categoryJson)) {
            GoodsListParser parser = new GoodsListParser(this.fragment.categoryJson);
            if (parser.getCode() == 100) {
                this.fragment.categoryItems = parser.getBusinessList();
                this.fragment.sendHandlerMessage(26);
            } else {
                this.fragment.sendHandlerMessage(27);
            }
        } else {
            this.fragment.sendHandlerMessage(27);
        }

        // 限时折扣
        this.fragment.flashSaleJson = HomeApi.getSeckillDefault(this.fragment.userId);
        if (!TextUtils.isEmpty(this.fragment.flashSaleJson)) {
            if (new FlashSaleSession(this.fragment.flashSaleJson).getCode() == 100) {
                // The response is parsed into a second FlashSaleSession just to build the list
                // after the code check.
                this.fragment.flashSaleItems = new FlashSaleSession(this.fragment.flashSaleJson).parseList();
                this.fragment.sendHandlerMessage(16);
            } else {
                this.fragment.sendHandlerMessage(17);
            }
        } else {
            this.fragment.sendHandlerMessage(17);
        }

        // 分类商品
        this.fragment.hotGoodsJson = HomeApi.getCheckCategoryAndGoods(String.valueOf(1), String.valueOf(10), "");
        if (!TextUtils.isEmpty(this.fragment.hotGoodsJson)) {
            CategoryGoodsPage page = new CategoryGoodsPage(this.fragment.hotGoodsJson);
            if (page.getCode() == 100) {
                // The goods are read only after parseResponse has run on the same page object.
                page.parseResponse();
                this.fragment.hotGoodsList = page.getGoods();
                this.fragment.sendHandlerMessage(28);
            } else {
                this.fragment.sendHandlerMessage(29);
            }
        } else {
            this.fragment.sendHandlerMessage(29);
        }

        this.fragment.featuredJson = HomeApi.getListWithNewGoods(this.fragment.userId);
        if (!TextUtils.isEmpty(this.fragment.featuredJson)) {
            GoodsInfo goodsInfo = new GoodsInfo(this.fragment.featuredJson);
            if (goodsInfo.getCode() == 100) {
                this.fragment.featuredGoods = goodsInfo.parseGoodsArray();
                this.fragment.sendHandlerMessage(11);
            } else {
                this.fragment.sendHandlerMessage(12);
            }
        } else {
            this.fragment.sendHandlerMessage(12);
        }

        this.fragment.supplyDemandJson = ApiClient2.getStores(this.fragment.userId);
        if (!TextUtils.isEmpty(this.fragment.supplyDemandJson)) {
            // sellingItem is stored on the fragment before its code is checked, so it stays set
            // even when message 14 is sent.
            this.fragment.sellingItem = new SupplyDemandList(this.fragment.supplyDemandJson);
            if (this.fragment.sellingItem.getCode() == 100) {
                this.fragment.sendHandlerMessage(13);
            } else {
                this.fragment.sendHandlerMessage(14);
            }
        } else {
            this.fragment.sendHandlerMessage(14);
        }

    }
}
