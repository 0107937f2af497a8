/*
 * A card that shows the ranking list for one category and stays hidden until it gets a category
 * that has goods. initView sets a rounded gradient background, inflates the layout and sets up a
 * vertical list with 15dp spacing, then hides the card. setData sets the title from the category
 * name, swaps in the goods, and attaches the item and "more" click listeners built from this view
 * and the category. Each row shows the name, the price only when LoginChecker grants permission, a
 * rounded image and a corner tag whose text and color come from the item's top number.
 */
package com.zenvirix.jiaotadian.view.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.shop.CategoryGoods;
import com.zenvirix.jiaotadian.util.LoginChecker;
import com.zenvirix.jiaotadian.view.ItemSpacingDecoration;

import app.common.DensityUtil;
import app.image.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页分类对应的排行榜
 */
public class GoodRankingsView extends CardView {

	private TextView titleView;
	private RecyclerView rankingRecycler;
	private TextView rankingTitle;//排行榜的标题
	private RankingAdapter rankingAdapter;

	private List<CategoryGoods> rankingData;
	LinearLayout moreLayout;

	public GoodRankingsView(Context context) {
		this(context, null);
	}

	public GoodRankingsView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GoodRankingsView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	private void initView(Context context) {
		setRadius(DensityUtil.dpToPx(getContext(), 10));
		setPreventCornerOverlap(true);
		setCardElevation(0);
		//设置background

		GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				new int[]{Color.parseColor("#FFE2F2FF"), Color.parseColor("#FFFFFFFF"), Color.parseColor("#FFFFFFFF")});
		// All four corners use 10dp, the same as the card radius set above.
		gradientDrawable.setCornerRadius( DensityUtil.dpToPx(context, 10));
        setBackground(gradientDrawable);

		inflate(getContext(), R.layout.view_home_rankings, this);
		titleView = findViewById(R.id.viewTitle);
		rankingTitle = findViewById(R.id.tvRankingTitle);//排行榜的标题
		rankingRecycler = findViewById(R.id.viewRecyclerView);
		moreLayout = findViewById(R.id.llMore);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
		rankingRecycler.setLayoutManager(linearLayoutManager);
		HashMap<String, Integer> spacingMap = new HashMap<>();
		spacingMap.put(ItemSpacingDecoration.VERTICAL_SPACING, DensityUtil.dpToPx(getContext(), 15));
		rankingRecycler.addItemDecoration(new ItemSpacingDecoration(spacingMap));
		rankingData = new ArrayList<>();
		rankingAdapter = new RankingAdapter(rankingData);
		rankingRecycler.setAdapter(rankingAdapter);

		// The card starts hidden, so nothing shows until setData gets a non-empty goods list.
		setVisibility(GONE);
	}

	public void setData(CategoryGoods category) {
		// A null category, a null goods list and an empty goods list all hide the card.
		if (category != null && category.getGoodsList() != null && !category.getGoodsList().isEmpty()) {
			rankingTitle.setText(category.getCategory().getName() + "排行榜");
			setVisibility(VISIBLE);
			// Both listeners are replaced on every call, so they always refer to the latest
			// category.
			rankingAdapter.setOnItemClickListener(new GoodRankingsItemClickListener(this,category));
			rankingAdapter.setNewData(category.getGoodsList());
			//更多按钮的点击
			moreLayout.setOnClickListener(new GoodRankingsClickListener(this,category));
		} else {
			setVisibility(GONE);
		}
	}

	private class RankingAdapter extends BaseQuickAdapter<CategoryGoods, BaseViewHolder> {

		public RankingAdapter(List<CategoryGoods> data) {
			super(R.layout.item_home_rankings, data.size() > 4 ? data.subList(0, 4) : data);
		}

		@Override
		protected void convert(BaseViewHolder helper, CategoryGoods item) {
			ImageView goodsImage = helper.getView(R.id.imageView);
			TextView discountTag = helper.getView(R.id.discountTag);
			helper.setText(R.id.tvGoodName, item.getGoodsName());
			helper.setText(R.id.tvGoodPrice, item.getSalePriceView());
            // Permission is checked on each bind. Both branches set visibility explicitly because
            // a recycled row may still carry GONE from an earlier bind.
            if (!LoginChecker.hasPermission(mContext)) {
                //没有权限
                helper.getView(R.id.tvPricePrefix).setVisibility(View.GONE);
                helper.getView(R.id.tvGoodPrice).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.tvPricePrefix).setVisibility(View.VISIBLE);
                helper.getView(R.id.tvGoodPrice).setVisibility(View.VISIBLE);
            }
			//商品图片加载
			ImageLoader.getInstance().loadRounded(mContext, R.drawable.default_bg,
					item.getGoodsImg(), goodsImage, 5);
			//标签圆角：左上10dp，右上及右下20dp，左下为0
			GradientDrawable gradientDrawable = new GradientDrawable();
			int radius = DensityUtil.dpToPx(mContext, 10);//10dp的圆角
			int chamferRadius = DensityUtil.dpToPx(mContext, 20);//20dp的圆角
			gradientDrawable.setCornerRadii(new float[]{radius, radius, chamferRadius, chamferRadius,
					chamferRadius, chamferRadius, 0, 0});
			// topNum must parse as an integer, or Integer.parseInt throws NumberFormatException. 0
			// shows the 推荐 tag and 1 to 3 show TOP1 to TOP3, each with its own color; any other
			// value sets neither text nor color.
			if (Integer.parseInt(item.getTopNum()) == 0) {
				gradientDrawable.setColor(Color.parseColor("#FF993300"));
				discountTag.setText("推荐");
			} else if (Integer.parseInt(item.getTopNum()) == 1) {
				gradientDrawable.setColor(Color.parseColor("#FFFC6928"));
				discountTag.setText("TOP1");
			} else if(Integer.parseInt(item.getTopNum()) == 2) {
				gradientDrawable.setColor(Color.parseColor("#FF3C5AFF"));
				discountTag.setText("TOP2");
			} else if(Integer.parseInt(item.getTopNum()) == 3) {
				gradientDrawable.setColor(Color.parseColor("#FFFCB028"));
				discountTag.setText("TOP3");
			}
			// A new drawable is built on every bind, so rows never share one mutable background.
			discountTag.setBackground(gradientDrawable);
		}
	}
}
