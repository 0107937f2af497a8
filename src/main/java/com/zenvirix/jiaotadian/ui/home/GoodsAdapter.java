/*
 * Binds each category group to a square tile in the horizontal category strip. The cover image
 * loads with a placeholder, and rounded backgrounds are drawn: white behind the text view,
 * translucent black on the shadow overlay. The text view, image and shadow are all resized to one
 * square size computed from the screen width. The shadow is hidden only on the item whose selected
 * flag is 1, so the current category stands out while every other tile stays dimmed.
 */
package com.zenvirix.jiaotadian.ui.home;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.shop.CategoryGroup;
import com.zenvirix.jiaotadian.view.ZQImageViewRoundOval;

import app.common.DensityUtil;
import app.image.loader.ImageLoader;

import com.wildma.idcardcamera.utils.ScreenUtils;

import java.util.List;

class GoodsAdapter extends BaseQuickAdapter<CategoryGroup, BaseViewHolder> {
    final HomeGoodsNewActivity activity;

    GoodsAdapter(HomeGoodsNewActivity activity, int layoutId, List list) {
        super(layoutId, list);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryGroup item) {
        // Available width is the screen minus 12dp and seven 10dp gaps; on a 1080px screen at
        // density 3 that is 1080 - 36 - 210 = 834px.
        int screenWidth = ScreenUtils.getScreenWidth(mContext) - DensityUtil.dpToPx(mContext,12) - DensityUtil.dpToPx(mContext,10)*7;

        View vText = helper.getView(R.id.v_text);
        ZQImageViewRoundOval image = (ZQImageViewRoundOval) helper.getView(R.id.iv_pic);
        View vShadow = helper.getView(R.id.v_shadow);

        image.setType(1);
        image.setRoundRadius(20);

        ImageLoader.getInstance().loadBitmap(mContext, R.drawable.empty_photo, item.getCoverUrl(), image);

        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(DensityUtil.dpToPx(mContext, 5));
        background.setColor(Color.BLACK);
        // 255 * 0.4 gives an alpha of 102, so the black overlay darkens the tile without hiding
        // the image.
        background.setAlpha((int) (255 * 0.4));
        vShadow.setBackground(background);

        GradientDrawable textBackground = new GradientDrawable();
        textBackground.setCornerRadius(DensityUtil.dpToPx(mContext, 5));
        textBackground.setColor(Color.WHITE);
        vText.setBackground(textBackground);

        RelativeLayout.LayoutParams bigParams = (RelativeLayout.LayoutParams) vText.getLayoutParams();
        // Integer division by five sets the tile side, so the 834px example gives 166px squares,
        // and all three views share that size.
        int width = screenWidth/5;
        bigParams.width = width;
        bigParams.height = width;
        vText.setLayoutParams(bigParams);

        RelativeLayout.LayoutParams smallParams = (RelativeLayout.LayoutParams) image.getLayoutParams();
        smallParams.width = width;
        smallParams.height = width;
        image.setLayoutParams(smallParams);

        RelativeLayout.LayoutParams parentParams = (RelativeLayout.LayoutParams) vShadow.getLayoutParams();
        parentParams.width = width;
        parentParams.height = width;
        vShadow.setLayoutParams(parentParams);

        // The flag is read afresh on every bind, so a notifyDataSetChanged from the activity is
        // enough to move the highlight.
        if(item.getSelected()==1){
            vShadow.setVisibility(View.GONE);
        }else{
            vShadow.setVisibility(View.VISIBLE);
        }
    }
}
