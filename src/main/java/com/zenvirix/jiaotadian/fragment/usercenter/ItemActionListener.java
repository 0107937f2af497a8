/*
 * Routes post-list item actions to CommodityListFragment by id: a content tap shows that
 * commodity's details, and a visibility tap opens its options.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import com.zenvirix.jiaotadian.adapter.user.PostListAdapter;

class ItemActionListener implements PostListAdapter.OnItemActionListener {
    final CommodityListFragment owner;
    ItemActionListener(CommodityListFragment owner){
        this.owner = owner;
    }

    @Override
    public void onContentClick(int id) {

        owner.showCommodityDetails(id);
    }

    @Override
    public void onVisibilityClick(int id) {

        owner.showOptions(id);
    }
}
