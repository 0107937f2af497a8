/*
 * Adds each tab's fragment the first time its tab is chosen, then hides and shows it afterwards,
 * so fragments keep their views. setup must run first, since it stores the FragmentManager and
 * container used here. addTab records each tag's class and arguments in insertion order.
 */
package com.zenvirix.jiaotadian.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 底部标签切换页面的 TabHost（每个标签对应一个 Fragment）；切换时隐藏/显示 Fragment，不重建其页面
 */
public class MyFragmentTabHost extends FragmentTabHost {

    private FragmentManager fragmentManager;
    private int containerId;
    private final Map<String, Class<?>> tabClasses = new LinkedHashMap<>();
    private final Map<String, Bundle> tabArgs = new LinkedHashMap<>();
    private OnTabChangeListener onTabChangeListener;

    public MyFragmentTabHost(Context context) {
        super(context);
    }

    public MyFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setup(Context context, FragmentManager manager, int containerId) {
        super.setup(context, manager, containerId);
        this.fragmentManager = manager;
        this.containerId = containerId;
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener l) {
        // Kept here as well as passed up, because onTabChanged skips the parent once attached and
        // must notify the listener itself.
        onTabChangeListener = l;
        super.setOnTabChangedListener(l);
    }

    @Override
    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        tabClasses.put(tabSpec.getTag(), clss);
        tabArgs.put(tabSpec.getTag(), args);
        super.addTab(tabSpec, clss, args);
    }

    @Override
    public void onTabChanged(String tabId) {
        if (!isAttachedToWindow()) {
            // FragmentTabHost adds the current tab's fragment once it is attached
            super.onTabChanged(tabId);
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // One transaction covers all tags: the chosen one is added or shown, and every other
        // existing fragment is hidden. A tag whose fragment was never created is left alone.
        for (String tag : tabClasses.keySet()) {
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if (tag.equals(tabId)) {
                if (fragment == null) {
                    ft.add(containerId, Fragment.instantiate(getContext(), tabClasses.get(tag).getName(), tabArgs.get(tag)), tag);
                } else {
                    ft.show(fragment);
                }
            } else if (fragment != null) {
                ft.hide(fragment);
            }
        }
        // commitNow applies the change at once, so the fragments are in place before the listener
        // hears of the new tab.
        ft.commitNow();
        if (onTabChangeListener != null) {
            onTabChangeListener.onTabChanged(tabId);
        }
    }
}
