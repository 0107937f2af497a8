/*
 * Retrofit callback for MineWealthFragment's wealth summary request. On code 100 it stores the
 * parsed model in wealthData and calls refreshStats. For any other code it shows the server
 * message as a toast. A failed request shows a fixed network error toast. Both callbacks do
 * nothing once the fragment has no activity.
 */
package com.zenvirix.jiaotadian.fragment;

import app.common.ToastUtils;
import common.lib.app.data.model.MineWealthModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the wealth summary the server answers on the wealth page; an error answer or a failed
 * request is shown as a toast and leaves the page as it is.
 */
class WealthInfoCallback implements Callback<String> {
    final MineWealthFragment fragment;

    WealthInfoCallback(MineWealthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // The answer can arrive after the fragment has left its activity. In that case nothing is
        // shown.
        if (fragment.getActivity() == null) {
            return;
        }
        MineWealthModel answer = new MineWealthModel(response.body());
        if (answer.getCode() == 100) {
            fragment.wealthData = answer.parse();
            // wealthData is assigned first, so any read of it inside refreshStats sees the new
            // answer.
            fragment.refreshStats();
        } else {
            ToastUtils.showToast(fragment.context, answer.getMsg());
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (fragment.getActivity() != null) {
            // The toast text is fixed, and details from the Throwable are not shown.
            ToastUtils.showToast(fragment.context, "网络异常");
        }
    }
}
