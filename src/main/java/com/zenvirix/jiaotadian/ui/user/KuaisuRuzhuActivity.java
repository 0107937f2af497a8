/*
 * Shows a choice screen for joining as a merchant. A tap on one row opens the personal fast-entry
 * form, and a tap on the other opens the company info screen; the screen loads no data of its own.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.albetia.hhbaseutils.ActivityStack;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.BaseActivity;

import app.common.ActivityNavigator;

public class KuaisuRuzhuActivity extends BaseActivity implements View.OnClickListener {
    private Context         context;
    private RelativeLayout  companyRelative;
    private RelativeLayout  personalRelative;

    @Override
    protected void initViews() {
        hideLoading();
        titleText.setText("商家入驻申请");

        ActivityStack.getInstance().addActivity(this);
        personalRelative = contentView.findViewById(R.id.rlayout_user_1d);
        companyRelative = contentView.findViewById(R.id.rlayout_user_2d);

        personalRelative.setOnClickListener(this);
        companyRelative.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the two row ids navigate; any other view id falls through to default and does
        // nothing.
        switch (v.getId()) {
            case R.id.rlayout_user_1d:
                // 个人快速入驻
                ActivityNavigator.startActivity(context, KusuRuZhuPersionActivity.class);
                break;
            case R.id.rlayout_user_2d:
                // 企业入驻
                ActivityNavigator.startActivity(context, MineCompanyInfoActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected View createContentView() {
        // The context is assigned here, and onClick passes it to ActivityNavigator, so it has to
        // be set before a row can start the next screen.
        context = this;
        contentView = View.inflate(context, R.layout.activity_kuaisu_ruzhu, null);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    /**
     * Left empty because both choices are fixed rows in the layout.
     */
    @Override
    protected void initData() {

    }
}
