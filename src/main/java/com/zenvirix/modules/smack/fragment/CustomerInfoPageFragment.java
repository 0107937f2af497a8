/*
 * Customer profile page. createView reads the customer id, the platform id and the bought-goods
 * switch from the arguments, finds the views and hides the info block. loadData starts
 * DataLoadTask on a new thread with this fragment, whose package-private fields customerInfo and
 * handler it can reach. showCustomerInfo fills the views from customerInfo, while
 * resetLoadingState and callPhone are the failure paths. The dial and bought-goods entries are
 * wired to DialClickListener and GoodsListClickListener, each given this fragment.
 */
package com.zenvirix.modules.smack.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.BaseFragment;
import com.zenvirix.jiaotadian.fragment.delivery.OrderListFragment;
import com.zenvirix.modules.smack.model.AddressInfo;
import com.zenvirix.modules.smack.model.CustomerInfo;

import app.common.ToastUtils;

/**
 * 客户信息页: loads the customer's profile (DataLoadTask), shows it, dials the customer and opens
 * the goods the customer bought. Hosted by CustomerInfoActivity and CustomerInfoDialogFragment.
 */
public class CustomerInfoPageFragment extends BaseFragment {
    /**
     * Whether the "bought goods" entry is shown; the chat dialog leaves it out.
     */
    public static final String SHOW_BUY_GOODS_KEY = "show_buy_goods";

    /**
     * These fields are package-private, so the listeners and DataLoadTask in this package can read
     * them.
     */
    Context context;
    String customerId;
    int buyerType;
    CustomerInfo customerInfo;
    @SuppressLint("HandlerLeak")
    Handler handler = new LoadHandler(this);

    private View infoLayout;
    private TextView nickNameText;
    private TextView phoneText;
    private TextView regTimeText;
    private TextView lastBuyTimeText;
    private TextView orderCountText;
    private TextView orderDelayText;
    private TextView salesmanText;
    private LinearLayout addressLayout;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        context = getActivity();
        Bundle args = getArguments();
        // customerId is null when the key is absent; args itself must not be null.
        customerId = args.getString(CustomerInfoDialogFragment.CUSTOMER_ID_KEY);
        // Defaults to 1 when the caller gives no platform id.
        buyerType = args.getInt(OrderListFragment.PLATFORM_ID_KEY, 1);
        View view = inflater.inflate(R.layout.fragment_customer_info_page, parent, false);
        infoLayout = view.findViewById(R.id.ll_customer_info_page);
        nickNameText = view.findViewById(R.id.tv_customer_info_nick_name);
        phoneText = view.findViewById(R.id.tv_customer_info_phone);
        regTimeText = view.findViewById(R.id.tv_customer_info_reg_time);
        lastBuyTimeText = view.findViewById(R.id.tv_customer_info_last_buy_time);
        orderCountText = view.findViewById(R.id.tv_customer_info_order_count);
        orderDelayText = view.findViewById(R.id.tv_customer_info_order_delay);
        salesmanText = view.findViewById(R.id.tv_customer_info_salesman);
        addressLayout = view.findViewById(R.id.ll_customer_info_address);
        View buyGoods = view.findViewById(R.id.tv_customer_info_buy_goods);
        // Hidden unless the caller sets SHOW_BUY_GOODS_KEY to true.
        buyGoods.setVisibility(args.getBoolean(SHOW_BUY_GOODS_KEY, false) ? View.VISIBLE : View.GONE);
        buyGoods.setOnClickListener(new GoodsListClickListener(this));
        view.findViewById(R.id.tv_customer_info_dial).setOnClickListener(new DialClickListener(this));
        // INVISIBLE rather than GONE keeps the block's space while it is empty, until
        // showCustomerInfo makes it visible.
        infoLayout.setVisibility(View.INVISIBLE);
        return view;
    }

    @Override
    public void loadData() {
        // Loading runs off the main thread, so the views may only be touched once control is back
        // on the main thread, as showCustomerInfo needs.
        new Thread(new DataLoadTask(this)).start();
    }

    /**
     * Fills the page from customerInfo, set by DataLoadTask before it posts what 1.
     */
    void showCustomerInfo() {
        // customerInfo must already be set when this runs.
        infoLayout.setVisibility(View.VISIBLE);
        nickNameText.setText(customerInfo.getNickName());
        phoneText.setText(customerInfo.getMobilePhone());
        regTimeText.setText(customerInfo.getRegTime());
        lastBuyTimeText.setText(customerInfo.getLastBuyTime());
        orderCountText.setText(customerInfo.getTotalOrderCount());
        orderDelayText.setText(customerInfo.getOrderTimeDelay());
        salesmanText.setText(customerInfo.getSalesmanName() + " " + customerInfo.getSalesmanTel());
        // Cleared first so a second load does not add the address rows again. A null list leaves
        // the block empty.
        addressLayout.removeAllViews();
        if (customerInfo.getAddressList() != null) {
            for (AddressInfo address : customerInfo.getAddressList()) {
                TextView row = new TextView(context);
                // Each address becomes one row, with name and phone on the first line and the
                // address on the second.
                row.setText(address.getName() + " " + address.getTel() + "\n" + address.getAddress());
                addressLayout.addView(row);
            }
        }
    }

    /**
     * After a failed load: the error layer with its retry.
     */
    void resetLoadingState() {
        // showLoadError comes from BaseFragment.
        showLoadError();
    }

    /**
     * Tells the user the message the load failed with.
     */
    void callPhone(String message) {
        ToastUtils.showToast(context, message);
    }
}
