/*
 * Shows plants and their members in an expandable list, and hands member taps to
 * WarehouseChildClickListener. Data can arrive through setGroups before the view exists. In that
 * case the groups and the expand flag are only kept, and initViews applies them once it has found
 * the list. When expandAll is set, every group is opened after the new adapter is installed.
 */
package com.zenvirix.jiaotadian.fragment.warehouse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.warehouse.WarehouseExpandableAdapter2;
import com.zenvirix.jiaotadian.goods.PlantInfo;
import com.zenvirix.jiaotadian.fragment.BaseFragment;

import java.util.List;

public class WarehousePlantFragment extends BaseFragment {
    /**
     * Argument key for the plant type, read by initViews, getPlantType and the child click
     * listener.
     */
    public static String plantTypeTag = "plant_type";

    Context context;
    WarehouseExpandableAdapter2 adapter;
    List<PlantInfo> groups;

    private boolean expandAll;
    ExpandableListView listView;
    private String plantType;

    @Override
    public void loadData() {

    }

    @Override
    public void initViews() {
        hideLoading();
        plantType = this.getArguments().getString(plantTypeTag);
        headerLayout.setVisibility(View.GONE);
        // Until this runs, listView is null, which is how setGroups knows to only keep the data.
        listView = placeholderView.findViewById(R.id.elv_warehouse_plant_list);
        listView.setOnGroupClickListener(new WarehouseGroupClickListener(this));
        listView.setOnChildClickListener(new WarehouseChildClickListener(this));
        // Groups handed over before the pager created this page are shown now.
        if (groups != null) {
            setGroups(groups, expandAll);
        }

    }

    public String getPlantType() {
        return this.getArguments().getString(plantTypeTag);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        context = getContext();
        placeholderView = LayoutInflater.from(context).inflate(R.layout.fragment_warehouse_plant_detail, null);
        return placeholderView;
    }

    /**
     * Before initViews has run the groups are only kept, and initViews shows them.
     */
    public void setGroups(List<PlantInfo> groups, boolean expandAll) {
        this.groups = groups;
        this.expandAll = expandAll;
        if (listView == null) {
            return;
        }
        adapter = new WarehouseExpandableAdapter2(this.groups, context);
        listView.setAdapter(adapter);
        if (expandAll) {
            // Read once before expanding, so opening groups does not change the loop bound.
            int groupCount = listView.getCount();
            for (int i = 0; i < groupCount; ++i) {
                listView.expandGroup(i);
            }
        }
    }

}
