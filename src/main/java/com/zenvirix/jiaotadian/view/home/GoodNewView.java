/*
 * A card that groups a scrolling notice marquee, a horizontal category list and a horizontal
 * featured-goods list. initView connects both RecyclerViews to adapters backed by empty lists, and
 * setCategory and setGoodsLists later replace that data. Taps on the card's empty area, on a
 * category or on a goods item all go through startGoodsActivity. That method opens the new-goods
 * list screen with a category id and a goods id, and it uses the first loaded category when no
 * category is given. setActiveMessage shows either a fixed welcome line or the given notices, and
 * a notice opens a web page when it carries a URL.
 */
package com.zenvirix.jiaotadian.view.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.BaseWebViewActivity;
import com.zenvirix.jiaotadian.shop.Message2;
import com.zenvirix.jiaotadian.shop.CategoryListResult;
import com.zenvirix.jiaotadian.ui.home.HomeGoodsNewActivity;
import com.zenvirix.jiaotadian.view.marqueeview.MarqueeView;
import com.zenvirix.jiaotadian.view.ItemSpacingDecoration;
import com.wildma.idcardcamera.utils.ScreenUtils;

import app.common.ActivityNavigator;
import app.common.DensityUtil;
import app.image.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodNewView extends CardView {

	private MarqueeView marqueeView;
	private RecyclerView categoryRecycler;
	private CategoryAdapter categoryAdapter;
	private GoodsAdapter goodsAdapter;
	private RecyclerView goodsRecycler;//精选商品的列表

	private LinearLayout topLayout;
	/**
	 * The adapters start with these empty lists. The click handlers read the adapters' getData()
	 * rather than these fields.
	 */
	private List<CategoryListResult.Category> categoryData;
	private List<CategoryListResult.GoodsItem> goodsData;

	public GoodNewView(Context context) {
		this(context, null);
	}

	public GoodNewView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GoodNewView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	private void initView() {
		setRadius(DensityUtil.dpToPx(getContext(), 10));
		setPreventCornerOverlap(true);
		setCardElevation(0);
		inflate(getContext(), R.layout.view_home_new_goods, this);
		marqueeView = findViewById(R.id.viewMarqueeView);
		topLayout = findViewById(R.id.topLayout);
		categoryRecycler = findViewById(R.id.recyclerView);
		goodsRecycler = findViewById(R.id.viewGoodsRecycler);
		// The last two gradient stops are the same, so the blend happens only over the top half of
		// the header.
		GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				new int[]{Color.parseColor("#FFFFF6DE"), Color.parseColor("#FFFFFFFF"), Color.parseColor("#FFFFFFFF")});
		int radius = DensityUtil.dpToPx(getContext(), 10);
		// The corner radii are pairs in the order top-left, top-right, bottom-right, bottom-left.
		// Only the bottom corners get the 10dp rounding, and the top corners stay square.
		gradientDrawable.setCornerRadii(new float[]{0, 0, 0, 0, radius, radius, radius, radius});
		topLayout.setBackground(gradientDrawable);

		//商品分类列表
		LinearLayoutManager categoryManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
		categoryRecycler.setLayoutManager(categoryManager);
		HashMap<String, Integer> categorySpacing = new HashMap<>();
		categorySpacing.put(ItemSpacingDecoration.HORIZONTAL_SPACING, DensityUtil.dpToPx(getContext(), 15));
		categoryRecycler.addItemDecoration(new ItemSpacingDecoration(categorySpacing, true));
		categoryData = new ArrayList<>();
		categoryAdapter = new CategoryAdapter(categoryData);
		categoryRecycler.setAdapter(categoryAdapter);


		//精选列表
		LinearLayoutManager goodsManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
		goodsRecycler.setLayoutManager(goodsManager);
		HashMap<String, Integer> goodsSpacing = new HashMap<>();
		goodsSpacing.put(ItemSpacingDecoration.HORIZONTAL_SPACING, DensityUtil.dpToPx(getContext(), 15));
		goodsRecycler.addItemDecoration(new ItemSpacingDecoration(goodsSpacing, true));
		goodsData = new ArrayList<>();
		goodsAdapter = new GoodsAdapter(goodsData);
		goodsRecycler.setAdapter(goodsAdapter);

		//点击卡片空白处进入新品列表
		setOnClickListener(v -> startGoodsActivity("",""));
		//商品分类点击
		categoryAdapter.setOnItemClickListener((adapter, view, position) -> {
			// position indexes the adapter's current data, so it always matches the row that was
			// tapped.
			startGoodsActivity(categoryAdapter.getData().get(position).getId(),"");
		});

		//精选商品点击
		goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
			// The category is left empty, so the first loaded category is sent together with the
			// tapped goods id.
			startGoodsActivity("",goodsAdapter.getData().get(position).getId());
		});
	}

	//设置消息公告
	public void setActiveMessage(List<Message2> data) {
		// A null or empty list gets the same single-line fallback.
		if (data == null || data.isEmpty()) {
			//设置该组件的高度为Parent的高度
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) marqueeView.getLayoutParams();
			layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
			marqueeView.setLayoutParams(layoutParams);
			marqueeView.startWithText("欢迎来到示例汽车后市场交易平台,我们竭诚期待与您的合作!!!");
		} else {
			// One Bundle is shared by all notice clicks. Each click overwrites KEY_URL before it
			// starts the activity.
			final Bundle bundle = new Bundle();
			List<CharSequence> noticeList = new ArrayList<>();
			for (int i = 0; i < data.size(); i++) {
				// noticeList is built one-to-one and in the same order as data, so the marquee's
				// click position indexes data directly.
				noticeList.add(data.get(i).getMsgText());
			}
			marqueeView.startWithList(noticeList);
			marqueeView.setOnItemClickListener((position, textView) -> {
				// Notices without a URL do nothing when tapped.
				if (!TextUtils.isEmpty(data.get(position).getUrl())) {
					bundle.putString(BaseWebViewActivity.KEY_URL, data.get(position).getUrl());
					ActivityNavigator.startActivityWithBundle(getContext(), BaseWebViewActivity.class, bundle);
				}
			});
		}
	}

	//==========================设置商品的种类======================================//
	public void setCategory(List<CategoryListResult.Category> category) {
		categoryAdapter.setNewData(category);
	}

	/**
	 * 设置商品的数据
	 * @param goodsliet 精选商品的list
	 */
	public void setGoodsLists(List<CategoryListResult.GoodsItem> goodsliet) {
		goodsAdapter.setNewData(goodsliet);
	}

	/**
	 * Example: with categories [A, B] loaded, startGoodsActivity("", "g7") sends A's id as
	 * category_id_tag and "g7" as goods_id_tag. With no categories loaded, only goods_id_tag is
	 * put.
	 */
	private void startGoodsActivity(String category, String goodsId) {
		Bundle bundle = new Bundle();
		//如果没有传入分类，则默认点击的第一个分类传入
		if (TextUtils.isEmpty(category)) {
			List<CategoryListResult.Category> data = categoryAdapter.getData();
			if (data != null && !data.isEmpty()) {
				bundle.putString("category_id_tag", data.get(0).getId());
			}
		} else {
			bundle.putString("category_id_tag", category);
		}
		// goods_id_tag is always put, even when it is empty.
		bundle.putString("goods_id_tag", goodsId);
		ActivityNavigator.startActivityWithBundle(getContext(), HomeGoodsNewActivity.class, bundle);
	}

	private class CategoryAdapter extends BaseQuickAdapter<CategoryListResult.Category, BaseViewHolder> {

		public CategoryAdapter(List<CategoryListResult.Category> data) {
			super(R.layout.item_home_choice_goods, data);
		}

		@Override
		protected void convert(BaseViewHolder helper, CategoryListResult.Category item) {
			ImageView imageView = helper.getView(com.umeng.umcrash.R.id.image);
			View discountTag = helper.getView(R.id.tvDiscount);
			// Available width = screen width minus 2×12dp, 20dp and 4×15dp.
			int maxWidth = ScreenUtils.getScreenWidth(mContext) -
					DensityUtil.dpToPx(mContext, 12) * 2 -
					DensityUtil.dpToPx(mContext, 20)
					- DensityUtil.dpToPx(mContext, 15) * 4;
			// Example at density 1 on a 360px screen: maxWidth = 360-24-20-60 = 256. specialWidth
			// = 256 - 256/4/2 = 224, so each square image is 224/4 = 56px and about four fit
			// across.
			int specialWidth = maxWidth - maxWidth / 4 / 2;
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
					imageView.getLayoutParams();
			layoutParams.height = layoutParams.width = specialWidth / 4;
			imageView.setLayoutParams(layoutParams);
			// This layout is shared with GoodsAdapter, and the discount tag is always hidden here.
			discountTag.setVisibility(View.GONE);
			ImageLoader.getInstance().loadRounded(mContext, R.drawable.default_bg,
					item.getCoverUrl(), imageView, 5);
		}
	}

	/**
	 * 精选的adapter
	 */
	private class GoodsAdapter extends BaseQuickAdapter<CategoryListResult.GoodsItem, BaseViewHolder> {

		public GoodsAdapter(List<CategoryListResult.GoodsItem> goodsLists) {
			super(R.layout.item_home_choice_goods, goodsLists);
		}

		@Override
		protected void convert(BaseViewHolder helper, CategoryListResult.GoodsItem item) {
			ImageView imageView = helper.getView(com.umeng.umcrash.R.id.image);
			View discountTag = helper.getView(R.id.tvDiscount);
			// Available width = screen width minus 2×12dp, 2×20dp and 5×10dp.
			int maxWidth = ScreenUtils.getScreenWidth(mContext) -
					DensityUtil.dpToPx(mContext, 12) * 2 -
					DensityUtil.dpToPx(mContext, 20) * 2
					- DensityUtil.dpToPx(mContext, 10) * 5;
			// Example at density 1 on a 360px screen: maxWidth = 360-24-40-50 = 246. specialWidth
			// = 246 - 61 = 185 with integer division, so each square image is 185/2 = 92px and two
			// fit across.
			int specialWidth = maxWidth - maxWidth / 2 / 2;
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
					imageView.getLayoutParams();
			layoutParams.height = layoutParams.width = specialWidth / 2;
			imageView.setLayoutParams(layoutParams);

			ImageLoader.getInstance().loadRounded(mContext, R.drawable.default_bg,
					item.getImage(), imageView, 5);
			discountTag.setVisibility(View.GONE);
		}
	}

}
