/*
 * Looks up the six views of a sku spec row by id and stores them in the holder: name, stock, count
 * field, subtract and add icons, and number text. unbind nulls each field.
 */
package com.zenvirix.jiaotadian.adapter.warehouse;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;

  public class WHGoodSpecItemAdapter$ViewHolder_ViewBinding implements Unbinder {
    private WHGoodSpecItemAdapter.ViewHolder target;

  /**
   * Each lookup throws if the row layout lacks that id, so item_warehouse_goods_spec must contain
   * all six views.
   */
  public WHGoodSpecItemAdapter$ViewHolder_ViewBinding(WHGoodSpecItemAdapter.ViewHolder target, View source) {
      this.target = target;

      target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_inventory, "field 'tvStock'", TextView.class);
      target.etCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etCount'", EditText.class);
      target.ivSubtract = Utils.findRequiredViewAsType(source, R.id.iv_subtract, "field 'ivSubtract'", ImageView.class);
      target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
      target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    }

    @Override
  public void unbind() {
      WHGoodSpecItemAdapter.ViewHolder target = this.target;
      // Unbinding twice throws, because target is already null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      // Clearing the fields lets the holder drop its references to the row's views.
      target.tvName = null;
      target.tvStock = null;
      target.etCount = null;
      target.ivSubtract = null;
      target.tvNumber = null;
      target.ivAdd = null;
    }
  }
