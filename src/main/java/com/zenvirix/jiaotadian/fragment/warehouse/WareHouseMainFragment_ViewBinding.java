package com.zenvirix.jiaotadian.fragment.warehouse;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the home screen views to the fragment's fields; it attaches no click listeners, which
 * initViews sets instead.
 */
public class WareHouseMainFragment_ViewBinding implements Unbinder {
    private WareHouseMainFragment target;

    /**
     * Each lookup throws if its id is missing from the inflated layout, so fragment_wh_main must
     * contain all nine views.
     */
    public WareHouseMainFragment_ViewBinding(WareHouseMainFragment target, View source) {
        this.target = target;

        target.backImage = Utils.findRequiredViewAsType(source, 2131296390, "field 'backImage'", ImageView.class);
        target.searchLinear = Utils.findRequiredViewAsType(source, 2131298044, "field 'searchLinear'", LinearLayout.class);
        target.nickNameTv = Utils.findRequiredViewAsType(source, 2131297661, "field 'nickNameTv'", TextView.class);
        target.roleTv = Utils.findRequiredViewAsType(source, 2131298006, "field 'roleTv'", TextView.class);
        target.phoneTv = Utils.findRequiredViewAsType(source, 2131297783, "field 'phoneTv'", TextView.class);
        target.flLayout = Utils.findRequiredViewAsType(source, 2131296893, "field 'flLayout'", FrameLayout.class);
        target.orgStructureRelative = Utils.findRequiredViewAsType(source, 2131297737, "field 'orgStructureRelative'", RelativeLayout.class);
        target.userInfoLinear = Utils.findRequiredViewAsType(source, 2131298954, "field 'userInfoLinear'", LinearLayout.class);
        target.tvPlant = Utils.findRequiredViewAsType(source, 2131298694, "field 'tvPlant'", TextView.class);
    }

    @Override
    public void unbind() {
        WareHouseMainFragment target = this.target;
        // Unbinding twice throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields drops the fragment's references to the destroyed view tree.
        target.backImage = null;
        target.searchLinear = null;
        target.nickNameTv = null;
        target.roleTv = null;
        target.phoneTv = null;
        target.flLayout = null;
        target.orgStructureRelative = null;
        target.userInfoLinear = null;
        target.tvPlant = null;
    }
}
