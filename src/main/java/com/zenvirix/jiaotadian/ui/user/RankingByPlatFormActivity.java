/*
 * Performance ranking screen filtered by operation department, platform and a year, month and day.
 * initViews decides from stored user info whether the user is a manager, seeds the date with
 * today, wires the shared filter grid, loads the department and platform option lists, and adds a
 * PagedListFragment2 that shows the ranking. Operation and platform choices share one grid,
 * filterItems, which showOperation and showPlatform refill. The date is picked through one lazily
 * created DateFilterPopup that is reused for year, month and day. A grid choice updates its
 * selected field and calls refreshRanking, which hands every filter value to the fragment.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.albetia.hhbaseutils.ScreenUtils;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.user.CheckGoodsFilterAdapter;
import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.a.ApiService;
import com.zenvirix.jiaotadian.a.RequestBuilder;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.fragment.usercenter.PagedListFragment2;
import com.zenvirix.jiaotadian.network.ApiClient;
import com.zenvirix.jiaotadian.network.ApiRequest;
import app.common.DateUtils;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.model.user.FilterItem;
import com.zenvirix.jiaotadian.view.AmountView;
import com.zenvirix.jiaotadian.window.DateFilterPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.common.DensityUtil;
import app.common.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 按平台查看业绩排名
 */
public class RankingByPlatFormActivity extends BaseActivity {

    RelativeLayout mainRelative;

    SmartRefreshLayout smartRefreshLayout;

    //筛选布局
    RelativeLayout topRelative;
    LinearLayout bgRelative;
    TextView bgTvTitle;
    AmountView bgAmountView;
    RelativeLayout relativeFilterView; //筛选的整体view层
    RecyclerView filterRecyclerView;

    TextView topTitleTv;
    AmountView topAmountView;

    TextView yearTv;
    TextView monthTv;
    TextView dayTv;
    RelativeLayout relativeYear;
    RelativeLayout relativeMonth;
    RelativeLayout relativeDay;

    View vBg;

    LinearLayout rankingPlatformLinear;
    LinearLayout linearOperation;
    TextView tvOperation; //运营部
    LinearLayout linearPlatform;
    TextView tvPlatform; //平台

    TextView countdownDayTv;
    LinearLayout linearFilter;
    ImageView ivArrowOperation;
    ImageView ivArrowPlatform;

    /**
     * Both come from intent extras and are used only to build the department entry for
     * non-managers.
     */
    private String departmentId;
    private String departmentName;

    /**
     * Backing list of the shared filter grid, refilled with either operationList or platformList,
     * so a clicked position refers to whichever list is showing.
     */
    private List<FilterItem> filterItems;
    DateFilterPopup filterPopup;

    Context context;
    List<FilterItem> operationList;
    CheckGoodsFilterAdapter filterAdapter;

    int currentYear; //当前年份
    int currentMonth; //当前月份
    int currentDay; //当前日期
    int selectedYear; //当前选择的年份
    int selectedMonth; //选中的月
    int selectedDay; //选中的日
    /**
     * The initial platform filter is id 1; in the grid, the entry with id 0 is labelled with the
     * platform suffix appended to its name.
     */
    int selectedPlatformId = 1; //选中的平台id
    PagedListFragment2 rankingFragment; //排名的fragment

    List<FilterItem> platformList;
    /**
     * "0" matches the all entry that non-managers get, and it is the operation id labelled with
     * the department suffix.
     */
    String selectedOperationId = "0";
    boolean isManager; //是否有管理权限，显示不同的筛选项

    private List<Integer> yearOptions = new ArrayList<>(); //弹窗中可选的年份
    private List<Integer> monthOptions = new ArrayList<>(); //弹窗中可选的月份
    private List<Integer> dayOptions = new ArrayList<>(); //弹窗中可选的日期

    int selectedType = 0;


    @Override
    protected View createContentView() {
        context = this;
        contentView = LayoutInflater.from(context).inflate(R.layout.activity_checkgoods_ranking_platform, null);
        // bind fills the view fields from contentView, so it has to run before any of them are
        // used.
        ButterKnife.bind(context, contentView);
        return contentView;
    }

