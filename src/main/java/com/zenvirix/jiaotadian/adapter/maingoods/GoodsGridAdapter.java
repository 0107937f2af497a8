/*
 * Binds a list of GoodsInfo into item_goods_list rows for an AdapterView. Each row shows a cover
 * image, name, category path, delivery label, seller name, tag chips, a badge, a struck-through
 * reference price and the selling price. getView inflates a row only when no recycled view is
 * offered, caching its child views in a GoodsGridHolder kept in the view's tag, then rebinds every
 * field from the item at that position. Each visibility it touches is set in both branches, so a
 * recycled row carries none of them over from the item it showed before.
 */
package com.zenvirix.jiaotadian.adapter.maingoods;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.image.loader.ImageLoader;

import com.albetia.hhbaseutils.ViewUtils;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.GoodsTagAdapter;
import com.zenvirix.jiaotadian.data.product.GoodsHint;
import com.zenvirix.jiaotadian.shop.GoodsInfo;
import com.zenvirix.jiaotadian.util.ImageFileUtils;
import com.zenvirix.jiaotadian.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class GoodsGridAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Kept by reference, not copied, and read directly by getCount, getItem and getView; it must
	 * not be null, since getCount calls size() on it.
	 */
	private List<GoodsInfo> goods;


	public GoodsGridAdapter(Context context, List<GoodsInfo> goods) {
		this.goods = goods;
		this.context = context;
	}

	@Override
	public int getCount() {
		return goods.size();
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GoodsGridHolder holder = null;
		View view = null;
		// A null convertView means no row is available to reuse: the layout is inflated and each
		// child looked up once, then stored in the tag so the reuse branch only reads it back.
		if (convertView == null) {
			holder = new GoodsGridHolder();
			view = View.inflate(context, R.layout.item_goods_list, null);
			holder.labelText = (TextView) ViewUtils.findView(view, R.id.tv_item_goods_seven_day);
			holder.coverView = (ImageView) ViewUtils.findView(view, R.id.iv_item_goods_list_cover);
			holder.nameText = (TextView) ViewUtils.findView(view, R.id.tv_item_goods_list_name);
			holder.priceText = (TextView) ViewUtils.findView(view, R.id.item_goods_price);
			holder.subText = (TextView) ViewUtils.findView(view, R.id.item_goods_sub_text);
			holder.marketPriceText = (TextView) ViewUtils.findView(view, R.id.tv_item_goods_list_market_price);
			holder.originalPriceText = (TextView) ViewUtils.findView(view, R.id.tv_item_goods_old_price);
			// setFlags replaces the paint's flags with strike-through plus anti-aliasing; done
			// once per inflated row because reused rows keep their paint.
			holder.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			holder.salesText = (TextView) ViewUtils.findView(view, R.id.tv_item_goods_list_sales);
			holder.tagContainer = (LinearLayout) ViewUtils.findView(view, R.id.ll_item_goods_list_tag_container);
			holder.tagLayout = (TagFlowLayout) ViewUtils.findView(view, R.id.tag_layout);
			holder.badgeImage = (ImageView) ViewUtils.findView(view, R.id.iv_goods_tag_badge);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (GoodsGridHolder) view.getTag();
		}

		GoodsInfo info = goods.get(position);
		ImageLoader.getInstance().loadBitmap(context, R.drawable.default_good_s, info.getCover(), holder.coverView);
		holder.nameText.setText(info.getGoodsName());
		// Only the category name is tested, and the parent name is joined in front even when
		// empty: parent "Drinks" and category "Tea" show "Drinks-Tea", an empty parent shows
		// "-Tea".
		if (!TextUtils.isEmpty(info.getCategoryName())) {
			holder.priceText.setText(info.getParentCategoryName()+"-"+info.getCategoryName());
		} else {
			// Cleared explicitly because the row may be recycled from an item that had a category.
			holder.priceText.setText("");
		}
		if (!TextUtils.isEmpty(info.getDeliverDateView())) {
			holder.labelText.setVisibility(View.VISIBLE);
			holder.labelText.setText(info.getDeliverDateView());
		} else {
			holder.labelText.setVisibility(View.GONE);
		}
		// Self-operated or good-check items never show the seller name, even when one is set;
		// other items show it only when it is non-empty.
		if(info.getIsGoodCheck() == 1 || info.getIsSelf() == 1) {
			holder.subText.setVisibility(View.GONE);
		} else {
			if (TextUtils.isEmpty(info.getBusinessName())) {
				holder.subText.setVisibility(View.GONE);
			} else {
				holder.subText.setText(info.getBusinessName());
				holder.subText.setVisibility(View.VISIBLE);
			}
		}
		// Chips are added in a fixed order (self-operated, good-check, strict), so an item with
		// all three flags gets three chips in that order.
		List<GoodsHint> hints = new ArrayList<>();
		if (info.getIsSelf() == 1) {
			GoodsHint hint = new GoodsHint();
			hint.setCode("xyzy");
			hint.setName("星禾自营");
			hints.add(hint);
		}
		if (info.getIsGoodCheck() == 1) {
			GoodsHint hint = new GoodsHint();
			hint.setCode("xyyx");
			hint.setName("星禾优选");
			hints.add(hint);
		}
		if (info.getIsStrict() == 1) {
			GoodsHint hint = new GoodsHint();
			hint.setCode("xyyanxuan");
			hint.setName("星禾严选");
			hints.add(hint);
		}
		// hints is never null here, so only emptiness decides; a new GoodsTagAdapter is built on
		// every bind.
		if (hints != null && !hints.isEmpty()) {
			holder.tagLayout.setVisibility(View.VISIBLE);
			holder.tagLayout.setTagMargins(2.0F, 4.0F, 2.0F, 4.0F);
			GoodsTagAdapter tagAdapter = new GoodsTagAdapter(context, hints);
			holder.tagLayout.setAdapter(tagAdapter);
		} else {
			holder.tagLayout.setVisibility(View.GONE);
		}
		// Strict wins over good-check: both flags show yanxuan_badge, good-check alone shows
		// youxuan_badge, neither hides the badge.
		if (info.getIsStrict() == 1) {
			holder.badgeImage.setVisibility(View.VISIBLE);
			holder.badgeImage.setImageResource(R.drawable.yanxuan_badge);
		} else {
			if (info.getIsGoodCheck() == 1) {
				holder.badgeImage.setVisibility(View.VISIBLE);
				holder.badgeImage.setImageResource(R.drawable.youxuan_badge);
			} else {
				holder.badgeImage.setVisibility(View.GONE);
			}
		}


		// A zero or empty fake price hides the strike-through text.
		if (!TextUtils.isEmpty(info.getFakePrice())) {
			// The whole string must be zeros, optionally followed by a dot and more zeros: "0",
			// "00", "0." and "0.00" hide the view, while "0.5" or ".0" show it.
			if(info.getFakePrice().matches("0+(\\.0*)?")) {
				holder.originalPriceText.setVisibility(View.GONE);
			} else {
				holder.originalPriceText.setVisibility(View.VISIBLE);
				holder.originalPriceText.setText(context.getResources().getString(R.string.rmb_price, info.getFakePrice()));
			}
		} else {
			holder.originalPriceText.setVisibility(View.GONE);
		}
		holder.marketPriceText.setText(context.getResources().getString(R.string.rmb_price, info.getSellPrice()));
		holder.salesText.setText(context.getResources().getString(R.string.sell_out, ImageFileUtils.formatCount(context, info.getSaleNum())));
		// The sales text is filled but then hidden for every item in this row.
		holder.salesText.setVisibility(View.GONE);
		return view;
	}

	class GoodsGridHolder {
		private ImageView coverView;
		private TextView labelText;
		private TextView nameText;
		private TextView priceText;
		private TextView subText;
		private TextView originalPriceText;
		private TextView marketPriceText;
		private TextView salesText;
		private LinearLayout tagContainer;
		private TagFlowLayout tagLayout;
		private ImageView badgeImage;
	}
}
