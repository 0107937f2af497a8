/*
 * Shows a production record detail screen built around a step view. createContentView inflates the
 * layout and binds stepView, initViews sets the title text, and initData moves the step view to
 * step 3. initData therefore relies on the binding done in createContentView.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.view.stepview.StepView;

/**
 * 生产记录详情
 */
public class WarehouseProduceDetailsActivity extends BaseActivity {

    private Context context;

    /**
     * Filled by ButterKnife.bind in createContentView and stays null until that call.
     */
    StepView stepView;


    @Override
    protected void initData() {
        stepView.setStep(3);
    }

    @Override
    protected void initViews() {
        anchorLayout.setVisibility(View.VISIBLE);
        titleText.setText("记录详情");
        hideLoading();


    }

    @Override
    protected View createContentView() {
        context = this;
        contentView = LayoutInflater.from(this).inflate(R.layout.activity_warehouse_produce_details, null);
        ButterKnife.bind(this, contentView);

        return contentView;


    }
}
