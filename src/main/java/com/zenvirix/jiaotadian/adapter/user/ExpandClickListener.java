/*
 * Handles a tap on the collapsed text by showing the full text and tagging the collapsed view
 * "true", which the next bind in ArticleAdapter reads to stay expanded.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.text.Spanned;
import android.view.View;

class ExpandClickListener implements View.OnClickListener {
    final ArticleAdapter adapter;
    final Spanned fullText;
    final ArticleAdapter.ArticleViewHolder holder;

    ExpandClickListener(ArticleAdapter adapter, Spanned fullText, ArticleAdapter.ArticleViewHolder holder) {
        this.adapter = adapter;
        this.fullText = fullText;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // fullText is the parsed body, so this repeats the bind's over-80 test; taps on bodies
        // that were never cut do nothing.
        if (fullText.length() > 80) {
            // 点击更多展开全部内容
            holder.collapsedText.setVisibility(View.GONE);
            holder.expandedText.setVisibility(View.VISIBLE);
            holder.collapsedText.setTag("true");
        }
    }
}
