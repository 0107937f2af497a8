/*
 * Keeps one process-wide list of activities, created lazily by getInstance under the class lock,
 * and callers add or remove entries through it.
 */
package com.albetia.hhbaseutils;

import android.app.Activity;

import java.util.ArrayList;

public class ActivityRegistry {
	private static ActivityRegistry instance;
	private ArrayList<Activity> activities = new ArrayList<Activity>();
	
	public synchronized static ActivityRegistry getInstance(){
		if(instance == null){
			instance = new ActivityRegistry();
		}
		return instance;
	}
	
	public void removeActivity(Activity activity){
		// ArrayList.remove drops only the first equal entry, so an activity added twice needs two
		// removals.
		activities.remove(activity);
	}
	
	public void addActivity(Activity activity){
		activities.add(activity);
	}
}
