package com.albetia.hhbaseutils.ui;

import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;

/**
 * 顶部栏宿主：顶部栏（默认样式或Toolbar）加入{@link #getContentLayout()}
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * 放置顶部栏的容器
     */
    public abstract LinearLayout getContentLayout();
}
