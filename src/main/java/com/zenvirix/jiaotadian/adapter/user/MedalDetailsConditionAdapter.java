/*
 * Lists a medal's rule groups. Each group row shows a two-digit number and gets one inflated line
 * per rule item, holding the item's index, its text, and either a fixed status or a now/full
 * progress pair. A group whose own state is 1 gets a highlighted background.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.model.user.RuleGroup;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 勋章-详情适配器
 */

public class MedalDetailsConditionAdapter extends BaseQuickAdapter<RuleGroup, BaseViewHolder> {

    public MedalDetailsConditionAdapter(List<RuleGroup> data) {
        super(R.layout.medal_details_condition_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RuleGroup item) {
        // The "00" pattern pads to at least two digits: adapter position 0 shows "00", 3 shows
        // "03" and 12 shows "12".
        DecimalFormat decimalFormat = new DecimalFormat("00");
        helper.setText(R.id.text_medal_details_condition_group_item_number, decimalFormat.format((helper.getAdapterPosition())));

        LinearLayout linearLayout = helper.getView(R.id.layout_medal_details_condition_item);
        // Holders are reused across groups, so the previous group's rule lines are removed before
        // this group's items are added.
        linearLayout.removeAllViews();
        List<RuleGroup.RuleItem> ruleItems = item.getItems();

        for (int i = 0; i < ruleItems.size(); i++) {
            RuleGroup.RuleItem childItem = ruleItems.get(i);

            View view = mLayoutInflater.inflate(R.layout.medal_details_condition_item, null);

            TextView numberText = view.findViewById(R.id.text_medal_details_condition_item_number);
            TextView titleText = view.findViewById(R.id.text_medal_details_condition_item_title);
            TextView currentTotalText = view.findViewById(R.id.text_medal_details_condition_item_current_total);
            TextView symbolText = view.findViewById(R.id.text_medal_details_condition_item_symbol);
            TextView totalText = view.findViewById(R.id.text_medal_details_condition_item_total);
            TextView statusText = view.findViewById(R.id.text_medal_details_condition_item_status);
            LinearLayout totalLayout = view.findViewById(R.id.layout_medal_details_condition_item_total);

            // Items are numbered from 1, so the third item shows "3、".
            int index = i + 1;
            numberText.setText(index+"、");
            titleText.setText(childItem.getText());

            // State 1 takes priority over the values: the progress pair is hidden and the status
            // reads 已达成 in light blue.
            if (childItem.getState()==1){
                totalLayout.setVisibility(View.GONE);

                statusText.setText("已达成");
                statusText.setTextColor(mContext.getResources().getColor(R.color.light_blue_1));
            } else if (childItem.getFullVal()==0){
                totalLayout.setVisibility(View.GONE);

                statusText.setText("未达成");
                statusText.setTextColor(mContext.getResources().getColor(R.color.dark_gray_1));
            } else {
                // Otherwise the progress shows as the now value and the full value, e.g. 3 and 10.
                // The status view keeps its layout text, since this line was just inflated.
                totalLayout.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.VISIBLE);
                currentTotalText.setText(String.valueOf(childItem.getNowVal()));
                totalText.setText(String.valueOf(childItem.getFullVal()));
            }

            linearLayout.addView(view);
        }

        // Group state 1 picks `bg_effect_item`. Any other value picks `bg_white`, which also
        // resets a reused row.
        if (item.getState() == 1){
            helper.itemView.setBackgroundResource(R.drawable.bg_effect_item);
        } else {
            helper.itemView.setBackgroundResource(R.drawable.bg_white);
        }

    }
}
