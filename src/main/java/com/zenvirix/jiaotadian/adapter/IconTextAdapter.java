/*
 * Shows a ListView-style list of named items, one text row each, and reuses inflated rows through
 * a holder kept in each view's tag. An optional drawables array supplies a left icon for a
 * position when its row is first inflated.
 */
package com.zenvirix.jiaotadian.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albetia.hhbaseutils.adapter.BaseListAdapter;
import com.albetia.hhbaseutils.ViewUtils;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.listener.NamedItem;

import java.util.List;

public class IconTextAdapter extends BaseListAdapter<NamedItem> {

    private int[] drawables;

    public IconTextAdapter(Context context, List<? extends NamedItem> list) {
        // The unchecked cast lets a list of any NamedItem subtype be passed; getName is the only
        // thing the adapter reads from each element.
        super(context, (List<NamedItem>) list);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        IconTextViewHolder holder;
        if (view == null) {
            holder = new IconTextViewHolder();
            view = View.inflate(getContext(), R.layout.item_icon_text, null);
            holder.label = ViewUtils.findView(view, R.id.item_title);
            if (drawables != null) {
                holder.label.setCompoundDrawablesWithIntrinsicBounds(drawables[position], 0, 0, 0);
            }
            view.setTag(holder);
        } else {
            holder = (IconTextViewHolder) view.getTag();
        }

        // The label text is rebound on every call, including for reused views.
        holder.label.setText(getList().get(position).getName());
        return view;
    }

    private class IconTextViewHolder {
        TextView label;
    }

}
