/*
 * Handles a tap on a region row, either ending the region picker or going one level deeper. A row
 * with a district id returns every id and name. A row with a city id loads layer 3 under that
 * city, and any other row loads layer 2 under its province. Each branch updates the activity's
 * shared selection fields before loadAreas, and LoadAreaListTask reads parentId and currentLayer
 * when it builds its request.
 */
package com.zenvirix.module.address.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvirix.jiaotadian.model.user.RegionInfo;

class AreaItemClickListener implements BaseQuickAdapter.OnItemClickListener{
    final UserAreaListActivity activity;

    AreaItemClickListener(UserAreaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RegionInfo region = (RegionInfo)adapter.getData().get(position);
        // An empty id and "0" both count as no id. Example: districtId "0" with cityId "110100"
        // falls through to the city branch.
        if(!TextUtils.isEmpty(region.getDistrictId()) && !"0".equals(region.getDistrictId())){
            Intent areaIntent = new Intent();
            areaIntent.putExtra("provinceId", region.getProvinceId());
            areaIntent.putExtra("provinceName", region.getProvinceName());
            areaIntent.putExtra("cityId", region.getCityId());
            areaIntent.putExtra("cityName", region.getCityName());
            areaIntent.putExtra("districtId", region.getDistrictId());
            areaIntent.putExtra("districtName", region.getDistrictName());
            // The town id and name come from the activity's fields, not from the tapped row.
            areaIntent.putExtra("townId", activity.townId);
            areaIntent.putExtra("townName", activity.townName);
            activity.setResult(Activity.RESULT_OK, areaIntent);
            activity.finish();
        }else if(!TextUtils.isEmpty(region.getCityId()) && !"0".equals(region.getCityId())){
            // currentLayer is sent to the region API as the level and also picks the list that
            // LoadAreaListTask fills: 3 fills towns and 2 fills districts.
            activity.currentLayer = 3;
            activity.parentId = region.getCityId();
            activity.provinceId = region.getProvinceId();
            activity.provinceName = region.getProvinceName();
            activity.cityId = region.getCityId();
            activity.cityName = region.getCityName();
            activity.loadAreas();
        }else{
            activity.currentLayer = 2;
            activity.parentId = region.getProvinceId();
            activity.provinceId = region.getProvinceId();
            activity.provinceName = region.getProvinceName();
            activity.loadAreas();
        }
        // The search results panel is hidden on every branch, including the one that has just
        // called finish().
        activity.searchResultLayout.setVisibility(View.GONE);
    }
}
