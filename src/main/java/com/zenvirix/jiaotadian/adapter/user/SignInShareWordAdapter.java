/*
 * Lists share-word templates as single-choice rows, each showing the text and a selected or
 * unselected icon. A tap clears every model's selected flag and sets it on the tapped one, so only
 * that model is selected. It then redraws the whole list and tells the click listener the
 * position. Long presses go to a WordLongClickListener built on each bind with this adapter and
 * the position.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.listener.ItemChangeListener;
import com.zenvirix.jiaotadian.model.user.ShareWordModel;

import java.util.List;

public class SignInShareWordAdapter extends RecyclerView.Adapter<SignInShareWordAdapter.ViewHolder> {

    private Context context;

    private List<ShareWordModel> items;

    private ItemChangeListener clickListener;

    /**
     * Set through setOnItemLongClickListener; package-visible, and WordLongClickListener is given
     * this adapter.
     */
    OnItemLongClickListener longClickListener;

    public SignInShareWordAdapter(Context context, List<ShareWordModel> list) {
        this.context = context;
        items = list;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        ShareWordModel model = items.get(position);
        holder.tvContent.setText(model.getText());
        if (model.getSelected()) {// 选中
            holder.ivSelect.setImageResource(R.drawable.icon_tuihuo_selected);
        } else {
            holder.ivSelect.setImageResource(R.drawable.icon_tuihuo_unselect);
        }

        holder.itemView.setOnClickListener(view -> {

            // Clearing every flag before setting the tapped one keeps a single selection. For
            // example, tapping row 2 after row 0 leaves only row 2 selected.
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setSelected(false);
            }
            items.get(position).setSelected(true);
            // A full refresh is needed because the previously selected row, wherever it is, must
            // redraw its icon. The models are already updated when the listener is called.
            notifyDataSetChanged();
            if (clickListener != null) {
                clickListener.onSelect(position);
            }
        });
        holder.itemView.setOnLongClickListener(new WordLongClickListener(this, position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //加载布局
        View view = LayoutInflater.from(context).inflate(R.layout.item_sign_in_share_template, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvContent;
        ImageView ivSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(ItemChangeListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }
}
