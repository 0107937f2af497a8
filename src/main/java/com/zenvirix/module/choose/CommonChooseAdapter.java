/*
 * List adapter for the common chooser. Each row shows the item's name, in the keynote color when
 * the item is checked ("1") and in the regular black text color otherwise. Rows are inflated once
 * and then reused through a ViewHolder stored in the view tag.
 */
package com.zenvirix.module.choose;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.albetia.hhbaseutils.ViewUtils;
import com.zenvirix.jiaotadian.R;

import java.util.List;

/**
 * 通用的选择信息列表
 *
 */
public class CommonChooseAdapter extends BaseAdapter {

	private Context context;
	private List<? extends ChooseItem> items;

	public CommonChooseAdapter(Context context, List<? extends ChooseItem> items) {
		this.context = context;
		this.items = items;
	}

	protected Context getContext() {
		return context;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view shows no rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem returns null for a null list. getView reads the list directly and relies on
		// getCount to keep positions in range.
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id follows the slot, not the item.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(getContext(), R.layout.common_choose_list_adapter, null);
			holder = new ViewHolder();
			holder.title =(TextView)ViewUtils.findView(convertView, R.id.tv_ccla_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ChooseItem item = items.get(position);
		holder.title.setText(item.getName());
		// Both branches set a color because the row may be recycled from an item in the other
		// state.
		if ("1".equals(item.getChecked())) {
			holder.title.setTextColor(ContextCompat.getColor(getContext(), R.color.main_keynote));
		} else {
			holder.title.setTextColor(ContextCompat.getColor(getContext(), R.color.common_black_text));
		}
		return convertView;
	}

	private class ViewHolder {
		TextView title;
	}

}
