/*
 * ButterKnife binding for SignInShareWordAdapter.ViewHolder. The constructor fills tvContent and
 * ivSelect from the row view and fails if either required view is missing, and unbind nulls both
 * fields. unbind may run only once; a second call throws IllegalStateException because target is
 * already cleared.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;

public class SignInShareWordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SignInShareWordAdapter.ViewHolder target;

  public SignInShareWordAdapter$ViewHolder_ViewBinding(SignInShareWordAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_item_sign_in_share_content, "field 'tvContent'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_item_sign_in_share_select, "field 'ivSelect'", ImageView.class);
  }

  @Override
  public void unbind() {
    SignInShareWordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.ivSelect = null;
  }
}
