/*
 * A ButterKnife binding for KangjifenyuanFragment: the constructor finds the six @BindView views
 * under the given root and assigns them to the fragment's fields, and unbind clears them once.
 */
package com.zenvirix.jiaotadian.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;

public class KangjifenyuanFragment_ViewBinding implements Unbinder {
  private KangjifenyuanFragment target;

  @UiThread
  public KangjifenyuanFragment_ViewBinding(KangjifenyuanFragment target, View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, if the id is absent or the view has a
    // different type, so block_virus must contain all six views.
    target.caseNumberRecyclderView = Utils.findRequiredViewAsType(source, R.id.recyclerview_case_number, "field 'caseNumberRecyclderView'", RecyclerView.class);
    target.originTv = Utils.findRequiredViewAsType(source, R.id.tv_virus_origin, "field 'originTv'", TextView.class);
    target.originDate = Utils.findRequiredViewAsType(source, R.id.tv_virus_date, "field 'originDate'", TextView.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    target.preventionKnowledgeRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_prevention_knowledge, "field 'preventionKnowledgeRecyclerView'", RecyclerView.class);
    target.realTimeNewsRelative = Utils.findRequiredViewAsType(source, R.id.relative_realtimenews, "field 'realTimeNewsRelative'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    KangjifenyuanFragment target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, and later code such as the viewFlipper check
    // in onDestroy has to allow for that.
    target.caseNumberRecyclderView = null;
    target.originTv = null;
    target.originDate = null;
    target.viewFlipper = null;
    target.preventionKnowledgeRecyclerView = null;
    target.realTimeNewsRelative = null;
  }
}
