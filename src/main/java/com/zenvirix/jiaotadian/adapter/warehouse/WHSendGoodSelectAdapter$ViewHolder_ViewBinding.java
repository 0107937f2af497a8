package com.zenvirix.jiaotadian.adapter.warehouse;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;

  /**
   * ButterKnife binding: ivGoodsImg from R.id.iv_goods_img, tvGoodsName from R.id.tv_goods_name,
   * tvGoodsCount from R.id.tv_goods_count.
   */
  public class WHSendGoodSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
    private WHSendGoodSelectAdapter.ViewHolder target;

  public WHSendGoodSelectAdapter$ViewHolder_ViewBinding(WHSendGoodSelectAdapter.ViewHolder target, View source) {
      this.target = target;

      target.ivGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'ivGoodsImg'", ImageView.class);
      target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
      target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tvGoodsCount'", TextView.class);
    }

    @Override
  public void unbind() {
      // Clearing target before the fields makes a second unbind throw IllegalStateException.
      WHSendGoodSelectAdapter.ViewHolder target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.ivGoodsImg = null;
      target.tvGoodsName = null;
      target.tvGoodsCount = null;
    }
  }
