/*
 * Feeds an ExpandableListView with BrandItem entries: each item is a group row showing its title
 * and value, and the item's options list supplies its child rows. Group rows switch between a
 * right-pointing and a down-pointing icon depending on whether the group is expanded and whether
 * the item has options. Child rows show a title and a value, and blank any value that is empty or
 * "0". Ids are plain positions.
 */
package com.zenvirix.jiaotadian.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.model.user.BrandItem;

import java.util.List;

public class CategoryExpandableAdapter extends BaseExpandableListAdapter {

    private List<BrandItem> items;
    private Context context;
    private LayoutInflater inflater;

    public CategoryExpandableAdapter(List<BrandItem> items, Context context) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Called for every group, so each BrandItem must return a non-null options list here.
        return items.get(groupPosition).getOptions().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return items.get(groupPosition).getOptions().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so they change whenever the list changes; returning false tells the
        // list not to rely on them across data changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // convertView is not reused, so each call inflates a new row.
        View view = inflater.inflate(R.layout.adapter_key_value, parent, false);
        TextView tvTitle = view.findViewById(R.id.tv_key);
        ImageView imgRight = view.findViewById(R.id.img_key);
        ImageView imgDown = view.findViewById(R.id.img_value);
        TextView tvValue = view.findViewById(R.id.tv_value);

        BrandItem group = items.get(groupPosition);
        tvTitle.setText(group.getTitle());
        tvValue.setText(group.getValue());

        // Expanded: the right icon is hidden, and the down icon shows only if there are options.
        // Collapsed: the down icon is hidden, and the right icon shows only if there are options.
        // A group with no options therefore shows neither icon in either state.
        if (isExpanded) {
            imgRight.setVisibility(View.INVISIBLE);
            if (group.getOptions() != null && group.getOptions().size() > 0) {
                imgDown.setVisibility(View.VISIBLE);
            } else {
                imgDown.setVisibility(View.GONE);
            }
        } else {
            imgDown.setVisibility(View.INVISIBLE);
            if (items.get(groupPosition).getOptions().size() != 0) {
                imgRight.setVisibility(View.VISIBLE);
            } else {
                imgRight.setVisibility(View.INVISIBLE);
            }
        }
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = inflater.inflate(R.layout.adapter_key_value2, parent, false);

        BrandItem option = items.get(groupPosition).getOptions().get(childPosition);
        TextView tvTitle = view.findViewById(R.id.tv_key);
        ImageView imgRight = view.findViewById(R.id.img_key);
        TextView tvValue = view.findViewById(R.id.tv_value);

        tvTitle.setText(option.getTitle());

        // A value of "0" is shown as an empty label, the same as a missing one; for example "0"
        // gives "" while "3" stays "3".
        if (TextUtils.isEmpty(option.getValue()) || option.getValue().equals("0")) {
            tvValue.setText("");
        } else {
            tvValue.setText(option.getValue());
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets taps on child rows reach the list's child click listener.
        return true;
    }
}
