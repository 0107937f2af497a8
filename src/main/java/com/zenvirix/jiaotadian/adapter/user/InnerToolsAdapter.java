/*
 * Binds ToolItem entries for a grid of tool shortcuts through BaseQuickAdapter. Each cell is given
 * a quarter of the screen width and shows an icon, a name and a count badge.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvirix.jiaotadian.model.user.ToolItem;
import com.umeng.umcrash.R;
import com.wildma.idcardcamera.utils.ScreenUtils;

import java.util.List;

public class InnerToolsAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<ToolItem, BaseViewHolder> {

    public InnerToolsAdapter(List<ToolItem> data) {
        super(R.layout.layout_inner_tools_adapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ToolItem item) {
        // four items per row
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // Each cell takes a quarter of the width returned by ScreenUtils.getScreenWidth, e.g. 1080 gives 270.
        params.width = ScreenUtils.getScreenWidth(mContext) / 4;
        // Writes the params back so the new width is applied to the item view.
        helper.itemView.setLayoutParams(params);

        ImageView img = helper.getView(R.id.image);
        img.setBackgroundResource(item.getIconResId());
        helper.setText(R.id.desc_tv, item.getName());

        TextView numTv = helper.getView(R.id.tv_count);
        // The badge shows the count only when it is above zero; zero or negative counts hide it,
        // so a recycled cell never keeps an old number.
        if (item.getCount()>0){
            numTv.setVisibility(View.VISIBLE);
            numTv.setText(String.valueOf(item.getCount()));
        }else {
            numTv.setVisibility(View.GONE);
        }
    }
}
