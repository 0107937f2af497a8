/*
 * Binds GoodsInfo entries into goods cards showing a cover image, name, price or price chart, a
 * sold-count label and a new-item tag, with a badge on the first row only. When the fake price
 * holds a non-zero value, the price area becomes a GoodBrokenLineView fed with the fake price,
 * sell price and fake view text; otherwise the plain sell price is shown. Taps on a card's
 * container go through GoodsItemClickListener, which passes the bound position to onSelect on the
 * listener field.
 */
package com.zenvirix.jiaotadian.adapter.maingoods;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.shop.GoodsInfo;
import com.zenvirix.jiaotadian.listener.ItemChangeListener;
import com.zenvirix.jiaotadian.view.ZQImageViewRoundOval;
import com.zenvirix.jiaotadian.view.goods.GoodBrokenLineView;

import app.image.loader.ImageLoader;

import java.util.List;

public class GoodsAdapter3 extends RecyclerView.Adapter<GoodsAdapter3.GoodsViewHolder> {
  private List<GoodsInfo> goods;
  private Context context;
  /**
   * Package-visible because GoodsItemClickListener reads it directly.
   */
  ItemChangeListener listener;

  public GoodsAdapter3(List<GoodsInfo> goods, Context context, ItemChangeListener listener) {
    this.goods = goods;
    this.context = context;
    this.listener = listener;
  }

  @Override public int getItemCount() {
    return goods.size();
  }

  @Override public void onBindViewHolder(GoodsViewHolder goods, final int position) {
    GoodsInfo goodsInfo = this.goods.get(position);
    // Only position 0 carries the badge; the else branch resets it for recycled holders.
    if (position == 0) {
      goods.badgeView.setVisibility(View.VISIBLE);
    } else {
      goods.badgeView.setVisibility(View.GONE);
    }
    ImageLoader.getInstance()
        .loadBitmap(this.context, R.drawable.loading_icon_3, goodsInfo.getCover(),
            goods.imageView);
    goods.nameView.setText(goodsInfo.getGoodsName());
    goods.priceView
        .setText(this.context.getString(R.string.monery) + goodsInfo.getFakePrice());
    ImageLoader.getInstance()
        .loadBitmap(this.context, R.drawable.loading_icon_5, goodsInfo.getCover(),
            goods.imageView);

    goods.nameView.setText(goodsInfo.getGoodsName());

    goods.oldPriceView.setVisibility(View.GONE);
    String fakePrice = goodsInfo.getFakePrice();

    // Zero is recognised only as the literal strings "0", "0.0", "0.00" and "0.000"; any other
    // non-empty text selects the chart.
    if (fakePrice != null && !TextUtils.isEmpty(fakePrice) && !"0".equals(fakePrice)
        && !"0.0".equals(fakePrice)
        && !"0.00".equals(fakePrice)
        && !"0.000".equals(fakePrice)) {
      goods.chartContainer.setVisibility(View.GONE);
      goods.chartView.setVisibility(View.VISIBLE);
      goods.chartView
          .setPrices(goodsInfo.getFakePrice(), goodsInfo.getSellPrice(),
              goodsInfo.getFakeViewText());
    } else {
      goods.chartContainer.setVisibility(View.VISIBLE);
      goods.chartView.setVisibility(View.GONE);
      // In this branch the earlier currency-plus-fake-price text is replaced by the sell price in
      // the money format; in the chart branch priceView keeps that earlier text.
      goods.priceView.setText(
          this.context.getResources().getString(R.string.money, goodsInfo.getSellPrice()));
    }

    // Visibility is reset to visible before the checks because the last branch hides the label and
    // holders are recycled.
    goods.stockView.setVisibility(View.VISIBLE);

    if (!TextUtils.isEmpty(goodsInfo.getSoldOrderNum()) && !goodsInfo.getSoldOrderNum()
        .equals("0")) {
      // Integer.valueOf throws NumberFormatException unless the sold count is a plain integer
      // string.
      int count = Integer.valueOf(goodsInfo.getSoldOrderNum());
      // Counts fall into three buckets. Below 10 the shown number may be raised. From 10 to 99999
      // the raw string is shown. At 100000 and above the count is shortened to ten-thousands by
      // integer division, so 123456 shows "12万+".
      if (count < 10) {
        int sellCount = count;
        if (!TextUtils.isEmpty(goodsInfo.getBusinessId()) && goodsInfo.getBusinessId()
            .equals("0")) {
          // Business id "0" adds 10 to small counts, so 3 sold shows 13.
          sellCount = count + 10;
        }
        goods.stockView.setText(this.context.getResources()
            .getString(R.string.goods_sale_count, sellCount + ""));
      } else if (count >= 100000) {
        goods.stockView.setText(this.context.getResources()
            .getString(R.string.goods_sale_count, (count / 10000) + "万+"));
      } else {
        goods.stockView.setText(this.context.getResources()
            .getString(R.string.goods_sale_count, goodsInfo.getSoldOrderNum()));
      }
    } else if (!TextUtils.isEmpty(goodsInfo.getBusinessId()) && goodsInfo.getBusinessId()
        .equals("0")) {
      goods.stockView.setText(this.context.getResources()
          .getString(R.string.goods_sale_count, 10 + ""));
    } else {
      goods.stockView.setVisibility(View.GONE);
    }

    // The tag shows only when isNew is exactly "1".
    if (!TextUtils.isEmpty(goodsInfo.getIsNew()) && goodsInfo.getIsNew().equals("1")) {
      goods.tagImageView.setVisibility(View.VISIBLE);
    } else {
      goods.tagImageView.setVisibility(View.GONE);
    }

    goods.container.setOnClickListener(new GoodsItemClickListener(this, position));
  }

  @Override public GoodsAdapter3.GoodsViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    View itemView = View.inflate(this.context, R.layout.item_goods_2, null);
    return new GoodsAdapter3.GoodsViewHolder(itemView);
  }

  public class GoodsViewHolder extends RecyclerView.ViewHolder {
    private ZQImageViewRoundOval imageView;
    private ZQImageViewRoundOval tagImageView;
    private TextView priceView;
    private TextView oldPriceView;
    private TextView stockView;
    private TextView nameView;
    private RelativeLayout chartContainer;
    private GoodBrokenLineView chartView;
    private LinearLayout container;
    private ImageView badgeView;

    public GoodsViewHolder(View itemView) {
      super(itemView);
      container = itemView.findViewById(R.id.container);
      badgeView = itemView.findViewById(R.id.badgeView);
      imageView = itemView.findViewById(R.id.item_4_goods_cover);
      tagImageView = itemView.findViewById(R.id.item_3_goods_new_tag);
      imageView.setType(1);
      imageView.setRoundRadius(20);
      tagImageView.setType(1);
      tagImageView.setRoundRadius(20);
      nameView = itemView.findViewById(R.id.item_3_goods_name);
      priceView = itemView.findViewById(R.id.item_3_goods_price);
      oldPriceView = itemView.findViewById(R.id.item_3_goods_old_price);
      // The old price is drawn struck through; setFlags replaces any other paint flags with these
      // two.
      oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
      stockView = itemView.findViewById(R.id.action_stock_view);
      chartContainer = itemView.findViewById(R.id.container_chart);
      chartView = itemView.findViewById(R.id.goodbrokenlineview);
    }
  }
}
