/*
 * Shows each RegionInfo as one row holding its region name, reusing inflated rows through a holder
 * kept in the row tag.
 */
package d.e.a.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.adapter.BaseListAdapter;
import com.zenvirix.jiaotadian.R;
import d.e.a.user.model.RegionInfo;

import java.util.List;

public class RegionListAdapter extends BaseListAdapter<RegionInfo> {

    public RegionListAdapter(Context context, List<RegionInfo> list) {
        super(context, list);
    }

    /**
     * On first use the row is inflated and its name view stored in a holder; recycled rows reuse
     * that holder, so only the text is reset for each position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RegionViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.adapter_region, null);
            holder = new RegionViewHolder();
            holder.nameView = (TextView) ViewUtils.findView(convertView, R.id.tv_adapter_region_name);
            convertView.setTag(holder);
        } else {
            holder = (RegionViewHolder) convertView.getTag();
        }
        RegionInfo regionInfo = getList().get(position);
        holder.nameView.setText(regionInfo.getRegionName());
        return convertView;
    }

    private class RegionViewHolder {
        TextView nameView;
    }
}
