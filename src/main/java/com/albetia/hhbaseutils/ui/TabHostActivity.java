/*
 * Activity with a bottom radio group whose selection changes are handled by a TabCheckListener
 * built with this activity. Subclasses supply fragments through createFragment and tab
 * availability through isTabEnabled. The fragment manager, current fragment and index fields are
 * package-visible, so same-package code can keep switching state in them.
 */
package com.albetia.hhbaseutils.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.RadioGroup;

import com.albetia.hhbaseutils.R;

/**
 * 底部单选按钮切换Fragment的界面：按钮id从1开始，id为i的按钮对应第i-1个Fragment（首次选中时由
 * {@link #createFragment(int)}创建，之后隐藏/显示）。子类在onCreate之后向{@link #radioGroup}加入按钮，
 * 选中id为1的按钮显示第一个Fragment。
 */
public abstract class TabHostActivity extends AppCompatActivity {

    protected RadioGroup radioGroup;
    FragmentManager fragmentManager;
    Fragment currentFragment;
    int currentIndex = 0;
    int previousIndex = 0;

    /**
     * 第index个Fragment
     */
    protected abstract Fragment createFragment(int index);

    /**
     * 第index个按钮是否可以切换，返回false时保持当前的按钮选中
     */
    protected abstract boolean isTabEnabled(int index);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hh_activity_tab_host);
        fragmentManager = getSupportFragmentManager();
        radioGroup = findViewById(R.id.hh_rg_tab_host);
        // Attached last, after fragmentManager and radioGroup are assigned, so the listener can
        // use both as soon as a button is checked.
        radioGroup.setOnCheckedChangeListener(new TabCheckListener(this));
    }
}
