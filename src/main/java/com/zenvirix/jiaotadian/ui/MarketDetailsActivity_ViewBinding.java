/*
 * Connects MarketDetailsActivity's view fields and click handling to the inflated layout. The
 * constructor looks up each required view by id and assigns it to the activity; for the comment,
 * chat and sort views it also keeps the view and installs a click listener. unbind clears those
 * fields and listeners and can run only once: a second call finds target null and throws.
 */
package com.zenvirix.jiaotadian.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MarketDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the binding as already
     * released.
     */
    private MarketDetailsActivity target;
    /**
     * These three views are kept only so unbind can remove the listeners installed on them.
     */
    private View commentClickView;
    private View chatClickView;
    private View sortClickView;


    public MarketDetailsActivity_ViewBinding(MarketDetailsActivity target, View source) {
        this.target = target;

        // Each required lookup throws, naming the quoted field, if the layout lacks the id or the
        // view has another type.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        View view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onViewClicked'");
        target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
        commentClickView = view;
        view.setOnClickListener(new MarketDetailsClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_chat, "field 'tvChat' and method 'onViewClicked'");
        target.tvChat = Utils.castView(view, R.id.tv_chat, "field 'tvChat'", TextView.class);
        chatClickView = view;
        view.setOnClickListener(new MarketDetailsChatClickListener(this, target));
        target.listView = Utils.findRequiredViewAsType(source, R.id.ry_list, "field 'listView'", RecyclerView.class);
        target.mCommentRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_comment_pic, "field 'mCommentRecyclerView'", RecyclerView.class);
        target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mTvCommentCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_sort, "field 'mIvSort' and method 'onViewClicked'");
        target.mIvSort = Utils.castView(view, R.id.iv_sort, "field 'mIvSort'", ImageView.class);
        sortClickView = view;
        view.setOnClickListener(new MarketDetailsSortClickListener(this, target));
        target.mLinearCommentTitle = Utils.findRequiredViewAsType(source, R.id.linear_comment_title, "field 'mLinearCommentTitle'", LinearLayout.class);
        target.mVCommentLine = Utils.findRequiredView(source, R.id.tv_virtual_title_line, "field 'mVCommentLine'");
    }

    @Override
    public void unbind() {
        MarketDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mRefreshLayout = null;
        target.tvComment = null;
        target.tvChat = null;
        target.listView = null;
        target.mCommentRecyclerView = null;
        target.mTvCommentCount = null;
        target.mIvSort = null;
        target.mLinearCommentTitle = null;
        target.mVCommentLine = null;

        // The listeners are removed through the saved view references, because the activity's own
        // fields for these views have already been cleared.
        commentClickView.setOnClickListener(null);
        commentClickView = null;
        chatClickView.setOnClickListener(null);
        chatClickView = null;
        sortClickView.setOnClickListener(null);
        sortClickView = null;
    }
}
