/*
 * Shows who has given up handling a customer, and lets the current user give the customer up too.
 * The customer id and phone come from the intent extras; without extras the screen finishes at
 * once. loadDetail runs CustomerGiveUpLoadRunnable on a new thread with this activity. showDetail
 * renders giveUpList and disables the action button if the logged-in user is already listed.
 * onResult reloads the detail whenever a DataCallback result arrives.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.user.CustomerGiveUpAdapter;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.listener.DataCallback;
import com.zenvirix.jiaotadian.fragment.usercenter.PagerDialogFragment;
import com.zenvirix.jiaotadian.model.user.CustomerGiveUpResponse;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import app.common.DensityUtil;

import java.util.List;

/**
 * 客户放弃列表
 */
public class CustomerGiveUpActivity extends BaseActivity implements DataCallback {

    Context context;
    private final int requestCodeOne = 0x01;
    private final int requestCodeTwo = 0x02;
    @SuppressLint("HandlerLeak")
    Handler handler = new CustomerGiveUpHandler(this);
    PagerDialogFragment pagerFragment;
    FragmentTransaction fragmentTransaction;
    //客户id
    String customerId;
    String phone;
    //放弃的人
    List<CustomerGiveUpResponse> giveUpList;
    //列表
    private XRecyclerView recyclerView;
    //放弃处理按钮
    private TextView actionButton;

    @Override
    protected View createContentView() {
        context = this;
        contentView = LayoutInflater.from(context).inflate(R.layout.activity_customer_give_up, null);
        return contentView;
    }

    @Override
    protected void initViews() {
        Bundle bundle = getIntent().getExtras();
        // Without extras there is no customer to load, so the user sees a retry toast and the
        // screen closes.
        if (bundle == null) {
            showToastMessage("请稍后重试");
            this.finish();
            return;
        }
        customerId = bundle.getString("customer_id");
        phone = bundle.getString("phone");
        titleText.setText("处理详情");
        // Gives the error view a 60 dp bottom margin inside its FrameLayout.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, 0, DensityUtil.dip2px(context, 60));
        errorView.setLayoutParams(params);
        recyclerView = contentView.findViewById(R.id.recycler_view);
        actionButton = contentView.findViewById(R.id.tv_customer_give_up);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        // Pull-to-refresh and load-more are both off, so each load supplies the whole list.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);

        actionButton.setOnClickListener(new CustomerGiveUpOnClickListener(this));
    }

    @Override
    protected void initData() {
        loadDetail();
    }

    /**
     * 获取详情
     */
    private void loadDetail() {
        // Every load, including each reload from onResult, first hides any earlier error view.
        hideErrorView();
        new Thread(new CustomerGiveUpLoadRunnable(this)).start();
    }

    /**
     * 显示数据
     */
    final void showDetail() {
        // A null or empty list shows the empty view and leaves both the button and the adapter as
        // they were.
        if (null == giveUpList || giveUpList.size() == 0) {
            showEmptyView();
        } else {
            boolean hasGivenUp = false;
            // The button is disabled if the current user's login name (the salesman's phone) appears in
            // the list.
            for (CustomerGiveUpResponse response : giveUpList) {
                // The login name is read again for every entry, and the loop keeps going after a
                // match.
                if (response.getSalesmanTel().equals(UserUtils.getUserInfo(context, "login_name"))) {
                    hasGivenUp = true;
                }
            }
            if (hasGivenUp) {//已放弃
                actionButton.setBackgroundResource(R.drawable.drawable_gray_corner_frame);
                actionButton.setClickable(false);
                actionButton.setText("已放弃");
            } else {//可以放弃
                actionButton.setBackgroundResource(R.drawable.drawable_purple_corner);
                actionButton.setClickable(true);
                actionButton.setText("放弃处理");
            }
            // Every non-empty load builds a new adapter, replacing the previous one.
            CustomerGiveUpAdapter adapter = new CustomerGiveUpAdapter(context, giveUpList);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onResult(Object data) {
        // Any result triggers a full reload, whatever data contains.
        loadDetail();
    }
}
