/*
 * Shows a translucent overlay with entries for production and shortage records, opening the
 * matching push screen only for a permitted user. The user's plant info is read once in onCreate,
 * and each click checks role or plant type against it. Any result from a launched screen closes
 * the overlay, passing on code 109.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.albetia.hhbaseutils.ActivityStack;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.constant.AdminRole;
import com.zenvirix.jiaotadian.constant.LogisticsStage;
import com.zenvirix.jiaotadian.goods.PlantUserInfo;
import com.zenvirix.jiaotadian.util.UserUtils;

import app.common.ToastUtils;

public class AddRecordActivity extends Activity implements View.OnClickListener {
    private RelativeLayout rootLayout;
    private LinearLayout produceButton, lackGoodsButton, statisticsButton;
    private ImageView closeImage;
    private PlantUserInfo user;

    /**
     * Every return from a launched screen finishes this activity whatever the result; 109 is the
     * only code forwarded, so other results reach the caller as RESULT_CANCELED.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 109) {
            setResult(109);
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.ll_produce:
                if (user != null) {
                    // A SYSTEM_MANGER role passes regardless of plant type; otherwise the plant
                    // type must equal the PRODUCTION value. A null user, or any other role and
                    // type, only gets the no-permission toast.
                    if (AdminRole.SYSTEM_MANGER.getValue().equals(user.getRoleId()) || LogisticsStage.PRODUCTION.getValue().equals(user.getPlantType())) {
                        intent = new Intent(this, ProducePushActivity.class);
                        startActivityForResult(intent, 100);
                    } else {
                        ToastUtils.showToast(this, "您没有权限");
                    }
                } else {
                    ToastUtils.showToast(this, "您没有权限");
                }

                break;
            case R.id.ll_lack:
                if (user != null) {
                    // Same rule as the production entry, with the WAREHOUSE stage in place of
                    // PRODUCTION.
                    if (AdminRole.SYSTEM_MANGER.getValue().equals(user.getRoleId()) || LogisticsStage.WAREHOUSE.getValue().equals(user.getPlantType())) {
                        intent = new Intent(this, LackGoodsPushActivity.class);
                        startActivityForResult(intent, 100);
                    } else {
                        ToastUtils.showToast(this, "您没有权限");
                    }
                } else {
                    ToastUtils.showToast(this, "您没有权限");
                }
                break;
            // Tapping the dimmed background or the close icon dismisses the overlay without
            // setting a result.
            case R.id.rl_root:
            case R.id.iv_close:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addrecord);
        rootLayout = findViewById(R.id.rl_root);
        // Drawable alpha runs 0 to 255, so 180 keeps about 71% opacity and lets the screen beneath
        // show through.
        rootLayout.getBackground().setAlpha(180);
        ActivityStack.getInstance().addActivity(this);

        rootLayout = findViewById(R.id.rl_root);
        produceButton = findViewById(R.id.ll_produce);
        lackGoodsButton = findViewById(R.id.ll_lack);
        statisticsButton = findViewById(R.id.ll_statistics);
        closeImage = findViewById(R.id.iv_close);

        rootLayout.setOnClickListener(this);
        produceButton.setOnClickListener(this);
        lackGoodsButton.setOnClickListener(this);
        statisticsButton.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        user = UserUtils.getPlantInfo(this);
    }
}
