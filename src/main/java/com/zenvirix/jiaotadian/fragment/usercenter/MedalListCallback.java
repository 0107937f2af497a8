/*
 * Fills the user center's medal strip from the medal list response. A null or empty list, or a
 * failed request, hides the ranking layout; a non-empty list shows it. The first non-empty
 * response builds a horizontal RecyclerView with 10dp item spacing, an adapter stored in the
 * fragment's medalAdapter, and a click handler. Later responses only swap data into that adapter.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.zenvirix.jiaotadian.adapter.user.UserMedalAdapter;
import com.zenvirix.jiaotadian.model.user.Medal;
import com.zenvirix.jiaotadian.network.HttpCallback;
import com.zenvirix.jiaotadian.ui.user.MedalDetailsActivity;
import com.zenvirix.jiaotadian.view.ItemSpacingDecoration;

import app.common.ActivityNavigator;
import app.common.DensityUtil;

import java.util.HashMap;
import java.util.List;

class MedalListCallback extends HttpCallback {
    final UserCenterFragment outer;

    MedalListCallback(UserCenterFragment fragment) {
        outer = fragment;
    }

    @Override
    public void onSuccess(String message) {
        List<Medal> mReSultList = new Medal(message).parseList();
        if (mReSultList == null || mReSultList.isEmpty()) {
            outer.relativeLayoutRanking.setVisibility(View.GONE);
        } else {
            outer.relativeLayoutRanking.setVisibility(View.VISIBLE);
            // Setup runs only while medalAdapter is null. Adding the spacing decoration on every
            // response would stack the gaps.
            if (outer.medalAdapter == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(outer.getContext());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                outer.recyclerViewTools.setLayoutManager(layoutManager);
                HashMap<String, Integer> hashMap = new HashMap<>();
                hashMap.put(ItemSpacingDecoration.SPACE_KEY, DensityUtil.dip2px(outer.getPageContext(), 10));
                outer.recyclerViewTools.addItemDecoration(new ItemSpacingDecoration(hashMap));
                outer.medalAdapter = new UserMedalAdapter(mReSultList);
                outer.recyclerViewTools.setAdapter(outer.medalAdapter);
                // A click opens the medal details, with the medal's year passed as a string, only
                // when getIsOn is 1. Other medals ignore the click.
                outer.medalAdapter.setOnItemClickListener((adapter, view, position) -> {
                    Medal userMedalModel = (Medal) adapter.getData().get(position);
                    if (userMedalModel.getIsOn() == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putString("year", String.valueOf(userMedalModel.getYear()));
                        ActivityNavigator.startActivity(outer.getPageContext(), MedalDetailsActivity.class, bundle);
                    }
                });
            } else {
                outer.relativeLayoutRanking.setVisibility(View.VISIBLE);
                outer.medalAdapter.setNewData(mReSultList);
            }
        }
    }

    @Override
    public void onFailure(int responseCode, String errorMsg) {
        // Any failure hides the strip, even if medals were shown before.
        outer.relativeLayoutRanking.setVisibility(View.GONE);
    }
}
