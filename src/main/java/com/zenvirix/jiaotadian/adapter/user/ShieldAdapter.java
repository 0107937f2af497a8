/*
 * Lists shielded users with a round-cropped portrait and a display name, and reports taps on each
 * row's remove button through an OnRemoveListener set with setListener. The adapter only reports a
 * position and never changes items itself. items is kept as passed in, so any removal made
 * elsewhere shows only after the adapter is notified.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import app.image.loader.ImageLoader;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.model.user.ShieldListModel;

import java.util.List;

public class ShieldAdapter extends RecyclerView.Adapter<ShieldAdapter.ViewHolder> {
    private List<ShieldListModel> items;
    private Context context;
    private OnRemoveListener listener;

    public ShieldAdapter(Context context, List<ShieldListModel> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ShieldListModel item = items.get(position);
        holder.tvName.setText(item.getShowName());
        ImageLoader.getInstance().loadCircleCropped(context, R.drawable.ic_shield_adapter, item.getPortrait(), holder.ivHead);
        // The row's position is read at the tap: a removal above it moves the row without a
        // rebind. A null listener turns the tap into a no-op.
        holder.tvBtnRemove.setOnClickListener(view -> {
            if (listener != null) {
                listener.onRemove(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent with attachToRoot false, so it gets layout params
        // from the RecyclerView while the RecyclerView itself adds the view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_shield_adapter, parent, false);
        return new ViewHolder(view);
    }

    public void setListener(OnRemoveListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the adapter position read at tap time, which can be RecyclerView.NO_POSITION (-1)
     * when the row is being removed or the data changed without a new layout pass.
     */
    public interface OnRemoveListener {
        void onRemove(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHead;
        TextView tvName;
        TextView tvBtnRemove;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
