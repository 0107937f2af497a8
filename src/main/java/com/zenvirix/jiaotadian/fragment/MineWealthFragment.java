/*
 * Shows the current user's wealth figures (balance, profit, orders, amounts and customers) and
 * opens a customer screen from the customer row. createContentView inflates the layout and binds
 * the view fields. initView hides the top bar, registers the click listener and reads the user id.
 * onPageLoad sends the wealth request with that id through a WealthInfoCallback built on this
 * fragment. refreshStats copies wealthData into the text views, and onClick reads the same
 * wealthData together with the bundle made in initView.
 */
package com.zenvirix.jiaotadian.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.AlbetiaApplication;
import com.zenvirix.jiaotadian.ui.user.MyCustomerActivity;

import common.lib.app.data.model.MineWealthModel;
import app.common.util.ActivityUtils;
import common.lib.util.FormatUtils;

public class MineWealthFragment extends BaseLoadFragment implements View.OnClickListener {
    /**
     * Set in createContentView and later used by onClick to start the activity, so it is null
     * until the view has been created.
     */
    Context context;
    private String userId;
    /**
     * Created once in initView and reused for every customer click, so each click overwrites the
     * same phone entry instead of building a new bundle.
     */
    private Bundle bundle = null;

    /**
     * Read by refreshStats and onClick, but no method in this class assigns it; onClick treats
     * null as data not loaded yet.
     */
    MineWealthModel wealthData;

    TextView balanceTxt;
    TextView  profitTxt;
    RelativeLayout orderRelative;
    TextView orderTxt;
    TextView todayOrderTxt;
    TextView totalOrderTxt;
    RelativeLayout amountRelative;
    TextView amountTxt;
    TextView todayAmountTxt;
    TextView totalAmountTxt;
    RelativeLayout customerRelative;
    TextView customerTxt;
    TextView addCustomerTxt;
    TextView  totalCustomerTxt;
    RelativeLayout profitRelative;
    TextView todayProfitTxt;
    TextView totalProfitTxt;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        this.context = getContext();
        // Inflates without a parent, so the root takes no layout params from container; binding
        // must follow at once so that customerRelative exists before initView uses it.
        contentView = LayoutInflater.from(context).inflate(
                R.layout.mine_wealth_fragment, null);
        ButterKnife.bind(this, contentView);

        return contentView;
    }

    @Override
    public void initView() {
        initTopBar();
        topView.setVisibility(View.GONE);
        customerRelative.setOnClickListener(this);

        // The id captured here is what loadData sends, so initView must run before onPageLoad.
        userId = getUserId();
        bundle = new Bundle();
    }

    @Override
    public void onPageLoad() {
        loadData();
    }

    void loadData() {
        // The asynchronous response is handled by WealthInfoCallback, which is given this
        // fragment.
        AlbetiaApplication.getRequestManager().getWealthInfo(userId ).enqueue(new WealthInfoCallback(this));
    }

    // Only overwrites a text when the loaded value is present
    final void refreshStats() {
        // Assumes wealthData is non-null. Each money string goes through formatMoney only when
        // non-empty, and a null or empty value leaves the view's previous text in place.
        if (!TextUtils.isEmpty(wealthData.getBalance())) {
            balanceTxt.setText(FormatUtils.formatMoney(wealthData.getBalance()));
        }
        if (!TextUtils.isEmpty(wealthData.getProfit())) {
            profitTxt.setText(FormatUtils.formatMoney(wealthData.getProfit()));
        }
        // Counts treat 0 as absent: a todayOrderCount of 3 is shown as today_str filled with "3",
        // while 0 leaves the old text, so a real zero never replaces an earlier non-zero value.
        if (wealthData.getTodayOrderCount() != 0) {
            todayOrderTxt.setText(getResources().getString(R.string.today_str,
                    String.valueOf(wealthData.getTodayOrderCount())));
        }
        if (wealthData.getTotalOrderCount() != 0) {
            totalOrderTxt.setText(
                    getResources().getString(R.string.total_str, String.valueOf(wealthData.getTotalOrderCount())));
        }
        if (!TextUtils.isEmpty(wealthData.getTodayAmount())) {
            todayAmountTxt.setText(getResources().getString(R.string.today_str,
                    FormatUtils.formatMoney(wealthData.getTodayAmount())));
        }
        if (!TextUtils.isEmpty(wealthData.getTotalAmount())) {
            totalAmountTxt.setText(
                    getResources().getString(R.string.total_str, FormatUtils.formatMoney(wealthData.getTotalAmount())));
        }
        if (wealthData.getAddCustomerCount() != 0) {
            addCustomerTxt.setText(
                    getResources().getString(R.string.add_str, String.valueOf(wealthData.getAddCustomerCount())));
        }
        if (wealthData.getTotalCustomerCount() != 0) {
            totalCustomerTxt.setText(
                    getResources().getString(R.string.total_str, String.valueOf(wealthData.getTotalCustomerCount())));
        }
        if (!TextUtils.isEmpty(wealthData.getTodayProfit())) {
            todayProfitTxt.setText(
                    getResources().getString(R.string.today_str, FormatUtils.formatMoney(wealthData.getTodayProfit())));
        }
        if (!TextUtils.isEmpty(wealthData.getTotalProfit())) {
            totalProfitTxt.setText(
                    getResources().getString(R.string.total_str, FormatUtils.formatMoney(wealthData.getTotalProfit())));
        }
    }

    @Override
    public void onClick(View v) {
        // Only customerRelative gets this listener in initView, so customer_relative is the only
        // id handled.
        switch (v.getId()) {
            case R.id.customer_relative:
                // Clicks are ignored until wealth data has arrived, and again when the phone is
                // empty.
                if(wealthData==null){
                    return;
                }
                if(!TextUtils.isEmpty(wealthData.getPhone())) {
                    bundle.putString(MyCustomerActivity.PHONE_EXTRA, wealthData.getPhone());
                    ActivityUtils.startActivity(context, MyCustomerActivity.class, bundle);
                }
                break;
        }
    }
}
