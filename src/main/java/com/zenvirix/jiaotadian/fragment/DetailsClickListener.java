/*
 * Opens MarketDetailsActivity for the dialog model's commodity, passing its id under
 * "commodity_id", and then closes the dialog.
 */
package com.zenvirix.jiaotadian.fragment;

import android.os.Bundle;
import android.view.View;

import com.zenvirix.jiaotadian.ui.MarketDetailsActivity;

import app.common.ActivityNavigator;

class DetailsClickListener implements View.OnClickListener {
    final ModelDialogFragment fragment;

    DetailsClickListener(ModelDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Nothing waits for this thread, so navigation and dismissal go ahead while the view is
        // being recorded.
        new Thread(new CommodityClickTask(this)).start();
        Bundle bundle = new Bundle();
        bundle.putSerializable("commodity_id", fragment.model.getCommodityId());
        ActivityNavigator.startActivity(fragment.getActivity(), MarketDetailsActivity.class, bundle);
        fragment.getDialog().dismiss();
    }
}
