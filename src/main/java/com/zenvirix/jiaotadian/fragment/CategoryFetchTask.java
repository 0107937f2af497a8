/*
 * Runs on the worker thread started by GoodsCategoryFragment.startCategoryFetch. It fetches the
 * recommended categories for the owner's userId and stores the raw JSON and, on success, the
 * parsed goods and category lists in owner fields. It then posts a what code to the owner's
 * uiHandler so the result is handled on that handler's thread.
 */
package com.zenvirix.jiaotadian.fragment;

import android.os.Message;

import com.zenvirix.jiaotadian.api.HomeApi;
import com.zenvirix.jiaotadian.shop.CategoryGoodsList;

/**
 * 后台加载商品分类数据的任务
 */
class CategoryFetchTask implements Runnable {
    final GoodsCategoryFragment owner;

    CategoryFetchTask(GoodsCategoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.categoryJson = HomeApi.getRecommendCategory(owner.userId);
        CategoryGoodsList categoryGoodsList = new CategoryGoodsList(owner.categoryJson);

        Message msg = Message.obtain();

        // Code 100 means success and sends what 4; any other code sends what 5 and leaves
        // recommendGoods and recommendCategories as they were.
        if (categoryGoodsList.getCode() == 100) {
            categoryGoodsList.parseData();
            owner.recommendGoods = categoryGoodsList.getGoodsList();
            owner.recommendCategories = categoryGoodsList.getCategoryList();

            msg.what = 4;
        } else {
            msg.what = 5;
        }

        owner.uiHandler.sendMessage(msg);
    }
}
