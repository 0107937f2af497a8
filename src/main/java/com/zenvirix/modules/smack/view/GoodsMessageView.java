/*
 * Chat row for a shared goods item: picks the received or sent layout by message direction, binds
 * image, name and price from the GoodsMessage content, opens ShopsGoodsInfoActivity with the goods
 * id on tap and shows MessageMenu on long press.
 */
package com.zenvirix.modules.smack.view;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.loader.ImageLoader;
import com.veltabex.lib.imsmacklib.message.ChatMessage;
import com.veltabex.lib.imsmacklib.message.UserInfo;
import com.veltabex.lib.imsmacklib.message.content.GoodsMessage;
import com.veltabex.lib.imsmacklib.util.NumberParser;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.modules.smack.adapter.MessageAdapter;
import com.zenvirix.modules.smack.listener.MessageMenu;
import com.zenvirix.jiaotadian.ui.shops.ShopsGoodsInfoActivity;

public class GoodsMessageView extends BaseMessageView {
	private ImageView goodsImage;
	private TextView goodsNameView;
	private TextView goodsPriceView;

	public GoodsMessageView(Context context, int position,
			UserInfo sessionInfo, MessageAdapter adapter) {
		super(context, position, sessionInfo, adapter);
	}

	@Override
	protected void onContentClick() {
		GoodsMessage goodsMessage = (GoodsMessage) message
				.getContent();

		Intent intent = new Intent(getContext(), ShopsGoodsInfoActivity.class);

		intent.putExtra("goodsId", goodsMessage.getGoodsId());

		getContext().startActivity(intent);
	}

	@Override
	protected void onContentLongClick() {
		// A new MessageMenu is built on each long press, anchored to the content layout.
		new MessageMenu(context, this.position, adapter)
				.onLongClick(this.contentLayout);
	}

	@Override
	protected void bindViews() {
		goodsImage = findViewById(R.id.img_chat_goods);
		goodsNameView = findViewById(R.id.text_goods_name);
		goodsPriceView = findViewById(R.id.text_goods_price);
	}

	@Override
	protected void inflateLayout() {
		// Runs inside the base constructor, where message and inflater are already set; inflating
		// into this attaches the row layout to the view.
		int layoutId = (message.getDirection() == ChatMessage.MessageSource.RECEIVE) ? R.layout.ease_row_received_goods
				: R.layout.ease_row_sent_goods;
		inflater.inflate(layoutId, this);
	}

	@Override
	protected void bindContent() {
		// The cast, here and in onContentClick, requires the message content to be a GoodsMessage.
		GoodsMessage goodsMessage = (GoodsMessage) message
				.getContent();

		goodsNameView.setText(goodsMessage.getGoodsName());

		ImageLoader.getInstance().loadCenterCropped(
				getContext(),
				R.drawable.default_empty_goods,
				goodsMessage.getGoodsImg(), goodsImage);

		// Parsed with a default argument of 0 and printed with two decimals, so a price string of
		// 12.5 shows as 12.50.
		goodsPriceView.setText(String.format("%.2f", NumberParser
				.parseDouble(goodsMessage.getGoodsPrice(), 0D)));
	}
}
