/*
 * List adapter for experience-point records, one row each showing the memo, the points gained with
 * a plus sign and the change time.
 */
package com.zenvirix.jiaotadian.adapter.maingoods;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.adapter.BaseListAdapter;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.shop.ExperienceRecord;

import java.util.List;

public class LabelAdapter extends BaseListAdapter<ExperienceRecord> {
    public LabelAdapter(Context context, List<ExperienceRecord> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        LabelViewHolder holder = null;

        // A new row is inflated and its three text views are cached in a tag holder; a recycled
        // convertView reuses that holder, so every view this adapter hands out must carry a
        // LabelViewHolder tag.
        if (convertView == null) {
            holder = new LabelViewHolder();
            view = View.inflate(getContext(), R.layout.layout_label_adapter, null);
            holder.nameView = ViewUtils.findView(view, R.id.item_experience_name);
            holder.quantityView = ViewUtils.findView(view, R.id.cell_count);
            holder.priceView = ViewUtils.findView(view, R.id.cell_experience_time);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (LabelViewHolder) convertView.getTag();
        }
        ExperienceRecord order = getList().get(position);
        holder.nameView.setText(order.getMemo());
        // Points always get a leading plus, so a record worth 15 points reads "+15"; the view held
        // as priceView receives the change time.
        holder.quantityView.setText("+" + order.getExperiencePoints());
        holder.priceView.setText(order.getChangeTime());
        return view;
    }

    class LabelViewHolder {
        private TextView nameView;
        private TextView quantityView;
        private TextView priceView;
    }
}
