/*
 * Customer list screen that hosts a RecordListFragment, which receives this activity's intent
 * extras. A search box and a balance filter popup sit above the list. The popup is built once, on
 * first show, and reports choices to onFilterClick, which reloads the fragment with the current
 * keyword. The search watcher, the editor-action handler, the clear-button touch-area runnable and
 * the filter button's click listener are separate classes that each receive this activity.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.fragment.usercenter.RecordListFragment;
import com.zenvirix.jiaotadian.window.BalanceFilterPopupWindow;

import app.common.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的客户
 */
public class CustomerCount01Activity extends BaseActivity implements BalanceFilterPopupWindow.OnFilterClickListener {
    Context context;
    //搜索
    EditText searchEdit;
    ImageView clearImage;
    RecordListFragment customerFragment;
    /**
     * Current search text. It starts empty and is sent as the keyword on every filter reload.
     */
    String keyword = "";
    //筛选
    BalanceFilterPopupWindow filterPopup;
    List<String> filterList;
    /**
     * Labels shown in the filter popup, one row per entry.
     */
    private String[] amountLabels = {"余额大于0"};
    private String[] amountValues = {"0"};
    boolean popupShown = false;

    /**
     * 显示筛选
     */
    final void showFilterPopup() {
        // The popup and its list are built only on the first call; later calls reuse them.
        if (null == filterPopup) {
            filterList = new ArrayList<>();
            for (int i = 0; i < amountLabels.length; i++) {
                filterList.add(amountLabels[i]);
            }
            filterPopup = new BalanceFilterPopupWindow(context, filterList);
            filterPopup.setOnFilterClickListener(this);
        }
        // Anchored to the title view at the top of the window, 78 dp down.
        filterPopup.showAtLocation(titleText, Gravity.TOP, 0,
                DensityUtil.dip2px(context, 78));
    }

    @Override
    protected View createContentView() {
        context = this;
        contentView = LayoutInflater.from(context).inflate(R.layout.activity_customer_count01, null);
        return contentView;
    }

    @Override
    protected void initViews() {
        hideLoading();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        customerFragment = (RecordListFragment) Fragment.instantiate(context, RecordListFragment.class.getName(),
                getIntent().getExtras());
        transaction.add(R.id.fl_customer_content, customerFragment);
        transaction.commit();
        titleText.setText("我的客户");
        navText.setText("筛选");
        navText.setOnClickListener(new RefreshClickListener(this));
        //搜索
        clearImage = (ImageView) contentView.findViewById(R.id.iv_customer_search_clear);
        searchEdit = contentView.findViewById(R.id.et_customer_search_edit);
        ((View) clearImage.getParent()).post(new ExpandHitAreaRunnable(this));
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        clearImage.setOnClickListener(v -> searchEdit.setText(""));
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onFilterClick(int id, int position, boolean isCustomer) {
        if (id == R.id.ll_filter_balance) {
            Log.e("position=", position + "");
            // The popup's isCustomer flag picks the value sent to the fragment: true sends "1" and
            // false sends "-1". position is only logged.
            popupShown = isCustomer;
            customerFragment.reload(keyword, isCustomer ? 1 + "" : -1 + "");
        }
    }
}
