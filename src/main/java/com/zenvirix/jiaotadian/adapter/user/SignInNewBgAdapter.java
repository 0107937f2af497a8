/*
 * Shows sign-in background colors as rounded, bordered tiles and forwards taps with the tapped
 * position to an optional ItemChangeListener. Selection state lives on each SignInBackground item
 * and the adapter only draws it. After the selected item changes, the caller must notify the
 * adapter before the borders update.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.listener.ItemChangeListener;
import com.zenvirix.jiaotadian.view.signin.SignInBackground;

import app.common.DensityUtil;

import java.util.List;

public class SignInNewBgAdapter extends RecyclerView.Adapter<SignInNewBgAdapter.ViewHolder> {
    private List<SignInBackground> items;
    private Context context;
    private ItemChangeListener listener;

    public SignInNewBgAdapter(Context context, List<SignInBackground> items) {
        this.context = context;
        this.items = items;
    }


    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SignInBackground item = items.get(position);
        // A new GradientDrawable is built for each bind, so tiles never share a mutable
        // background.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(item.getColor());
        gradientDrawable.setCornerRadius(DensityUtil.dip2px(context, 5));
        // selected item gets a highlighted border
        if (item.isSelected()) {
            gradientDrawable.setStroke(DensityUtil.dip2px(context, 2), Color.parseColor("#FF993300"));
        }else {
            // Unselected tiles get a stroke of the same 2dp width in their own fill color, so the
            // border blends in and the filled area matches that of a selected tile.
            gradientDrawable.setStroke(DensityUtil.dip2px(context, 2), item.getColor());
        }
        holder.vView.setBackground(gradientDrawable);
        // The position is captured at bind time, and a null listener makes taps do nothing.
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

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_sign_in_new_bg_adapter, parent, false);
        return new ViewHolder(view);
    }

    public void setListener(ItemChangeListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View vView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
