/*
 * createContentView inflates the layout into contentView and lets the view binding wire the QQ
 * button. initViews then uses that same contentView to set the title and the two buttons that open
 * the pattern request and pattern order screens.
 */
package com.zenvirix.jiaotadian.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.ui.user.PlateTypeActivity;

import app.common.ActivityNavigator;
import app.common.ToastUtils;

/**
 * Entry of the foot pad (版型) tools, opened from the tools hub and the home banners: asks for a
 * pattern, lists my pattern orders, or contacts customer service over QQ.
 */
public class NewFootPadVersionActivity extends BaseActivity {
    Handler handler = new NewFootPadVersionHandler(this);

    @Override
    protected View createContentView() {
        // Inflating with a null root drops the root layout parameters of the layout file.
        // contentView must be set before the binding searches it.
        contentView = layoutInflater.inflate(R.layout.layout_new_foot_pad_version, null);
        new NewFootPadVersionActivity_ViewBinding(this, contentView);
        return contentView;
    }

    @Override
    protected void initViews() {
        // Nothing loads on this screen, since initData is empty, so the loading view is hidden at
        // once.
        hideLoading();
        titleText.setText("要版型");
        contentView.findViewById(R.id.tv_commit_foot_pad_version).setOnClickListener(
                v -> ActivityNavigator.start(this, FootPadVersionActivity.class));
        contentView.findViewById(R.id.go_foot_pad_list_relative).setOnClickListener(
                v -> ActivityNavigator.start(this, PlateTypeActivity.class));
    }

    @Override
    protected void initData() {
    }

    void contractQQ() {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + getString(R.string.foot_pad_service_qq)));
        // When no installed app handles the URI, startActivity throws ActivityNotFoundException,
        // which is reported with a toast instead of a crash.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(this, R.string.hh_qq_uninstalled);
        }
    }
}
