/*
 * Fills OrgStructureMainActivity's six view fields from its inflated layout and nulls them again
 * on unbind, following the ButterKnife Unbinder pattern. ButterKnife.bind in createContentView
 * finds this class by the target's name plus "_ViewBinding".
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.view.MineWealthViewPager;

public class OrgStructureMainActivity_ViewBinding implements Unbinder {
  private OrgStructureMainActivity activity;

  public OrgStructureMainActivity_ViewBinding(OrgStructureMainActivity activity, View view) {
    this.activity = activity;

    // findRequiredViewAsType throws if an id is absent or holds a view of another type, and it
    // names the quoted field in the message, so a layout change fails at bind time.
    activity.backImage = Utils.findRequiredViewAsType(view, R.id.back_image, "field 'backImage'", ImageView.class);
    activity.contentLinear = Utils.findRequiredViewAsType(view, R.id.content_linear, "field 'contentLinear'", LinearLayout.class);
    activity.addPersionLinear = Utils.findRequiredViewAsType(view, R.id.add_persion_linear, "field 'addPersionLinear'", LinearLayout.class);
    activity.addPersionTv = Utils.findRequiredViewAsType(view, R.id.add_persion_tv, "field 'addPersionTv'", TextView.class);
    activity.tablayout = Utils.findRequiredViewAsType(view, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    activity.viewPager = Utils.findRequiredViewAsType(view, R.id.view_pager, "field 'viewPager'", MineWealthViewPager.class);
  }

  @Override
  public void unbind() {
    OrgStructureMainActivity target = this.activity;
    // unbind works once: the reference is cleared before the fields, so a second call throws
    // instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.backImage = null;
    target.contentLinear = null;
    target.addPersionLinear = null;
    target.addPersionTv = null;
    target.tablayout = null;
    target.viewPager = null;
  }
}
