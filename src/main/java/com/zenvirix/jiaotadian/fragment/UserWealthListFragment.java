/*
 * Lists the users of one role with their balance, for the role id passed under ROLE_TYPE. initView
 * sets up a list with pull and load-more turned off, backed by the users list. loadData requests
 * page 1 with defaultPageSize and replaces the contents of that list with the answer. A non-100
 * code or an empty result shows the empty view, and a failed request shows the load error. Both
 * callbacks return early when the activity is unavailable.
 */
package com.zenvirix.jiaotadian.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.user.MyCustomerAdapter;
import com.zenvirix.jiaotadian.base.AlbetiaApplication;
import com.zenvirix.jiaotadian.data.DeleteResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import shared.core.app.model.user.MyCustomerModel;

/**
 * 我的财富 tab of one role (运营专员 2, 业务员 3, 合作商 4): the users of that role with their balance.
 */
public class UserWealthListFragment extends BaseFragment {
    /**
     * Argument key holding the role as an int. getInt returns 0 when the key is absent.
     */
    public static final String ROLE_TYPE = "role_type";
    /**
     * Final and shared with the adapter, so it is cleared and refilled in place instead of being
     * replaced.
     */
    private final List<MyCustomerModel> users = new ArrayList<>();
    private MyCustomerAdapter adapter;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        rootView = inflater.inflate(R.layout.my_customer_list, null);
        return rootView;
    }

    @Override
    public void initView() {
        XRecyclerView listView = rootView.findViewById(R.id.xrecyclerview);
        // Pull and load-more are both off, so only the first page is ever requested.
        listView.setPullRefreshEnabled(false);
        listView.setLoadingMoreEnabled(false);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MyCustomerAdapter(getContext(), users);
        listView.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        AlbetiaApplication.getRequestManager().getWealthUserList(getArguments().getInt(ROLE_TYPE), 1, defaultPageSize)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // The answer arrives asynchronously, so views are touched only while the
                        // activity is still available.
                        if (isActivityUnavailable()) {
                            return;
                        }
                        hideLoading();
                        DeleteResponse answer = new DeleteResponse(response.body());
                        // Cleared before the code check, so an error answer leaves the list empty
                        // instead of keeping old rows.
                        users.clear();
                        if (answer.getCode() == 100) {
                            users.addAll(MyCustomerModel.parseList(answer.getResult()));
                        }
                        adapter.notifyDataSetChanged();
                        if (users.isEmpty()) {
                            // Reached both by code 100 with an empty result and by any non-100
                            // code, since both leave users empty.
                            showEmptyOrError(R.drawable.icon_order_empty, "暂无数据", "");
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        if (!isActivityUnavailable()) {
                            hideLoading();
                            showLoadError();
                        }
                    }
                });
    }
}
