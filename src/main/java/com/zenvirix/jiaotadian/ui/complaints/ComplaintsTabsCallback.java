/*
 * Builds the complaint status tabs from a server response: each parsed status becomes a tab titled
 * with its text and count, plus a ComplaintsFragment whose arguments carry that status code. The
 * fragments and titles then feed a pager adapter. The callback writes straight into the activity's
 * tabLayout, viewPager and selectedTab, so those fields must exist before the request answers. On
 * error it only asks the activity to show its load-error state.
 */
package com.zenvirix.jiaotadian.ui.complaints;

import android.os.Bundle;
import android.support.design.widget.TabLayout;

import com.zenvirix.jiaotadian.adapter.ComplaintsPagerAdapter;
import com.zenvirix.jiaotadian.data.complain.ComplainStatus;
import com.zenvirix.jiaotadian.network.HttpCallback;

import java.util.ArrayList;
import java.util.List;

class ComplaintsTabsCallback extends HttpCallback {

    final ComplaintsManagerActivity activity;

    ComplaintsTabsCallback(ComplaintsManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        activity.hideLoading();
        ComplainStatus status = new ComplainStatus(response);
        List<ComplainStatus> statuses = status.parseList();
        List<android.support.v4.app.Fragment> fragments = new ArrayList<>();
        String[] titles = new String[statuses.size()];
        activity.tabLayout.removeAllTabs();
        for (int i = 0; i < statuses.size(); i++) {
            ComplainStatus statusBean = statuses.get(i);
            TabLayout.Tab tab = activity.tabLayout.newTab();
            // A status with text "A" and count 3 yields the title "A(3)", and the same string goes
            // to the tab and to the titles array at the same index.
            String title = String.format("%s(%s)",statusBean.getStatusText(),statusBean.getCount());
            titles[i] = title;
            tab.setText(title);
            activity.tabLayout.addTab(tab);
            Bundle bundle = new Bundle();
            bundle.putInt("complaints_status_tag", statusBean.getStatus());
            fragments.add((ComplaintsFragment) android.support.v4.app.Fragment.instantiate(activity.getBaseContext(),ComplaintsFragment.class.getName(),bundle));
        }

        ComplaintsPagerAdapter pagerAdapter = new ComplaintsPagerAdapter(activity.getSupportFragmentManager(),activity.getBaseContext(),fragments,titles);
        activity.viewPager.setAdapter(pagerAdapter);
        // An offscreen limit equal to the tab count keeps every status page alive while the user
        // switches tabs.
        activity.viewPager.setOffscreenPageLimit(titles.length);
        activity.tabLayout.setupWithViewPager(activity.viewPager);
        activity.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // A remembered index outside the new tab range falls back to the first tab.
        if (titles.length > 0) {
            // With three statuses, a remembered index of 2 is kept, while 5 or -1 selects tab 0;
            // an empty list selects nothing.
            activity.tabLayout.getTabAt(activity.selectedTab>=0&&activity.selectedTab<titles.length?activity.selectedTab:0).select();
        }
    }

    @Override
    public void onError(int errorCode, String error) {
        activity.showLoadError();
    }
}
