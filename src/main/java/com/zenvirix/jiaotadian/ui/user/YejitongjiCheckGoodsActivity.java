/*
 * Shows goods-check statistics in an expandable list for the selected platform, year, month and
 * day, and for the chosen department, salesman and purchaser. initData fetches the platforms
 * first. The filters shown depend on the user type, and their option lists load on background
 * threads. Each filter change closes the open panel and calls loadGoodsData, which fetches on a
 * new thread and posts the outcome to handler. showGoodsList then rebuilds the list from
 * goodsList.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.a.ApiService;
import com.zenvirix.jiaotadian.a.RequestBuilder;
import com.zenvirix.jiaotadian.adapter.user.CheckGoodsFilterAdapter;
import com.zenvirix.jiaotadian.adapter.user.StatisticExpandableAdapter;
import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.data.MarketItem;
import com.zenvirix.jiaotadian.model.user.FilterItem;
import com.zenvirix.jiaotadian.model.user.OrderStatisticsResponse;
import com.zenvirix.jiaotadian.network.ApiClient;
import com.zenvirix.jiaotadian.network.ApiRequest;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.window.DateFilterPopup;
import com.zenvirix.jiaotadian.window.NumberGridPopup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 优选统计: the goods-check statistics (user/OrderGoodCheckStatistics) by platform tab, year and
 * month, and by department, salesman and purchaser as the user's role allows. A row opens the
 * orders behind it (YejitongjiChildClickListener).
 */
public class YejitongjiCheckGoodsActivity extends BaseActivity {
    Context context;
    RelativeLayout mainCustomRelative;
    TabLayout tabs;
    TextView tvYear;
    TextView tvMonth;
    TextView tvDay;
    RelativeLayout relativeYear;
    RelativeLayout relativeMonth;
    RelativeLayout relativeDay;
    View linearOperation;
    View linearSalesman;
    View linearPurchaser;
    TextView tvOperation;
    TextView tvSalesman;
    TextView tvPurchaser;
    RelativeLayout relativeFilterView;
    RecyclerView filterRecyclerView;
    View vBg;
    private ExpandableListView expandableListView;

    /**
     * 0 is what the clear actions store for no selection.
     */
    int year;
    int month;
    /**
     * initViews leaves it at 0 and reset sets it back to 0.
     */
    int day;
    /**
     * "0" is every department, salesman or purchaser.
     */
    String departmentId = "0";
    String salesmanId = "0";
    String purchaserId = "0";
    /**
     * While null, both loads and salesman lists use platform 1.
     */
    MarketItem selectedItem;
    /**
     * Written by loadGoodsData's background thread before it sends what 0, so it holds that reply
     * by the time the message is handled.
     */
    List<OrderStatisticsResponse> goodsList;
    DateFilterPopup filterWindow;
    /**
     * The one list the filter adapter holds. showFilter replaces its contents rather than the
     * list, so the adapter keeps seeing it. It holds the same FilterItem objects as the source
     * lists, so a checked mark set through it stays on them.
     */
    private List<FilterItem> filterItems = new ArrayList<>();
    /**
     * The three option lists stay null until their background loads finish, and until then
     * showFilter opens nothing for them.
     */
    private List<FilterItem> departmentItems;
    private List<FilterItem> salesmanItems;
    private List<FilterItem> purchaserItems;
    private CheckGoodsFilterAdapter filterAdapter;

    @SuppressLint("HandlerLeak")
    Handler handler = new YejitongjiHandler(this);

