/*
 * Handles the HTTP response for the customer list and writes straight into CustomerListActivity's
 * customerList, adapter and recyclerView. On success the body is parsed into CustomerListResult.
 * Code 100 replaces the list contents and shows either the rows or the empty view. Other codes and
 * transport failures show the load error view.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.text.TextUtils;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.user.CustomerListAdapter;
import com.zenvirix.jiaotadian.model.user.CustomerListResult;
import com.zenvirix.jiaotadian.network.HttpCallback;

import app.common.ToastUtils;

class CustomerListCallback extends HttpCallback{

    final CustomerListActivity activity;

    CustomerListCallback(CustomerListActivity activity){
        this.activity  = activity;
    }

    @Override
    public void onSuccess(String content) {
        // 取消loading
        activity.hideLoading();
        activity.hideErrorView();
        final CustomerListResult result = new CustomerListResult(content);
        if (result.getCode() == 100 ) {
            // The list is cleared and refilled in place, so it stays the same instance that was
            // handed to the adapter's constructor.
            activity.customerList.clear();
            activity.customerList.addAll(result.getCustomerList());
            if(activity.customerList.size() != 0){//获取到客户列表
                // The adapter and its item click listener are created only on the first non-empty
                // result; later results just notify the existing adapter.
                if(activity.adapter == null){
                    activity.adapter = new CustomerListAdapter(activity.context,activity.customerList);
                    activity.recyclerView.setAdapter(activity.adapter);
                    activity.adapter.setOnItemClickListener(new CustomerItemClickListener(this));
                } else {
                    activity.adapter.notifyDataSetChanged();
                }
            } else {
                // An empty result clears the adapter's rows and shows the empty view.
                if(activity.adapter != null){
                    activity.adapter.notifyDataSetChanged();
                }
                activity.showEmptyOrError(R.drawable.ic_no_data,"暂无该客户信息，请核实后查询","");
            }
        }else  {
            //获取数据失败
            activity.showLoadError();
        }
        activity.hideLoading();

    }

    @Override
    public void onFailure(int errorType, String content) {
        // Failure text is toasted only when non-empty, but the error view is shown either way.
        if(!TextUtils.isEmpty(content)){
            ToastUtils.showToast(activity.context,content);
        }
        activity.hideLoading();
        activity.showLoadError();
    }
}