    @Override
    protected void initData() {
        // Fetches ranking data asynchronously through ApiRequest with a (0, 0) ranking body;
        // RankingDataCallback receives the reply along with this activity.
        new ApiRequest()
                .request(ApiClient.create(ApiService.class).getYearBonus(
                        RequestBuilder.buildRankingBody(0, 0)
                ), new RankingDataCallback(this));
    }

    @Override
    protected void initViews() {
        // Pull-to-refresh is off, and load-more fires only on a manual pull;
        // RankingRefreshListener handles it.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new RankingRefreshListener(this));
        smartRefreshLayout.setOnClickListener(new RankingRetryClickListener(this));

        Intent intent = getIntent();
        String isMaster = UserUtils.getUserInfo(context, "is_master");
        String isDepartmentManager = UserUtils.getUserInfo(context, "is_department_manager");
        // && binds tighter than ||, so each flag is tested on its own: is_master "0" with
        // is_department_manager "1" still makes the user a manager, and isManager stays false if
        // neither is exactly "1".
        if (!TextUtils.isEmpty(isMaster) && isMaster.equals("1") || (!TextUtils.isEmpty(isDepartmentManager) && isDepartmentManager.equals("1"))){
            isManager = true;
        }
        departmentId = intent.getStringExtra("department_id");
        departmentName = intent.getStringExtra("department_name");

        titleText.setText("业绩排名");

        //重置选择按钮
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtil.dip2px(context, 75), RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        navLayout.setLayoutParams(params);
        navText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
        navText.setText("重置选择");
        navText.setVisibility(View.GONE);
        navText.setOnClickListener(new FilterResetClickListener(this));

        //获取当前日期
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so March comes back as 2 and becomes 3, matching the 1 to
        // 12 monthOptions.
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        // Years run newest first down to 2021 inclusive, so a current year three past 2021 gives
        // four options.
        for (int i = currentYear; i >= 2021; i--) {
            yearOptions.add(i);
        }

        selectedYear = currentYear;
        selectedMonth = currentMonth;
        selectedDay = currentDay;
        yearTv.setText(String.valueOf(selectedYear));
        monthTv.setText(String.valueOf(selectedMonth));
        dayTv.setText(String.valueOf(currentDay));
        for (int i = 1; i <= 12; i++) {
            monthOptions.add(i);
        }

        filterRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        filterItems = new ArrayList<>();
        filterAdapter = new CheckGoodsFilterAdapter(this, filterItems);
        filterRecyclerView.setAdapter(filterAdapter);
        filterAdapter.setOnItemClickListener(position -> {
            FilterItem item = filterItems.get(position);
            // Type 0 items are operations and type 10 items are platforms; only the matching
            // selection changes, so the other filter keeps its value.
            if (item.getType() == 0) {
                selectedOperationId = item.getId();
                // The entry with id "0" and name N is shown as N followed by the department
                // suffix; other entries show their name alone.
                tvOperation.setText("0".equals(selectedOperationId) ? item.getName() + "运营部" : item.getName());
            } else if (item.getType() == 10) {
                selectedPlatformId = item.getPlatformId();
                tvPlatform.setText(selectedPlatformId == 0 ? item.getPlatformName() + "平台" : item.getPlatformName());
            }
            // Single choice: every item is unchecked before the tapped one is checked.
            for (int i = 0; i < filterItems.size(); i++) {
                filterItems.get(i).setChecked(false);
            }
            filterItems.get(position).setChecked(true);
            // Closes the overlay and resets both label colours before the ranking reloads with the
            // new value.
            relativeFilterView.setVisibility(View.GONE);
            tvOperation.setTextColor(getResources().getColor(R.color.padding_text_color));
            tvPlatform.setTextColor(getResources().getColor(R.color.padding_text_color));
            refreshRanking();
        });

        //加载数据
        loadOperationList(); //有管理权限则加载全部部门，否则只显示全部和本部门
        loadPlatformList();

        //加载排名列表
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_manger_permission", isManager);
        bundle.putBoolean("is_first", true);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // rankingFragment is assigned here and refreshRanking calls it directly, so filter choices
        // depend on this having run.
        rankingFragment = (PagedListFragment2) android.support.v4.app.Fragment.instantiate(context, PagedListFragment2.class.getName(), bundle);
        ft.add(R.id.ranking_fragment_platform, rankingFragment);
        ft.commit();
    }

