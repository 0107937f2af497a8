/*
 * Drives an expandable list of order statistics. Each OrderStatisticsResponse is a group row with
 * a title and a value, and its optional children list supplies the child rows. Group and child
 * views are inflated anew on every call instead of reusing convertView, so each call sets all of
 * its views from scratch. Ids are plain positions, and hasStableIds reports false.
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

/**
 * 已点订单状态统计适配器
 */
public class OrderGroupAdapter extends BaseExpandableListAdapter {
    private List<OrderStatisticsResponse> groups;
    private Context context;
    private LayoutInflater inflater;

    public OrderGroupAdapter(List<OrderStatisticsResponse> groups, Context context) {
        super();
        this.groups = groups;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Assumes the group's children list is not null; getChildrenCount reports 0 for a null
        // list.
        return groups.get(groupPosition).getChildren().get(childPosition);
    }


    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // The convertView passed in is not reused; a fresh row is inflated each time.
        convertView = inflater.inflate(R.layout.order_statistics_child_item, parent, false);
        OrderStatisticsResponse info = groups.get(groupPosition).getChildren().get(childPosition);
        TextView textHold = convertView.findViewById(R.id.text_order_statistics_group_type);
        ImageView imgHold = convertView.findViewById(R.id.img_order_statistics_group);
        TextView textCount = convertView.findViewById(R.id.text_order_statistics_group_count);

        textHold.setText(info.getTitle());
        //  处理数量的显示
        if (TextUtils.isEmpty(info.getValue()) || (!TextUtils.isEmpty(info.getValue()) && info.getValue().equals("0"))) {
            // Both an empty value and "0" show nothing. For example, "5" shows 5, but "0" leaves
            // the count blank.
            textCount.setText("");
        } else {
            textCount.setText(info.getValue());
        }

        // A non-empty code4 shows the image. Otherwise INVISIBLE hides it while keeping its space
        // in the layout.
        if (!TextUtils.isEmpty(info.getCode4())) {
            imgHold.setVisibility(View.VISIBLE);
        } else {
            imgHold.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        // A null children list, which getGroupView also allows, counts as no children.
        if (groups.get(groupPosition).getChildren() == null) {
            return 0;
        }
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
    public View getGroupView(int groupPosition, boolean isExpand, View convertView, ViewGroup parent) {
        convertView = inflater.inflate(R.layout.order_statistics_group_item, parent, false);
        TextView textGroupHold = convertView.findViewById(R.id.text_order_statistics_group_type);
        ImageView imageGroupHold = convertView.findViewById(R.id.img_order_statistics_group);
        ImageView imageChildHold = convertView.findViewById(R.id.img_order_statistics_group_child);
        TextView textGroupCount = convertView.findViewById(R.id.text_order_statistics_group_count);
        ImageView imageHold = convertView.findViewById(R.id.image_order_statistics_group_status);

        OrderStatisticsResponse info = groups.get(groupPosition);

        textGroupHold.setText(info.getTitle());
        textGroupCount.setText(info.getValue());

        // The status image first follows isShowStatus; the expanded branch below may override it.
        if (info.isShowStatus()){
            imageHold.setVisibility(View.VISIBLE);
        } else {
            imageHold.setVisibility(View.GONE);
        }

        // Expanded: the collapsed-state icon hides. A group with children shows the expanded icon
        // and hides the status image, while a group without children shows the status image
        // instead. Collapsed: the status image follows isShowStatus again and the expanded icon
        // hides.
        if (isExpand) {
            imageGroupHold.setVisibility(View.GONE);
            //  设置子菜单展开状态下的图标
            if (info.getChildren() != null && info.getChildren().size() > 0) {
                imageChildHold.setVisibility(View.VISIBLE);
                // 子菜单有数据,则屏蔽掉小分隔符
                imageHold.setVisibility(View.GONE);
            } else {
                imageChildHold.setVisibility(View.GONE);
                // 子菜单无数据,则显示小分隔符
                imageHold.setVisibility(View.VISIBLE);
            }
        } else {
            // 设置主菜单栏收起状态下的图标
            if(info.isShowStatus()){
                imageHold.setVisibility(View.VISIBLE);
            } else {
                imageHold.setVisibility(View.GONE);
            }
            imageChildHold.setVisibility(View.GONE);
            // The collapsed-state icon shows only when the group has at least one child.
            if (info.getChildren() != null && info.getChildren().size() > 0) {
                imageGroupHold.setVisibility(View.VISIBLE);
            } else {
                imageGroupHold.setVisibility(View.GONE);
            }
        }

        return convertView;
    }


    @Override
    public boolean hasStableIds() {
        // Ids are positions, which shift when the data changes, so they are not reported as
        // stable.
        return false;
    }


    @Override
    public boolean isChildSelectable(int group, int childposition) {
        // Every existing child is reported selectable. The lookup throws if the group has no child
        // at that position.
        OrderStatisticsResponse item = groups.get(group).getChildren().get(childposition);
        item.getCode4();
        return true;
    }
}
