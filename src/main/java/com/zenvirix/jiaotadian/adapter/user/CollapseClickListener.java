/*
 * Handles a tap on the expanded text: it tags the collapsed view "false" so the next bind keeps
 * the short form, then shows the truncated text and hides the full one.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.view.View;

class CollapseClickListener implements View.OnClickListener {
    final ArticleAdapter adapter;
    final ArticleAdapter.ArticleViewHolder holder;

    CollapseClickListener(ArticleAdapter adapter, ArticleAdapter.ArticleViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // 点击收起恢复截取文本
        holder.collapsedText.setTag("false");
        holder.collapsedText.setVisibility(View.VISIBLE);
        holder.expandedText.setVisibility(View.GONE);
    }
}
