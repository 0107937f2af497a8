/*
 * Opens the goods detail screen for the goods id held by the host message view.
 */
package com.zenvirix.modules.smack.new_view;

import android.content.Intent;
import android.view.View;

import com.zenvirix.jiaotadian.ui.shops.ShopsGoodsInfoActivity;

class GoodsInfoClickListener implements View.OnClickListener {
	final GoodsMessageView host;

GoodsInfoClickListener(GoodsMessageView h) {
	host = h;
}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(host.getContext(), ShopsGoodsInfoActivity.class);
		// The id goes in the "goodsId" extra, the name the detail screen must read.
		intent.putExtra("goodsId", host.goodsId);
		host.getContext().startActivity(intent);
	}
}
