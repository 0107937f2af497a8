/*
 * Lists the comments on an item, one row each with avatar, name, text and time, plus two
 * conditional icons: a publisher badge and a shield button. The ids given to the constructor
 * decide which icons show. Tapping the shield passes the row position to the OnShieldClickListener
 * set through setOnShieldClickListener, and any change to the list is left to that listener.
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

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.market.response.CommentList;
import com.zenvirix.jiaotadian.util.UserUtils;

import app.image.loader.ImageLoader;

import java.util.List;

public class CommentListAdapter extends RecyclerView.Adapter<CommentListAdapter.ViewHolder> {
    private List<CommentList> comments;
    public Context context;
    private String currentUserId, publisherId;

    /**
     * Receives the bind-time position of the row whose shield icon was tapped.
     */
    public interface OnShieldClickListener {
        void onShieldClick(int position);
    }

    ;

    public CommentListAdapter(Context context, List<CommentList> comments, String currentUserId, String publisherId) {
        this.context = context;
        this.comments = comments;
        this.currentUserId = currentUserId;
        this.publisherId = publisherId;
    }

    private OnShieldClickListener listener;

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        CommentList comment = comments.get(position);
        // The last row hides its divider, so with three comments only rows 0 and 1 show one.
        if (position == comments.size() - 1) {
            holder.vDivider.setVisibility(View.GONE);
        } else {
            holder.vDivider.setVisibility(View.VISIBLE);
        }
        // The badge marks comments whose publisher id equals the publisherId given to the
        // constructor; getPublisherId must not return null here.
        if (comment.getPublisherId().equals(publisherId)) {
            holder.mIvPublisherId.setVisibility(View.VISIBLE);
        } else {
            holder.mIvPublisherId.setVisibility(View.GONE);
        }
        // The shield shows on every row when currentUserId equals the business id from UserUtils,
        // and otherwise only on comments published by the current user id; currentUserId must not
        // be null.
        if (currentUserId.equals(UserUtils.getBusinessId(context)) || comment.getPublisherId().equals(UserUtils.getUserId(context))) {
            holder.ivShield.setVisibility(View.VISIBLE);
        } else {
            holder.ivShield.setVisibility(View.GONE);
        }
        holder.tvName.setText(comment.getPublisherName());
        holder.tvContent.setText(comment.getCommodityContent());
        holder.tvTime.setText(comment.getAddTimeView());
        ImageLoader.getInstance().loadCircleCropped(context, R.drawable.default_headimg_04, comment.getPublisherPortrait(), holder.ivHead);
        holder.ivShield.setOnClickListener(v -> {
            if (listener != null) {
                listener.onShieldClick(position);
            }
        });
    }

    ;

    @Override
    public int getItemCount() {
        if (comments == null) {
            return 0;
        } else {
            return comments.size();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_layout, parent, false);
        return new ViewHolder(view);
    }

    public void setOnShieldClickListener(OnShieldClickListener listener) {
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position gives every row its own view type, so a holder is only reused for the
     * same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHead;
        TextView tvName;
        TextView tvContent;
        TextView tvTime;
        ImageView ivShield;
        View vDivider;
        ImageView mIvPublisherId;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
