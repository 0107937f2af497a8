/*
 * Records a view of the dialog model's commodity through CommodityApi. DetailsClickListener runs
 * it on a new thread before opening the details screen.
 */
package com.zenvirix.jiaotadian.fragment;

import com.zenvirix.jiaotadian.api.CommodityApi;

class CommodityClickTask implements Runnable {
    final DetailsClickListener parent;

    CommodityClickTask(DetailsClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        CommodityApi.recordView(parent.fragment.model.getCommodityId());
    }
}
