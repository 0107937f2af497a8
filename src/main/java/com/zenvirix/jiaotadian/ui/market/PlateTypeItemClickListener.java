/*
 * Opens the commodity detail screen when a post in the plate-type list is tapped, passing that
 * item's commodity id. Visibility taps are ignored.
 */
package com.zenvirix.jiaotadian.ui.market;

import android.os.Bundle;

import com.zenvirix.jiaotadian.adapter.user.PostListAdapter;
import com.zenvirix.jiaotadian.market.response.CommodityDetail;
import com.zenvirix.jiaotadian.ui.MarketDetailsActivity;

import app.common.ActivityNavigator;

class PlateTypeItemClickListener implements PostListAdapter.OnItemActionListener {
    final PlateTypeSpecialActivity activity;

    PlateTypeItemClickListener(PlateTypeSpecialActivity plateActivity) {
        activity = plateActivity;
    }

    @Override
    public void onContentClick(int position) {
        // A null or empty list ignores the tap. Otherwise position must be a valid index into
        // items, or get throws.
        if (activity.items != null && !activity.items.isEmpty()) {
            Bundle params = new Bundle();
            CommodityDetail info = activity.items.get(position);
            // The id is put in the bundle under the "commodity_id" key.
            params.putSerializable("commodity_id", info.getCommodityId());
            ActivityNavigator.startActivity(activity.context, MarketDetailsActivity.class, params);
        }
    }

    @Override
    public void onVisibilityClick(int view) {
    }
}
