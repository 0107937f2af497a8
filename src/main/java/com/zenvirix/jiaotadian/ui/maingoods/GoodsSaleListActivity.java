/*
 * Builds a ranking screen with a black title bar, a top list laid out by NoScrollLayoutManager,
 * and a horizontal category list with 10dp spacing between items. The @BindView fields are filled
 * by ButterKnife in createContentView. initViews reads the category id from the intent, and
 * initData starts GoodsSaleListLoader on a new thread. The loader hands results to handler, a
 * GoodsSaleListHandler holding this activity.
 */
package com.zenvirix.jiaotadian.ui.maingoods;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.shop.CategoryDetail;
import com.zenvirix.jiaotadian.view.ItemSpacingDecoration;

import app.common.DensityUtil;

import java.util.HashMap;

public class GoodsSaleListActivity extends BaseActivity {

    @BindView(R.id.tv_category)
    TextView categoryTitleTv;
    @BindView(R.id.rc_category_top)
    RecyclerView topRecyclerView;
    @BindView(R.id.rl_relate_goodsfragment)
    RelativeLayout relateGoodsfragment;
    @BindView(R.id.rc_category)
    RecyclerView categoryRecyclerView;

    private final int statusAll = 0;
    private final int statusOne = 1;
    /**
     * Intent extra key for the category id.
     */
    public static String CATEGORY_ID_KEY = "category_id";

    /**
     * Starts as "0", but initViews replaces it with the extra whenever an intent exists, so it is
     * null if the extra is absent.
     */
    String categoryId = "0";

    CategoryDetail category;

    @SuppressLint("HandlerLeak")
    Handler handler = new GoodsSaleListHandler(this);

    private void loadData() {
        // Each call starts a separate thread running a new loader.
        new Thread(new GoodsSaleListLoader(this)).start();
    }

    @Override
    protected void initData() {
        loadData();
    }

    @Override
    protected void initViews() {
        rightIcon.setImageResource(R.mipmap.home_type);
        titleText.setText("排行榜");
        titleText.setTextColor(Color.WHITE);
        anchorLayout.setBackgroundColor(Color.parseColor("#FF000000"));
        // The left title icon is hidden on this screen.
        leftIcon.setVisibility(View.GONE);

        NoScrollLayoutManager topLayoutManager = new NoScrollLayoutManager(this, this);
        topRecyclerView.setLayoutManager(topLayoutManager);
        LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(this);
        categoryLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        categoryRecyclerView.setLayoutManager(categoryLayoutManager);
        HashMap<String, Integer> spaceMap = new HashMap<>();
        // The decoration reads its spacing from this map under SPACE_KEY: 10dp, converted to
        // pixels.
        spaceMap.put(ItemSpacingDecoration.SPACE_KEY, DensityUtil.dpToPx(this, 10));
        categoryRecyclerView.addItemDecoration(new ItemSpacingDecoration(spaceMap));

        Intent intent = getIntent();
        if (intent != null) {
            categoryId = intent.getStringExtra(CATEGORY_ID_KEY);
        }

    }


    @Override
    protected View createContentView() {
        contentView = LayoutInflater.from(this).inflate(R.layout.activity_category_second_list, null);
        // Binding fills the four @BindView fields through GoodsSaleListActivity_ViewBinding.
        ButterKnife.bind(this, contentView);
        return contentView;
    }
}
