/*
 * Customer list screen hosting a PagedListFragment, with sorting, searching and a
 * days-since-last-order filter. All three feed one call, customerFragment.search(orderState,
 * keyword, daysFilter). Tapping the sort bar cycles orderState, and the lazily built days popup
 * sets daysFilter through onFilterClick. The search box is handled by helper classes that receive
 * this activity. The activity adds itself to ActivityStack and passes its intent extras on to the
 * fragment.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.albetia.hhbaseutils.ActivityStack;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.listener.DataCallback;
import com.zenvirix.jiaotadian.fragment.usercenter.PagedListFragment;
import com.zenvirix.jiaotadian.window.DaysFilterPopupWindow;

import app.common.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的客户
 */
public class CustomerCountActivity extends BaseActivity implements View.OnClickListener, DataCallback, DaysFilterPopupWindow.OnFilterClickListener {
    Context context;
    //排序
    private RelativeLayout orderLayout;
    private LinearLayout defaultSortLayout;
    private ImageView sortIcon;//排序图标
    /**
     * 0 is the default order, with the sort icon hidden. After the first tap the state alternates
     * between 11, shown with sort_down, and 10, shown with sort_up.
     */
    int orderState = 0;//搜索排序状态
    //搜索
    EditText searchEdit;
    ImageView clearImage;
    PagedListFragment customerFragment;
    String keyword = "";
    //筛选
    DaysFilterPopupWindow daysPopup;
    List<String> daysList;
    /**
     * Labels and values pair up by index, so a popup position maps to a value from 1 to 4. A
     * daysFilter of 0 means no filter.
     */
    private String[] daysLabels = {"0~7天未下单", "8~15天未下单", "16~30天未下单", "30天以上未下单"};
    private int[] daysValues = {1, 2, 3, 4};
    int daysFilter;

    /**
     * 显示筛选
     */
    final void showDaysPopup() {
        // The popup and its label list are built only once and reused on later calls.
        if (null == daysPopup) {
            daysList = new ArrayList<>();
            for (int i = 0; i < daysLabels.length; i++) {
                daysList.add(daysLabels[i]);
            }
            daysPopup = new DaysFilterPopupWindow(context, daysList);
            daysPopup.setOnFilterClickListener(this);
        }
        daysPopup.showAtLocation(titleText, Gravity.TOP, 0,
                DensityUtil.dip2px(context, 75));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_come_order_layout) {
            // While the fragment reports no data, taps change nothing and send no search. Example:
            // taps starting from state 0 give 11, then 10, then 11, and each tap sends a search
            // with the new state.
            if (!customerFragment.hasNoData()) {
                if (orderState == 0) {
                    defaultSortLayout.setVisibility(View.INVISIBLE);
                    sortIcon.setVisibility(View.VISIBLE);
                    orderState = 11;
                } else if (orderState == 11) {
                    orderState = 10;
                    sortIcon.setBackgroundResource(R.drawable.sort_up);
                } else if (orderState == 10) {
                    orderState = 11;
                    sortIcon.setBackgroundResource(R.drawable.sort_down);
                }
                customerFragment.search(orderState, keyword, daysFilter);
            }
        }
    }

    @Override
    protected View createContentView() {
        context = this;
        contentView = LayoutInflater.from(context).inflate(R.layout.activity_customer_count, null);
        return contentView;
    }

    @Override
    protected void initViews() {
        hideLoading();
        // Adds this activity to ActivityStack, the same stack other screens use to finish
        // activities by class.
        ActivityStack.getInstance().addActivity(this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        customerFragment = (PagedListFragment) Fragment.instantiate(context, PagedListFragment.class.getName(),
                getIntent().getExtras());
        transaction.add(R.id.fl_customer_content, customerFragment);
        transaction.commit();
        titleText.setText("我的客户");
        navText.setText("筛选");
        navText.setOnClickListener(new CustomerCountClickListener(this));
        navText.setTextColor(getResources().getColor(R.color.mine_purple_one));
        orderLayout = contentView.findViewById(R.id.rl_come_order_layout);
        orderLayout.setOnClickListener(this);
        defaultSortLayout = contentView.findViewById(R.id.ll_customer_order_default);
        sortIcon = contentView.findViewById(R.id.iv_customer_order);
        //搜索
        clearImage = (ImageView) contentView.findViewById(R.id.iv_customer_search_clear);
        searchEdit = contentView.findViewById(R.id.et_customer_search_edit);
        ((View) clearImage.getParent()).post(new ExpandCustomerCountHitAreaRunnable(this));
        searchEdit.addTextChangedListener(new CustomerCountSearchWatcher(this));
        clearImage.setOnClickListener(v -> searchEdit.setText(""));
        searchEdit.setOnEditorActionListener(new CustomerCountEditorListener(this));
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResult(Object data) {

    }

    @Override
    public void onFilterClick(int id, int position) {
        // Reset clears only the days filter; the current sort state and keyword are kept in the
        // new search.
        if (id == R.id.iv_customer_filter_reset) {//重置
            daysFilter = 0;
            customerFragment.search(orderState, keyword, daysFilter);
        } else if (id == R.id.tv_filter_select) {
            // position indexes daysValues. For example, position 2 ("16~30天未下单") sends 3.
            daysFilter = daysValues[position];
            customerFragment.search(orderState, keyword, daysFilter);
        }
    }
}
