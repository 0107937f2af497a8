/*
 * Applies the store-treasure load result on the UI thread. Success fills the banner from goodsData
 * and adds a RelatedGoodsFragment below it; failure shows the load error view.
 */
package com.zenvirix.jiaotadian.ui.maingoods;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.goods.RelatedGoodsFragment;

class ShopTreasureHandler extends Handler {
    final ShopTreasureActivity activity;

    ShopTreasureHandler(ShopTreasureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // success
            case 0:

                // Skips all UI work once the activity is finishing or destroyed, so no fragment
                // transaction is committed on a dead activity.
                if (activity.isDestroyed() || activity.isFinishing()) {
                    return;
                }
                activity.hideLoading();
                activity.goodsBanner.setData(activity.goodsData);
                FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
                Bundle bundle = new Bundle();
                // The fragment reads this argument to choose what it loads; the value is passed
                // through unchanged.
                bundle.putInt("load_type_tag", 3);
                ft.add(R.id.fl_goods_same_store_container, (RelatedGoodsFragment) Fragment.instantiate(activity, RelatedGoodsFragment.class.getName(), bundle));
                ft.commit();
                break;
            // failure
            case 1:
                // Unlike the success case, the failure case has no finishing check.
                activity.hideLoading();
                activity.showLoadError();
                break;
        }
    }
}
