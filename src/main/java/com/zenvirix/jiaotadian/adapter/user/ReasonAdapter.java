/*
 * Adapter over GiveUpReason items that shows each reason with an icon reflecting isSelected. The
 * adapter never changes selection itself, so after the listener updates the items it must notify
 * the adapter before the icons redraw.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.listener.ItemChangeListener;
import com.zenvirix.jiaotadian.model.user.GiveUpReason;

import java.util.List;

/**
 * The give-up reasons of CustomerGiveUpFragment, each with its selected mark; a tap hands the
 * position to the listener, which does the selecting.
 */
public class ReasonAdapter extends RecyclerView.Adapter<ReasonAdapter.ViewHolder> {
    private final Context context;
    /**
     * The caller's list; isSelected is read from it on every bind.
     */
    private final List<GiveUpReason> items;
    private final ItemChangeListener listener;

    public ReasonAdapter(Context context, List<GiveUpReason> items, ItemChangeListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_text_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GiveUpReason item = items.get(position);
        holder.reasonText.setText(item.getReason());
        // The icon is chosen on every bind, so a recycled row never keeps another reason's icon. A
        // selected reason gets reason_selected_icon, and every other reason gets
        // reason_selection_icon.
        holder.iconView.setBackgroundResource(item.isSelected() ? R.drawable.reason_selected_icon : R.drawable.reason_selection_icon);
        // Reports the bound position; whether one reason or many end up selected is decided by the
        // listener.
        holder.itemView.setOnClickListener(v -> listener.onSelect(position));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return items == null ? 0 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView reasonText;
        final ImageView iconView;

        ViewHolder(View itemView) {
            super(itemView);
            reasonText = itemView.findViewById(R.id.txt_title_reason);
            iconView = itemView.findViewById(R.id.iv_reason_icon);
        }
    }
}
