/*
 * Hosts the store's two list pages under a TabLayout. initView builds the tabs, adds
 * StoreGoodsFragment to contentFrame as the first visible page, and attaches a StoreTabListener.
 * On each tab change, the listener hides one child and shows or creates the other. The child
 * fragment manager, and the two child fields the listener reads and writes, are shared with that
 * listener.
 */
package com.zenvirix.jiaotadian.fragment.store;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.data.holder.RetryPolicy;
import com.zenvirix.jiaotadian.fragment.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreFragment extends BaseFragment {

    private Context context;

    private FrameLayout contentFrame;
    /**
     * Tab order decides the page: StoreTabListener maps position 0 to the goods page and any other
     * position to StoreGongXuFragment.
     */
    private String[] tabTitles ={"商品","供需"};
    private TabLayout tabLayout;
    FragmentManager mFragmentManager;
    StoreGongXuFragment gongXuFragment;
    StoreGoodsFragment goodsFragment;

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        headerLayout.setVisibility(View.GONE);
        hideLoading();
        tabLayout = placeholderView.findViewById(R.id.tabLayout);
        // Registered here and unregistered in onDestroy, so the RetryPolicy subscription lasts for
        // the fragment's life.
        EventBus.getDefault().register(this);
        contentFrame = placeholderView.findViewById(R.id.contentFrame);
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles[i]));
        }
        // The listener is attached after the tabs are added. The first addTab selects tab 0
        // without a callback, which is why the goods page is added by hand below.
        tabLayout.addOnTabSelectedListener(new StoreTabListener(this));

        goodsFragment = new StoreGoodsFragment();
        // Children get this fragment's arguments so they read the same store id under
        // StoreActivity.BUSINESS_ID_TAG.
        goodsFragment.setArguments(getArguments());
        mFragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        // This tag matches the one StoreTabListener uses when it recreates the goods page.
        fragmentTransaction.add(R.id.contentFrame, goodsFragment, "StoreGoodsCategoryFragment");
       fragmentTransaction.commit();


    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        context=getContext();
        placeholderView= LayoutInflater.from(context).inflate(R.layout.fragment_store,null);
        return placeholderView;
    }

    @Override
    public void loadData() {
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void show(RetryPolicy event) {
    }


}
