/*
 * ButterKnife binding for the menu row holder. The constructor looks up three views in the row and
 * stores them in the holder's fields, and unbind clears those fields again. Each lookup throws an
 * exception naming the field if the id is missing or has another view type.
 */
package com.zenvirix.jiaotadian.window;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;

public class MenuPopupWindow$MenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MenuPopupWindow.MenuAdapter.ViewHolder target;

  public MenuPopupWindow$MenuAdapter$ViewHolder_ViewBinding(MenuPopupWindow.MenuAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.linearItem = Utils.findRequiredViewAsType(source, R.id.linear_item, "field 'linearItem'", LinearLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTxt = Utils.findRequiredViewAsType(source, R.id.tv_txt, "field 'tvTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    MenuPopupWindow.MenuAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearItem = null;
    target.ivIcon = null;
    target.tvTxt = null;
  }
}
