/*
 * Feeds a grid or list view with category cells built from the GoodsCategory list passed in.
 * getView inflates a cell once and caches its child views in a GoodsItemHolder stored as the
 * view's tag. On every call it rebinds the cover, title and animated "new" badge for the given
 * position. The list is kept by reference, so edits to it appear once the owning view refreshes.
 */
package com.zenvirix.jiaotadian.adapter.maingoods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.shop.GoodsCategory;

import app.image.loader.ImageLoader;

import java.util.List;

public class GoodsGridAdapter3 extends BaseAdapter {

    private List<GoodsCategory> goods;
    public Context context;

    private LayoutInflater inflater;

    public GoodsGridAdapter3(Context context, List<GoodsCategory> data) {
        this.context = context;
        goods = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The list is read without a null check, so the constructor must receive a non-null list.
        return goods.size();
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow the row rather than the category when the
        // list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        GoodsItemHolder holder = null;
        // A null view means there is nothing to recycle. Inflating with the parent gives correct
        // layout params, and attachToRoot false leaves adding the view to the caller.
        if (view == null) {
            view = inflater.inflate(R.layout.layout_goods_grid_adapter3, viewGroup, false);
            holder = new GoodsItemHolder();
            holder.container = (RelativeLayout) view.findViewById(R.id.item_relative);
            holder.image = (ImageView) view.findViewById(R.id.image_view);
            holder.badge = (ImageView) view.findViewById(R.id.iv_new);
            holder.title = (TextView)view.findViewById(R.id.name_tv);
            view.setTag(holder);
        } else {
            // Recycled views carry the holder set as their tag above, so findViewById runs only
            // once per inflated cell.
            holder = (GoodsItemHolder) view.getTag();
        }
        //根据position得到商品类别，更新Item控件和商品数据
        GoodsCategory goodsItem = goods.get(position);
        ImageLoader.getInstance().loadBitmap(context, R.drawable.ic_image_loader, goodsItem.getCover(),holder.image);
        holder.title.setText(goodsItem.getCategoryTitle());
        // isNew is compared as a number here: only 1 shows the badge, and any other value hides it
        // with GONE so it takes no space.
        if (goodsItem.getIsNew() == 1) {
            holder.badge.setVisibility(View.VISIBLE);
            // The -1 passed as the max loop count makes an animated badge drawable repeat without
            // end.
            Glide.with(context).load(Integer.valueOf(R.drawable.ic_goods_grid_adapter3)).into(new GlideDrawableImageViewTarget(holder.badge, -1));
        } else {
            holder.badge.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Child views of one cell, found once when the cell is inflated and reused through the view's
     * tag.
     */
    public class GoodsItemHolder {
        private RelativeLayout container;
        private ImageView image;
        private ImageView badge;
        private TextView title;
    }
}
