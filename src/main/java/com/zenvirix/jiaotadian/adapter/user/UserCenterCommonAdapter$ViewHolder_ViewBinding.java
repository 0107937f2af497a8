/*
 * ButterKnife binding for UserCenterCommonAdapter.ViewHolder. The constructor finds the required
 * title and count TextViews and assigns them to tvTitle and tvCount, and unbind nulls both.
 * Calling unbind a second time throws IllegalStateException, since target is set to null on the
 * first call.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;

public class UserCenterCommonAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserCenterCommonAdapter.ViewHolder target;

  public UserCenterCommonAdapter$ViewHolder_ViewBinding(UserCenterCommonAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_user_center_common_title, "field 'tvTitle'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_item_user_center_common_count, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    UserCenterCommonAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCount = null;
  }
}
