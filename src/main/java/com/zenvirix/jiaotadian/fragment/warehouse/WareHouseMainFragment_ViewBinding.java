/*
 * Looks up the nine views WareHouseMainFragment uses by id, casts each to its declared type and
 * stores it on the fragment. No click listeners are attached here; the fragment sets them in
 * initViews. unbind nulls the same nine fields and refuses to run twice.
 */
package com.zenvirix.jiaotadian.fragment.warehouse;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zenvirix.jiaotadian.R;

public class WareHouseMainFragment_ViewBinding implements Unbinder {
    private WareHouseMainFragment target;

    /**
     * Each lookup throws if the id is missing from source or has the wrong type, so the layout
     * must contain all nine views.
     */
    public WareHouseMainFragment_ViewBinding(WareHouseMainFragment target, View source) {
        this.target = target;

        target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
        target.searchLinear = Utils.findRequiredViewAsType(source, R.id.search_linear, "field 'searchLinear'", LinearLayout.class);
        target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.nick_name_tv, "field 'nickNameTv'", TextView.class);
        target.roleTv = Utils.findRequiredViewAsType(source, R.id.role_tv, "field 'roleTv'", TextView.class);
        target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
        target.flLayout = Utils.findRequiredViewAsType(source, R.id.fl_layout, "field 'flLayout'", FrameLayout.class);
        target.orgStructureRelative = Utils.findRequiredViewAsType(source, R.id.org_structure_relative, "field 'orgStructureRelative'", RelativeLayout.class);
        target.userInfoLinear = Utils.findRequiredViewAsType(source, R.id.user_info_linear, "field 'userInfoLinear'", LinearLayout.class);
        target.tvPlant = Utils.findRequiredViewAsType(source, R.id.tv_plant, "field 'tvPlant'", TextView.class);
    }

    @Override
    public void unbind() {
        WareHouseMainFragment target = this.target;
        // The first unbind sets target to null, so any later call throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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
