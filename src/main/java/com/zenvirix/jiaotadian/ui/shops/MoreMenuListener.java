/*
 * Routes clicks from the more-menu popup. The favorite row toggles the collect state, and the
 * second row closes any open choose-goods dialog and then shares the goods.
 */
package com.zenvirix.jiaotadian.ui.shops;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.window.MoreMenuPopupWindow.FavoritePopupListener;

class MoreMenuListener implements FavoritePopupListener {
    final ShopsGoodsInfoActivity activity;

    MoreMenuListener(ShopsGoodsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(int viewId) {
        switch(viewId) {
            case R.id.rl_favorite:
                this.activity.toggleCollect();
                break;
            case R.id.rl_second_row:
                // Both null checks guard the dismiss only; sharing still runs when there is no
                // dialog. Ids other than these two do nothing.
                if (this.activity.chooseGoodsDialog != null && this.activity.chooseGoodsDialog.getDialog() != null) {
                    this.activity.chooseGoodsDialog.getDialog().dismiss();
                }

                this.activity.shareGoods();
        }

    }
}
