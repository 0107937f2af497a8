/*
 * Sorts the advert response for a CategoryGoodsFragment into two owner lists by module id: module
 * 5 fills banners, module 10 fills categoryBanners, and other modules are ignored. On failure both
 * lists are replaced by empty ones, so readers get non-null lists.
 */
package com.zenvirix.jiaotadian.fragment;

import com.zenvirix.jiaotadian.network.HttpCallback;
import com.zenvirix.jiaotadian.shop.Advert;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告数据加载回调
 */
class ConversationDataCallback extends HttpCallback {
    final CategoryGoodsFragment owner;

    ConversationDataCallback(CategoryGoodsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String result) {
        Advert advert = new Advert(result);
        List<Advert> adverts = advert.parseModules();
        for (Advert module : adverts) {
            List<Advert> indexAdverts = module.getAdverts();
            int type = module.getModuleId();
            // Each matching module replaces its list with a new one, so if an id repeats, the
            // later module wins. A module absent from the response leaves the owner's field as it
            // was.
            switch (type) {
                case 5:
                    owner.banners = new ArrayList<>();
                    if (indexAdverts != null && !indexAdverts.isEmpty()) {
                        owner.banners.addAll(indexAdverts);
                    }
                    break;
                case 10:
                    owner.categoryBanners = new ArrayList<>();
                    if (indexAdverts != null && !indexAdverts.isEmpty()) {
                        owner.categoryBanners.addAll(indexAdverts);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onFailure(int resultCode, String warning) {
        owner.banners = new ArrayList<>();
        owner.categoryBanners = new ArrayList<>();
    }
}