    private void loadOperationList() {
        //有管理权限时加载全部部门，否则只显示全部和本部门
        if (isManager) {
            // The department request blocks, so it runs on a plain thread; only operationList is
            // assigned and the grid is not redrawn, so the result appears the next time
            // showOperation opens.
            new Thread(() -> {
                String sourceStr = ApiClient2.getDepartmentList();
                FilterItem response = new FilterItem(sourceStr);
                // With any code other than 100, operationList stays null and showOperation then
                // offers no options.
                if (response.getCode() == 100) {
                    operationList = response.parse("0");
                }
            }).start();

        } else {
            // Non-managers get two fixed entries, id "0" for all and their own department, both of
            // type 0 so that grid clicks treat them as operations.
            operationList = new ArrayList<>();
            FilterItem filterItem = new FilterItem();
            filterItem.setId("0");
            filterItem.setName("全部");
            filterItem.setType(0);
            operationList.add(filterItem);

            FilterItem departmentItem = new FilterItem();
            departmentItem.setId(departmentId);
            departmentItem.setName(departmentName);
            departmentItem.setType(0);
            operationList.add(departmentItem);
        }
    }

    private void loadPlatformList() {
        // PlatformListCallback receives the scene "3" platform reply along with this activity.
        new ApiRequest()
                .request(ApiClient.create(ApiService.class).getPlatforms(RequestBuilder
                        .buildSceneBody("3")), new PlatformListCallback(this));

    }

    public void amoutGo() {
        Intent intent = new Intent(context, BonusRankingActivity.class);
        startActivity(intent);
    }


    /**
     * 根据选择的值刷新排名列表
     */
    final void refreshRanking() {
        // All six filter values are sent together, so changing one filter keeps the others.
        rankingFragment.applyFilter(selectedOperationId, selectedPlatformId, selectedYear, selectedMonth, selectedDay, selectedType);
    }

    void cancelBg() {
        if (filterPopup != null) {
            filterPopup.dismiss();
        }

        relativeFilterView.setVisibility(View.GONE);
        tvOperation.setTextColor(getResources().getColor(R.color.padding_text_color));
        tvPlatform.setTextColor(getResources().getColor(R.color.padding_text_color));
    }

    /**
     * Built when the activity is constructed, so it exists before any select method attaches it to
     * the popup.
     */
    PopupWindow.OnDismissListener dismissListener = new RankingPopupDismissListener(this);


