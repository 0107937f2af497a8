/*
 * Binds the one view field of a CheckGoodsFilterAdapter.ViewHolder to the row's tv_content view,
 * and clears it again on unbind.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;

public class CheckGoodsFilterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CheckGoodsFilterAdapter.ViewHolder target;

  public CheckGoodsFilterAdapter$ViewHolder_ViewBinding(CheckGoodsFilterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row has no tv_content view or it is not a TextView.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckGoodsFilterAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
