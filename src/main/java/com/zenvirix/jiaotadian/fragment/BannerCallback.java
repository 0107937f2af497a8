/*
 * Handles the banner advert response for MainNewFragment: a parsed, non-empty advert list goes to
 * showNewAdverts, while an empty, null or failed result hides the banner card.
 */
package com.zenvirix.jiaotadian.fragment;

import android.view.View;

import com.zenvirix.jiaotadian.shop.Advert;
import com.zenvirix.jiaotadian.network.HttpCallback;

import java.util.List;

class BannerCallback extends HttpCallback {
    final MainNewFragment fragment;
    BannerCallback(MainNewFragment fragment) {this.fragment = fragment;}

    @Override
    public void onSuccess(String data) {
        // The card is shown first so that a non-empty result displays, and the empty branch below
        // hides it again.
        fragment.bannerCardViewNew.setVisibility(View.VISIBLE);
        Advert adverts = new Advert(data);
        List<Advert> advertList = adverts.fetchAdverts();
        if (advertList == null || advertList.isEmpty()) {
            fragment.bannerCardViewNew.setVisibility(View.GONE);
        } else {
            fragment.showNewAdverts(adverts.fetchAdverts());
        }
    }

    @Override
    public void onError(int errorType, String message) {
        fragment.bannerCardViewNew.setVisibility(View.GONE);
    }
}
