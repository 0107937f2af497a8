/*
 * Feeds an ExpandableListView with titled groups of menu entries, each entry showing a label and
 * an icon. Group titles come from a list, and each group's entries come from a map keyed by the
 * group's position, so the map needs a key for every index from 0 up to the title count minus one.
 * Group rows show the title and a count text, and child rows get click and long-click listeners
 * that take no action.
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
import com.zenvirix.jiaotadian.model.user.MenuEntry;

import java.util.List;
import java.util.Map;

public class ExpandableMenuAdapter extends BaseExpandableListAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<String> groupTitles;
    private Map<Integer, List<MenuEntry>> childrenByGroup;

    public ExpandableMenuAdapter(Context context, List<String> titles, Map<Integer, List<MenuEntry>> pathMap) {
        inflater = LayoutInflater.from(context);
        this.groupTitles = titles;
        this.childrenByGroup = pathMap;
        this.context = context;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // A missing map key makes the map return null, and the following get throws
        // NullPointerException.
        return childrenByGroup.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        MenuItemHolder holder;

        if (convertView == null) {
            // Inflated without a parent, so layout params declared on the row's root element are
            // not applied.
            convertView = inflater.inflate(R.layout.menu_item, null);

            holder = new MenuItemHolder();
            holder.label = (TextView) convertView
                    .findViewById(R.id.label);
            holder.icon = (ImageView) convertView.findViewById(com.umeng.umcrash.R.id.icon);

            convertView.setTag(holder);
        } else {
            holder = (MenuItemHolder) convertView.getTag();
        }

        // Reads through getChild, so the same map-key precondition holds for every bind.
        MenuEntry item = (MenuEntry) getChild(groupPosition, childPosition);
        holder.label.setText(item.getTitle());
        holder.icon.setImageResource(item.getIconRes());

        // New listener objects are set on every bind, replacing those left from the row's previous
        // use.
        convertView.setOnClickListener(new EmptyClickListener(this));
        convertView.setOnLongClickListener(new EmptyLongClickListener(this));

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Needs a map entry for the group, like getChild; the group view calls this twice per
        // bind.
        return childrenByGroup.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupTitles.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groupTitles.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        // Only the view itself is reused here, and its children are looked up again on each call;
        // the count text puts the child count on both sides of the slash, so a group of three
        // entries shows 3/3.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.menu_item_group, null);
        }

        ((TextView) convertView.findViewById(R.id.group_name)).setText(getGroup(groupPosition).toString());
        ((TextView) convertView.findViewById(R.id.count)).setText(getChildrenCount(groupPosition) + "/" + getChildrenCount(groupPosition));

        final ImageView arrowView = convertView.findViewById(R.id.arrow);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class MenuItemHolder {
        public TextView label;
        public ImageView icon;
    }

}
