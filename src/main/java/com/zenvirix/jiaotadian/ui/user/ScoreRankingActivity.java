/*
 * Shows a score ranking for a date taken from the launching intent. initViews reads year, month
 * and day and sets up a vertical RecyclerView. initData then sends one request with those values
 * through ApiRequest and hands the reply to ScoreRankingCallback, which is given this activity.
 * context and contentView are assigned in createContentView, which must run before initViews.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.a.ApiService;
import com.zenvirix.jiaotadian.a.RequestBuilder;
import com.zenvirix.jiaotadian.adapter.user.ScoreRankingAdapter;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.model.user.SalesmanRankInfo;
import com.zenvirix.jiaotadian.network.ApiClient;
import com.zenvirix.jiaotadian.network.ApiRequest;

import java.util.List;

public class ScoreRankingActivity extends BaseActivity {
    Context context;
    RecyclerView recyclerView;
    ScoreRankingAdapter adapter;
    int year;
    int month;
    int day;
    List<SalesmanRankInfo> rankingList;

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra defaults to 0, and with no intent all three keep the int default of
            // 0. Those zeros are sent in the request unchanged.
            this.year = intent.getIntExtra("year", 0);
            this.month = intent.getIntExtra("month", 0);
            this.day = intent.getIntExtra("day", 0);
        }
        titleText.setText("积分排名");
        recyclerView = contentView.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void initData() {
        loadRanking();
    }

    @Override
    protected View createContentView() {
        context = this;
        contentView = LayoutInflater.from(context).inflate(R.layout.activity_score_ranking, null);
        return contentView;
    }

    /**
     * The request body is built from the current year, month and day fields, so the values read in
     * initViews are what the server receives.
     */
    private void loadRanking() {
        new ApiRequest().enqueue(
                ApiClient.createService(ApiService.class).getScoreRanking(RequestBuilder.buildYearMonthDayBody2(year, month, day)),
                new ScoreRankingCallback(this));
    }
}
