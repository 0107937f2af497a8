/*
 * Ranking screen that fetches a ranking list on a worker thread and shows it in a RecyclerView.
 * Rank type, title and platform id come from the intent; the page size comes from the MMKV key
 * select_cache_tag and defaults to "10". loadRankings parses the reply into selfRanking and
 * signals YeJiRankingHandler with TYPE_SUCCESS for code 100 and TYPE_FAILURE otherwise.
 * showRankings refills rankingList, the list the adapter holds. When the reply has more rows than
 * the page size, the last row is also pinned as a highlighted header in emptyLayout.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.user.RankingAdapter;
import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.model.user.RankingItem;
import com.zenvirix.jiaotadian.window.GridSelectPopup.SelectableItem;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

/**
 * 业绩排行页面
 */

public class YeJiRankingActivity extends BaseActivity {

    /**
     * Keys for the intent extras read in initViews.
     */
    public static String EXTRA_TITLE = "title";
    public static String EXTRA_RANK_TYPE = "rank_type";

    /**
     * 上下文对象
     */
    Context context;

    /**
     * 获取成功
     */
    private final int TYPE_SUCCESS = 0;
    /**
     * 获取失败
     */
    private final int TYPE_FAILURE = 1;

    /**
     * 列表视图
     */
    private RecyclerView recyclerView;
    /**
     * 自定义框
     */
    private RelativeLayout emptyLayout;
    /**
     * 排行数据
     */
    private List<RankingItem> rankingList;
    /**
     * Holds the whole parsed reply, both code and items, written on the worker thread and read by
     * showRankings after the handler message.
     */
    private RankingItem selfRanking;
    /**
     * 排行数据适配器
     */
    private RankingAdapter rankingAdapter;

    /**
     * When null or empty, initData makes no request and shows the empty view.
     */
    private String rankType;
    private String rankTitle;
    /**
     * 条数
     */
    String pageSize = "10";
    /**
     * 平台id
     */
    private int platformId = 1;

    /**
     * Receives the result codes sent by loadRankings.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new YeJiRankingHandler(this);

    /**
     * 获取排行数据
     */
    final void loadRankings() {
        // The worker thread writes selfRanking before sendMessage, so the handler side sees the
        // parsed reply.
        new Thread(() -> {
            Message msg = Message.obtain();
            // The page argument is always "0"; only the size and platform vary.
            String json = ApiClient2.getRankingList(rankType, "0", pageSize, String.valueOf(platformId));
            selfRanking = new RankingItem(json);
            // Only code 100 counts as success; any other code sends TYPE_FAILURE without putting a
            // message in obj.
            if (selfRanking.getCode() == 100) {
                msg.what = TYPE_SUCCESS;
            } else {
                msg.what = TYPE_FAILURE;
            }
            handler.sendMessage(msg);
        }).start();
    }

