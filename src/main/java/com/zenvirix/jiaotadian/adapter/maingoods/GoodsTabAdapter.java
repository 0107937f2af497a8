/*
 * ListView adapter for goods category tabs, built on BaseListAdapter. Each row shows the category
 * name, new and hot tag icons chosen by comparing the category type with GoodsType values, and a
 * highlight for the selected index. selectedPosition is set in the constructor or by
 * setSelectedPosition and is read only inside getView, so a changed selection appears on a row
 * only when that row is redrawn.
 */
package com.zenvirix.jiaotadian.adapter.maingoods;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.adapter.BaseListAdapter;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.constant.GoodsType;
import com.zenvirix.jiaotadian.shop.GoodsCategoryList;

import java.util.List;

/**
 * 商品分类tab
 */
public class GoodsTabAdapter extends BaseListAdapter<GoodsCategoryList>
{
    /**
     * Index into the list of the highlighted tab; a value outside the list highlights no row.
     */
    private int selectedPosition;

    public GoodsTabAdapter(Context context, List<GoodsCategoryList> list, int position)
    {
        super(context, list);
        this.selectedPosition = position;
    }

    public void setSelectedPosition(int selectedPosition)
    {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parant)
    {
        View view = null;
        TabViewHolder holder = null;
        // A new row inflates the layout and stores its TabViewHolder as the view tag, and a
        // recycled convertView reads the holder back from that tag, so the child views are looked
        // up only once per row.
        if (convertView == null)
        {
            holder = new TabViewHolder();
            view = View.inflate(getContext(), R.layout.item_shop_tab, null);
            holder.titleView = (TextView) ViewUtils.findView(view, R.id.item_shop_tab_title);
            holder.indicatorView = ViewUtils.findView(view, R.id.item_shop_tab_indicator);
            holder.backgroundView = (FrameLayout) ViewUtils.findView(view, R.id.item_shop_tab_back);
            holder.newTagView = (ImageView) ViewUtils.findView(view, R.id.tag_view_item_new);
            holder.hotTagView = (ImageView) ViewUtils.findView(view, R.id.tag_view_item_hot);
            view.setTag(holder);
        }
        else
        {
            view = convertView;
            holder = (TabViewHolder) view.getTag();
        }

        GoodsCategoryList category = getList().get(position);

        // getCategoryType is dereferenced for both tag checks, so it must be non-null for every
        // category.
        if (category.getCategoryType().equals(GoodsType.NEW_GOODS.getValue()))
        {
            holder.newTagView.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.newTagView.setVisibility(View.GONE);
        }
        if (category.getCategoryType().equals(GoodsType.HOT_GOODS.getValue()))
        {
            holder.hotTagView.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.hotTagView.setVisibility(View.GONE);
        }
        holder.titleView.setText(category.getCategoryName());
        // Both branches set all three colours, so a recycled row never keeps the highlight of the
        // tab it showed before.
        if (position == selectedPosition)
        {
            holder.indicatorView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.orange));
            holder.titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.orange));
            holder.backgroundView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.third_back));
        }
        else
        {
            holder.indicatorView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.dark));
            holder.titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.second_text));
            holder.backgroundView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.first_back));
        }
        return view;
    }

    class TabViewHolder
    {
        private TextView titleView;
        private View indicatorView;
        private FrameLayout backgroundView;
        private ImageView hotTagView;
        private ImageView newTagView;
    }
}
