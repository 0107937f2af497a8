/*
 * Binds the cart fragment's bottom bar views from an inflated layout into its fields, and clears
 * them again on unbind. The constructor must run before unbind, and unbind may be called only
 * once.
 */
package com.zenvirix.jiaotadian.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;

public class NewShopCartFragment_ViewBinding implements Unbinder {
    private NewShopCartFragment target;

    public NewShopCartFragment_ViewBinding(NewShopCartFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view has another type. The
        // quoted field name is used in that error message.
        target.shopscartBottomManagerLinear = Utils.findRequiredViewAsType(source, R.id.shopcart_manage_ll, "field 'shopscartBottomManagerLinear'", LinearLayout.class);
        target.bottomSelectRelative = Utils.findRequiredViewAsType(source, R.id.shopcart_bottom_select_rl, "field 'bottomSelectRelative'", RelativeLayout.class);
        target.selectImageView = Utils.findRequiredViewAsType(source, R.id.shopcart_select_iv, "field 'selectImageView'", ImageView.class);
        target.goodsCountTextView = Utils.findRequiredViewAsType(source, R.id.shopcart_bottom_goods_count_tv, "field 'goodsCountTextView'", TextView.class);
        target.momeyTextView = Utils.findRequiredViewAsType(source, R.id.shopcart_bottom_money_tv, "field 'momeyTextView'", TextView.class);
        target.settlementTextView = Utils.findRequiredViewAsType(source, R.id.shopcart_settlement_tv, "field 'settlementTextView'", TextView.class);
        target.settlementTextView01 = Utils.findRequiredViewAsType(source, R.id.shop_settlement_tv, "field 'settlementTextView01'", TextView.class);
        target.settlementRelative = Utils.findRequiredViewAsType(source, R.id.shopcart_settlement_rl, "field 'settlementRelative'", RelativeLayout.class);
        target.goOnShopTextView = Utils.findRequiredViewAsType(source, R.id.shopcart_go_shop_tv, "field 'goOnShopTextView'", TextView.class);
        target.bottomBtnLinear = Utils.findRequiredViewAsType(source, R.id.shopcart_bottom_ll, "field 'bottomBtnLinear'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        NewShopCartFragment target = this.target;
        // A second unbind finds the target already null and throws, so callers must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before its fields are cleared, so the binder no longer holds the
        // fragment.
        this.target = null;

        // Nulling each view lets the fragment outlive its view hierarchy without holding stale
        // views.
        target.shopscartBottomManagerLinear = null;
        target.bottomSelectRelative = null;
        target.selectImageView = null;
        target.goodsCountTextView = null;
        target.momeyTextView = null;
        target.settlementTextView = null;
        target.settlementTextView01 = null;
        target.settlementRelative = null;
        target.goOnShopTextView = null;
        target.bottomBtnLinear = null;
    }
}
