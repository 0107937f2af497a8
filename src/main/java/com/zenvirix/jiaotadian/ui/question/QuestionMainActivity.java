/*
 * Shows questions in two tabs, all questions and those with no answers, each backed by a
 * QuestionMainFragment. initData() builds one fragment per title, hands them to a pager adapter
 * and ties the tab layout to the pager. The back, search and add-question buttons are handled in
 * onClick().
 */
package com.zenvirix.jiaotadian.ui.question;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.albetia.hhbaseutils.ActivityStack;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.ComplaintsPagerAdapter;
import com.zenvirix.jiaotadian.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.common.ActivityNavigator;

public class QuestionMainActivity extends BaseActivity {

    TabLayout tabLayout;
    ViewPager viewPager;
    private Context context;

    /**
     * The title count sets both the fragment array size and the loop in initData().
     */
    private String[] tabTitles = {"全部", "零回答"};
    private QuestionMainFragment[] fragments = new QuestionMainFragment[tabTitles.length];

    @Override
    protected void initData() {
        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(tabTitles[i]);
            tabLayout.addTab(tab);
            Bundle args = new Bundle();
            // i - 1 gives "-1" for the first tab and "0" for the second.
            args.putString("has_answer_tag", String.valueOf(i - 1));
            QuestionMainFragment questionMainFragment = (QuestionMainFragment) Fragment.instantiate(getBaseContext(),
                    QuestionMainFragment.class.getName(), args);
            fragments[i]=questionMainFragment;
            fragmentList.add(questionMainFragment);
        }
        ComplaintsPagerAdapter myFragmentPagerAdapter = new ComplaintsPagerAdapter(getSupportFragmentManager(), getBaseContext(),
                fragmentList, tabTitles);
        viewPager.setAdapter(myFragmentPagerAdapter);

        // With a limit of 2 and only two pages, both fragments stay alive when switching.
        viewPager.setOffscreenPageLimit(2);
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, replacing the ones
        // added in the loop.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.getTabAt(0).select();
    }

    @Override
    protected void initViews() {
        // context is set here and used by onClick() to start the search screen.
        context = this;
        hideLoading();
        ActivityStack.getInstance().addActivity(this);
        anchorLayout.setVisibility(View.GONE);
    }

    @Override
    protected View createContentView() {
        contentView = layoutInflater.inflate(R.layout.activity_question_main, null);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.search_layout:
                Intent intent = new Intent(context, QuestionAnswerSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.add_question_layout:
                Bundle args = new Bundle();
                // Tag 1 with no goods or sku ids, unlike the goods screen.
                args.putInt("add_question_tag", 1);
                ActivityNavigator.startActivity(this, AddQuestionActivity.class, args);
                break;
        }
    }
}
