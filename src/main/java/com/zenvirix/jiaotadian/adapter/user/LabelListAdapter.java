/*
 * Feeds a ListView-style widget with one text row for each string in a list. Row views are reused
 * through a holder stored in each view's tag. The list is kept as given, and getCount reads its
 * size directly, so it must not be null.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;

import java.util.List;

public class LabelListAdapter extends BaseAdapter {
    private List<String> items;
    private LayoutInflater inflater;
    private Context context;

    public LabelListAdapter(List<String> data, Context context) {
        this.items = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LabelViewHolder viewHolder = null;
        // A new row is inflated only when there is no view to reuse; its holder is saved in the
        // tag so later calls skip findViewById.
        if (convertView == null) {
            // With a null root there is no parent to build layout params from, so the layout_
            // attributes on the row layout's root element are not applied.
            convertView = inflater.inflate(R.layout.item_common_value, null);
            viewHolder = new LabelViewHolder();
            viewHolder.label = (TextView) convertView.findViewById(R.id.tv_value);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (LabelViewHolder) convertView.getTag();
        }
        String item = items.get(position);
        viewHolder.label.setText(item);
        return convertView;
    }

    public class LabelViewHolder {
        private TextView label;
    }
}
