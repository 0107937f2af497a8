/*
 * Binds a record filter row's name text and selection image from the row view by id, and unbind
 * clears both fields and the target reference.
 */
package com.zenvirix.jiaotadian.adapter.warehouse;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;

  public class RecordFilterAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RecordFilterAdapter.ViewHolder target;

  /**
   * ButterKnife.bind in the holder's constructor runs this, so both fields are set before
   * onBindViewHolder first uses them.
   */
  public RecordFilterAdapter$ViewHolder_ViewBinding(RecordFilterAdapter.ViewHolder target, View source) {
      this.target = target;

      target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelect'", ImageView.class);
    }

    @Override
  public void unbind() {
      RecordFilterAdapter.ViewHolder target = this.target;
      // A repeated unbind throws, because the first call already nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.tvName = null;
      target.ivSelect = null;
    }
  }
