/*
 * Shows one tab's coupons in a vertical list, or an empty-state view when there are none. The base
 * fragment's hooks drive it: createContentView inflates the layout, and initViews hides the base
 * header, divider, toolbar and loading layers, reads the coupon list, total price and tab type
 * from the arguments set by CouponDialogFragment, and then calls showCoupons. A tapped row's
 * position is mapped back to couponList and sent to the CouponSelectListener.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.maingoods.CouponAdapter;
import com.zenvirix.jiaotadian.fragment.BaseFragment;
import com.zenvirix.jiaotadian.model.user.CouponModel;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 优惠券列表Fragment，使用RecyclerView显示，与ViewPager结合使用可实现优惠券使用页的切换效果
 * 可用优惠券和不可用优惠券各由一个实例显示
 */

public class CouponListFragment extends BaseFragment {

    /**
     * Argument key for the tab index (0 usable, 1 unusable), forwarded to CouponAdapter.
     */
    public static String typeKey = "type";

    private Context context;
    private XRecyclerView recyclerView;
    private FrameLayout frameLayout;
    private CouponAdapter adapter;
    ArrayList<CouponModel> couponList;
    private String groupTotalPrice;
    private int type;
    private CouponSelectListener listener;
    // 保留两位小数的格式
    DecimalFormat priceFormat = new DecimalFormat("0.00");

    @SuppressLint("InflateParams")
    @Override
    public View createContentView(LayoutInflater inflate, ViewGroup group) {
        context = getContext();
        // Inflated with no parent; the base class works with the rootView field set here.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_coupon_list_fragment, null);
        return rootView;
    }

    @Override
    public void initViews() {
        headerLayout.setVisibility(View.GONE);
        headerDivider.setVisibility(View.GONE);
        // the coupons come in the arguments: nothing loads, so the base's loading layer goes
        hideLoading();
        initToolbar();
        recyclerView = rootView.findViewById(R.id.xr_coupon_list);
        frameLayout = rootView.findViewById(R.id.fl_coupon_root);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Pull-to-refresh and load-more are both off because the whole list arrives at once in the
        // arguments.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        Bundle bundle = getArguments();
        // Expects non-null arguments, which the parent supplies through Fragment.instantiate with
        // a bundle.
        couponList = bundle.getParcelableArrayList(CouponDialogFragment.couponListKey);
        groupTotalPrice = bundle.getString(CouponDialogFragment.groupTotalPriceKey);
        type = bundle.getInt(typeKey);
        showCoupons(groupTotalPrice, couponList);
    }

    /**
     * frameLayout child 0 holds the list and child 1 the empty state; exactly one of them is
     * visible after each call.
     */
    public void showCoupons(String groupTotalPrice, ArrayList<CouponModel> couponList) {
        // Checks the parameter, but the adapter is built from the couponList field, so both must
        // refer to the same list, as initViews arranges.
        if (couponList == null || couponList.size() == 0) {
            frameLayout.getChildAt(0).setVisibility(View.GONE);
            frameLayout.getChildAt(1).setVisibility(View.VISIBLE);
            return;
        }
        if (this.couponList == null) {
            this.couponList = new ArrayList<>();
        }
        if (this.couponList.size() == 0) {
            frameLayout.getChildAt(0).setVisibility(View.GONE);
            frameLayout.getChildAt(1).setVisibility(View.VISIBLE);
        } else {
            frameLayout.getChildAt(0).setVisibility(View.VISIBLE);
            frameLayout.getChildAt(1).setVisibility(View.GONE);
            // onCouponClick is the row-click callback, and the type and total price are passed
            // through for the adapter's own display.
            adapter = new CouponAdapter(this.couponList, getContext(), this::onCouponClick, type, groupTotalPrice);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Left empty because there is nothing to fetch: the data comes from the arguments.
     */
    @Override
    public void loadData() {
    }

    private void initToolbar() {
        toolbarLayout.setVisibility(View.GONE);
    }

    /**
     * 当recyclerview条目被点击时，调用监听器
     *
     * @param position 被点击条目的位置
     */
    private void onCouponClick(int position) {

        // The position indexes the same list the adapter was given, so rows and coupons line up;
        // setSelectListener must have been called.
        listener.onCouponSelected(couponList.get(position));
    }

    public void setSelectListener(CouponSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 回调接口，当优惠券条目被点击时，将结果返回CouponDialogFragment
     */
    public interface CouponSelectListener {
        void onCouponSelected(CouponModel coupon);
    }
}
