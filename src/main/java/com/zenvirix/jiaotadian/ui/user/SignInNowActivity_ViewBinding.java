/*
 * Binds SignInNowActivity's views from the inflated layout and attaches click listeners to the
 * commit text and the custom row. It keeps those two views so unbind can detach their listeners. A
 * required view missing from the layout makes the find calls throw.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SignInNowActivity_ViewBinding implements Unbinder {
  private SignInNowActivity target;

  private View viewCommit;

  private View viewCustom;

  public SignInNowActivity_ViewBinding(final SignInNowActivity target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // view is reused. It first holds the commit text and then the custom row, and each is cast,
    // stored and given its listener before the variable is reassigned.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    viewCommit = view;
    // Each listener receives both this binding and the target activity.
    view.setOnClickListener(new CommitClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.linear_custom, "field 'linearCustom' and method 'onClick'");
    target.linearCustom = Utils.castView(view, R.id.linear_custom, "field 'linearCustom'", LinearLayout.class);
    viewCustom = view;
    view.setOnClickListener(new LinearCustomClickListener(this, target));
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    SignInNowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of clearing twice.
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.tvCommit = null;
    target.linearCustom = null;
    target.tvContent = null;

    // The listeners are removed and the stored views dropped, so afterwards the binding holds no
    // views.
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewCustom.setOnClickListener(null);
    viewCustom = null;
  }
}
