/*
 * Binds the fragment's four view fields to the views with matching ids in the inflated layout and
 * clears them again on unbind.
 */
package com.zenvirix.jiaotadian.fragment.warehouse;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;

public class AddInventoryItemFragment_ViewBinding implements Unbinder {
    private AddInventoryItemFragment target;

    /**
     * findRequiredViewAsType throws if a view is missing or has another type, and names the field
     * in the message.
     */
    public AddInventoryItemFragment_ViewBinding(AddInventoryItemFragment target, View source) {
        this.target = target;

        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.goodsNameTv = Utils.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'goodsNameTv'", TextView.class);
        target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
        target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandable_list_view, "field 'expandableListView'", ExpandableListView.class);
    }

    @Override
    public void unbind() {
        AddInventoryItemFragment target = this.target;
        // The target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.goodsNameTv = null;
        target.numTv = null;
        target.expandableListView = null;
    }
}
