/*
 * A flash-sale card that shows two goods side by side from the first sale session. The left slot
 * steps through even indexes and the right slot through odd ones, two at a time. setData copies
 * the first session's goods, resets both indexes and fills each slot through setImage, which
 * advances that slot, binds its image, name, struck-through original price and sale price, then
 * starts its slide-in animation. The card stays hidden until there are goods, the price fields are
 * hidden without LoginChecker permission, and a tap anywhere opens the flash-sale screen.
 */
package com.zenvirix.jiaotadian.view.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.shop.FlashSaleSession;
import com.zenvirix.jiaotadian.shop.GoodsInfo;
import com.zenvirix.jiaotadian.ui.maingoods.PanicBuyingActivity;
import com.zenvirix.jiaotadian.util.LoginChecker;
import com.zenvirix.jiaotadian.view.ZQImageViewRoundOval;
import com.wildma.idcardcamera.utils.ScreenUtils;

import app.common.ActivityNavigator;
import app.common.DensityUtil;
import app.image.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GoodTimeSaleView extends CardView {

	ZQImageViewRoundOval leftImage;
	private TextView leftName;
	private TextView leftPrice;
	private TextView leftOriginalPrice;
	ZQImageViewRoundOval rightImage;
	private TextView rightName;
	private TextView rightPrice;
	private TextView rightOriginalPrice;

	/**
	 * Owned by this view. It is cleared and refilled on each setData call.
	 */
	private List<GoodsInfo> goodsList;
	/**
	 * leftIndex stays even and rightIndex stays odd, because setImage adds 2 and then wraps to 0
	 * or 1.
	 */
	private int leftIndex = 0;
	private int rightIndex = 1;
	private Animation leftSlideIn;
	Animation leftSlideOut;
	/**
	 * Each side has its own Animation objects, so each can carry its own listener.
	 */
	private Animation rightSlideIn;
	Animation rightSlideOut;

	public GoodTimeSaleView(Context context) {
		this(context, null);
	}

	public GoodTimeSaleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GoodTimeSaleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	private void initView(Context context) {
		setRadius(DensityUtil.dpToPx(getContext(), 10));
		setPreventCornerOverlap(true);
		setCardElevation(0);
		GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				new int[]{Color.parseColor("#FFFFE3E3"), Color.parseColor("#FFFFFFFF"), Color.parseColor("#FFFFFFFF")});
		gradientDrawable.setCornerRadius(DensityUtil.dpToPx(context, 10));
		setBackground(gradientDrawable);
		inflate(getContext(), R.layout.view_home_time_sale, this);
		// Available width = screen width minus 2×12dp, 2×20dp and 15dp, split in half for the two
		// square images. Example at density 1 on a 360px screen: 360-24-40-15 = 281, so each image
		// is 140px.
		int maxWidth = ScreenUtils.getScreenWidth(context) -
				DensityUtil.dpToPx(context, 12) * 2 -
				DensityUtil.dpToPx(context, 20) * 2
				- DensityUtil.dpToPx(context, 15) * 1;
		leftImage = findViewById(R.id.viewImageLeft);
		leftName = findViewById(R.id.viewNameLeft);
		leftPrice = findViewById(R.id.viewPriceLeft);
		leftOriginalPrice = findViewById(R.id.viewOriginalPriceLeft);
		rightImage = findViewById(R.id.viewImageRight);
		rightName = findViewById(R.id.viewNameRight);
		rightPrice = findViewById(R.id.viewPriceRight);
		rightOriginalPrice = findViewById(R.id.viewOriginalPriceRight);
		RelativeLayout.LayoutParams leftLp = (RelativeLayout.LayoutParams) leftImage.getLayoutParams();
		leftLp.width = maxWidth / 2;
		leftLp.height = maxWidth / 2;
		leftImage.setLayoutParams(leftLp);
		RelativeLayout.LayoutParams rightLp = (RelativeLayout.LayoutParams) rightImage.getLayoutParams();
		rightLp.width = maxWidth / 2;
		rightLp.height = maxWidth / 2;
		rightImage.setLayoutParams(rightLp);
		leftImage.setType(1);
		leftImage.setRoundRadius(20);
		rightImage.setType(1);
		rightImage.setRoundRadius(20);
		goodsList = new ArrayList<>();
		loadAnimations();
		// A tap anywhere on the card opens the flash-sale screen with no extras.
		setOnClickListener(v -> {
			ActivityNavigator.startActivity(context, PanicBuyingActivity.class);
		});

		//设置默认隐藏
		setVisibility(View.GONE);
	}

	/**
	 * 设置限时抢购的数据
	 *
	 * @param data 商品组
	 */
	public void setData(List<FlashSaleSession> data) {
		if (data != null && !data.isEmpty()) {
			// Clearing first keeps repeated setData calls from adding to the old list.
			if(!goodsList.isEmpty()) {
				goodsList.clear();
			}
			// Only the first session is used, and later sessions are ignored.
			if (data.get(0) != null && data.get(0).getGoodsList() != null && !data.get(0).getGoodsList().isEmpty()) {
				goodsList.addAll(data.get(0).getGoodsList());
			}
			if (!goodsList.isEmpty()) {
				setVisibility(View.VISIBLE);
				// Reset before setImage, which adds 2 before reading. With 5 goods the slots show
				// indexes 2 and 3. With 2 goods both wrap, to 0 and 1. With 1 good the left shows
				// 0 and the right slot is left untouched.
				leftIndex = 0;
				rightIndex = 1;
				setImage(1);
				setImage(2);
				// Runs on every setData and replaces the previous listener objects with new ones.
				bindAnimationListeners();
                if (!LoginChecker.hasPermission(getContext())) {
                    leftPrice.setVisibility(View.GONE);
                    leftOriginalPrice.setVisibility(View.GONE);
                    rightPrice.setVisibility(View.GONE);
                    rightOriginalPrice.setVisibility(View.GONE);
                } else {
                    leftPrice.setVisibility(View.VISIBLE);
                    leftOriginalPrice.setVisibility(View.VISIBLE);
                    rightPrice.setVisibility(View.VISIBLE);
                    rightOriginalPrice.setVisibility(View.VISIBLE);
                }
			} else {
				setVisibility(View.GONE);
			}
		} else {
			setVisibility(View.GONE);
		}
	}

	/**
	 * @param side 1 为左侧图片，其他为右侧图片
	 */
	final void setImage(int side) {
		if (side == 1) {
			leftIndex += 2;
			// Wrapping to 0 keeps the left slot on even indexes.
			if (leftIndex >= goodsList.size()) {
				leftIndex = 0;
			}
			GoodsInfo goodsInfo = goodsList.get(leftIndex);
			// A null entry skips the image and text, but the slide-in still runs.
			if (goodsInfo != null) {
				ImageLoader.getInstance().loadBitmap(getContext(),
						R.drawable.default_bg_banner, goodsInfo.getCover(), leftImage);
				leftName.setText(goodsInfo.getGoodsName());
				// An empty or "0" original price clears the text. Otherwise the price gets the
				// money prefix and setFlags replaces the paint flags with strike-through plus
				// anti-alias.
				if (!TextUtils.isEmpty(goodsInfo.getFakePrice()) &&
						!goodsInfo.getFakePrice().equals("0")) {
					leftOriginalPrice.setText(getResources().getString(R.string.money) +
							goodsInfo.getFakePrice());
					leftOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
				}else{
					leftOriginalPrice.setText("");
				}
				// An empty or "0" sale price shows blank.
				if (TextUtils.isEmpty(goodsInfo.getSeckillPrice())
						|| goodsInfo.getSeckillPrice().equals("0")) {
					leftPrice.setText("");
				} else {
					leftPrice.setText(getResources().getString(R.string.money) + goodsInfo.getSeckillPrice());
				}
			}
			leftImage.startAnimation(leftSlideIn);
		} else {
			rightIndex += 2;
			if (rightIndex >= goodsList.size()) {
				// Wrapping to 1 keeps the right slot on odd indexes.
				rightIndex = 1;
			}
			// With a single good, index 1 is out of range, so the right slot and its animation are
			// skipped.
			if (rightIndex < goodsList.size()) {
				GoodsInfo goodsInfo = goodsList.get(rightIndex);
				if (goodsInfo != null) {
					ImageLoader.getInstance().loadBitmap(getContext(), R.drawable.default_bg_banner,
							goodsList.get(rightIndex).getCover(), rightImage);
					rightName.setText(goodsInfo.getGoodsName());
					if (!TextUtils.isEmpty(goodsInfo.getFakePrice()) &&
							!goodsInfo.getFakePrice().equals("0")) {
						rightOriginalPrice.setText(getResources().getString(R.string.money) +
								goodsInfo.getFakePrice());
						rightOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
					}else{
						rightOriginalPrice.setText("");
					}
					if (TextUtils.isEmpty(goodsInfo.getSeckillPrice())
							|| goodsInfo.getSeckillPrice().equals("0")) {
						rightPrice.setText("");
					} else {
						rightPrice.setText(getResources().getString(R.string.money) + goodsInfo.getSeckillPrice());
					}
				}
				rightImage.startAnimation(rightSlideIn);
			}

		}
	}

	private void loadAnimations() {
		// Both sides load the same animation resources as separate instances, so a listener set on
		// one side does not affect the other.
		leftSlideIn = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_right_view);
		rightSlideIn = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_right_view);

		leftSlideOut = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_left);
		rightSlideOut = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_left);
	}

	private void bindAnimationListeners() {

		// Each of the four animations gets its own listener instance, built with this view.
		leftSlideIn.setAnimationListener(new ScrollAnimationListener(this));
		rightSlideIn.setAnimationListener(new SecondAnimationListener(this));
		leftSlideOut.setAnimationListener(new FirstImageListener(this));
		rightSlideOut.setAnimationListener(new SecondImageListener(this));
	}
}