    /**
     * 展示业绩排行
     */
    final void showRankings() {
        // Old rows are cleared and the adapter is told at once, so it never holds removed
        // positions while the new rows are prepared.
        if (!this.rankingList.isEmpty()) {
            this.rankingList.clear();
            this.rankingAdapter.notifyDataSetChanged();
        }
        List<RankingItem> list = selfRanking.getItems();
        // With pageSize "10", 11 rows take this branch and row index 10 becomes the pinned header.
        // Exactly 10 rows take the plain branch below.
        if (list != null && !list.isEmpty() && list.size() > Integer.valueOf(pageSize)) {
            // This local shadows the field: it is only the last row, while the field still holds
            // the whole reply.
            RankingItem selfRanking = list.get(list.size() - 1);
            View headerView = LayoutInflater.from(context).inflate(R.layout.item_ranking_list, null);
            TextView nameText = headerView.findViewById(R.id.tv_name);
            TextView phoneText = headerView.findViewById(R.id.tv_phone);
            TextView titleText = headerView.findViewById(R.id.tv_title_text);
            TextView rankingText = headerView.findViewById(R.id.tv_rank);
            ImageView imageView = headerView.findViewById(com.umeng.umcrash.R.id.image);
            RelativeLayout rankingLayout = headerView.findViewById(R.id.rl_ranking);
            TextView textView = headerView.findViewById(R.id.tv_num);
            TextView scoreText = headerView.findViewById(R.id.tv_score);

            //item背景、字体颜色
            headerView.setBackgroundColor(context.getResources().getColor(R.color.alpha_50_yellow));
            // The header uses the highlight background and main text colour so it stands apart
            // from the ordinary rows.
            nameText.setTextColor(context.getResources().getColor(R.color.main_color));
            phoneText.setTextColor(context.getResources().getColor(R.color.main_color));
            rankingText.setTextColor(context.getResources().getColor(R.color.main_color));
            rankingText.setText(selfRanking.getRank());
            nameText.setText(selfRanking.getName());
            phoneText.setText(selfRanking.getPhone());
            scoreText.setText(selfRanking.getScore());
            rankingLayout.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.GONE);
            textView.setText(selfRanking.getNumber());

            // Full width and wrapped height inside the RelativeLayout that hosts the header.
            RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            headerView.setLayoutParams(headerParams);
            emptyLayout.addView(headerView);
            // All rows are added, including the one pinned as the header, so that row also appears
            // in the list.
            this.rankingList.addAll(list);
            if (this.rankingList == null || this.rankingList.size() == 0) {
                showEmptyView();
            } else {
                this.rankingAdapter.notifyDataSetChanged();
                // Posting waits for layout, so the height and scroll range reflect the new rows.
                // For a height of 1200 and a range of 1800, the list scrolls and the pinned header
                // is shown.
                this.recyclerView.post(() -> {
                    if (this.recyclerView.getHeight() < this.recyclerView.computeVerticalScrollRange()) {
                        this.emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        this.emptyLayout.setVisibility(View.GONE);
                    }
                });
            }
        } else if (list != null && !list.isEmpty()) {
            this.rankingList.addAll(list);
            if (this.rankingList == null || this.rankingList.size() == 0) {
                showEmptyView();
            } else {
                this.rankingAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(rankType)) {
            loadRankings();
        } else {
            hideLoading();
            showEmptyView();
        }
    }

    @Override
    protected View createContentView() {
        this.context = YeJiRankingActivity.this;
        this.contentView = LayoutInflater.from(this.context).inflate(R.layout.activity_yeji_ranking, null);
        return this.contentView;
    }

    @Override
    protected void initViews() {
        // platform_id_tag falls back to 1 when the intent lacks it.
        this.rankType = getIntent().getStringExtra(EXTRA_RANK_TYPE);
        this.rankTitle = getIntent().getStringExtra(EXTRA_TITLE);
        this.platformId = getIntent().getIntExtra("platform_id_tag", 1);
        titleText.setText(rankTitle);
        navText.setText("人数");
        // 初始化排行列表控件
        this.recyclerView = contentView.findViewById(R.id.rv_rank);
        this.emptyLayout = contentView.findViewById(R.id.rl_empty);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        // The list is created once and passed to the adapter; showRankings changes it in place
        // with clear and addAll, so the adapter always sees the same instance.
        this.rankingList = new ArrayList<>();
        this.rankingAdapter = new RankingAdapter(this.context, this.rankingList);
        this.recyclerView.setAdapter(rankingAdapter);

        // 展示TAG
        List<SelectableItem<String>> selectTagList = new ArrayList<>();
        // These values must match the strings cached under select_cache_tag for one of them to be
        // marked selected.
        selectTagList.add(new SelectableItem<>(false, "10"));
        selectTagList.add(new SelectableItem<>(false, "15"));
        selectTagList.add(new SelectableItem<>(false, "20"));
        selectTagList.add(new SelectableItem<>(false, "25"));
        selectTagList.add(new SelectableItem<>(false, "30"));
        // On the first run the cache is empty, so "10" is stored and used. If "20" was stored,
        // pageSize becomes "20" and that tag is selected. A cached value that is not among the
        // tags leaves every tag unselected.
        String cacheNum = MMKV.defaultMMKV().getString("select_cache_tag", "");
        // 展示TAG缓存动作
        if (TextUtils.isEmpty(cacheNum)) {
            MMKV.defaultMMKV().putString("select_cache_tag", pageSize);
            cacheNum = pageSize;
        } else {
            pageSize = cacheNum;
        }

        for (int i = 0; i < selectTagList.size(); i++) {
            if (cacheNum.equals(selectTagList.get(i).getValue())) {
                selectTagList.get(i).setSelected(true);
            }
        }
        // 展示TAG操作
        navLayout.setOnClickListener(v -> {
            // A new YeJiTagAdapter is built on every click from the same selectTagList and shown
            // anchored below the clicked nav view.
            YeJiTagAdapter yeJiTagAdapter = new YeJiTagAdapter(this, context, selectTagList, 4);
            yeJiTagAdapter.showAsDropDown(v);
        });
    }


}
