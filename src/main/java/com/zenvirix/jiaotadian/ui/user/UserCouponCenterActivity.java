/*
 * Lists coupons the current user can claim, using the base refresh list with 30 items per page.
 * requestData fetches one page of JSON for the stored user id and parses it into CouponModel rows,
 * which CouponCenterAdapter renders. Tapping a row, or a child view reported back through
 * OrderActionListener, starts a claim on a background thread behind a progress dialog.
 * handleMessage then shows the outcome and reloads the list when the claim succeeds.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.BaseAdapter;

import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.model.LoadState;
import com.albetia.hhbaseutils.ui.BaseRefreshListActivity;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.user.CouponCenterAdapter;
import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.listener.OrderActionListener;
import com.zenvirix.jiaotadian.model.user.CouponModel;
import com.zenvirix.jiaotadian.util.UserUtils;

import java.util.List;

/**
 * 优惠券中心
 */
public class UserCouponCenterActivity extends BaseRefreshListActivity<CouponModel> implements OrderActionListener {
    @Override
    protected void setEmptyView() {
        // Besides setting the custom no-data view, this switches the page title to the empty-list
        // tip text.
        getLoadViewManager().setCustomView(LoadState.NODATA, new CouponCenterNoDataListener(this), false);
        setPageTitle(R.string.cba_coupon_empty_tips);
    }

    @Override
    protected List<CouponModel> requestData(int page) {
        String json = ApiClient2.getCouponCenterList(UserUtils.getUserId(getPageContext()), page);

        return new CouponModel(json).parseCouponsByStatus();
    }

    @Override
    protected void onItemClick(int position) {
        // Only rows whose isExist is exactly "0" start a claim; any other value, null included,
        // leaves the tap with no effect.
        if ("0".equals(getPageDataList().get(position).getIsExist())) {
            receiveCoupon(getPageDataList().get(position).getCouponId());
        }
    }

    @Override
    protected BaseAdapter createAdapter(List<CouponModel> list) {
        return new CouponCenterAdapter(getPageContext(), list, this);
    }

    // 领取优惠券
    public void receiveCoupon(final String couponId) {
        DialogManager.getInstance().showProgressDialog(getPageContext(), R.string.committing);
        new Thread(new CouponLoadTask(this, couponId)).start();
    }

    @Override
    public void onItemClick(int position, View childView) {
        // Child views from the adapter follow the same isExist rule as a row tap, and which child
        // was tapped is not used.
        if ("0".equals(getPageDataList().get(position).getIsExist())) {
            receiveCoupon(getPageDataList().get(position).getCouponId());
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // The progress dialog is dismissed for every message, after the base class has handled it.
        super.handleMessage(msg);
        DialogManager.getInstance().dismissProgressDialog();

        switch (msg.what) {
            case 0:
                DialogManager.getInstance().showToast(getPageContext(), msg.obj.toString());
                // On success the server's message is shown and the list data is refreshed.
                refreshPageData();
                break;
            case 100:
                // An arg1 of -1 shows the generic request-failure text instead of the text in
                // msg.obj.
                if (-1 == msg.arg1) {
                    DialogManager.getInstance().showToast(getPageContext(), R.string.request_failure);
                } else {
                    DialogManager.getInstance().showToast(getPageContext(), msg.obj.toString() + "");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getPageSize() {
        return 30;
    }

    @Override
    public void initValues() {
        super.initValues();
        getPageListView().setDividerHeight(0);
        getPageListView().setBackgroundColor(ContextCompat.getColor(getPageContext(), R.color.backgroudColor));
    }
}
