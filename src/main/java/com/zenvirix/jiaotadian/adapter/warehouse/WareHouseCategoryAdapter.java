/*
 * Lists categories as selectable title rows and highlights the selected one. Each bind reads the
 * category's selected flag to choose a white background with dark text or a grey background with
 * light text. A tap reports the row position to the ItemChangeListener set through setListener;
 * the adapter itself never changes the flag, so the listener's owner must update the categories
 * and refresh.
 */
package com.zenvirix.jiaotadian.adapter.warehouse;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.listener.ItemChangeListener;
import com.zenvirix.jiaotadian.goods.Category;

import java.util.List;

/**
 * 仓库一级分类适配器
 */
public class WareHouseCategoryAdapter extends RecyclerView.Adapter<WareHouseCategoryAdapter.ViewHolder> {

    private Context context;

    private List<Category> items;//数据集合

    private ItemChangeListener listener;


    public WareHouseCategoryAdapter(Context context, List<Category> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_ware_house_first_category, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Category category = items.get(position);

        holder.tvTitle.setText(category.getCategoryName());

        // Both branches set background and text color, so a recycled row never keeps the colors of
        // its previous category.
        if (category.isSelected()) {
            //选中
            holder.tvTitle.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.text_black33));
        } else {
            holder.tvTitle.setBackgroundColor(context.getResources().getColor(R.color.color_f5f5f5));
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.text_font_888888));
        }
        // The listener is read at click time, so setListener may be called after the rows are
        // bound; with no listener the tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSelect(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        //标题
        TextView tvTitle;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public void setListener(ItemChangeListener listener) {
        this.listener = listener;
    }
}
