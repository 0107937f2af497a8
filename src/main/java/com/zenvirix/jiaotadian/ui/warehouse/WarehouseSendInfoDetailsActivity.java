/*
 * Shows a logistics record detail screen: it inflates and binds its layout, sets the title text
 * and hides the loading indicator. initData loads nothing, so the screen shows only what the
 * layout itself contains.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.BaseActivity;

/**
 * 物流记录详情
 */
public class WarehouseSendInfoDetailsActivity extends BaseActivity {

    private Context context;

    @Override
    protected void initViews() {
        anchorLayout.setVisibility(View.VISIBLE);
        titleText.setText("记录详情");
        hideLoading();


    }

    @Override
    protected View createContentView() {
        context = this;
        contentView = LayoutInflater.from(this).inflate(R.layout.activity_warehouse_send_info_details, null);
        // Binding runs on the freshly inflated view before it is handed back to the base activity.
        ButterKnife.bind(this, contentView);

        return contentView;


    }

    @Override
    protected void initData() {

    }


}
