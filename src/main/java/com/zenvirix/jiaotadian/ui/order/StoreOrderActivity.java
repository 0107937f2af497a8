/*
 * Shows sold orders as five StoreOrderListFragment pages in a ViewPager kept in step with a
 * RadioGroup of tabs. initData gives each page its filter arguments, attaches the adapter, opens
 * the page named by the "position" extra and hands the shared fragment list to the search
 * listeners; initListeners then links pager and tabs both ways. The search bar container starts
 * hidden.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.albetia.hhbaseutils.ActivityStack;
import com.albetia.hhbaseutils.ui.BaseDataActivity;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.ComplaintsPagerAdapter;
import com.zenvirix.jiaotadian.fragment.delivery.StoreOrderListFragment;
import com.zenvirix.jiaotadian.util.UserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：订单管理
 */
public class StoreOrderActivity extends BaseDataActivity {

    /**
     * Filled by the ButterKnife binding in createContentView; null before it runs and after its
     * unbind.
     */
    RadioGroup radioGroup;
    ViewPager viewPager;
    RelativeLayout searchMainRelative;
    RelativeLayout searchRelativeBtn;
    ImageView deleteBtn;
    EditText searchEdit;

    @Override
    public View createContentView() {
        View v = View.inflate(getPageContext(), R.layout.activity_store_order, null);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void initData() {
        ActivityStack.getInstance().addActivity(this);
        Intent mIntent = getIntent();
        // Defaults to 0; the value must index both a page and a RadioGroup child, since getChildAt
        // returns null outside that range.
        int position = mIntent.getIntExtra("position", 0);
        setPageTitle("售出的订单");
        searchMainRelative.setVisibility(View.GONE);
        List<Fragment> mMainFragmentList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            Fragment fragment = new StoreOrderListFragment();
            Bundle mBundle = new Bundle();
            // Pages 0 to 3 use orderState 0, 1, 3 and 4 with is_refund 0; page 4 reuses orderState
            // 0 with is_refund 1.
            switch (i) {
                case 0:
                    mBundle.putString("orderState", "0");
                    mBundle.putString("is_refund", "0");
                    break;
                case 1:
                    mBundle.putString("orderState", "1");
                    mBundle.putString("is_refund", "0");
                    break;
                case 2:
                    mBundle.putString("orderState", "3");
                    mBundle.putString("is_refund", "0");
                    break;
                case 3:
                    mBundle.putString("orderState", "4");
                    mBundle.putString("is_refund", "0");
                    break;
                case 4:
                    mBundle.putString("orderState", "0");
                    mBundle.putString("is_refund", "1");
                    break;
            }
            mBundle.putString("userId", UserUtils.getUserId(getPageContext()));
            fragment.setArguments(mBundle);
            mMainFragmentList.add(fragment);
        }
        ComplaintsPagerAdapter mViewPagerAdapter = new ComplaintsPagerAdapter(getSupportFragmentManager(), getPageContext(), mMainFragmentList);
        viewPager.setAdapter(mViewPagerAdapter);
        // With five pages, a limit of 5 keeps every page alive, so switching tabs does not rebuild
        // a list.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setCurrentItem(position);
        // Checks the tab at the same index so tab and page agree when the screen opens.
        radioGroup.check(radioGroup.getChildAt(position).getId());

        // Both search listeners get the list the adapter holds, so they can reach every page's
        // fragment.
        deleteBtn.setOnClickListener(new SearchResetClickListener(this, mMainFragmentList));
        searchRelativeBtn.setOnClickListener(new SearchClickListener(this, mMainFragmentList));
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
    }

    @Override
    public void initListeners() {
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        radioGroup.setOnCheckedChangeListener(new TabCheckListener(this));
    }

    @Override
    public void handleMessage(Message msg) {

    }
}
