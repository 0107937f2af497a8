/*
 * Fills one list row per AreaModel from the base adapter's list, reusing recycled row views and
 * writing only the area name into each.
 */
package core.common.address.data.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.adapter.BaseListAdapter;
import com.zenvirix.jiaotadian.R;

import java.util.List;

import core.common.address.data.model.AreaModel;

/**
 * 地区列表适配器: one row per area, showing its name
 */
public class AreaListAdapter extends BaseListAdapter<AreaModel> {

    public AreaListAdapter(Context context, List<AreaModel> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, so the list view lays the row out itself; recycled rows
            // skip the inflation.
            convertView = View.inflate(getContext(), R.layout.adapter_region, null);
        }
        TextView nameView = (TextView) ViewUtils.findView(convertView, R.id.tv_adapter_region_name);
        // Set on every call, because a recycled row still shows the name of the area it held
        // before.
        nameView.setText(getList().get(position).getAreaName());
        return convertView;
    }
}
