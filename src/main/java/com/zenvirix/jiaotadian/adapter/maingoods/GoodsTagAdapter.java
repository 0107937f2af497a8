/*
 * RecyclerView adapter for a column of module entries, each with an icon, a title, top and bottom
 * dividers and two badges. The dividers mark the first and last positions, the red-dot badge
 * depends on login state, and the tools badge depends on the item code. Clicks do not navigate
 * here: each row gets a PositionClickListener that hands its position to the ItemChangeListener
 * given to the constructor.
 */
package com.zenvirix.jiaotadian.adapter.maingoods;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.image.loader.ImageLoader;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.listener.ItemChangeListener;
import com.zenvirix.jiaotadian.shop.ModuleItem;
import com.zenvirix.jiaotadian.util.UserUtils;

import java.util.List;

public class GoodsTagAdapter extends RecyclerView.Adapter<GoodsTagAdapter.GoodsTagViewHolder> {

    //数据源
    private List<ModuleItem> tagItems;
    ItemChangeListener listener;
    private Context context;

    public GoodsTagAdapter(List<ModuleItem> tagItems, Context context, ItemChangeListener listener) {
        this.tagItems = tagItems;
        this.context = context;
        this.listener = listener;
    }

    //RecyclerView的item个数
    @Override
    public int getItemCount() {
        // tagItems is read without a null check, so it must not be null.
        return tagItems.size();
    }

    @Override
    public long getItemId(int position) {
        // The super call returns RecyclerView.NO_ID, so items have no stable ids.
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The super call returns 0, so all rows share one view type and one holder pool.
        return super.getItemViewType(position);
    }

    //绑定数据源
    @Override
    public void onBindViewHolder(GoodsTagViewHolder holder, int position) {
        ModuleItem item = tagItems.get(position);
        //第一个item显示分隔图
        if (position == 0) {
            holder.firstDivider.setVisibility(View.VISIBLE);
        } else {
            holder.firstDivider.setVisibility(View.GONE);
        }
        //最后一个item显示分隔图
        if (position == tagItems.size() - 1) {
            holder.lastDivider.setVisibility(View.VISIBLE);
        } else {
            holder.lastDivider.setVisibility(View.GONE);
        }
        //红点标识
        if (!UserUtils.isLoggedIn(context)) {
            // Both conditions must hold, so code "welfare" with type "2" hides the dot.
            if (!TextUtils.isEmpty(item.getItemCode()) && item.getType().equals("1") && item.getItemCode().equals("welfare")) {
                holder.welfareBadge.setVisibility(View.VISIBLE);
            } else {
                holder.welfareBadge.setVisibility(View.GONE);
            }
        } else {
            // When logged in, the item's haveRedDot flag decides: "1" shows the dot, and empty or
            // any other value hides it.
            if (!TextUtils.isEmpty(item.getHaveRedDot()) && item.getHaveRedDot().equals("1")) {
                holder.welfareBadge.setVisibility(View.VISIBLE);
            } else {
                holder.welfareBadge.setVisibility(View.GONE);
            }
        }

        //tools显示标识
        if (!TextUtils.isEmpty(item.getItemCode()) && item.getItemCode().equals("tools")) {
            holder.toolsBadge.setVisibility(View.VISIBLE);
        } else {
            holder.toolsBadge.setVisibility(View.GONE);
        }


        //显示图片（设置默认图片）
        ImageLoader.getInstance().loadBitmap(context, R.drawable.ic_image_loader, item.getCoverUrl(),holder.image);
        //显示标题
        holder.title.setText(item.getTitle());
        // The position is captured at bind time. If rows are inserted or removed without a rebind,
        // a click reports the old position.
        holder.container.setOnClickListener(new PositionClickListener(this,position));

    }

    //view加载，生成Holder
    @Override
    public GoodsTagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the XML root's layout_ attributes are not applied; RecyclerView
        // supplies the layout manager's default params instead.
        View view = View.inflate(context, R.layout.layout_goods_tag_adapter, null);
        return new GoodsTagViewHolder(view);
    }

    //ViewHolder
    public class GoodsTagViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private ImageView firstDivider;
        private ImageView lastDivider;
        private LinearLayout container;
        private TextView title;
        private ImageView welfareBadge;
        private ImageView toolsBadge;

        public GoodsTagViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.relative_main_class);
            image = itemView.findViewById(R.id.iv_main_class);
            title = itemView.findViewById(R.id.tv_main_class);
            welfareBadge = itemView.findViewById(R.id.welfate_center_red_point);
            firstDivider = itemView.findViewById(R.id.top_divider);
            lastDivider = itemView.findViewById(R.id.bottom_divider);
            toolsBadge = itemView.findViewById(R.id.new_tag_image);
        }
    }


}
