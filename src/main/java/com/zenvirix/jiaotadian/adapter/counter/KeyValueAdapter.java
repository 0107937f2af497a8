/*
 * Lists product attributes as rows that pair an attribute name with its value name. Inflated rows
 * are reused through a holder stored in each view's tag. Each call rebinds both texts from the
 * list entry at the given position.
 */
package com.zenvirix.jiaotadian.adapter.counter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albetia.hhbaseutils.adapter.BaseListAdapter;
import com.albetia.hhbaseutils.ViewUtils;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.data.product.GoodsAttribute;

import java.util.List;

public class KeyValueAdapter extends BaseListAdapter<GoodsAttribute> {

    public KeyValueAdapter(Context context, List<GoodsAttribute> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        KeyValueViewHolder holder;
        // A new row is inflated and its two text views are looked up once; later calls reuse them
        // from the tag.
        if (view == null) {
            view = View.inflate(getContext(), R.layout.item_product_attribute, null);
            holder = new KeyValueViewHolder();
            holder.key = ViewUtils.findView(view, R.id.tv_item_attribute_category);
            holder.value = ViewUtils.findView(view, R.id.tv_item_attribute_item);

            view.setTag(holder);
        } else {
            holder = (KeyValueViewHolder) view.getTag();
        }

        GoodsAttribute attribute = getList().get(position);
        holder.key.setText(attribute.getAttrName());
        holder.value.setText(attribute.getAttrValueName());
        return view;
    }

    private class KeyValueViewHolder {
        TextView key;
        TextView value;
    }

}
