/*
 * Binds the shop treasure list view into its fragment field and clears it on unbind. Calling
 * unbind a second time throws.
 */
package com.zenvirix.jiaotadian.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;

public class ShopTreasureFragment_ViewBinding implements Unbinder {
    private ShopTreasureFragment target;

    public ShopTreasureFragment_ViewBinding(ShopTreasureFragment target, View source) {
        this.target = target;

        target.goodsRecyclerview = Utils.findRequiredViewAsType(source, R.id.shop_rv, "field 'goodsRecyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ShopTreasureFragment target = this.target;
        // The target is cleared first, so a repeat unbind hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.goodsRecyclerview = null;
    }
}
