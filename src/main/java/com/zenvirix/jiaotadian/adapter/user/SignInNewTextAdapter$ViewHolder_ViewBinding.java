/*
 * ButterKnife binding for SignInNewTextAdapter.ViewHolder. The constructor looks up the required
 * content TextView and stores it in tvContent, and unbind clears it.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;

public class SignInNewTextAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SignInNewTextAdapter.ViewHolder target;

  public SignInNewTextAdapter$ViewHolder_ViewBinding(SignInNewTextAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_item_sign_in_share_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    SignInNewTextAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of clearing again.
    this.target = null;

    target.tvContent = null;
  }
}
