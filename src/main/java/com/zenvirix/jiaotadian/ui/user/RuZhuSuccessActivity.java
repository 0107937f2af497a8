/*
 * Offers two choices, publishing goods or certification, and picks its title from the role string
 * in the launching intent. createContentView sets context and contentView, and initViews uses
 * both, so it must run after createContentView. Either choice starts the next activity and
 * finishes this one.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import app.common.ActivityNavigator;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.constant.UserRole;
import com.zenvirix.jiaotadian.fragment.usercenter.UserCenterFragment;
import com.zenvirix.jiaotadian.ui.maingoods.PublishGoodsActiivty;

public class RuZhuSuccessActivity extends BaseActivity implements View.OnClickListener {
    private Context context;
    private RelativeLayout publishLayout;
    private RelativeLayout certifyLayout;
    private String userType;

    @Override
    protected void initViews() {
        hideLoading();
        // This title is replaced just below by one of the two role titles.
        titleText.setText("商品发布");
        publishLayout = contentView.findViewById(R.id.rl_publish_gift_card);
        certifyLayout = contentView.findViewById(R.id.rl_certification);
        publishLayout.setOnClickListener(this);
        certifyLayout.setOnClickListener(this);
        userType = getIntent().getStringExtra(UserCenterFragment.ruzhuTypeKey);
        // The role extra must be present, since equals is called on it. Any value other than
        // UserRole.BUSINESS's value gets the personal title.
        if (userType.equals(UserRole.BUSINESS.getValue())) {
            titleText.setText("商家快速入驻");
        } else {
            titleText.setText("个人快速入驻");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected View createContentView() {
        context = this;
        contentView = View.inflate(context, R.layout.activity_ruzhu_success, null);
        return contentView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_publish_gift_card:
                ActivityNavigator.startActivity(context, PublishGoodsActiivty.class);
                finish();
                break;
            case R.id.rl_certification:
                // Reuses the incoming intent, so every extra this screen was started with is
                // passed on to ZiZhiShenHeAcitivity. setClass retargets it, and the role is put
                // back under the same key.
                Intent intent=getIntent();
                intent.putExtra(UserCenterFragment.ruzhuTypeKey,userType);
                intent.setClass(context,ZiZhiShenHeAcitivity.class);
                startActivity(intent);
                finish();
                break;

        }
    }

}