    @Override
    protected View createContentView() {
        context = this;
        contentView = LayoutInflater.from(context).inflate(R.layout.activity_yejitongji_check_goods, null);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    protected void initViews() {
        titleText.setText("优选统计");
        expandableListView = contentView.findViewById(R.id.expandablelistview);
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so January is stored as 1.
        month = calendar.get(Calendar.MONTH) + 1;
        tvYear.setText(String.valueOf(year));
        tvMonth.setText(String.valueOf(month));
        // The filter panel shows four options per row.
        filterRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        filterAdapter = new CheckGoodsFilterAdapter(this, filterItems);
        filterRecyclerView.setAdapter(filterAdapter);
        // The adapter reports the tapped position, which selectFilter looks up in filterItems.
        filterAdapter.setOnItemClickListener(this::selectFilter);
    }

    @Override
    protected void initData() {
        // The platform tabs come first; YejitongjiCheckGoodsCallback sets up the filters and loads.
        new ApiRequest().execute(ApiClient.create(ApiService.class).getPlatforms(RequestBuilder.build("3")), new YejitongjiCheckGoodsCallback(this));
    }

    /**
     * 获取优选统计
     */
    final void loadGoodsData() {
        new Thread(() -> {
            // With no platform selected, the request sends platform 1 as the string "1".
            String json = ApiClient2.getOrderGoodCheckStatistics(year, month, day, departmentId, salesmanId, purchaserId,
                    selectedItem == null ? "1" : String.valueOf(selectedItem.getPlatformId()));
            OrderStatisticsResponse response = new OrderStatisticsResponse(json);
            Message msg = Message.obtain();
            // A code of 425 is treated like 100: its group list, which may be null, is shown
            // instead of an error.
            if (response.getCode() == 100 || response.getCode() == 425) {
                goodsList = response.getOrderGroupList();
                msg.what = 0;
            } else {
                msg.what = 1;
                msg.obj = response.getMessage();
            }
            handler.sendMessage(msg);
        }).start();
    }

    final void showGoodsList() {
        hideErrorView();
        // A new adapter is built each time, with an empty list in place of null, so old rows are
        // cleared even when nothing came back.
        StatisticExpandableAdapter adapter = new StatisticExpandableAdapter(goodsList == null ? new ArrayList<>() : goodsList, context);
        expandableListView.setAdapter(adapter);
        if (goodsList == null || goodsList.isEmpty()) {
            showEmptyView();
            return;
        }
        // All groups start expanded.
        for (int i = 0; i < goodsList.size(); i++) {
            expandableListView.expandGroup(i);
        }
        expandableListView.setOnGroupClickListener(new YejitongjiGroupClickListener(this));
        expandableListView.setOnGroupExpandListener(new GoodsGroupExpandListener(this));
        expandableListView.setOnGroupCollapseListener(new GroupCollapseListener(this));
        expandableListView.setOnChildClickListener(new YejitongjiChildClickListener(this));
    }

    /**
     * A platform tab: its name and the selected mark.
     */
    View buildFilterItemView(MarketItem item) {
        // Inflated with no parent, so the layout params of the item's root are not applied at this
        // point.
        View view = LayoutInflater.from(context).inflate(R.layout.item_check_goods_tab, null);
        ((TextView) view.findViewById(R.id.name_text)).setText(item.getPlatformName());
        return view;
    }

    /**
     * User type 1 filters by department, salesman and purchaser; type 2 by salesman and purchaser
     * within the department it was opened with; others see only their own figures.
     */
    final void initFilterByRole() {
        int userType = UserUtils.getUserType(context);
        linearOperation.setVisibility(userType == 1 ? View.VISIBLE : View.GONE);
        linearSalesman.setVisibility(userType == 1 || userType == 2 ? View.VISIBLE : View.GONE);
        linearPurchaser.setVisibility(userType == 1 || userType == 2 ? View.VISIBLE : View.GONE);
        if (userType == 2) {
            // A missing or empty department extra falls back to "0", every department.
            departmentId = getIntent().getStringExtra("department_id");
            if (TextUtils.isEmpty(departmentId)) {
                departmentId = "0";
            }
        } else if (userType != 1) {
            // Other types have salesmanId set to their own user id, which also overrides the "0"
            // that reset stores.
            salesmanId = UserUtils.getUserId(context);
        }
        // Taken before the thread starts, so the salesman list loads for the platform selected at
        // call time; departmentId, by contrast, is read when the thread runs.
        int platformId = selectedItem == null ? 1 : selectedItem.getPlatformId();
        new Thread(() -> {
            if (userType == 1) {
                departmentItems = new FilterItem(ApiClient2.getDepartmentList()).parse("0");
            }
            if (userType == 1 || userType == 2) {
                salesmanItems = new FilterItem(ApiClient2.getSalesmanList(departmentId, platformId)).parseSalesmen("0");
                purchaserItems = new FilterItem(ApiClient2.getPurchasers()).parseUsers();
            }
        }).start();
    }

    private void selectFilter(int position) {
        FilterItem item = filterItems.get(position);
        // Type 0 is a department, 1 a salesman, and anything else a purchaser.
        if (item.getType() == 0) {
            departmentId = item.getDepartmentId();
            tvOperation.setText(item.getDepartmentName());
            // A new department clears the salesman choice, and that department's salesman list is
            // fetched again in the background.
            salesmanId = "0";
            tvSalesman.setText("全部业务员");
            int platformId = selectedItem == null ? 1 : selectedItem.getPlatformId();
            new Thread(() -> salesmanItems = new FilterItem(ApiClient2.getSalesmanList(departmentId, platformId)).parseSalesmen("0")).start();
        } else if (item.getType() == 1) {
            salesmanId = item.getSalesmanId();
            tvSalesman.setText(item.getSalesmanName());
        } else {
            purchaserId = item.getUserId();
            tvPurchaser.setText(item.getRealName());
        }
        // Only the tapped option stays checked in the current panel, and because the objects are
        // shared, the mark is still there when the same list is shown again.
        for (FilterItem filterItem : filterItems) {
            filterItem.setChecked(false);
        }
        item.setChecked(true);
        // The panel closes before the reload starts.
        cancelBg();
        loadGoodsData();
    }

    /**
     * Opens the filter panel with the given options, or closes it when it is open.
     */
    private void showFilter(List<FilterItem> options, TextView label) {
        // Read before cancelBg hides the panel, so a tap while any panel is open only closes it,
        // even when it is on another label.
        boolean open = relativeFilterView.getVisibility() == View.VISIBLE;
        cancelBg();
        // A list that is still null or is empty closes the panel and opens nothing.
        if (open || options == null || options.isEmpty()) {
            return;
        }
        filterItems.clear();
        filterItems.addAll(options);
        filterAdapter.notifyDataSetChanged();
        label.setTextColor(getResources().getColor(R.color.select));
        relativeFilterView.setVisibility(View.VISIBLE);
        filterRecyclerView.setVisibility(View.VISIBLE);
        vBg.setVisibility(View.VISIBLE);
    }

    void showOperation() {
        showFilter(departmentItems, tvOperation);
    }

    void showSalesman() {
        showFilter(salesmanItems, tvSalesman);
    }

    void showPurchaser() {
        showFilter(purchaserItems, tvPurchaser);
    }

    private void showDateFilter(RelativeLayout tab, int selected, List<Integer> options, NumberGridPopup.NumberGridListener listener) {
        cancelBg();
        // The popup and its dismiss listener are made once and reused; only the data and the
        // select listener change per call.
        if (filterWindow == null) {
            filterWindow = new DateFilterPopup(context);
            filterWindow.setOnDismissListener(new YejitongjiDismissListener(this));
        }
        tab.setBackgroundResource(R.drawable.rect_eff0f3_bg);
        filterWindow.setOptionVisibility(View.VISIBLE);
        filterWindow.setData(selected, options);
        filterWindow.setOnSelectListener(listener);
        vBg.setVisibility(View.VISIBLE);
        filterWindow.showAsDropDown(tab);
    }

    void selectYear() {
        List<Integer> years = new ArrayList<>();
        // Newest year first, counting down to 2021, with the current year read afresh each time
        // the picker opens.
        for (int i = Calendar.getInstance().get(Calendar.YEAR); i >= 2021; i--) {
            years.add(i);
        }
        showDateFilter(relativeYear, year, years, new YejitongjiYearSelectListener(this));
    }

    void selectMonth() {
        // A month needs a year, and 0 is the cleared state.
        if (year == 0) {
            showToastMessage("请选择年份");
            return;
        }
        List<Integer> months = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            months.add(i);
        }
        showDateFilter(relativeMonth, month, months, new YejitongjiMonthSelectListener(this));
    }

