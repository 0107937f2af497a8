/*
 * Adapts a list of PlantInfo groups, each holding PlantUserInfo children from getStocks(), for an
 * ExpandableListView. Group rows show the plant name plus an open or closed indicator. Child rows
 * show a person's real name and, for role "3", the role name in place of the icon. A dot and a
 * divider are toggled so that an expanded group and its non-last children show the dot, while a
 * collapsed group and the last child show the divider. Ids are raw positions and hasStableIds
 * returns false.
 */
package com.zenvirix.jiaotadian.adapter.warehouse;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.goods.PlantInfo;
import com.zenvirix.jiaotadian.goods.PlantUserInfo;

import java.util.List;

public class WarehouseExpandableAdapter2 extends BaseExpandableListAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<PlantInfo> groups;

    public WarehouseExpandableAdapter2(List<PlantInfo> groups, Context context) {
        this.groups = groups;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getGroupCount() {
        // groups must be non-null; there is no empty-list fallback.
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every PlantInfo must return a non-null stock list, or counting and child lookups throw.
        return groups.get(groupPosition).getStocks().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getStocks().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups, since only the child position is used.
        return childPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so nothing is recycled.
        convertView = inflater.inflate(R.layout.listitem_wh_group, parent, false);
        TextView plantName = convertView.findViewById(R.id.tv_temp_name);
        ImageView dot = convertView.findViewById(R.id.iv_dot);
        // The divider id comes from the com.warkiz.widget library's R class, not this app's.
        ImageView line = convertView.findViewById(com.warkiz.widget.R.id.divider);
        ImageView indicatorGroup = convertView.findViewById(R.id.indicator_group);
        plantName.setText(groups.get(groupPosition).getPlantName());
        // Expanded shows the open indicator and the dot and hides the divider; collapsed does the
        // reverse.
        if (isExpanded) {
            try {
                indicatorGroup.setBackgroundResource(R.mipmap.ic_group_indicator_open);
                line.setVisibility(View.GONE);
                dot.setVisibility(View.VISIBLE);
                return convertView;
            } catch (Resources.NotFoundException re) {
                re.printStackTrace();
            }
        } else {
            try {
                indicatorGroup.setBackgroundResource(R.mipmap.ic_group_indicator_close);
                line.setVisibility(View.VISIBLE);
                dot.setVisibility(View.GONE);
                return convertView;
            } catch (Resources.NotFoundException re) {
                re.printStackTrace();
            }
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Inflated fresh per child, the same as group rows.
        convertView = inflater.inflate(R.layout.listitem_wh_item, parent, false);

        PlantUserInfo departInfo = groups.get(groupPosition).getStocks().get(childPosition);
        TextView stockName = convertView.findViewById(R.id.tv_temp_name);
        stockName.setText(departInfo.getRealname());

        ImageView dot = convertView.findViewById(R.id.iv_dot);
        ImageView line = convertView.findViewById(com.warkiz.widget.R.id.divider);
        RelativeLayout rootLayout = convertView.findViewById(R.id.layout_root);
        ImageView ivIcon = convertView.findViewById(R.id.iv_icon);
        TextView tvWhStorage = convertView.findViewById(R.id.tv_wh_storage);

        // Only the last child shows the divider; every other child shows the dot.
        if (isLastChild) {
            line.setVisibility(View.VISIBLE);
            dot.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.GONE);
            dot.setVisibility(View.VISIBLE);
        }

        // getRoleId() must be non-null. For "3" the icon is hidden and the role name shown; any
        // other id shows the icon.
        if (departInfo.getRoleId().equals("3")) {
            ivIcon.setVisibility(View.GONE);
            tvWhStorage.setVisibility(View.VISIBLE);
            tvWhStorage.setText(departInfo.getRoleName());
        } else {
            ivIcon.setVisibility(View.VISIBLE);
            tvWhStorage.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child taps reach the list's child click listener.
        return true;
    }
}
