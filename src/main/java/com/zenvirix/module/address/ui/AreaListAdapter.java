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

    /**
     * Each row shows the province name, then the city when a province id is present, then the
     * district when a district id is present.
     */
    @Override
    protected void convert(BaseViewHolder helper, RegionInfo item) {
        helper.setText(R.id.area_name_tv, item.getProvinceName());
        ImageView arrow1 = helper.getView(R.id.li_two);
        ImageView arrow2 = helper.getView(R.id.li_one);
        TextView tv1 = helper.getView(R.id.area_name_two);
        TextView tv2 = helper.getView(R.id.area_name_one);
        // Every extra view is hidden first, because rows are recycled and may still show parts
        // from an earlier item.
        arrow1.setVisibility(View.GONE);
        tv1.setVisibility(View.GONE);
        arrow2.setVisibility(View.GONE);
        tv2.setVisibility(View.GONE);
        // An empty id and the id "0" both mean the level is absent. The city text depends on the
        // province id, not the city id.
        if(!TextUtils.isEmpty(item.getProvinceId()) && !"0".equals(item.getProvinceId())){
            arrow1.setVisibility(View.VISIBLE);
            tv1.setVisibility(View.VISIBLE);
            tv1.setText(item.getCityName());
        }else{
            arrow1.setVisibility(View.GONE);
            tv1.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(item.getDistrictId()) && !"0".equals(item.getDistrictId())){
            arrow2.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.VISIBLE);
            tv2.setText(item.getDistrictName());
        }else{
            arrow2.setVisibility(View.GONE);
            tv2.setVisibility(View.GONE);
        }
    }
}
