/*
 * Builds a two-tab news screen whose tab titles and fragments are created in initData, through
 * initTabTitles and then initViewPager. initViewPager uses viewPager and tabLayout, which
 * initViews assigns, so it depends on initViews having run first. The first tab's fragment reports
 * back through DataCallback, and onResult then switches to the second tab and scrolls its list to
 * the top.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;

import com.albetia.hhbaseutils.ActivityStack;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.listener.DataCallback;
import com.zenvirix.jiaotadian.fragment.KangjifenyuanFragment;
import com.zenvirix.jiaotadian.fragment.goods.GoodsListFragment;
import com.zenvirix.jiaotadian.view.MineWealthViewPager;

public class NewsCentreActiivty  extends BaseActivity implements DataCallback {

    private Context context;
    private KangjifenyuanFragment newsFragment;
    private GoodsListFragment realtimeFragment;
    Fragment[] fragments;
    String[] tabTitles;
    /**
     * Tab positions shared by tabTitles and fragments, so a title and its page have the same
     * index.
     */
    private final int firstTabIndex = 0;
    private final int secondTabIndex = 1;
    private TabLayout tabLayout;
    private MineWealthViewPager viewPager;
    private RelativeLayout contentLayout;

    @Override
    protected void initData() {
        initTabTitles();
    }

    @Override
    protected void initViews() {
        hideLoading();
        titleText.setText("资讯中心");
        tabLayout= findViewById(R.id.tabs);
        viewPager = findViewById(R.id.view_pager);
        contentLayout = findViewById(R.id.rl_content);
        ActivityStack.getInstance().addActivity(this);
    }

    @Override
    protected View createContentView() {
        context=this;
        // createContentView also sets context, which initTabTitles and initViewPager do not use
        // but other members may.
        contentView=View.inflate(context, R.layout.activity_news,null);
        return contentView;
    }
    private void initTabTitles() {
        hideLoading();
        tabTitles = new String[2];
        tabTitles[firstTabIndex] = "抗击肺炎";
        tabTitles[secondTabIndex] = "实时资讯";
        initViewPager();
    }

    private void initViewPager() {
        fragments = new Fragment[2];
        // The loop fills slot 0 with the news fragment and slot 1 with the realtime list; any
        // other index would be left null.
        for (int i = 0; i < fragments.length; i++) {
            if (i == firstTabIndex) {
                newsFragment = (KangjifenyuanFragment) Fragment.instantiate(this, KangjifenyuanFragment.class.getName());
                fragments[firstTabIndex] = newsFragment;
                // Only the first tab gets a callback; it is what lets onResult move to the second
                // tab.
                newsFragment.setCallback(this);
            } else if (i == secondTabIndex) {
                realtimeFragment = (GoodsListFragment) Fragment.instantiate(this, GoodsListFragment.class.getName());
                fragments[secondTabIndex] = realtimeFragment;
            }
        }
        // A limit equal to the page count keeps both fragments alive while switching tabs, so
        // realtimeFragment stays usable in onResult.
        viewPager.setOffscreenPageLimit(fragments.length);
        viewPager.setAdapter(new NewsPagerAdapter(this, getSupportFragmentManager()));
        // setupWithViewPager takes its tab labels from the pager adapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onResult(Object data) {
        // Index 1 is secondTabIndex; the data argument is not read.
        viewPager.setCurrentItem(1);
        realtimeFragment.scrollToTop();
    }

}
