/*
 * Looks up the activity's twelve view fields in the inflated layout by id, casts each to its
 * declared type, and clears them all on unbind. findRequiredViewAsType throws when a view is
 * missing or of another type, naming the field in its message, so a layout that drops or retypes
 * one of these ids fails at bind time.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;

public class ZiZhiShenHeAcitivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private ZiZhiShenHeAcitivity target;

  /**
   * Runs when ButterKnife.bind is called with the activity and its content view, and every field
   * is assigned before the constructor returns.
   */
  public ZiZhiShenHeAcitivity_ViewBinding(ZiZhiShenHeAcitivity target, View source) {
    this.target = target;

    target.yyzzImage = Utils.findRequiredViewAsType(source, R.id.yyzzImage, "field 'yyzzImage'", ImageView.class);
    target.yyzzMainLinear = Utils.findRequiredViewAsType(source, R.id.zizhiYyzzMainLinear, "field 'yyzzMainLinear'", LinearLayout.class);
    target.yyzzRelative = Utils.findRequiredViewAsType(source, R.id.zizhiYyzzRelative, "field 'yyzzRelative'", RelativeLayout.class);
    target.nameRelative = Utils.findRequiredViewAsType(source, R.id.zizhiNameRelative, "field 'nameRelative'", RelativeLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.zizhiNameTv, "field 'nameTv'", TextView.class);
    target.sfzRelative = Utils.findRequiredViewAsType(source, R.id.zizhiSfzRelative, "field 'sfzRelative'", RelativeLayout.class);
    target.sfzTv = Utils.findRequiredViewAsType(source, R.id.zizhiSfzTv, "field 'sfzTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.zisizhiRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.agreementTv = Utils.findRequiredViewAsType(source, R.id.zizhiAgreementTv, "field 'agreementTv'", TextView.class);
    target.commitTv = Utils.findRequiredViewAsType(source, R.id.zizhiCommitTv, "field 'commitTv'", TextView.class);
    target.agreeImage = Utils.findRequiredViewAsType(source, R.id.zizhiAgreeImage, "field 'agreeImage'", ImageView.class);
    target.thirdTipsLinear = Utils.findRequiredViewAsType(source, R.id.thirdTipsLinear, "field 'thirdTipsLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ZiZhiShenHeAcitivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The references to the views are dropped here.
    target.yyzzImage = null;
    target.yyzzMainLinear = null;
    target.yyzzRelative = null;
    target.nameRelative = null;
    target.nameTv = null;
    target.sfzRelative = null;
    target.sfzTv = null;
    target.recyclerView = null;
    target.agreementTv = null;
    target.commitTv = null;
    target.agreeImage = null;
    target.thirdTipsLinear = null;
  }
}
