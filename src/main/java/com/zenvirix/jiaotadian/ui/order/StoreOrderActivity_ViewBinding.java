/*
 * Binds six views from the inflated layout onto StoreOrderActivity's fields and clears them again.
 * Each lookup throws, naming the field in its message, if the id is missing or the view has
 * another type; unbind works once only, as a second call finds target null and throws.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;

public class StoreOrderActivity_ViewBinding implements Unbinder {
    private StoreOrderActivity target;

    
    public StoreOrderActivity_ViewBinding(StoreOrderActivity target, View source) {
        this.target = target;

        // The search views are bound here even though initData hides their container.
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'radioGroup'", RadioGroup.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_register, "field 'viewPager'", ViewPager.class);
        target.searchMainRelative = Utils.findRequiredViewAsType(source, R.id.ll_recommendshop_search_main, "field 'searchMainRelative'", RelativeLayout.class);
        target.searchRelativeBtn = Utils.findRequiredViewAsType(source, R.id.rl_recommendshop_search_search, "field 'searchRelativeBtn'", RelativeLayout.class);
        target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.iv_search_delete, "field 'deleteBtn'", ImageView.class);
        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.et_recommendshop_search, "field 'searchEdit'", EditText.class);
    }


    @Override
    public void unbind() {
        StoreOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later unbind fails at the check above rather
        // than nulling again.
        this.target = null;

        target.radioGroup = null;
        target.viewPager = null;
        target.searchMainRelative = null;
        target.searchRelativeBtn = null;
        target.deleteBtn = null;
        target.searchEdit = null;
    }
}
