/*
 * Fills the four @BindView fields of GoodsSaleListActivity from a source view and clears them
 * again in unbind. Each lookup requires a view with the given id and type.
 */
package com.zenvirix.jiaotadian.ui.maingoods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;

public class GoodsSaleListActivity_ViewBinding implements Unbinder {
  private GoodsSaleListActivity activity;

  public GoodsSaleListActivity_ViewBinding(GoodsSaleListActivity activity, View source) {
    this.activity = activity;
    // findRequiredViewAsType fails when the id is missing or the view has the wrong type. The
    // quoted text names the field in that error.
    activity.categoryTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'categoryTitleTv'", TextView.class);
    activity.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.rc_category_top, "field 'topRecyclerView'", RecyclerView.class);
    activity.relateGoodsfragment = Utils.findRequiredViewAsType(source, R.id.rl_relate_goodsfragment, "field 'relateGoodsfragment'", RelativeLayout.class);
    activity.categoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.rc_category, "field 'categoryRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GoodsSaleListActivity target = activity;
    // A second unbind throws, because the first one cleared activity.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The activity reference is cleared before its fields are set to null.
    activity = null;

    target.categoryTitleTv = null;
    target.topRecyclerView = null;
    target.relateGoodsfragment = null;
    target.categoryRecyclerView = null;
  }
}
