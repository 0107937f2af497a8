/*
 * Customer details screen: a header info area above a CustomerInfoPageFragment placed in
 * fl_customer_content. The customer id and phone are read from the intent under
 * CustomerInfoDialogFragment's keys. They are forwarded to the fragment together with the platform
 * id (default 1) and a flag to show bought goods. When there is no id, the header is hidden and
 * the fragment area fills the screen. loadCustomerInfo shows a progress dialog and runs
 * CustomerInfoLoadTask on a new thread, and CustomerInfoHandler is built around this activity.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.albetia.hhbaseutils.ActivityStack;
import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.fragment.delivery.OrderListFragment;
import com.zenvirix.jiaotadian.data.chat.CustomerServiceInfo;
import com.zenvirix.modules.smack.fragment.CustomerInfoDialogFragment;
import com.zenvirix.modules.smack.fragment.CustomerInfoPageFragment;

/**
 * 客户信息
 */
public class CustomerInfoActivity extends BaseActivity {
    private RelativeLayout infoLayout;
    private RelativeLayout containerLayout;
    String customerId;
    private String customerPhone;
    CustomerServiceInfo serviceInfo;
    CustomerServiceInfo serviceInfoBackup;
    private RelativeLayout fragmentLayout;
    private final int requestCodeOne = 0x0d;
    private final int requestCodeTwo = 0x0e;
    @SuppressLint("HandlerLeak")
    Handler handler = new CustomerInfoHandler(this);


    /**
     * 加载客户信息
     */
    final void loadCustomerInfo() {
        DialogManager.getInstance().showProgressDialog(this, R.string.feicha, false);
        new Thread(new CustomerInfoLoadTask(this)).start();
    }

    @Override
    protected View createContentView() {
        contentView = LayoutInflater.from(this).inflate(R.layout.activity_customer_info, null);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    protected void initViews() {
        hideLoading();
        ActivityStack.getInstance().addActivity(this);
        titleText.setText("客户信息");
        infoLayout = findViewById(R.id.rl_customer_info_layout);
        fragmentLayout = findViewById(R.id.fl_customer_content);
        customerId = getIntent().getStringExtra(CustomerInfoDialogFragment.CUSTOMER_ID_KEY);
        customerPhone = getIntent().getStringExtra(CustomerInfoDialogFragment.CUSTOMER_PHONE_KEY);
        //没客户信息
        if (TextUtils.isEmpty(customerId)) {
            infoLayout.setVisibility(View.GONE);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            lp.setMargins(0, 0, 0, 0);
            fragmentLayout.setLayoutParams(lp);
        }
        getIntent().getStringExtra("nick_name");
        containerLayout = findViewById(R.id.fl_customer_content);
        // Taps on the header go to CustomerInfoClickListener, which holds this activity.
        infoLayout.setOnClickListener(new CustomerInfoClickListener(this));
        //初始化fragment
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString(CustomerInfoDialogFragment.CUSTOMER_ID_KEY, customerId);
        bundle.putString(CustomerInfoDialogFragment.CUSTOMER_PHONE_KEY, customerPhone);
        bundle.putBoolean(CustomerInfoPageFragment.SHOW_BUY_GOODS_KEY, true);
        // getExtras() is dereferenced directly, so the intent must carry extras. A missing
        // platform id falls back to 1.
        bundle.putInt(OrderListFragment.PLATFORM_ID_KEY, getIntent().getExtras().getInt(OrderListFragment.PLATFORM_ID_KEY, 1));
        CustomerInfoPageFragment fragment = (CustomerInfoPageFragment) Fragment.instantiate(this,
                CustomerInfoPageFragment.class.getName(), bundle);
        transaction.add(R.id.fl_customer_content, fragment);
        transaction.commit();
    }

    @Override
    protected void initData() {

    }
}
