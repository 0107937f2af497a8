/*
 * One shared manager owns a single loading dialog and a single toast, reusing each across calls.
 * The dialog overloads funnel into the string and cancelable form, which rebuilds the dialog only
 * when none exists or the caller's context differs from the one it was built with. The toast is
 * built once from the application context and afterwards only its text changes, so a new message
 * replaces one still showing. Most remaining methods only forward to showDialog, dismissDialog or
 * showToast, and dismissAll also cancels the toast.
 */
package com.albetia.hhbaseutils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 弹出框管理中心，加载Dialog、ToastDialog的创建，确保每个窗体只需要创建一个Dialog
 */
public class DialogManager {

	/** Dialog_创建 */
	private static DialogManager instance;
	/** 加载框 */
	private Dialog dialog;
	/** 加载框的文本 */
	private TextView dialogText;
	/** ToastDialog */
	private Toast toast;
	/** ToastDialog文本 */
	private TextView toastText;

	/**
	 * Private, so the only instance comes from getInstance.
	 */
	private DialogManager() {
	}

	public static DialogManager getInstance() {
		// Locks on every call, not only the first, so two threads can never both see null and each
		// create a manager.
		synchronized (DialogManager.class) {
			if (instance == null) {
				instance = new DialogManager();
			}
		}
		return instance;
	}

	/**
	 * 展示显示Dialog
	 * 
	 * @param mContext
	 *            上下文
	 * @param content
	 *            显示的文本
	 * @param canCancled
	 *            能否取消
	 */
	public void showDialog(Context mContext, String content, boolean canCancled) {
		// A dialog already on screen is closed first, so a repeat call re-shows it with the new
		// text.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// Compares context identity: a call from another activity builds a fresh dialog and layout
		// bound to that activity. dialogText is reassigned in the same step, so it always belongs
		// to the current dialog.
		if (dialog == null || dialog.getContext() != mContext) {
			dialog = new Dialog(mContext, R.style.hh_dialog_style);
			View view = View.inflate(mContext, R.layout.hh_dialog_albetia_custom, null);
			dialogText = ViewUtils.findView(view, R.id.hh_tv_dialog_content);
			dialog.setContentView(view);
		}
		dialogText.setText(content);
		// The cast requires mContext to be an Activity; any other context throws
		// ClassCastException. While the activity is finishing the text is still set but the dialog
		// is not shown.
		if (!((Activity) mContext).isFinishing()) {
			dialog.show();
			// canCancled only controls cancelling by touching outside the dialog.
			dialog.setCanceledOnTouchOutside(canCancled);
		}

	}

