/*
 * Hosts the seller's goods lists in three tabs, one GoodsListFragment3 per status code "1", "2"
 * and "3", inside a ViewPager linked to a TabLayout. initViews reads the start tab from the
 * POSITION extra, and initFragments creates or reuses the fragments and selects that tab. A
 * Sentinel event on EventBus and any fragment's onResult callback both refresh every tab. The
 * activity registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.zenvirix.jiaotadian.ui.maingoods;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.List;

import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.data.holder.Sentinel;
import com.zenvirix.jiaotadian.fragment.goods.GoodsListFragment3;
import com.zenvirix.jiaotadian.view.MineWealthViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsMangerActivity extends BaseActivity implements GoodsListFragment3.ResultCallback {

    private TabLayout tabLayout;
    private MineWealthViewPager viewPager;
    private RelativeLayout publishLayout;
    private RelativeLayout emptyLayout;

    private final int statusOnSale = 0;
    private final int statusOffSale = 1;
    private int currentTab = 0;

    /**
     * tabTitles and tabStatusCodes are parallel arrays: index i pairs a title with the status code
     * its fragment receives.
     */
    String[] tabTitles = {"销售中", "未上架", "审核中"};
    private String[] tabStatusCodes = {"1", "2", "3"};
    Context context;
    GoodsListFragment3[] fragments;

    @SuppressLint("HandlerLeak")
    Handler handler = new ResultToastHandler(this);

    private void initFragments() {
        // One fragment slot per title, so both arrays must keep the same length.
        fragments = new GoodsListFragment3[tabTitles.length];
        for (int i = 0; i < tabTitles.length; i++) {
            Bundle data = new Bundle();
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles[i]));
            data.putString(GoodsListFragment3.GOODS_TYPE_KEY, tabStatusCodes[i]);
            // After the activity is recreated, a fragment that the fragment manager already
            // restored for this status code is reused. A new one is made only when none matches.
            fragments[i] = findRestoredFragment(tabStatusCodes[i]);
            if (fragments[i] == null) {
                fragments[i] = (GoodsListFragment3) Fragment.instantiate(context, GoodsListFragment3.class.getName(), data);
            }
            // The callback is set on every fragment, restored ones included, so each can trigger
            // onResult.
            fragments[i].setResultCallback(this);
        }
        // With the limit equal to the tab count, all three pages stay attached, so the refresh
        // loops reach each fragment.
        viewPager.setOffscreenPageLimit(fragments.length);
        viewPager.setAdapter(new GoodsPagerAdapter(this, getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        // Applies the tab read from POSITION, or 0 when the extra is absent.
        viewPager.setCurrentItem(currentTab);
    }

    private GoodsListFragment3 findRestoredFragment(String statusCode) {
        List<Fragment> restored = getSupportFragmentManager().getFragments();
        // getFragments() is checked for null before the loop.
        if (restored == null) {
            return null;
        }
        for (Fragment f : restored) {
            if (f instanceof GoodsListFragment3 && f.getArguments() != null
                    && statusCode.equals(f.getArguments().getString(GoodsListFragment3.GOODS_TYPE_KEY))) {
                return (GoodsListFragment3) f;
            }
        }
        return null;
    }

    @Override
    protected void initData() {
        initFragments();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check keeps unregister from running for an instance that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread for any posted Sentinel, such as the one PublishGoodsHandler posts
     * after a publish succeeds, and refreshes all tabs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refeshList(Sentinel message) {
        for (GoodsListFragment3 fragment : fragments) {
            fragment.onRefresh();
        }
    }

    @Override
    protected View createContentView() {
        // context is set here and later used by initFragments to instantiate fragments.
        context = this;
        contentView = View.inflate(context, R.layout.activity_good_manage, null);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    /**
     * Intent extra holding the index of the tab to show first.
     */
    public static String POSITION_KEY = "POSITION";

    @Override
    protected void initViews() {
        hideLoading();
        titleText.setText("商品管理");
        tabLayout = findViewById(R.id.tavs);
        viewPager = findViewById(R.id.vp);
        emptyLayout = findViewById(R.id.rl_empty);
        publishLayout = findViewById(R.id.btn_sellgood);
        publishLayout.setOnClickListener(new PublishClickListener(this));
        viewPager.setNoScroll(false);

        // 获取传递过来的position
        Intent intent = getIntent();
        if (intent != null) {
            currentTab = intent.getIntExtra(POSITION_KEY, 0);
        }
    }

    @Override
    public void onResult(String message) {
        for (GoodsListFragment3 fragment : fragments) {
            fragment.onRefresh();
        }
    }
}
