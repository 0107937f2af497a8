/*
 * Binds a list of ArticleInfo items into item_list_article rows with title, author, source and an
 * HTML body that is cut to 80 characters when it is longer. Each bind builds a short and a full
 * spanned text into two TextViews and shows one of them. ExpandClickListener and
 * CollapseClickListener switch between the two and record the choice as a "true" or "false" tag on
 * the collapsed view, which the next bind reads back. DividerPreDrawListener, attached on every
 * bind, sizes the icon line from the row height.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.data.news.ArticleInfo;
import com.zenvirix.jiaotadian.listener.ItemChangeListener;

import java.util.List;

/**
 * 文章列表适配器
 */
public class ArticleAdapter extends RecyclerView.Adapter<ArticleAdapter.ArticleViewHolder> {

    /**
     * Public so DividerPreDrawListener can read it as adapter.context for dp conversion; also used
     * here for the highlight colour.
     */
    public Context context;
    private List<ArticleInfo> articles;
    private ItemChangeListener callback;


    /**
     * The list is kept by reference, so changes the caller makes show on the next bind; a null
     * list gives zero rows.
     */
    public ArticleAdapter(Context context, List<ArticleInfo> articles, ItemChangeListener callback) {
        this.context = context;
        this.articles = articles;
        this.callback = callback;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView only hands a recycled holder back to
        // the same position, and the expand tag kept on a holder stays with that row.
        return position;
    }

    @Override
    public ArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_article, parent, false);
        return new ArticleViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(ArticleViewHolder holder, final int position) {

        ArticleInfo article = articles.get(position);

        // Only the first row shows the top badge; the else branch is needed because holder views
        // keep their state between binds.
        if (position == 0) {
            holder.topBadge.setVisibility(View.VISIBLE);
        } else {
            holder.topBadge.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(article.getTitle())){
            holder.titleText.setText(article.getTitle());
        }else{
            holder.titleText.setText("");
        }

        if (!TextUtils.isEmpty(article.getAuthor())) {
            holder.authorText.setText(article.getAuthor());
        } else {
            holder.authorText.setText("");
        }
        // 解析HTML内容
        Spanned content = Html.fromHtml(article.getContent() == null ? "" : article.getContent());
        // 截取内容 80 个字符
        if (!TextUtils.isEmpty(article.getContent())) {
            // Length is measured on the parsed text, so HTML tags don't count toward the 80
            // characters; the raw check above only decides whether there is any body at all.
            if (content.length() > 80) {
                // 截取内容80个字符
                String shortText = content.toString().substring(0, 80) + "... " + "更多";
                SpannableString spanText = new SpannableString(shortText);
                // shortText is 80 characters, then "... " at 80 to 83 and "更多" at 84 to 85, 86 in
                // total; the span 83 to 86 colours the space before "更多" and the word itself.
                spanText.setSpan(new ForegroundColorSpan(context.getResources()
                                .getColor(R.color.colorMainTheme)),
                        83, 86,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // 设置文本内容
                holder.collapsedText.setText(spanText);
                // 获取完整的内容
                String fullText = content.toString() + "... " + "收起";
                SpannableString span = new SpannableString(fullText);
                // Likewise the last three characters, the space and "收起", are coloured, whatever
                // the body length.
                span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorMainTheme)),
                        fullText.length() - 3, fullText.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.expandedText.setText(span);
                // 判断状态
                if(holder.collapsedText.getTag() != null){
                    // Only the click listeners set this tag: "true" after expanding, "false" after
                    // collapsing; with no tag yet the row starts collapsed.
                    if ("true".equals(holder.collapsedText.getTag())) {
                        holder.collapsedText.setVisibility(View.GONE);
                        holder.expandedText.setVisibility(View.VISIBLE);
                    } else {
                        holder.collapsedText.setVisibility(View.VISIBLE);
                        holder.expandedText.setVisibility(View.GONE);
                    }
                }else {
                    holder.collapsedText.setVisibility(View.VISIBLE);
                    holder.expandedText.setVisibility(View.GONE);
                }

            } else {
                // 内容未截取
                holder.collapsedText.setText(content);
                // Short bodies have nothing to expand, so only the collapsed view shows, and the
                // expand listener ignores taps because it repeats the 80 test.
                holder.collapsedText.setVisibility(View.VISIBLE);
                holder.expandedText.setVisibility(View.GONE);
            }
        } else {
            holder.collapsedText.setText("");
        }
        // 设置来源
        if (!TextUtils.isEmpty(article.getSource())) {
            holder.sourceText.setText("来源：" + article.getSource());
        } else {
            holder.sourceText.setText("");
        }

        holder.dividerLayout.getViewTreeObserver().addOnPreDrawListener(new DividerPreDrawListener(this, holder));
        // The listener gets the parsed content, not shortText, so its own length test matches the
        // truncation rule above.
        holder.collapsedText.setOnClickListener(new ExpandClickListener(this, content, holder));
        holder.expandedText.setOnClickListener(new CollapseClickListener(this, holder));
    }


    @Override
    public int getItemCount() {
        return articles == null ? 0 : articles.size();
    }


    public static class ArticleViewHolder extends RecyclerView.ViewHolder {

        /**
         * 文章标题
         */
        private TextView titleText;
        /**
         * 文章作者
         */
        private TextView authorText;
        /**
         * 文章内容
         */
        TextView collapsedText;
        /**
         * 文章展开内容
         */
        TextView expandedText;
        /**
         * 文章来源
         */
        private TextView sourceText;
        /**
         * 图标分割线
         */
        ImageView iconImage;
        /**
         * 置顶类型
         */
        private ImageView topBadge;
        /**
         * 图标分割线父布局
         */
        RelativeLayout dividerLayout;


        public ArticleViewHolder(View view, Context context) {
            super(view);
            titleText = view.findViewById(R.id.tv_date);
            authorText = view.findViewById(R.id.tv_name);
            collapsedText = view.findViewById(R.id.tv_content_hide);
            expandedText = view.findViewById(R.id.tv_content_show);
            sourceText = view.findViewById(R.id.tv_source);
            iconImage = view.findViewById(R.id.iv_line);
            topBadge = view.findViewById(R.id.iv_top);
            dividerLayout = view.findViewById(R.id.rl_container);
        }
    }
}
