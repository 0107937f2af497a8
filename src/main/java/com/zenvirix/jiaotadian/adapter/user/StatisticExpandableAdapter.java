/*
 * Backs an expandable statistics list in which each group is an OrderStatisticsResponse whose
 * children are also OrderStatisticsResponse items. The string from getCode4 decides which arrow
 * icons show on groups and children. The six payment ranking codes that show a child's right arrow
 * are also the only children isChildSelectable allows, so the arrow marks which children respond
 * to taps. Group and child ids are plain positions, and hasStableIds returns false.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.model.user.OrderStatisticsResponse;

import java.util.List;

public class StatisticExpandableAdapter extends BaseExpandableListAdapter {

    private List<OrderStatisticsResponse> groups;
    private LayoutInflater inflater;
    private Context context;

    public StatisticExpandableAdapter(List<OrderStatisticsResponse> groups, Context context) {
        this.groups = groups;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // getChildren() must be non-null for the group, here and in getChildrenCount and
        // getChildView, which all read it without a check.
        return groups.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is only the position within its group, so the first child of every group gets 0.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // Each call inflates a new row, so no text or visibility set for an earlier row carries
        // over.
        View child = inflater.inflate(R.layout.layout_statistic_expandable_adapter,
                parent, false);
        OrderStatisticsResponse status = groups.get(groupPosition)
                .getChildren().get(childPosition);
        TextView title = (TextView) child
                .findViewById(R.id.name_tv);
        ImageView flag = (ImageView) child
                .findViewById(R.id.arrow_right_tag);
        TextView value = (TextView) child
                .findViewById(R.id.value_tv);
        title.setText(status.getTitle());
        // Empty values and "0" both show blank: a value of "0" displays nothing, while "12"
        // displays 12.
        if (!TextUtils.isEmpty(status.getValue()) && !status.getValue().equals("0")) {
            value.setText(status.getValue());
        } else {
            value.setText("");
        }

        // getCode4() must be non-null, since equals is called on it directly. INVISIBLE rather
        // than GONE keeps the arrow's space, so the row layout does not shift between rows with
        // and without the arrow.
        if (status.getCode4().equals("season_payment_ranking") ||
                status.getCode4().equals("prev_season_payment_ranking") ||
                status.getCode4().equals("month_payment_ranking") ||
                status.getCode4().equals("prev_month_payment_ranking") ||
                status.getCode4().equals("today_payment_ranking") ||
                status.getCode4().equals("yesterday_payment_ranking")) {
            flag.setVisibility(View.VISIBLE);
        }else {
            flag.setVisibility(View.INVISIBLE);
        }
        return child;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getChildren().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        View group = inflater.inflate(R.layout.layout_statistic_expandable_adapter_2,
                parent, false);
        TextView title = (TextView) group
                .findViewById(R.id.name_tv);
        ImageView flag = (ImageView) group
                .findViewById(R.id.arrow_lower_tag);

        ImageView icon = group.findViewById(R.id.arrow_right_tag);
        TextView value = (TextView) group
                .findViewById(R.id.value_tv);

        ImageView divider = group
                .findViewById(R.id.divider_view);
        OrderStatisticsResponse status = groups.get(groupPosition);
        title.setText(status.getTitle());
        // Unlike a child row, a group shows its value as is, including "0".
        value.setText(status.getValue());
        // The divider is set here from isDivider, and each branch below sets it again and may
        // override it.
        if (status.isDivider()) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }
        // Example: a month_order_statistic group with isDivider true shows its divider and right
        // arrow while collapsed. Expanded with three children, it shows the lower arrow and hides
        // both the right arrow and the divider.
        if (isExpanded) {
            // 展开状态
            if (status.getChildren() != null && status.getChildren().size() > 0)
                flag.setVisibility(View.VISIBLE);
            else
                flag.setVisibility(View.GONE);

            // While expanded, the right arrow shows for only these four codes; the three order
            // statistic codes show it only while collapsed.
            if (status.getCode4().equals("total_user_count") ||
                    status.getCode4().equals("going_leave_user_count") ||
                    status.getCode4().equals("share_pool_user_count") ||
                    status.getCode4().equals("balance")) {
                icon.setVisibility(View.VISIBLE);
            }else {
                icon.setVisibility(View.INVISIBLE);
            }

            // Expanded order statistic groups lose their divider, overriding isDivider.
            if ( status.getCode4().equals("season_order_statistic") ||
                    status.getCode4().equals("month_order_statistic") ||
                    status.getCode4().equals("day_order_statistic")) {
                divider.setVisibility(View.GONE);
            }
        } else {
            if (status.isDivider()) {
                divider.setVisibility(View.VISIBLE);
            } else {
                divider.setVisibility(View.GONE);
            }

            // A collapsed group never shows the lower arrow, however many children it has.
            flag.setVisibility(View.GONE);
            if (status.getCode4().equals("total_user_count") ||
                    status.getCode4().equals("going_leave_user_count") ||
                    status.getCode4().equals("share_pool_user_count") ||
                    status.getCode4().equals("season_order_statistic") ||
                    status.getCode4().equals("month_order_statistic") ||
                    status.getCode4().equals("day_order_statistic") ||
                    status.getCode4().equals("balance")) {
                icon.setVisibility(View.VISIBLE);
            }else {
                icon.setVisibility(View.INVISIBLE);
            }
        }
        return group;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // These must be the same six codes that make getChildView show the arrow. Adding a code to
        // only one list leaves an arrow on an unselectable row, or a selectable row without an
        // arrow.
        String code = groups.get(groupPosition).getChildren().get(childPosition)
                .getCode4();
        if (code.equals("season_payment_ranking") ||
                code.equals("prev_season_payment_ranking") ||
                code.equals("month_payment_ranking") ||
                code.equals("prev_month_payment_ranking") ||
                code.equals("today_payment_ranking") ||
                code.equals("yesterday_payment_ranking")) {
            return true;
        }
        return false;
    }
}
