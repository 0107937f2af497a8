/*
 * Hosts the record screens as a tab bar over a view pager with three child fragments: produce,
 * write and lack-goods records. The boolean argument under hideTitleKey decides whether the header
 * is shown. This fragment's arguments are handed to each child, so values such as the good id
 * reach them.
 */
package com.zenvirix.jiaotadian.fragment.warehouse;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.ComplaintsPagerAdapter;
import com.zenvirix.jiaotadian.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class WareHouseRecordFragment extends BaseFragment {
    TabLayout tabLayout;

    ViewPager viewPager;

    private Context context;
    /**
     * Argument key read in initViews; when absent or false the header, title and toolbar are
     * shown.
     */
    public static String hideTitleKey = "is_hide_title";
    private boolean hideTitle = false;
    private String[] tabTitles;
    private Class[] tabClasses;

    /**
     * Stores the inflated layout in the inherited rootView before binding the tab bar and pager.
     */
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        context = getContext();
        rootView = LayoutInflater.from(context).inflate(R.layout.fragment_warehouse_record, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * The loading overlay is hidden at once because this container loads nothing itself; its
     * children handle their own loading.
     */
    @Override
    public void initViews() {
        hideLoading();
        Bundle bundle = getArguments();
        if (bundle != null) {
            hideTitle = bundle.getBoolean(hideTitleKey);
        }
        if (!hideTitle) {
            titleText.setText("记录列表");
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(R.drawable.mine_right);
            headerLayout.setVisibility(View.VISIBLE);
            toolbarLayout.setVisibility(View.VISIBLE);
        } else {
            headerLayout.setVisibility(View.GONE);
        }
        // The toolbar closes the hosting activity whether or not the header is visible.
        toolbarLayout.setOnClickListener(v -> getActivity().finish());
    }

    /**
     * Builds one child per title; tabTitles and tabClasses must stay the same length and in
     * matching order.
     */
    @Override
    public void loadData() {
        tabTitles = new String[]{"生产记录", "入库记录", "缺货记录"};
        tabClasses = new Class[]{WareHouseProduceFragment.class, WareHouseWriteFragment.class, WareHouseLackGoodsFragment.class};
        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles[i]));
            Bundle bundle = getArguments();
            // Each child gets this fragment's arguments, which is how WareHouseProduceFragment
            // receives "good_id_tag".
            fragmentList.add(Fragment.instantiate(context, tabClasses[i].getName(), bundle));
        }
        ComplaintsPagerAdapter pagerAdapter = new ComplaintsPagerAdapter(getChildFragmentManager(), context, fragmentList, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // With three pages, a limit of 2 keeps every page alive from any position, so switching
        // tabs does not recreate the children.
        viewPager.setOffscreenPageLimit(2);
        // The pager adapter is given tabTitles, and the tabs are linked to the pager pages.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Starts on the first tab, the production records.
        tabLayout.getTabAt(0).select();
    }
}
