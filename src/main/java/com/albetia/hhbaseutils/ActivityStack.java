/*
 * Tracks started activities through weak references, so the stack never keeps a destroyed activity
 * alive. Each query or finish walks the stack with an iterator, prunes entries whose activity has
 * been collected, and removes matches in place. The stack itself is created on the first
 * addActivity, so until then the query returns false and the finish methods do nothing.
 */
package com.albetia.hhbaseutils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Stack;

public class ActivityStack {

	static ActivityStack instance;
	
	/** activity的堆栈，用弱引用，来处理活动的堆栈 */
	@SuppressWarnings("rawtypes")
	private Stack<WeakReference<Activity>> activities;

	public static ActivityStack getInstance() {
		if (instance == null) {
			synchronized (ActivityStack.class) {
				if (instance == null) {
					instance = new ActivityStack();
				}
			}
		}
		return instance;
	}
	
	/**
	 * 判断activity是否存已经启动
	 */
	public boolean hasActivity(Class<?> activityClass) {
		if (activities != null) {
			Iterator<WeakReference<Activity>> iterator = activities.iterator();
			while (iterator.hasNext()) {
				Activity activity = iterator.next().get();
				if(activity == null){
					iterator.remove();
					continue;
				}
				// Matches the exact runtime class through equals, so a subclass of activityClass
				// does not count as present.
				if (activity.getClass().equals(activityClass)) {
					return true;
				}
			}
		}
		return false;
	}
	
	public void addActivity(Activity activity) {
		if (activities == null) {
			activities = new Stack<WeakReference<Activity>>();
		}
		activities.add(new WeakReference<Activity>(activity));
	}


	/**
	 * 结束指定的Activity
	 */
	public void finishActivity(Activity activity) {
		// Once the stack exists, the given activity is finished even if it was never added; with
		// no stack yet, nothing is finished.
		if (activity != null && activities != null) {
			Iterator<WeakReference<Activity>> iterator = activities.iterator();
			while (iterator.hasNext()) {
				Activity current = iterator.next().get();
				if(current == null){
					iterator.remove();
					continue;
				}
				// Compares by identity, and the loop keeps going after a match, so every duplicate
				// entry of the same activity is removed.
				if (current == activity) {
					iterator.remove();
				}
			}
			activity.finish();
		}
	}

	/**
	 * 结束指定类名的Activity
	 */

	public void finishActivity(Class<?> cls) {
		if (activities != null) {
			Iterator<WeakReference<Activity>> iterator = activities.iterator();
			while (iterator.hasNext()) {
				Activity activity = iterator.next().get();
				if (activity == null) {
					iterator.remove();
					continue;
				}
				// Every live entry of exactly this class is removed and finished, not only the
				// first one found.
				if (activity.getClass().equals(cls)) {
					iterator.remove();
					activity.finish();
				}
			}
		}
	}
	
	
}
