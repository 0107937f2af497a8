/*
 * Binds medals into a BaseQuickAdapter list with the item_user_medal layout. convert sizes each
 * cell and loads the medal image. It shows a tip and tag only for type-1 medals that are not on,
 * and only when the stored user is neither salesman nor purchaser.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.model.user.Medal;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.wildma.idcardcamera.utils.ScreenUtils;

import app.common.DensityUtil;
import app.image.loader.ImageLoader;

import java.util.List;

public class UserMedalAdapter extends BaseQuickAdapter<Medal, BaseViewHolder> {

    public UserMedalAdapter(List<Medal> data) {
        super(R.layout.item_user_medal, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Medal item) {
        // Five cells share the screen width minus eight 10dp gaps. For example, 1080 with 10dp as
        // 30px leaves 840, so each cell is 168.
        int availableWidth = ScreenUtils.getScreenWidth(mContext) - DensityUtil.dpToPx(mContext, 10) * 8;
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        params.width = availableWidth / 5;
        helper.itemView.setLayoutParams(params);

        ImageView imageView = helper.getView(R.id.image);
        ImageLoader.getInstance().loadSimple(mContext, item.getImage(), imageView);

        TextView tvTip = helper.getView(R.id.tv_tip);
        ImageView ivETag = helper.getView(R.id.iv_e_tag);

        // The stored flags are read on every bind. A null value is not equal to "1", so it counts
        // as not having that role.
        String isSalesman = UserUtils.getStoredValue(mContext, "isSalesman");
        String isPurchaser = UserUtils.getStoredValue(mContext, "isPurchaser");

        if (item.getType() == 1 && item.getIsOn() == 0 && !"1".equals(isSalesman) && !"1".equals(isPurchaser)) { // 1 的类型有状态
            tvTip.setVisibility(View.VISIBLE);
            ivETag.setVisibility(View.VISIBLE);
        } else {
            tvTip.setVisibility(View.GONE);
            ivETag.setVisibility(View.GONE);
        }


    }
}