    /**
     * Closes the date popup and the filter panel and sets the filter labels back.
     */
    void cancelBg() {
        // filterWindow is null until a date picker has been opened once.
        if (filterWindow != null) {
            filterWindow.dismiss();
        }
        relativeFilterView.setVisibility(View.GONE);
        vBg.setVisibility(View.GONE);
        // Every filter label goes back to the normal color, whichever one was highlighted.
        tvOperation.setTextColor(getResources().getColor(R.color.order_text_color));
        tvSalesman.setTextColor(getResources().getColor(R.color.order_text_color));
        tvPurchaser.setTextColor(getResources().getColor(R.color.order_text_color));
    }

    /**
     * 重置: every department, salesman and purchaser the role allows, this month.
     */
    void reset() {
        cancelBg();
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = 0;
        tvYear.setText(String.valueOf(year));
        tvMonth.setText(String.valueOf(month));
        tvDay.setText("请选择");
        departmentId = "0";
        salesmanId = "0";
        purchaserId = "0";
        tvOperation.setText("全部运营部");
        tvSalesman.setText("全部业务员");
        tvPurchaser.setText("全部采购");
        // Called after the ids are cleared, so it re-applies the role: type 2 gets its intent
        // department back, other types except 1 get their own salesman id, and the option lists
        // are fetched again.
        initFilterByRole();
        // Starts its own thread at once, without waiting for the option lists that were just
        // requested.
        loadGoodsData();
    }

    void backImage() {
        finish();
    }
}
