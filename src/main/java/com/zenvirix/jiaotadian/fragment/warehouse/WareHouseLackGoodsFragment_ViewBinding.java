/*
 * Binds WareHouseLackGoodsFragment to its layout through ButterKnife. The constructor finds the
 * empty view, the refresh layout and the list by id, failing if any is absent, and attaches a
 * LackGoodsClickListener to the empty view. unbind clears all three fields and removes the click
 * listener. Because target is set to null first, a second unbind throws IllegalStateException.
 */
package com.zenvirix.jiaotadian.fragment.warehouse;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WareHouseLackGoodsFragment_ViewBinding implements Unbinder {
    private WareHouseLackGoodsFragment target;

    /**
     * Kept only so unbind can remove the click listener set on it.
     */
    private View emptyViewClick;

    public WareHouseLackGoodsFragment_ViewBinding(WareHouseLackGoodsFragment target, View source) {
        this.target = target;

        View clickView;
        target.emptyView = Utils.castView(clickView = Utils.findRequiredView(source, R.id.rl_warehouse_lack_goods_empty, "field 'emptyView' and method 'onClick'"), R.id.rl_warehouse_lack_goods_empty, "field 'emptyView'", RelativeLayout.class);
        this.emptyViewClick = clickView;
        clickView.setOnClickListener(new LackGoodsClickListener(this, target));
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_warehouse_lack_goods, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_warehouse_good_spec_item_list, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        WareHouseLackGoodsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyView = null;
        target.smartRefreshLayout = null;
        target.recyclerView = null;

        this.emptyViewClick.setOnClickListener(null);
        this.emptyViewClick = null;
    }
}
