/*
 * Feeds an ExpandableListView with car brands grouped under index letters. Each group is a
 * CarBrandListResult that shows its letter, and its children are the CarModel entries from
 * getBrands, each showing a brand name. Row views are recycled through holders kept in each view's
 * tag, so after the first inflate a call only rebinds text and visibility.
 */
package com.zenvirix.jiaotadian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.model.catalog.CarBrandListResult;
import com.zenvirix.jiaotadian.model.catalog.CarModel;

import java.util.List;

public class ExpandableGroupAdapter extends BaseExpandableListAdapter {

    private Context context;

    private LayoutInflater inflater;
    private List<CarBrandListResult> groups;

    public ExpandableGroupAdapter(Context context, List<CarBrandListResult> groups) {
        this.context = context;
        this.groups = groups;

        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Both positions index straight into the lists, so getBrands must return a non-null list
        // for every group.
        return groups.get(groupPosition).getBrands().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are plain positions, unique only within one group, and hasStableIds returns
        // false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        ChildViewHolder holder;
        // A new row is inflated only when there is no view to reuse; storing the holder in the tag
        // lets reused rows skip findViewById.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.car_brand_item, parent,
                    false);
            holder = new ChildViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.tv_name);
            holder.icon = (ImageView) convertView.findViewById(R.id.divider_image);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // The last child of a group hides its icon
        if (isLastChild) {
            // Visibility is set in both branches because a reused row may come from a position
            // that was last in its group.
            holder.icon.setVisibility(View.GONE);
        } else {
            holder.icon.setVisibility(View.VISIBLE);
        }

        CarModel carModel = groups.get(groupPosition).getBrands().get(childPosition);
        holder.title.setText(carModel.getBrandName());


        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Called by the list for every group it lays out, so a null getBrands fails here first.
        return groups.get(groupPosition).getBrands().size();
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

        GroupViewHolder holder;

        // Group rows reuse the same holder-in-tag pattern as child rows, with only a title to
        // rebind.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.car_brand_item_group,
                    parent, false);
            holder = new GroupViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.tv_index);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        CarBrandListResult group = groups.get(groupPosition);
        // Group rows show only the group's letter.
        holder.title.setText(group.getLetter());

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class GroupViewHolder {
        public TextView title;
    }

    class ChildViewHolder {
        public TextView title;
        public ImageView icon;
    }

}