    /**
     * Acts as a toggle: an open overlay is simply closed, whichever list it shows; otherwise the
     * grid is refilled with operations.
     */
    void showOperation() {
        tvOperation.setTextColor(getResources().getColor(R.color.padding_text_color));
        if (relativeFilterView.getVisibility() == View.VISIBLE) {
            relativeFilterView.setVisibility(View.GONE);
        } else {
            // Clearing first means platform entries never remain when no operations are loaded.
            filterItems.clear();
            filterAdapter.notifyDataSetChanged();
            if (operationList == null || operationList.isEmpty()){
                // With no operations the overlay stays hidden, though the grid and the dimmed
                // background are set visible.
                relativeFilterView.setVisibility(View.GONE);
                filterRecyclerView.setVisibility(View.VISIBLE);
                vBg.setVisibility(View.VISIBLE);
            } else {
                filterItems.addAll(operationList);
                filterAdapter.notifyDataSetChanged();
                tvOperation.setTextColor(getResources().getColor(R.color.actionsheet_blue));
                relativeFilterView.setVisibility(View.VISIBLE);
                filterRecyclerView.setVisibility(View.VISIBLE);
                vBg.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Same toggle as showOperation, using platformList and the platform label.
     */
    void showPlatform() {
        tvPlatform.setTextColor(getResources().getColor(R.color.padding_text_color));
        if (relativeFilterView.getVisibility() == View.VISIBLE) {
            relativeFilterView.setVisibility(View.GONE);
        } else {
            filterItems.clear();
            filterAdapter.notifyDataSetChanged();
            if (platformList == null || platformList.isEmpty()) {
                relativeFilterView.setVisibility(View.GONE);
                filterRecyclerView.setVisibility(View.VISIBLE);
                vBg.setVisibility(View.VISIBLE);
            } else {
                filterItems.addAll(platformList); //平台名称
                filterAdapter.notifyDataSetChanged();
                tvPlatform.setTextColor(getResources().getColor(R.color.actionsheet_blue));
                relativeFilterView.setVisibility(View.VISIBLE);
                filterRecyclerView.setVisibility(View.VISIBLE);
                vBg.setVisibility(View.VISIBLE);
            }
        }
    }

    void selectYear() {
        // One popup is created lazily and reused for year, month and day; each call replaces its
        // data and select listener, so only the last opened picker responds.
        if (filterPopup == null) {
            filterPopup = new DateFilterPopup(context);
            filterPopup.setOnDismissListener(dismissListener);
        }
        relativeYear.setBackgroundResource(R.drawable.rect_eff0f3_bg);
        relativeFilterView.setVisibility(View.VISIBLE);
        filterRecyclerView.setVisibility(View.GONE);
        // 0 and 8 equal View.VISIBLE and View.GONE, so the option is made visible only for
        // managers.
        if (isManager) {
            filterPopup.setOptionVisibility(0);
        } else {
            filterPopup.setOptionVisibility(8);
        }

        filterPopup.setData(selectedYear, yearOptions);
        filterPopup.setOnSelectListener(new YearSelectListener(this));

        vBg.setVisibility(View.VISIBLE);
        // Vertical offset below the title: the status bar plus 85dp when topRelative is gone, or
        // plus 145dp when it shows, which is 60dp more for that header.
        int tHeight = topRelative.getVisibility() == View.GONE ? ScreenUtils.getStatusBarHeight(context) + DensityUtil.dip2px(context, 85) :
                ScreenUtils.getStatusBarHeight(context) + DensityUtil.dip2px(context, 145);
        filterPopup.showAtLocation(titleText, Gravity.TOP, 0, tHeight);
    }

    void selectMonth() {
        if (selectedYear == 0) {
            ToastUtils.show(context, "请选择年份");
            return;
        }
        if (filterPopup == null) {
            filterPopup = new DateFilterPopup(context);
            filterPopup.setOnDismissListener(dismissListener);
        }
        relativeMonth.setBackgroundResource(R.drawable.rect_eff0f3_bg);
        relativeFilterView.setVisibility(View.VISIBLE);
        filterRecyclerView.setVisibility(View.GONE);

        if (isManager) {
            filterPopup.setOptionVisibility(0);
        } else {
            filterPopup.setOptionVisibility(8);
        }

        filterPopup.setData(selectedMonth, monthOptions);
        filterPopup.setOnSelectListener(new MonthSelectListener(this));

        vBg.setVisibility(View.VISIBLE);
        int tHeight = topRelative.getVisibility() == View.GONE ? ScreenUtils.getStatusBarHeight(context) + DensityUtil.dip2px(context, 85) :
                ScreenUtils.getStatusBarHeight(context) + DensityUtil.dip2px(context, 145);
        filterPopup.showAtLocation(titleText, Gravity.TOP, 0, tHeight);
    }

    void selectDay() {
        if (selectedMonth == 0) {
            ToastUtils.show(context, "请选择月份");
            return;
        }
        relativeDay.setBackgroundResource(R.drawable.rect_eff0f3_bg);
        relativeFilterView.setVisibility(View.VISIBLE);
        filterRecyclerView.setVisibility(View.GONE);

        // Day options are rebuilt on each open from DateUtils.getDaysOfMonth for the selected year
        // and month, so changing either changes the list length.
        dayOptions.clear();
        int dayCount = DateUtils.getDaysOfMonth(selectedYear, selectedMonth);
        for (int i = 1; i <= dayCount; i++) {
            dayOptions.add(i);
        }
        if (filterPopup == null) {
            filterPopup = new DateFilterPopup(context);
            filterPopup.setOnDismissListener(dismissListener);
        }
        // Unlike the year and month pickers, this one passes 0 for every user.
        filterPopup.setOptionVisibility(0);
        filterPopup.setData(selectedDay, dayOptions);

        filterPopup.setOnSelectListener(new DaySelectListener(this));

        vBg.setVisibility(View.VISIBLE);
        int tHeight = topRelative.getVisibility() == View.GONE ? ScreenUtils.getStatusBarHeight(context) + DensityUtil.dip2px(context, 85) :
                ScreenUtils.getStatusBarHeight(context) + DensityUtil.dip2px(context, 145);
        filterPopup.showAtLocation(titleText, Gravity.TOP, 0, tHeight);
    }

}
