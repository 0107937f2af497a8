/*
 * Butter Knife binding for the confirm-order activity. The constructor looks up each required view
 * in the given root by id and assigns it to the matching activity field. unbind clears those
 * fields and then the target. The views must be bound before the activity touches them, and unbind
 * can only succeed once.
 */
package com.zenvirix.jiaotadian.ui.shops;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
    private ConfirmOrderActivity target;

    /**
     * findRequiredViewAsType throws if an id is missing from the layout or its view is not of the
     * requested class; the quoted field name goes into that error message.
     */
    public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target, View source) {
        this.target = target;

        target.recyclerViewGoods = Utils.findRequiredViewAsType(source, R.id.recyclerViewConfirmOrder, "field 'recyclerViewGoods'", XRecyclerView.class);
        target.totalTextView = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'totalTextView'", TextView.class);
        target.sureTextView = Utils.findRequiredViewAsType(source, R.id.order_pay, "field 'sureTextView'", TextView.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayoutConfirmOrder, "field 'drawerLayout'", DrawerLayout.class);
        target.relativeClip = Utils.findRequiredViewAsType(source, R.id.relativeClipAddressConfirmOrder, "field 'relativeClip'", RelativeLayout.class);
        target.clipRecyclerView = Utils.findRequiredViewAsType(source, R.id.clipRecyclerViewConfirmOrder, "field 'clipRecyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayoutConfirmOrder, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.linearNoData = Utils.findRequiredViewAsType(source, R.id.linearClipNoData, "field 'linearNoData'", LinearLayout.class);
        target.linearGoodsOther = Utils.findRequiredViewAsType(source, R.id.linear_goods_other, "field 'linearGoodsOther'", LinearLayout.class);
    }

    /**
     * Clearing the target first makes a second call throw IllegalStateException rather than repeat
     * silently. Nulling each field drops the activity's references to the views once binding ends.
     */
    @Override
    public void unbind() {
        ConfirmOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewGoods = null;
        target.totalTextView = null;
        target.sureTextView = null;
        target.drawerLayout = null;
        target.relativeClip = null;
        target.clipRecyclerView = null;
        target.smartRefreshLayout = null;
        target.linearNoData = null;
        target.linearGoodsOther = null;
    }
}
