/*
 * Applies GoodsCategoryFragment's goods data by message code. Each even code saves the fragment's
 * current JSON under a preference key, and each odd code reads the last saved JSON from that key,
 * parsing it when it is not empty. Pairs 0/1, 2/3, 4/5 and 8/9 cover new, hot, recommended and
 * check goods and then call the fragment's next load step, while 6/7 cover the category list and
 * build it. The fragment fields these cases read are shared with the sender, so they must be set
 * before the message is sent.
 */
package com.zenvirix.jiaotadian.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zenvirix.jiaotadian.shop.CategoryGoodsList;
import com.zenvirix.jiaotadian.shop.CategoryGoodsPage;
import com.zenvirix.jiaotadian.shop.GoodsCategoryList;
import com.zenvirix.jiaotadian.shop.GoodsInfo;

import app.common.SpUtils;

class CacheMessageHandler extends Handler {
    final GoodsCategoryFragment fragment;
    CacheMessageHandler(GoodsCategoryFragment fragment) {this.fragment = fragment;}
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // Case 0 saves sortKey without parsing it, so newGoods must already be set by the
                // sender.
                fragment.preferences.edit().putString(SpUtils.newGoodsCacheKey, fragment.sortKey).apply();
                fragment.addNewCategory();
                fragment.startCategoryLoad();
                break;
            case 1:
                // Cached fallback: with nothing saved, the new-goods section is skipped, but the
                // chain still moves on to startCategoryLoad.
                fragment.sortKey = fragment.preferences.getString(SpUtils.newGoodsCacheKey, "");
                if (!TextUtils.isEmpty(fragment.sortKey)) {
                    fragment.newGoods = new GoodsInfo(fragment.sortKey).parseGoodsArray();
                    fragment.addNewCategory();
                }
                fragment.startCategoryLoad();
                break;
            case 2:
                fragment.preferences.edit().putString(SpUtils.hotGoodsCacheKey, fragment.sortValue).apply();
                fragment.addHotCategory();
                fragment.loadGoodsList();
                break;
            case 3:
                // The same fallback for hot goods, parsed with parseGoodsList rather than
                // parseGoodsArray.
                fragment.sortValue = fragment.preferences.getString(SpUtils.hotGoodsCacheKey, "");
                if (!TextUtils.isEmpty(fragment.sortValue)) {
                    fragment.hotGoods = new GoodsInfo(fragment.sortValue).parseGoodsList();
                    fragment.addHotCategory();
                }
                fragment.loadGoodsList();
                break;
            case 4:
                fragment.preferences.edit().putString(SpUtils.recommendGoodsKey, fragment.categoryJson).apply();
                fragment.addRecommendCategory();
                fragment.startAuxLoad();
                break;
            case 5:
                // Recommended fallback: one cached JSON yields both recommendGoods and
                // recommendCategories before the section is added.
                fragment.categoryJson = fragment.preferences.getString(SpUtils.recommendGoodsKey, "");
                if (!TextUtils.isEmpty(fragment.categoryJson)) {
                    CategoryGoodsList goods = new CategoryGoodsList(fragment.categoryJson);
                    goods.parse();
                    fragment.recommendGoods = goods.getGoods();
                    fragment.recommendCategories = goods.getCategories();
                    fragment.addRecommendCategory();
                }
                fragment.startAuxLoad();
                break;
            case 6:
                // loadedCategories is already parsed by the sender (FetchDataTask does so before
                // sending 6), so only the raw JSON is saved here.
                fragment.preferences.edit().putString(SpUtils.goodsCategoryKey, fragment.sortJson).apply();
                fragment.setupCategoryList();
                break;
            case 7:
                fragment.sortJson = fragment.preferences.getString(SpUtils.goodsCategoryKey, "");
                // With no cached category list there is nothing to show, so loading ends in the
                // error view and no later step runs.
                if (TextUtils.isEmpty(fragment.sortJson)) {
                    fragment.hideLoading();
                    fragment.showLoadError();
                    break;
                }
                GoodsCategoryList categoryList = new GoodsCategoryList(fragment.sortJson);
                fragment.loadedCategories = categoryList.parseCategories();
                fragment.setupCategoryList();
                break;
            case 8:
                fragment.preferences.edit().putString(SpUtils.checkGoodsKey, fragment.goodsListJson).apply();
                // hasMore decides the path: true adds the check section and fetches categories
                // next, while false hands shareGoods straight to goodsListFragment.
                if (fragment.hasMore) {
                    fragment.addShareCategory();
                    fragment.startCategoryFetch();
                } else {
                    fragment.goodsListFragment.appendCheckGoods(fragment.shareGoods);
                    // Page 1 also appends the categories and calls finishLoadingMore, while later
                    // pages call finishRefreshing instead; updateLoadMore then gets totalCount.
                    if (fragment.currentPage == 1) {
                        fragment.goodsListFragment.appendCheckCategories(fragment.shareCategories);
                        fragment.goodsListFragment.finishLoadingMore();
                    } else {
                        fragment.goodsListFragment.finishRefreshing();
                    }
                    fragment.goodsListFragment.updateLoadMore(fragment.totalCount);
                    fragment.goodsListFragment.notifyAdapters();
                }
                break;
            case 9:
                fragment.goodsListJson = fragment.preferences.getString(SpUtils.checkGoodsKey, "");
                // When hasMore is true, the cached page, if any, fills shareGoods and
                // shareCategories before the check section is added and the category fetch starts.
                if (fragment.hasMore) {
                    if (!TextUtils.isEmpty(fragment.goodsListJson)) {
                        CategoryGoodsPage page = new CategoryGoodsPage(fragment.goodsListJson);
                        page.parseResponse();
                        fragment.shareGoods = page.getGoods();
                        fragment.shareCategories = page.getCategories();
                        fragment.addShareCategory();
                    }
                    fragment.startCategoryFetch();
                } else {
                    // When hasMore is false, the cached page is parsed and handed to
                    // goodsListFragment the same way as in code 8.
                    CategoryGoodsPage page = new CategoryGoodsPage(fragment.goodsListJson);
                    page.parseResponse();
                    fragment.shareGoods = page.getGoods();
                    fragment.shareCategories = page.getCategories();
                    fragment.goodsListFragment.appendCheckGoods(fragment.shareGoods);
                    if (fragment.currentPage == 1) {
                        fragment.goodsListFragment.appendCheckCategories(fragment.shareCategories);
                        fragment.goodsListFragment.finishLoadingMore();
                    } else {
                        fragment.goodsListFragment.finishRefreshing();
                    }
                    fragment.goodsListFragment.updateLoadMore(fragment.totalCount);
                    fragment.goodsListFragment.notifyAdapters();
                }
                break;
        }
    }
}
