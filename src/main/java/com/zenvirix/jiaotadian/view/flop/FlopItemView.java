/*
 * Renders one card of a nine-card prize grid as a CardView with a cover face, a result face and a
 * back image, and drives its turn animations. The card at index 4 shows the result face and the
 * others show the cover. animateHide scales the face to zero width and hands off to
 * FlipRevealListener and CanFlopListener to show the back image. animateFlip scales the back image
 * away with PrizeRevealListener, after which FlopFinishListener reports completion. Both chains
 * call back through flopListener, and the listeners read the package-private views and duration
 * directly.
 */
package com.zenvirix.jiaotadian.view.flop;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.ui.carnival.Coupon;

import app.common.DensityUtil;

public class FlopItemView extends CardView {

    /**
     * Package-private so the animation listener classes in this package can hide, show and animate
     * these views.
     */
    ImageView flipImage, topBgImage, bottomBgImage;

    private TextView nameText, subtitleText, priceText, couponText, statusText;

    LinearLayout coverLayout, resultLayout;

    /**
     * Full turn time in milliseconds; each scale phase uses half of it, so the default gives two
     * 350 ms phases.
     */
    int duration = 700;

    OnFlopListener flopListener;

    /**
     * Position among the nine cards; 4 marks the card that shows the result face instead of the
     * cover.
     */
    private int index = 0;

    public FlopItemView(Context context) {
        this(context, null);
    }

    public FlopItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlopItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();
    }

    private void initView() {
        this.setCardElevation(0);
        this.setRadius(10);
        this.setCardBackgroundColor(Color.TRANSPARENT);
        FrameLayout.inflate(getContext(), R.layout.view_flop_item, this);
        resultLayout = (LinearLayout) findViewById(R.id.itemResultLayout);
        nameText = findViewById(R.id.itemNameText);
        subtitleText = (TextView) findViewById(R.id.itemSubtitleText);
        statusText = (TextView) findViewById(R.id.itemStatusText);
        coverLayout = findViewById(R.id.itemCoverLayout);
        topBgImage = (ImageView) findViewById(R.id.itemTopBgImg);
        bottomBgImage = (ImageView) findViewById(R.id.itemBottomBgImg);
        priceText = (TextView) findViewById(R.id.itemPriceText);
        couponText = (TextView) findViewById(R.id.itemCouponText);
        flipImage = findViewById(R.id.itemFlipImg);
        refreshFace();
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFlopListener(OnFlopListener flopListener) {
        this.flopListener = flopListener;
    }

    /**
     * Refreshes the face at once so a card moved to or from index 4 switches between the result
     * and cover faces.
     */
    public void setIndex(int index) {
        this.index = index;
        refreshFace();
    }

    /**
     * Status 2 shows the ended text with the muted colors. Status 0 uses the same muted colors and
     * the white background without text. Any other status uses the highlight text color and the
     * yellow background drawable. Only resultLayout and its texts change, so the effect shows on
     * the index-4 card, whose result face refreshFace makes visible.
     */
    public void applyStatus(int status, int remaining) {
        if (status == 2) {
            statusText.setVisibility(VISIBLE);
            statusText.setText("本期活动已结束");
            nameText.setTextColor(Color.parseColor("#999999"));
            subtitleText.setTextColor(Color.parseColor("#999999"));
            resultLayout.setBackgroundResource(R.drawable.shape_rect_white_rounded_corner_10);
        } else {
            if (status == 0) {
                nameText.setTextColor(Color.parseColor("#999999"));
                subtitleText.setTextColor(Color.parseColor("#999999"));
                resultLayout.setBackgroundResource(R.drawable.shape_rect_white_rounded_corner_10);
                statusText.setVisibility(GONE);
                statusText.setText("");
            } else {
                statusText.setVisibility(GONE);
                statusText.setText("");
                nameText.setTextColor(Color.parseColor("#B1000F"));
                subtitleText.setTextColor(Color.parseColor("#B1000F"));
                resultLayout.setBackgroundResource(R.drawable.shape_rect_yellow_rounded_corner_10);
            }
        }
    }

    public void animateFlip() {
        // Shrinks the back image horizontally from full width to zero about its center over half
        // the duration; PrizeRevealListener continues from there.
        ScaleAnimation animationX = new ScaleAnimation(1f, 0f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animationX.setAnimationListener(new PrizeRevealListener(this));
        animationX.setDuration(duration / 2);
        flipImage.startAnimation(animationX);
    }

    /**
     * Resets visibility without animation: the back image is hidden, and exactly one of the result
     * and cover faces is shown, chosen by index.
     */
    public void refreshFace() {
        if (index == 4) {
            resultLayout.setVisibility(View.VISIBLE);
            coverLayout.setVisibility(View.GONE);
            flipImage.setVisibility(View.GONE);
        } else {
            resultLayout.setVisibility(View.GONE);
            coverLayout.setVisibility(View.VISIBLE);
            flipImage.setVisibility(View.GONE);
        }
    }

    public void animateHide() {
        ScaleAnimation animationX = new ScaleAnimation(1f, 0f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animationX.setAnimationListener(new FlipRevealListener(this));
        animationX.setDuration(duration / 2);
        // Animates whichever face refreshFace left visible, so index 4 hides its result face and
        // the other cards hide their covers.
        if (index == 4) {
            resultLayout.startAnimation(animationX);
        } else {
            coverLayout.startAnimation(animationX);
        }
    }

    public void bindPrize(Coupon coupon, int index) {
        couponText.setText(String.format("%s元优惠券", coupon.getCouponAmount()));
        SpannableString spanPrice = new SpannableString(String.format("¥%s", coupon.getCouponAmount()));
        // The span covers only the first character, the currency sign, so it alone gets the small
        // size while the amount keeps the view's text size.
        spanPrice.setSpan(new AbsoluteSizeSpan(DensityUtil.dpToPx(getContext(), 8)), 0, 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceText.setText(spanPrice);
        // index % 3 picks one of three image and color sets; for example, a value of 7 gives
        // remainder 1 and the second set. FlopView.setData passes the values 0 to 8 once each, so
        // each set goes to three cards.
        int remainder = index % 3;
        if (remainder == 0) {
            topBgImage.setImageResource(R.mipmap.home_zzb_ico_2);
            bottomBgImage.setImageResource(R.mipmap.home_zzb_ico_22);
            priceText.setTextColor(Color.parseColor("#FB5F58"));
        } else if (remainder == 1) {
            topBgImage.setImageResource(R.mipmap.home_zzb_ico_3);
            bottomBgImage.setImageResource(R.mipmap.home_zzb_ico_33);
            priceText.setTextColor(Color.parseColor("#5AAAF9"));
        } else {
            topBgImage.setImageResource(R.mipmap.home_zzb_ico_5);
            bottomBgImage.setImageResource(R.mipmap.home_zzb_ico_55);
            priceText.setTextColor(Color.parseColor("#F99A5A"));
        }
    }

}
