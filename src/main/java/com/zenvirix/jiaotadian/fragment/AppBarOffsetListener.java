/*
 * Reacts to each app bar offset change on the home page by fading the update layout, narrowing and
 * lifting the top container, swapping header colours, and restyling the tab strip. Only the first
 * 47 dp of scroll drive the fade and width; past that they stay clamped. The fragment's
 * colorEnabled and indicatorVisible flags record the current state, so each switch fires once per
 * crossing instead of on every callback.
 */
package com.zenvirix.jiaotadian.fragment;

import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.data.holder.Score;

import app.common.DensityUtil;

import org.greenrobot.eventbus.EventBus;

class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final HomeFragment fragment;
    final int startWidth;
    final int endWidth;

    AppBarOffsetListener(HomeFragment fragment, int startWidth, int endWidth) {
        this.fragment = fragment;
        this.startWidth = startWidth;
        this.endWidth = endWidth;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // absOffset is the scroll clamped to 47 dp. If 47 dp is 141 px and verticalOffset is -70,
        // absOffset is 70 and the alpha is 71/141, about 0.5.
        int dpToPx = DensityUtil.dpToPx(this.fragment.getContext(), 47);
        float absOffset = ((float) dpToPx) < ((float) Math.abs(verticalOffset)) ? (float) dpToPx : (float) Math.abs(verticalOffset);
        float fraction = ((float) dpToPx) - absOffset;
        this.fragment.updateLayout.setAlpha(fraction / ((float) dpToPx));
        RelativeLayout.LayoutParams topLayoutParams = (RelativeLayout.LayoutParams) this.fragment.topContainer.getLayoutParams();
        // Width moves linearly from startWidth to endWidth over the clamped range. With 300, 200
        // and absOffset 70 of 141, it is 300 - 100*70/141, about 250 px.
        topLayoutParams.width = (int) ((((float) this.startWidth) - ((((float) (this.startWidth - this.endWidth)) * absOffset) / ((float) dpToPx))) + 0.0f);
        this.fragment.topContainer.setLayoutParams(topLayoutParams);
        if (verticalOffset < 0) {
            this.fragment.topContainer.setTranslationY(0.0f - absOffset);
        }
        // Past 400 px the header takes defaultColor. Clearing colorEnabled keeps this branch from
        // repeating until a banner colour is restored.
        if (verticalOffset < -400) {
            if (this.fragment.colorEnabled) {
                this.fragment.colorEnabled = false;
                this.fragment.headerBackground.setBackgroundColor(this.fragment.defaultColor);
                this.fragment.updateCard.setCardBackgroundColor(this.fragment.defaultColor);
                this.fragment.arcView.setBgColor(this.fragment.defaultColor);
                this.fragment.refreshLayout.setPrimaryColors(this.fragment.defaultColor, this.fragment.getContext().getResources().getColor(R.color.color_car4s_choose_address_adapter_3));
            }
        } else if (this.fragment.bannerItems != null && !this.fragment.bannerItems.isEmpty() && !this.fragment.colorEnabled && this.fragment.bannerColorIndex < this.fragment.bannerItems.size()) {
            // Runs only when banner colours are not showing and bannerColorIndex is in range. An
            // empty or "null" colour string falls back to defaultColor.
            String bgColor = this.fragment.bannerItems.get(this.fragment.bannerColorIndex).getBgColor();
            int color = TextUtils.isEmpty(bgColor) || "null".equals(bgColor) ? this.fragment.defaultColor : Color.parseColor(bgColor);
            this.fragment.headerBackground.setBackgroundColor(color);
            this.fragment.updateCard.setCardBackgroundColor(color);
            this.fragment.arcView.setBgColor(color);
            this.fragment.refreshLayout.setPrimaryColors(color, this.fragment.getContext().getResources().getColor(R.color.color_car4s_choose_address_adapter_3));
            this.fragment.colorEnabled = true;
        }
        // True when only the tab container's height of the app bar is still visible. Score(1) is
        // posted once on reaching this point, and Score(0) once on leaving it.
        if ((appBarLayout.getHeight() + verticalOffset) - this.fragment.tabContainer.getHeight() == 0) {
            if (this.fragment.indicatorVisible) {
                return;
            }
            this.fragment.indicatorVisible = true;
            EventBus.getDefault().post(new Score(1));
            this.fragment.tabLayout.setBackgroundColor(this.fragment.getResources().getColor(R.color.color_car4s_choose_address_adapter_3));
            this.fragment.updateSelectedTab();
        } else if (this.fragment.indicatorVisible) {
            this.fragment.indicatorVisible = false;
            EventBus.getDefault().post(new Score(0));
            this.fragment.tabLayout.setBackgroundColor(this.fragment.getResources().getColor(R.color.color_customer_list_adapter2));
            this.fragment.updateSelectedTab();
        }
    }
}
