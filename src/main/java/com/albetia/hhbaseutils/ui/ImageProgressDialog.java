/*
 * Dialog fragment that shows upload progress as the current index followed by "/count".
 * onCreateView inflates the layout and reads both values as strings from the arguments under
 * CURRENT_INDEX_KEY and COUNT_KEY, and initViews then styles the dialog and fills the texts. A
 * click anywhere on the root view calls the registered listener with an empty string.
 */
package com.albetia.hhbaseutils.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.albetia.hhbaseutils.R;

/**
 * 显示上传图片进度的对话框
 */
public class ImageProgressDialog extends DialogFragment
		implements OnClickListener {
	/**参数中当前序号和总数的键*/
	public static String CURRENT_INDEX_KEY = "current_index", COUNT_KEY="count";


	
	/**根视图*/
	private View rootView;
	
	private TextView currentIndexView, countView;
	
	public interface OnDialogClickListener {
		/**
		 * 点击回调方法
		 * @param v 被点击的控件
		 * @param text 附带的文字
		 */
		void onDialogClick(View v, String text);
	}

	
	private OnDialogClickListener listener;

	private String currentIndex, count;
	
	private void initViews() {
		
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A fully transparent background, so only the inflated layout is visible.
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
		// Touches outside the dialog do not cancel it.
		getDialog().setCanceledOnTouchOutside(false);
		
		currentIndexView = rootView.findViewById(R.id.current_index_tv);
		
		countView = (TextView)rootView.findViewById(R.id.count_tv);
		
		currentIndexView.setText(currentIndex);
		// With count "5" the second view reads "/5".
		countView.setText("/"+count);
		rootView.setOnClickListener(this);
	}

	/**
	 * 设置点击监听
	 * @param listener 点击监听
	 */
	public void setOnDialogClickListener(OnDialogClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View view) {
		if (listener != null) {
			// The text argument is always empty from this dialog.
			listener.onDialogClick(view, "");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.upload_image_progress_dialog, null);
		
		// Arguments are required: with none set, bundle is null and the lookups below fail.
		Bundle bundle = getArguments();
	
		currentIndex = bundle.getString(ImageProgressDialog.CURRENT_INDEX_KEY);
		count = bundle.getString(ImageProgressDialog.COUNT_KEY);
		
		initViews();
		
		return rootView;
	}
	
	
	
}
