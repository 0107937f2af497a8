/*
 * Looks up a view by id and casts it to the caller's target type.
 */
package com.albetia.hhbaseutils;

import android.app.Activity;
import android.view.View;

public class ViewUtils {

	/**
	 * 获取View中的控件
	 */
	@SuppressWarnings("unchecked")
	public static <T> T findView(View view, int id) {
		// The cast is unchecked, so a wrong type fails only at the caller's assignment.
		return (T) view.findViewById(id);
	}

	/**
	 * 获取Activity中的控件
	 */
	@SuppressWarnings("unchecked")
	public static <T> T findView(Activity activity, int id) {
		return (T) activity.findViewById(id);
	}

}
