/*
 * Renders a product card chat message. bindData reads goods_id, cover, goods_name and price_range
 * from the message's JSON content, fills the views that findViews found, and attaches a
 * GoodsInfoClickListener built with this view. inflateView picks the receive or send card by
 * message direction. findViews has to run before bindData, which dereferences the view fields it
 * sets.
 */
package com.zenvirix.modules.smack.new_view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.image.loader.ImageLoader;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.ChatAdapter;
import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.constant.MessageDirection;
import com.zenvirix.jiaotadian.data.chat.ChatMessage;
import com.zenvirix.jiaotadian.util.LoginChecker;

/**
 * 商品卡片消息视图。
 */
public class GoodsMessageView extends BaseMessageView {
    private ImageView coverImage;
    private TextView nameText;
    private TextView priceText;
    private LinearLayout container;

    private String coverUrl;
    private String goodsName;
    private String priceRange;
    /**
     * Package-private, unlike the other parsed fields, so other classes in this package can read
     * the id once bindData has filled it.
     */
    String goodsId;

    public GoodsMessageView(Context context, int viewType, ChatMessage message,
                             ChatAdapter adapter) {
        super(context, viewType, message, adapter);
    }

    @Override
    protected void inflateView() {
        // Attaches the inflated card to this view, so findViewById on this view finds the card's
        // children.
        inflater.inflate(
                message.getSendOrReceive().equals(MessageDirection.RECEIVE
                        .getValue()) ? R.layout.item_receive_goods
                        : R.layout.item_send_goods, this);
    }

    @Override
    protected void bindData() {
        String json = message.getMsgContent();
        goodsId = JsonParser.optStringField(json, "goods_id");
        coverUrl = JsonParser.optStringField(json, "cover");
        goodsName = JsonParser.optStringField(json, "goods_name");
        priceRange = JsonParser.optStringField(json, "price_range");

        nameText.setText(goodsName);
        ImageLoader.getInstance().loadCenterCropped(getContext(), R.drawable.default_image, coverUrl, coverImage);

        // Each bound of a range is formatted on its own. For example, "10~20" has no currency
        // sign, so both halves go through R.string.rmb_price, while "¥10~20" keeps "¥10" as is and
        // formats only "20". With more than one tilde, only the first two parts are shown.
        if (priceRange.contains("~")) {
            String[] priceArray = priceRange.split("~");
            if (priceRange.contains("\uFFE5") || priceRange.contains("\u00A5")) {
                priceText.setText(priceArray[0] + "~" + context.getResources().getString(R.string.rmb_price, priceArray[1]));
            } else {
                priceText.setText(context.getResources().getString(R.string.rmb_price, priceArray[0])
                        + "~" + context.getResources().getString(R.string.rmb_price, priceArray[1]));
            }
        } else {
            // A single price that already carries a full-width or regular yen sign is shown
            // unchanged; otherwise it is formatted with R.string.rmb_price.
            if (priceRange.contains("\uFFE5") || priceRange.contains("\u00A5")) {
                priceText.setText(priceRange);
            } else {
                priceText.setText(context.getResources().getString(R.string.rmb_price, priceRange));
            }
        }

        // When not logged in, the card still shows name and cover but hides the price.
        if (!LoginChecker.isLoggedIn(context)) {
            priceText.setVisibility(GONE);
        }

        container.setOnClickListener(new GoodsInfoClickListener(this));
    }

    @Override
    protected void findViews() {
        coverImage = findViewById(R.id.iv_goods_cover);
        nameText = findViewById(R.id.tv_product_name);
        priceText = findViewById(R.id.tv_product_price);
        container = findViewById(R.id.ll_goods_container);
    }
}
