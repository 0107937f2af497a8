/*
 * Binds a region row as a path of names. The province name is always shown, and the city and
 * district names, each with its arrow, appear only when the matching id is set. All four optional
 * views are hidden first, so a recycled row starts from a hidden state before the checks run.
 */
package com.zenvirix.module.address.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.model.user.RegionInfo;

/**
 * 地区列表适配器
 */
class AreaListAdapter extends BaseQuickAdapter<RegionInfo, BaseViewHolder> {
    final UserAreaListActivity activity;

    AreaListAdapter(UserAreaListActivity activity, int layoutResId) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, RegionInfo item) {
        helper.setText(R.id.area_name_tv, item.getProvinceName());
        ImageView cityArrow = helper.getView(R.id.li_two);
        ImageView districtArrow = helper.getView(R.id.li_one);
        TextView cityText = helper.getView(R.id.area_name_two);
        TextView districtText = helper.getView(R.id.area_name_one);
        cityArrow.setVisibility(View.GONE);
        cityText.setVisibility(View.GONE);
        districtArrow.setVisibility(View.GONE);
        districtText.setVisibility(View.GONE);
        // Whether the city part shows depends on the province id. An id that is empty or "0" hides
        // the city arrow and text.
        if(!TextUtils.isEmpty(item.getProvinceId()) && !"0".equals(item.getProvinceId())){
            cityArrow.setVisibility(View.VISIBLE);
            cityText.setVisibility(View.VISIBLE);
            cityText.setText(item.getCityName());
        }else{
            cityArrow.setVisibility(View.GONE);
            cityText.setVisibility(View.GONE);
        }
        // The district part shows only for a district id other than empty or "0".
        // AreaItemClickListener uses the same test to end selection, so rows that show a district
        // name are the ones that finish the picker when tapped.
        if(!TextUtils.isEmpty(item.getDistrictId()) && !"0".equals(item.getDistrictId())){
            districtArrow.setVisibility(View.VISIBLE);
            districtText.setVisibility(View.VISIBLE);
            districtText.setText(item.getDistrictName());
        }else{
            districtArrow.setVisibility(View.GONE);
            districtText.setVisibility(View.GONE);
        }
    }
}
