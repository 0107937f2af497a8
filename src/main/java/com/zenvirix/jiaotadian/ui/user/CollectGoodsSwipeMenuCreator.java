/*
 * Builds the one swipe action shown for each row of the collected-goods list. It is a red button
 * 90 dp wide with the delete title in white size-16 text, added to the menu the swipe view passes
 * in. The activity is kept only to supply a Context for the item and for the dp-to-pixel
 * conversion.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.albetia.hhbaseutils.DensityUtils;
import com.albetia.hhbaseutils.view.swipe.SwipeMenu;
import com.albetia.hhbaseutils.view.swipe.SwipeMenuCreator;
import com.albetia.hhbaseutils.view.swipe.SwipeMenuItem;
import com.zenvirix.jiaotadian.R;

class CollectGoodsSwipeMenuCreator implements SwipeMenuCreator {
    final UserCollectGoodsListActivity activity;

    CollectGoodsSwipeMenuCreator(UserCollectGoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean createMenu(SwipeMenu menu, int position) {
        // The same single-item menu is built whatever position is passed, since position is never
        // read, and the method returns true in every case.
        SwipeMenuItem deleteItem = new SwipeMenuItem(activity.getContext());
        deleteItem.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
        deleteItem.setWidth(DensityUtils.dpToPx(activity.getContext(), 90.0F));
        deleteItem.setTitle(R.string.delete);
        deleteItem.setTitleSize(16);
        deleteItem.setTitleColor(Color.WHITE);
        menu.addMenuItem(deleteItem);
        return true;
    }
}
