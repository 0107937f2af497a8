/*
 * Shows the daily task list and handles reward claims and sharing results. Data arrives through
 * setData, which may run before or after the view exists; initView replays a stored list once the
 * RecyclerView is ready. claimReward sends a reward request, and ClaimRewardCallback uses the
 * reply to mark the task received and call the refresh listener. onActivityResult marks the share
 * task finished when request code 1 returns OK. The fields are package-visible because those
 * helper classes read them directly.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.user.DailyTaskDetailAdapter;
import com.zenvirix.jiaotadian.fragment.BaseFragment;
import com.zenvirix.jiaotadian.model.user.TaskInfo;
import com.zenvirix.jiaotadian.network.ApiClient;
import com.zenvirix.jiaotadian.network.ApiRequest;
import com.zenvirix.jiaotadian.a.ApiService;
import com.zenvirix.jiaotadian.a.RequestBuilder;

import app.common.ToastUtils;

import java.util.List;

/**
 * 每日任务列表。
 */
public class DailyTaskFragment extends BaseFragment {
    public interface OnRefreshListener {
        void onRefresh();
    }
    private final int type = 1;
    Context context;
    DailyTaskDetailAdapter adapter;
    RecyclerView recyclerView;
    /**
     * The same list object that the adapter shows, so changing an item and calling
     * notifyDataSetChanged updates its row.
     */
    List<TaskInfo> dataList;
    OnRefreshListener listener;
    /**
     * Shows a toast at once, then sends the request with the task id and three zeros built by
     * RequestBuilder. The reply is handled later in ClaimRewardCallback.
     */
    final void claimReward(String id) {
        ToastUtils.showToast(context, "去领取");
        new ApiRequest().execute(ApiClient.create(ApiService.class)
                .receiveTaskReward(RequestBuilder.buildTaskBody(id, 0, 0, 0)),
                new ClaimRewardCallback(this, id));
    }
    @Override
    public void initView() {
        // The base fragment's error and header areas are hidden, since the task list is the only
        // content.
        errorView.setVisibility(View.GONE);
        headerLayout.setVisibility(View.GONE);
        recyclerView = rootView.findViewById(R.id.rv_task);
        LinearLayoutManager lm = new LinearLayoutManager(context);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(lm);
        // A list given by setData before the view existed is shown now.
        if (dataList != null) {
            setData(dataList);
        }
    }

    @Override
    public void loadData() {
        // Nothing is fetched here; the list comes from setData, so only the loading state is
        // cleared.
        hideLoading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled, and setData must already have set
        // dataList and adapter.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            for (TaskInfo dailyTaskItem : dataList) {
                // Only the first task with the code dayshare gets a finish count of 1.
                if (dailyTaskItem.getTaskCode().equals("dayshare")) {
                    dailyTaskItem.setFinishCount("1");
                    break;
                }
            }
            adapter.notifyDataSetChanged();
            ToastUtils.showToast(context, "签到成功");
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        context = getContext();
        // The base keeps rootView as its own frame, which holds this view.
        return inflater.inflate(R.layout.fragment_daily_task, container, false);
    }

    /**
     * 设置任务列表数据。
     *
     * @param list 列表数据
     * @see TaskInfo
     */
    public void setData(List<TaskInfo> list) {
        dataList = list;
        // 设置数据，添加领取奖励事件。
        adapter = new DailyTaskDetailAdapter(context, list);
        // Before the fragment is added, only the list and a new adapter are kept; initView later
        // calls setData again to attach them. The click listener is built over the same list, so
        // clicks see the current items.
        if (!isAdded()) {
            return;
        }
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
            adapter.setOnItemChildClickListener(new SignInItemClickListener(this, list));
        }
    }
    public void setListener(OnRefreshListener listener) {
        this.listener = listener;
    }
}
