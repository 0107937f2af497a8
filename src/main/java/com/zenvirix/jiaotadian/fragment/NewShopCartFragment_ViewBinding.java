package com.zenvirix.jiaotadian.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.c_2;

import com.zenvirix.jiaotadian.R;

/**
 * Binds the cart fragment's bottom bar views from the inflated source view; the constructor must
 * run before any of these fields are read.
 */
public class NewShopCartFragment_ViewBinding implements Unbinder {
    private NewShopCartFragment target;

    public NewShopCartFragment_ViewBinding(NewShopCartFragment target, View source) {
        this.target = target;

        // Each lookup is by view id and cast to the given class; the quoted field name is only
        // used in the error text when the view is absent or of another type.
        target.shopscartBottomManagerLinear = c_2.b(source, R.id.shopcart_manage_ll, "field 'shopscartBottomManagerLinear'", LinearLayout.class);
        target.bottomSelectRelative = c_2.b(source, R.id.shopcart_bottom_select_rl, "field 'bottomSelectRelative'", RelativeLayout.class);
        target.selectImageView = c_2.b(source, R.id.shopcart_select_iv, "field 'selectImageView'", ImageView.class);
        target.goodsCountTextView = c_2.b(source, R.id.shopcart_bottom_goods_count_tv, "field 'goodsCountTextView'", TextView.class);
        target.momeyTextView = c_2.b(source, R.id.shopcart_bottom_money_tv, "field 'momeyTextView'", TextView.class);
        target.settlementTextView = c_2.b(source, R.id.shopcart_settlement_tv, "field 'settlementTextView'", TextView.class);
        target.settlementTextView01 = c_2.b(source, R.id.shop_settlement_tv, "field 'settlementTextView01'", TextView.class);
        target.settlementRelative = c_2.b(source, R.id.shopcart_settlement_rl, "field 'settlementRelative'", RelativeLayout.class);
        target.goOnShopTextView = c_2.b(source, R.id.shopcart_go_shop_tv, "field 'goOnShopTextView'", TextView.class);
        target.bottomBtnLinear = c_2.b(source, R.id.shopcart_bottom_ll, "field 'bottomBtnLinear'", LinearLayout.class);
    }

    /**
     * Unbinding may run only once: a second call throws because the target has already been
     * cleared.
     */
    @Override
    public void a() {
        NewShopCartFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so a call that fails part way still counts as
        // unbound.
        this.target = null;

        // Nulling every bound view lets the fragment drop its view tree after unbinding.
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
