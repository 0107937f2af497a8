/*
 * Lists the log entries of a complaint, each with operator name, time, detail and an HTML body
 * that is cut short when long. A long body uses two text views: a short one ending in a
 * highlighted more marker, and a full one ending in a highlighted collapse marker. A tag on the
 * short view decides which of the two shows. Rows are recycled, so convert saves the tag of the
 * entry a view last showed into expandedTags and restores the tag of the entry it now binds.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.input.ComplainLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComplaintDetailAdapter extends BaseQuickAdapter<ComplainLog, BaseViewHolder> {
    // Expanded state of each log entry, kept apart from the recycled views.
    private final Map<ComplainLog, Object> expandedTags = new HashMap<>();

    public ComplaintDetailAdapter(Context context, List<ComplainLog> logs) {
        super(R.layout.complaint_detail_list_item, logs);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ComplainLog log) {
        TextView tvOperatorName = baseViewHolder.getView(R.id.tv_operator_name);
        TextView tvOperatorTime = baseViewHolder.getView(R.id.tv_operator_time);
        TextView tvOperatorDetaile = baseViewHolder.getView(R.id.tv_operator_detaile);
        tvOperatorName.setText(log.getOperatorName());
        tvOperatorTime.setText(log.getOperatorTime());
        tvOperatorDetaile.setText(log.getOperatorDetail());
        // This divider id comes from another package's R class rather than this app's R.
        final ImageView imageView = baseViewHolder.getView(com.warkiz.widget.R.id.divider);

        final LinearLayout llTag = baseViewHolder.getView(R.id.ll_tag);
        llTag.getViewTreeObserver().addOnPreDrawListener(new ImagePreDrawListener(this, llTag, imageView));
        // The last entry hides its divider image.
        if (baseViewHolder.getLayoutPosition() == getData()
                .size() - 1) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }
        Spanned spanned = Html.fromHtml(log.getContent());
        TextView tvBodyPortionOpen = baseViewHolder.getView(R.id.tv_body_portion_open);
        TextView tvBodyPortionClose = baseViewHolder.getView(R.id.tv_body_portion_close);
        // The keyed tag on the short view holds the log it was last bound to, and its plain tag
        // holds that log's expanded state.
        Object boundLog = tvBodyPortionOpen.getTag(R.id.tv_body_portion_open);
        // This is a reference comparison, so rebinding the same log object keeps the current tag.
        // A different log first saves the old log's state under that log, then loads its own,
        // which is null if it was never saved.
        if (boundLog != log) {
            if (boundLog != null) {
                expandedTags.put((ComplainLog) boundLog, tvBodyPortionOpen.getTag());
            }
            tvBodyPortionOpen.setTag(expandedTags.get(log));
            tvBodyPortionOpen.setTag(R.id.tv_body_portion_open, log);
        }
        if (!TextUtils.isEmpty(log.getContent())) {
            // Only bodies over 80 characters are cut; a body of 75 characters is shown whole in
            // the short view.
            if (spanned.length() > 80) {
                // Collapsed text: first 70 chars plus a highlighted "more" link
                String collapsedText = spanned.toString().substring(0, 70) + "... 更多";
                // For a 100-character body the text is 70 characters, three dots, a space and two
                // characters, 76 in all, so the span from 73 to 76 colors the space and the
                // two-character marker.
                SpannableString mSpanPortionClose = new SpannableString(collapsedText);
                mSpanPortionClose.setSpan(new ForegroundColorSpan(mContext.getResources()
                        .getColor(R.color.color_0045FF)), 73, 76, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvBodyPortionOpen.setText(mSpanPortionClose);
                String expandedText = spanned.toString() + " 收起";
                SpannableString mSpanPortionOpen = new SpannableString(expandedText);
                // The last three characters of the full text are the space and the two-character
                // marker appended above.
                mSpanPortionOpen.setSpan(new ForegroundColorSpan(mContext.getResources()
                        .getColor(R.color.color_0045FF)), expandedText.length() - 3, expandedText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvBodyPortionClose.setText(mSpanPortionOpen);
                // Only the string "true" shows the full text; a null tag or any other value keeps
                // the collapsed view.
                if (tvBodyPortionOpen.getTag() != null) {
                    if ("true".equals(tvBodyPortionOpen.getTag())) {
                        tvBodyPortionOpen.setVisibility(View.GONE);
                        tvBodyPortionClose.setVisibility(View.VISIBLE);
                    } else {
                        tvBodyPortionOpen.setVisibility(View.VISIBLE);
                        tvBodyPortionClose.setVisibility(View.GONE);
                    }
                } else {
                    tvBodyPortionOpen.setVisibility(View.VISIBLE);
                    tvBodyPortionClose.setVisibility(View.GONE);
                }
            } else {
                tvBodyPortionOpen.setText(spanned);
                tvBodyPortionOpen.setVisibility(View.VISIBLE);
                tvBodyPortionClose.setVisibility(View.GONE);
            }

        } else {
            tvBodyPortionOpen.setText("");
        }
        // New listeners are set on each bind so that they refer to this entry's text and views,
        // replacing those of the entry the row showed before.
        tvBodyPortionOpen.setOnClickListener(new ExpandTextClickListener(this, spanned, tvBodyPortionOpen, tvBodyPortionClose));
        tvBodyPortionClose.setOnClickListener(new CollapseTextClickListener(this, tvBodyPortionOpen, tvBodyPortionClose));
    }
}
