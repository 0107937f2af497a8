/*
 * Shows a notice that the account has signed in on another device, and logs the user out as soon
 * as the content is filled. It runs fillContent on both create and new intent, so the logout
 * repeats for every notice. The confirm button restarts MainActivity in a cleared task.
 */
package com.zenvirix.jiaotadian.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.albetia.hhbaseutils.ViewUtils;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.ui.MainActivity;

public class BaseSingleLoginActivity extends Activity implements View.OnClickListener {

    private TextView titleView, cancelView, confirmView, contentView;

    /**
     *  设置点击监听
     */
    private void setClickListeners() {
        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    /**
     * 添加数据
     */
    private void fillContent() {
        titleView.setText("提示");
        contentView.setText("您的账户在其他设备登录如非本人操作请及时修改密码！");
        // The logout happens when the notice is shown, before the user taps anything.
        UserUtils.logout(this, null, null);
        confirmView.setText(getString(R.string.sure));
        // cancelView is hidden, so only confirm can be tapped.
        cancelView.setVisibility(View.GONE);
    }


    private View createView() {
        View view = View.inflate(this, R.layout.dialog_single_login_view, null);
        titleView = (TextView) ViewUtils.findView(view, R.id.tv_csd_app_update_title);
        contentView = (TextView) ViewUtils.findView(view, R.id.tv_csd_app_update_content);
        confirmView = (TextView) ViewUtils.findView(view, R.id.tv_csd_app_update_confirm);
        cancelView = (TextView) ViewUtils.findView(view, R.id.tv_csd_app_update_cancel);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_csd_app_update_confirm:
                // NEW_TASK together with CLEAR_TASK removes every existing activity, so
                // MainActivity becomes the only screen.
                startActivity(new Intent(BaseSingleLoginActivity.this, MainActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
                break;
            // This branch runs only if cancelView is made visible again.
            case R.id.tv_csd_app_update_cancel:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createView());
        fillContent();
        setClickListeners();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this latest intent; the content is filled again, which
        // logs the user out once more.
        setIntent(intent);
        fillContent();
        setClickListeners();
    }
}
