/*
 * Binds CategoryInfo groups into item_group rows, each with an icon, a title and a nested vertical
 * list. The nested list gets its own NumberedTextAdapter over the group's string items, so every
 * group row shows its entries numbered from 1.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.model.user.CategoryInfo;

import java.util.List;

/**
 * 分组数据的适配器
 */
public class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.GroupViewHolder> {

    private Context context;
    private List<CategoryInfo> groups;

    public GroupAdapter(Context context, List<CategoryInfo> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group, parent, false);
        return new GroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, final int position) {

        // The icon is applied as a background resource, so getIconRes must return a valid drawable
        // id.
        CategoryInfo info = groups.get(position);
        holder.icon.setBackgroundResource(info.getIconRes());
        holder.title.setText(info.getTitle());
        // 文本列表适配器
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL , false);
        holder.itemList.setLayoutManager(layoutManager);
        NumberedTextAdapter textAdapter = new NumberedTextAdapter(context, info.getItems());
        holder.itemList.setAdapter(textAdapter);
    }

    @Override
    public int getItemCount() {
        // A null group list shows zero rows.
        return groups == null ? 0 : groups.size();
    }

    public static class GroupViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView title;
        private RecyclerView itemList;

        public GroupViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_icon);
            title = view.findViewById(R.id.tv_name);
            itemList = view.findViewById(R.id.rv_number);
        }
    }
}