	/**
	 * 隐藏加载框
	 */
	public void dismissDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}

	}

	/**
	 * 展示显示Dialog
	 * 
	 * @param mContext
	 *            上下文
	 * @param res
	 *            显示的资源文件
	 */
	public void showDialog(Context mContext, int res) {
		// The resource form without a flag defaults to cancelable, matching the string form below.
		showDialog(mContext, mContext.getString(res), true);
	}

	/**
	 * 展示显示Dialog
	 * 
	 * @param mContext
	 *            上下文
	 * @param res
	 *            显示的资源文件
	 * @param canCancled
	 *            能否取消
	 */
	public void showDialog(Context mContext, int res, boolean canCancled) {
		showDialog(mContext, mContext.getString(res), canCancled);
	}

	/**
	 * 展示显示Dialog
	 * 
	 * @param mContext
	 *            上下文
	 * @param content
	 *            显示的文本
	 */
	public void showDialog(Context mContext, String content) {
		showDialog(mContext, content, true);
	}

	/**
	 * 显示Toast 提示框（该Toast，是全局变量，若点击速度过快会中断前面的Toast，只显示当前的Toast）
	 * 
	 * @param mContext
	 *            上下文
	 * @param content
	 *            需要显示的文本
	 */
	public void showToast(Context mContext, String content) {
		try {
			// The toast is built only on the first call with a non-null context and then reused
			// for every later context. Building it from the application context keeps it from
			// holding the calling activity.
			if (toast == null && mContext != null) {
				Context ApplicationContext = mContext.getApplicationContext();
				toast = new Toast(ApplicationContext);
				View view = View.inflate(ApplicationContext, R.layout.hh_toast_albetia_custom, null);
				toastText = ViewUtils.findView(view, R.id.hh_tv_toast_content);
				toast.setDuration(Toast.LENGTH_SHORT);
				toast.setView(view);
			}
			// If no toast was ever built because only null contexts were passed, these calls throw
			// and the catch below just prints the trace, so nothing is shown.
			toastText.setText(content);
			// Showing the same Toast again replaces the message on screen instead of queueing a
			// second toast.
			toast.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 显示Toast 提示框（该Toast，是全局变量，若点击速度过快会中断前面的Toast，只显示当前的Toast）
	 * 
	 * @param mContext
	 *            上下文
	 * @param res
	 *            需要显示的资源文件
	 */
	public void showToast(Context mContext, int res) {
		// getString runs before showToast's try block, so unlike the string form a null context
		// throws here.
		showToast(mContext, mContext.getString(res));
	}

	/**
	 * 以下为加载框与提示的其他写法，与{@link #showDialog}、{@link #dismissDialog}、{@link #showToast}相同
	 */
	public void showProgressDialog(Context mContext, String content, boolean canCancled) {
		showDialog(mContext, content, canCancled);
	}

	public void showProgressDialog(Context mContext, String content) {
		showDialog(mContext, content);
	}

	public void showProgressDialog(Context mContext, int res, boolean canCancled) {
		showDialog(mContext, res, canCancled);
	}

	public void showProgressDialog(Context mContext, int res) {
		showDialog(mContext, res);
	}

	public void showProgressDialogText(Context mContext, String content, boolean canCancled) {
		showDialog(mContext, content, canCancled);
	}

	public void showProgressDialogWithText(Context mContext, String content, boolean canCancled) {
		showDialog(mContext, content, canCancled);
	}

	public void showProgressMessage(Context mContext, String content, boolean canCancled) {
		showDialog(mContext, content, canCancled);
	}

	public void showProgress(Context mContext, int res, boolean canCancled) {
		showDialog(mContext, res, canCancled);
	}

	public void showDialogRes(Context mContext, int res, boolean canCancled) {
		showDialog(mContext, res, canCancled);
	}

	public void showLoading(Context mContext, int res) {
		showDialog(mContext, res);
	}

	public void showLoading(Context mContext, int res, boolean canCancled) {
		showDialog(mContext, res, canCancled);
	}

	public void showLoading(Context mContext, String content, boolean canCancled) {
		showDialog(mContext, content, canCancled);
	}

	public void showLoadingDialog(Context mContext, int res, boolean canCancled) {
		showDialog(mContext, res, canCancled);
	}

	public void showLoadingDialog(Context mContext, String content, boolean canCancled) {
		showDialog(mContext, content, canCancled);
	}

	public void show(Context mContext, int res) {
		showDialog(mContext, res);
	}

	public void show(Context mContext, int res, boolean canCancled) {
		showDialog(mContext, res, canCancled);
	}

	public void dismissProgressDialog() {
		dismissDialog();
	}

	public void dismissProgress() {
		dismissDialog();
	}

	public void dismissLoading() {
		dismissDialog();
	}

	public void dismissLoadingDialog() {
		dismissDialog();
	}

	public void dismiss() {
		dismissDialog();
	}

	/**
	 * 隐藏加载框和提示
	 */
	public void dismissAll() {
		// The dialog is hidden first, and the toast is cancelled only if one has already been
		// built.
		dismissDialog();
		if (toast != null) {
			toast.cancel();
		}
	}

	/**
	 * These toast aliases all reach showToast, so they share its single toast and its
	 * replace-on-show behavior.
	 */
	public void showToastText(Context mContext, String content) {
		showToast(mContext, content);
	}

	public void showToastRes(Context mContext, int res) {
		showToast(mContext, res);
	}

	public void showMessage(Context mContext, String content) {
		showToast(mContext, content);
	}

	public void showSuccess(Context mContext, String content) {
		showToast(mContext, content);
	}

	public void showTip(Context mContext, int res) {
		showToast(mContext, res);
	}
}
