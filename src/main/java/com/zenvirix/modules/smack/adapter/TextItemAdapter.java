/*
 * Shows a list of named items as single text rows, reusing each row through a cached holder and,
 * when given a positive value, setting equal padding on all four sides of the text.
 */
package com.zenvirix.modules.smack.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.adapter.BaseListAdapter;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.modules.smack.callback.NamedItem;

import java.util.List;

public class TextItemAdapter extends BaseListAdapter<NamedItem> {
  private int padding = 0;

  public TextItemAdapter(Context context, List<? extends NamedItem> taskType, int dp) {
    // The wildcard list is passed as a raw List so a list of any NamedItem subtype fits the
    // parent's NamedItem element type; items are only read.
    super(context, (List) taskType);

    // setPadding takes pixels, so this value is applied with no dp conversion.
    padding = dp;
  }

  @Override
  public android.view.View getView(int position, android.view.View convertView, android.view.ViewGroup parent) {
    ViewHolder holder = null;
    if (convertView == null) {
      holder = new ViewHolder();
      convertView = android.view.View.inflate(getContext(), R.layout.layout_text_item_adapter, null);
      holder.textView = ((TextView) ViewUtils.findView(convertView, R.id.tv_filter_name));

      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    // Zero or negative values keep the layout's own padding.
    if (padding > 0) {
      holder.textView.setPadding(padding, padding, padding, padding);
    }
    holder.textView.setText(getDataList().get(position).getName());
    return convertView;
  }

  private class ViewHolder {
    TextView textView;

    private ViewHolder() {
    }
  }
}
