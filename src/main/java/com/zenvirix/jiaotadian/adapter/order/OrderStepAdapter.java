/*
 * Renders each LogisticsFlowGroup as one row of an order-progress timeline: a group title, a stage
 * icon chosen by the group's code, and a vertical list of log entries rebuilt on every bind. The
 * first item in the list is treated as the current stage: its title and its first entry are drawn
 * in red, and for each code the _1 icon variant is used only when the first item has that same
 * code. The last entry of the last group gets a shorter connector line. Rows are recycled through
 * a StepViewHolder tag, and the detail container is emptied before it is refilled.
 */
package com.zenvirix.jiaotadian.adapter.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.adapter.BaseListAdapter;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.order.LogisticsFlowGroup;
import com.zenvirix.jiaotadian.order.LogisticsInfo;

import app.common.DensityUtil;

import java.util.List;

public class OrderStepAdapter extends BaseListAdapter<LogisticsFlowGroup> {
    /**
     * Kept alongside the base adapter's context and used for colors and dp-to-pixel conversion.
     */
    private Context context;

    public OrderStepAdapter(Context context, List<LogisticsFlowGroup> dataList) {
        super(context, dataList);
        this.context = context;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        StepViewHolder holder;
        if (convertView == null) {
            holder = new StepViewHolder();
            convertView = View.inflate(getContext(), R.layout.item_order_step_layout, null);
            holder.container = ViewUtils.findView(convertView, R.id.fl_order_step_container);
            holder.titleView = ViewUtils.findView(convertView, R.id.tv_step_title);
            holder.iconView = ViewUtils.findView(convertView, R.id.iv_step_icon);
            holder.detailContainer = ViewUtils.findView(convertView, R.id.ll_step_detail_container);
            convertView.setTag(holder);
        } else {
            holder = (StepViewHolder) convertView.getTag();
        }
        LogisticsFlowGroup item = getList().get(position);
        List<LogisticsInfo> info = item.getSteps();
        // Title text and color are set only for a non-empty group name; position 0 is red and
        // every other position black.
        if (!TextUtils.isEmpty(item.getFlowGroupName())) {
            if (position == 0) {
                holder.titleView.setTextColor(context.getResources().getColor(R.color.color_text_red));
            } else {
                holder.titleView.setTextColor(context.getResources().getColor(R.color.color_text_black));
            }
            holder.titleView.setText(item.getFlowGroupName());
        }
        // The icon is highlighted only when this step is the current one (the first item's state)
        switch (item.getFlowGroup()) {
            // Example: with the first item's code "2", a row coded "2" gets daihuo_1_3x and a row
            // coded "0" gets yixiadan_2_3x.
            case "0":
                if (getList().get(0).getFlowGroup().equals("0")) {
                    holder.iconView.setBackgroundResource(R.drawable.yixiadan_1_3x);
                } else {
                    holder.iconView.setBackgroundResource(R.drawable.yixiadan_2_3x);
                }
                break;

            case "1":
                if (getList().get(0).getFlowGroup().equals("1")) {
                    holder.iconView.setBackgroundResource(R.drawable.daifukuan_1_3x);
                } else {
                    holder.iconView.setBackgroundResource(R.drawable.daifukuan_2_3x);
                }
                break;

            case "2":
                if (getList().get(0).getFlowGroup().equals("2")) {
                    holder.iconView.setBackgroundResource(R.drawable.daihuo_1_3x);
                } else {
                    holder.iconView.setBackgroundResource(R.drawable.daihuo_2_3x);
                }
                break;
            case "3":
                if (getList().get(0).getFlowGroup().equals("3")) {
                    holder.iconView.setBackgroundResource(R.drawable.daipingl_1_3x);
                } else {
                    holder.iconView.setBackgroundResource(R.drawable.daipingl_2_3x);
                }
                break;
            case "4":
                if (getList().get(0).getFlowGroup().equals("4")) {
                    holder.iconView.setBackgroundResource(R.drawable.yiwancheng_1_3x);
                } else {
                    holder.iconView.setBackgroundResource(R.drawable.yiwancheng_2_3x);
                }

                break;
            case "5":
                if (getList().get(0).getFlowGroup().equals("5")) {
                    holder.iconView.setBackgroundResource(R.drawable.yituikuan_1_3x);
                } else {
                    holder.iconView.setBackgroundResource(R.drawable.yituikuan_2_3x);
                }
                break;
            // Codes other than "0" to "5" set no background, so a reused row keeps the icon from
            // its previous bind.
            default:
                break;
        }
        // Removes entries left from the row's previous bind; without it a recycled row would show
        // old and new entries together.
        holder.detailContainer.removeAllViews();
        if (info != null && info.size() > 0) {
            for (int i = 0; i < info.size(); i++) {
                // Entry views are not recycled: each entry inflates a new view on every bind.
                View view = View.inflate(getContext(), R.layout.item_logistics_item_layout, null);
                TextView titleView = view.findViewById(R.id.tv_title);
                TextView contentView = view.findViewById(R.id.tv_time);
                ImageView leftImage = view.findViewById(R.id.iv_top_line);
                ImageView circleImage = view.findViewById(R.id.iv_circle);
                LogisticsInfo itemInfo = info.get(i);
                // Empty log text or time leaves the freshly inflated view's default text.
                if (!TextUtils.isEmpty(itemInfo.getFlowLog())) {
                    titleView.setText(itemInfo.getFlowLog());
                }
                if (!TextUtils.isEmpty(itemInfo.getFlowTime())) {
                    contentView.setText(itemInfo.getFlowTime());
                }
                // Only the first entry of the first group counts as the latest event and gets red
                // text and the filled circle; every other entry is black with the empty circle.
                if (position == 0 && i == 0) {
                    titleView.setTextColor(context.getResources().getColor(R.color.color_text_red));
                    contentView.setTextColor(context.getResources().getColor(R.color.color_text_red));
                    circleImage.setBackgroundResource(R.drawable.yes_circle_3x);
                } else {
                    titleView.setTextColor(context.getResources().getColor(R.color.color_text_black));
                    contentView.setTextColor(context.getResources().getColor(R.color.color_text_black));
                    circleImage.setBackgroundResource(R.drawable.no_circle_3x);
                }
                // Shorten the connecting line for the very last entry of the list
                if (position == getList().size() - 1 && i == info.size() - 1) {
                    // Replaces the top line's params with 1dp by 4dp and a 2dp left margin; these
                    // are RelativeLayout params, so iv_top_line's parent must be a RelativeLayout.
                    // Example: with 3 groups whose last has 2 entries, only position 2, i 1 gets
                    // it.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtil.dpToPx(context, 1), DensityUtil.dpToPx(context, 4));
                    params.leftMargin = DensityUtil.dpToPx(context, 2);
                    leftImage.setLayoutParams(params);
                }

                holder.detailContainer.addView(view);
            }
        }

        return convertView;
    }

    private class StepViewHolder {
        FrameLayout container;
        TextView titleView;
        ImageView iconView;
        LinearLayout detailContainer;
    }
}
