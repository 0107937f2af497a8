/*
 * Turns one Retrofit reply for the customer list into updates on MyCustomerActivity. The body is
 * wrapped in DeleteResponse, and a code of 100 hands the parsed list to showCustomers. The
 * activity's refresh and paging flags are cleared for both the success code and an error code.
 */
package com.zenvirix.jiaotadian.ui.user;

import com.zenvirix.jiaotadian.data.DeleteResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import shared.core.app.model.user.MyCustomerModel;

/**
 * Hands a page of 我的客户 to the screen: the first answer ends the loading view, each answer ends
 * the pull or the paging it answers; an error answer (an empty page included) goes to showError.
 */
class MyCustomerListCallback implements Callback<String> {
    final MyCustomerActivity activity;

    MyCustomerListCallback(MyCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        DeleteResponse answer = new DeleteResponse(response.body());
        if (answer.getCode() != 100) {
            activity.showError(answer.getMsg());
        } else {
            if (activity.isFirstLoad) {
                activity.hideLoading();
                activity.isFirstLoad = false;
            }
            // Both are ended because the same callback answers a pull-down refresh and a
            // load-more, and it does not record which one it is answering.
            activity.xRecyclerView.refreshComplete();
            activity.xRecyclerView.loadMoreComplete();
            activity.showCustomers(MyCustomerModel.parseList(answer.getResult()));
        }
        // Cleared on both the success and the error-code paths, so a new refresh or page can start
        // afterwards.
        activity.isRefreshing = false;
        activity.isLoadingMore = false;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        activity.showError("网络异常");
    }
}
