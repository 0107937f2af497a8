/*
 * Tabbed complaint-records screen that requests its tab setup from the server in initData, with
 * the response passed to ComplaintsTabsCallback. It is registered on the default EventBus from
 * createContentView until onDestroy. While registered, a type-1 ComplaintEvent stores the
 * currently selected tab position and requests the tabs again.
 */
package com.zenvirix.jiaotadian.ui.complaints;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.a.ApiService;
import com.zenvirix.jiaotadian.a.RequestBuilder;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.data.holder.ComplaintEvent;
import com.zenvirix.jiaotadian.network.ApiClient;
import com.zenvirix.jiaotadian.network.ApiRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ComplaintsManagerActivity extends BaseActivity {

    TabLayout tabLayout;
    ViewPager viewPager;

    private Context context;
    /**
     * Holds the tab position selected when the last type-1 event arrived; it stays 0 until the
     * first such event.
     */
    int selectedTab;

    @Override
    protected View createContentView() {
        contentView = layoutInflater.inflate(R.layout.layout_complaints_manager_activity, null);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    protected void initViews() {
        context = this;
        titleText.setText("投诉记录");
    }

    @Override
    protected void initData() {
        loadTabs();
    }

    private void loadTabs() {
        new ApiRequest().execute(ApiClient.create(ApiService.class).getComplaintTabs(RequestBuilder.complaintTabsParams())
                , new ComplaintsTabsCallback(this));
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onRefresh(ComplaintEvent event) {
        if (event.getType() == 1) {
            // The position is read before the new request is sent, so it reflects the tab selected
            // before the reload.
            selectedTab = tabLayout.getSelectedTabPosition();
            loadTabs();
        }
    }
}
