/*
 * Feeds a list or grid widget with one text row for each Tag, showing the tag's name. Rows are
 * reused through a holder kept in the view's tag, and a null list counts as empty.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.model.user.Tag;

import java.util.List;

public class TextOptionAdapter extends BaseAdapter {

    private List<Tag> items;
    private Context context;

    public TextOptionAdapter(List<Tag> tags, Context context) {
        this.items = tags;
        this.context = context;
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, rather than the Tag at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextOptionViewHolder holder = null;
        View view;
        // A new row is inflated only when convertView is missing; its holder goes into the tag so
        // a reused row reads the label from there instead of searching the view tree again.
        if (convertView == null) {
            holder = new TextOptionViewHolder();
            view = View.inflate(context, R.layout.item_line_text, null);
            holder.label = (TextView) view.findViewById(R.id.tag_name_tv);
            view.setTag(holder);
        } else {
            holder = (TextOptionViewHolder) convertView.getTag();
            view = convertView;
        }

        Tag tag = items.get(position);
        if (!TextUtils.isEmpty(tag.getTagName())) {
            holder.label.setText(tag.getTagName());
        }

        return view;
    }

    class TextOptionViewHolder {
        private TextView label;
    }
}
