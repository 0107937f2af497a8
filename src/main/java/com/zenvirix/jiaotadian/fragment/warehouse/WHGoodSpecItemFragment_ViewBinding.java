/*
 * Connects WHGoodSpecItemFragment to its layout. The constructor finds the required list view by
 * id and stores it in the fragment's recyclerView field. unbind clears that field and the target,
 * so a second call throws IllegalStateException.
 */
package com.zenvirix.jiaotadian.fragment.warehouse;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;

public class WHGoodSpecItemFragment_ViewBinding implements Unbinder {
    private WHGoodSpecItemFragment target;

    public WHGoodSpecItemFragment_ViewBinding(WHGoodSpecItemFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_warehouse_good_spec_item_list, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        WHGoodSpecItemFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
