/*
 * A ListView adapter that shows LabelValueItem entries as a title and a value, reusing rows
 * through a holder kept in the view tag.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.model.user.LabelValueItem;

import java.util.List;

public class LabelValueAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    private List<LabelValueItem> items;
    public Context context;

    public LabelValueAdapter(Context context, List<LabelValueItem> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // items must be non-null; getItem and getItemId follow the list index.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        LabelValueViewHolder holder = null;
        // A new row is inflated without a parent and its holder is stored in the tag. A recycled
        // row reads the holder back instead of searching for its views again.
        if (view == null) {
            view = inflater.inflate(R.layout.layout_label_value_adapter, null);
            holder = new LabelValueViewHolder();

            holder.container = (RelativeLayout) view.findViewById(R.id.item_relative);
            holder.titleView = (TextView) view.findViewById(R.id.num_tv);
            holder.valueView = (TextView) view.findViewById(R.id.status_tv);
            view.setTag(holder);
        } else {
            holder = (LabelValueViewHolder) view.getTag();
        }

        LabelValueItem item = items.get(position);
        holder.titleView.setText(item.getTitle());
        holder.valueView.setText(item.getValue());

        return view;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Holds the looked-up views for one row: num_tv takes the title and status_tv takes the value.
     */
    public class LabelValueViewHolder {
        private RelativeLayout container;
        private TextView titleView;
        private TextView valueView;
    }
}
