/*
 * The settings menu. onClick sends each row to its own screen, clears the cache, or asks for
 * confirmation before logging out. initValues sets the title, fills in the cache size, and hides
 * the logout and change-password rows for guests. This page handles no handler messages.
 */
package com.zenvirix.module.setting.ui;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.image.loader.ImageCacheManager;
import com.albetia.hhbaseutils.permission.PermissionNames;
import com.albetia.hhbaseutils.ui.BaseDataActivity;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.config.ImageConfig;
import com.zenvirix.jiaotadian.ui.user.CancellationAccountActivity;
import com.zenvirix.jiaotadian.ui.user.PermissionMangerActivity;
import com.zenvirix.jiaotadian.utils.CacheUtils;
import com.zenvirix.jiaotadian.util.DialogUtils;
import com.zenvirix.jiaotadian.util.UserUtils;

/**
 * 设置页面
 */
public class SettingIndexActivity extends BaseDataActivity implements
		View.OnClickListener {
	private TextView modifyPwdText, feedbackText, storageHintText, aboutUsText, logoutText, cancelAccountText;
	private TextView permissionText;
	private LinearLayout clearCacheLayout;

	@Override
	public void initValues() {
		setPageTitle(R.string.settings);
		// 计算缓存大小，并设置
		if (!checkAndRequestPermissions(PermissionNames.STORAGE,
				"请打开读写权限")) {// 没有权限返回
			CacheUtils.getInstance().showCacheSize(ImageConfig.CACHE_PATH, storageHintText, getPageContext());
		}
		// Guests cannot log out or change a password, so those two rows are hidden. The
		// cancel-account row stays visible.
		if(!UserUtils.isLogin(getPageContext())){
			logoutText.setVisibility(View.GONE);
			modifyPwdText.setVisibility(View.GONE);

		}
	}

	@Override
	public View initView() {
		View view = View.inflate(getPageContext(), R.layout.setting_activity_setting,
				null);

		modifyPwdText = (TextView) getViewByID(view,R.id.tv_as_modify_pwd);
		feedbackText = (TextView) getViewByID(view,R.id.tv_as_about_feedback);
		clearCacheLayout = (LinearLayout) getViewByID(view,R.id.ll_as_clear_cache);
		permissionText = (TextView) getViewByID(view,R.id.tv_as_permission_manger);
		aboutUsText = (TextView) getViewByID(view,R.id.tv_as_about_us);
		logoutText = (TextView) getViewByID(view,R.id.tv_as_logout);
		cancelAccountText = (TextView) getViewByID(view,R.id.tv_as_cancel_account);
		storageHintText = (TextView) getViewByID(view,R.id.tv_as_storage_hint);
		return view;
	}

	@Override
	public void initListeners() {
		modifyPwdText.setOnClickListener(this);
		feedbackText.setOnClickListener(this);
		clearCacheLayout.setOnClickListener(this);
		aboutUsText.setOnClickListener(this);
		logoutText.setOnClickListener(this);
		cancelAccountText.setOnClickListener(this);
		permissionText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_as_modify_pwd:
			Intent pwdIntent = new Intent(getPageContext(),
					SettingModifyLoginPwdActivity.class);
			startActivity(pwdIntent);
			break;
		case R.id.tv_as_about_feedback:
			Intent feedbackIntent = new Intent(getPageContext(),
					SettingFeedbackActivity.class);
			startActivity(feedbackIntent);
			break;
		case R.id.ll_as_clear_cache:
			// The files under CACHE_PATH are cleared and storageHintText is updated, then the
			// image cache manager's cache is cleared too.
			CacheUtils.getInstance().clearCache(ImageConfig.CACHE_PATH, storageHintText, getPageContext(),
					true);
			ImageCacheManager.getInstance().clearCache(getPageContext());
			break;
		case R.id.tv_as_about_us:
			Intent aboutIntent = new Intent(getPageContext(),
					SettingAboutUsActivity.class);
			startActivity(aboutIntent);
			break;
		case R.id.tv_as_logout:
			showConfirmDialog();
			break;
		case R.id.tv_as_cancel_account:
			startActivity(new Intent(getPageContext(), CancellationAccountActivity.class));
			break;
		case R.id.tv_as_permission_manger:
			startActivity(new Intent(getPageContext(), PermissionMangerActivity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * 显示退出确认对话框
	 */
	private void showConfirmDialog() {
		// The confirm and cancel buttons get listeners built with this activity. What logging out
		// does is decided in ConfirmDialogListener.
		DialogUtils.showOptionDialog(getPageContext(), getString(R.string.are_you_sure_to_log_out),
				new ConfirmDialogListener(this),
				new CancelDialogListener(this), true);
	}

	/**
	 * This page posts no messages of its own, so nothing is handled here.
	 */
	@Override
	public void processHandlerMessage(Message msg) {

	}
}
