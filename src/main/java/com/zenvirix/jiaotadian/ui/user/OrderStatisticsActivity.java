/*
 * Shows order statistics grouped in an expandable list, filtered by a date range, a platform, and
 * for some user types a department and salesman. initViews fills the default dates; initData
 * either starts with the platform request, when needsInitialLoad is true, or reloads orders
 * directly. The load methods run their request on a new thread, store the parsed result in a
 * field, then post a what code to handler, so each field is written before its message is handled.
 * The department and salesman panels share one filter grid whose contents are swapped on each
 * open, and a pick there resets dependent filters and reloads orders.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.user.CheckGoodsFilterAdapter;
import com.zenvirix.jiaotadian.adapter.user.OrderGroupAdapter;
import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.data.MarketItem;
import com.zenvirix.jiaotadian.fragment.DialogFragment.DatePickerDialogFragment;
import com.zenvirix.jiaotadian.model.user.FilterItem;
import com.zenvirix.jiaotadian.model.user.OrderStatisticsResponse;
import com.zenvirix.jiaotadian.network.ApiClient;
import com.zenvirix.jiaotadian.network.ApiRequest;
import com.zenvirix.jiaotadian.a.ApiService;
import com.zenvirix.jiaotadian.a.RequestBuilder;
import com.zenvirix.jiaotadian.util.UserUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OrderStatisticsActivity extends BaseActivity {

    Context context;
    ImageView topCustomDivider;
    RelativeLayout leftCustomRelative;
    RelativeLayout mainCustomRelative;
    TabLayout tabs;
    RecyclerView filterRecyclerView;
    LinearLayout linearDepart;
    LinearLayout linearSalesman;
    LinearLayout linearFilter;
    TextView tvDepart;
    ImageView ivArrowSalesman;
    TextView tvSalesman;
    ImageView ivArrowOperation;
    RelativeLayout relativeFilterView;
    View vBg;
    TextView tvStartTime;
    TextView tvEndTime;
    private ExpandableListView expandableListView;
    private SimpleDateFormat dateFormat;
    private List<FilterItem> filterItems;
    private List<FilterItem> departmentItems;
    private List<FilterItem> salesmanItems;
    private CheckGoodsFilterAdapter filterAdapter;
    /**
     * What codes posted to handler by the worker threads; msgRequestFailed covers failures of both
     * the department and the salesman lists.
     */
    private final int msgOrdersLoaded = 0;
    private final int msgOrdersFailed = 1;
    private final int msgDepartmentsLoaded = 2;
    private final int msgSalesmenLoaded = 3;
    private final int msgRequestFailed = 5;
    /**
     * "-1" stands for no department chosen; the same value is passed to the filter parsers and
     * tested in showSalesman and the filter click listener.
     */
    private String departmentId = "-1";
    String salesmanId = "-1";
    /**
     * Bounds handed to the date picker; both are set in initViews.
     */
    private String minDate = "";
    private String maxDate = "";
    /**
     * Date range sent with every order request, as yyyy-MM-dd strings.
     */
    String startDate = "";
    String endDate = "";
    /**
     * While true, initData starts from the platform request instead of reloading orders.
     */
    boolean needsInitialLoad = true;
    /**
     * When null, orders and salesmen are requested for platform id 1.
     */
    MarketItem selectedFilter;
    List<OrderStatisticsResponse> orderGroups;

    /**
     * Worker threads post here; they never touch views themselves.
     */
    @SuppressLint({"HandlerLeak"})
    Handler handler = new OrderStatisticsHandler(this);

    /**
     * Sends the current dates, department, salesman and platform, so any filter change must be
     * written to these fields before this is called.
     */
    final void loadOrders() {
        new Thread(() -> {
            String json = ApiClient2.getOrderStatistics(startDate, endDate, departmentId, salesmanId, "", selectedFilter == null ? "1" : String.valueOf(selectedFilter.getPlatformId()));
            OrderStatisticsResponse response = new OrderStatisticsResponse(json);
            Message msg = Message.obtain();
            // Both 100 and 425 count as success; a 425 reply still yields msgOrdersLoaded with
            // whatever group list the response parses, and bindOrderList shows the empty view when
            // that list is null or empty.
            if (response.getCode() != 100 && response.getCode() != 425) {
                msg.what = msgOrdersFailed;
                msg.obj = response.getMessage();
            } else {
                msg.what = msgOrdersLoaded;
                orderGroups = response.getOrderGroupList();
            }
            handler.sendMessage(msg);
        }).start();
    }

    /**
     * Department list for user type 1; parse receives "-1" as the id used for the all-departments
     * choice.
     */
    private void loadDepartments() {
        new Thread(() -> {
            String json = ApiClient2.getDepartmentList();
            FilterItem response = new FilterItem(json);
            Message msg = Message.obtain();
            if (response.getCode() == 100) {
                departmentItems = response.parse("-1");
                msg.what = msgDepartmentsLoaded;
            } else {
                msg.obj = response.getMessage();
                msg.what = msgRequestFailed;
            }
            handler.sendMessage(msg);
        }).start();
    }

    /**
     * Requests the platforms with scene "3"; OrderStatisticsCallback receives the result.
     */
    private void loadTeams() {
        ApiRequest request = new ApiRequest();
        request.execute(ApiClient.create(ApiService.class).getPlatforms(RequestBuilder.buildSceneBody("3")), new OrderStatisticsCallback(this));
    }

    /**
     * Reads departmentId when the thread runs, so callers set the department first; the list it
     * stores feeds showSalesman.
     */
    final void loadSalesmen() {
        new Thread(() -> {
            String json = ApiClient2.getSalesmanList(departmentId, selectedFilter == null ? 1 : selectedFilter.getPlatformId());
            FilterItem response = new FilterItem(json);
            Message msg = Message.obtain();
            if (response.getCode() == 100) {
                salesmanItems = response.parseSalesmen("-1");
                msg.what = msgSalesmenLoaded;
            } else {
                msg.obj = response.getMessage();
                msg.what = msgRequestFailed;
            }
            handler.sendMessage(msg);
        }).start();
    }

    /**
     * Chooses the visible filters from the user type, starts the matching list request, builds the
     * shared filter grid and loads orders once with the default filters.
     */
    final void setupFilter() {
        int userType = UserUtils.getUserType(context);
        // Type 1 picks both department and salesman, so the department list is fetched and
        // salesmen follow a department pick.
        if (userType == 1) {
            linearFilter.setVisibility(View.VISIBLE);
            linearDepart.setVisibility(View.VISIBLE);
            linearSalesman.setVisibility(View.VISIBLE);
            loadDepartments();
        } else if (userType == 2) {
            linearFilter.setVisibility(View.VISIBLE);
            linearDepart.setVisibility(View.GONE);
            linearSalesman.setVisibility(View.VISIBLE);
            departmentId = getIntent().getStringExtra("department_id");
            if (TextUtils.isEmpty(departmentId) || departmentId.equals("0")) {
                departmentId = "-1";
            }
            loadSalesmen();
        } else {
            linearFilter.setVisibility(View.GONE);
            linearDepart.setVisibility(View.GONE);
            linearSalesman.setVisibility(View.GONE);
        }
        // One list backs the grid for both panels; showOperation and showSalesman clear it and
        // refill it from their own source list.
        filterRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        filterItems = new ArrayList<>();
        filterAdapter = new CheckGoodsFilterAdapter(this, filterItems);
        filterRecyclerView.setAdapter(filterAdapter);
        // Item type 0 is a department, type 1 a salesman; any other type only updates the checked
        // state and reloads orders.
        filterAdapter.setOnItemClickListener(position -> {
            FilterItem item = filterItems.get(position);
            if (item.getType() == 0) {
                departmentId = item.getDepartmentId();
                // For the "-1" entry a suffix is added to the name so the label reads as an
                // all-departments choice.
                tvDepart.setText("-1".equals(departmentId) ? item.getDepartmentName() + "运营部" : item.getDepartmentName());
                loadSalesmen();
                // The salesman is reset because a salesman from the previous department would no
                // longer match; the reset happens before loadOrders below runs.
                salesmanId = "-1";
                tvSalesman.setText("全部业务员");
            } else if (item.getType() == 1) {
                salesmanId = item.getSalesmanId();
                tvSalesman.setText("-1".equals(salesmanId) ? item.getSalesmanName() + "业务员" : item.getSalesmanName());
            }
            // Single choice: every item is unchecked before the clicked one is checked.
            for (int i = 0; i < filterItems.size(); i++) {
                filterItems.get(i).setChecked(false);
            }
            filterItems.get(position).setChecked(true);
            relativeFilterView.setVisibility(View.GONE);
            tvDepart.setTextColor(getResources().getColor(R.color.black));
            tvSalesman.setTextColor(getResources().getColor(R.color.black));
            loadOrders();
        });
        loadOrders();
    }

    /**
     * The platforms are known: the filters by role are set up and the orders loaded.
     */
    final void finishLoading() {
        hideLoading();
        setupFilter();
    }

    final void onRefreshComplete() {
        hideLoading();
    }

    final void onLoadFailed() {
        showLoadError();
    }

    /**
     * Builds a new adapter each time; with no groups it shows the empty view and attaches no
     * listeners.
     */
    final void bindOrderList() {
        if (orderGroups == null || orderGroups.size() == 0) {
            showEmptyView();
            return;
        }
        OrderGroupAdapter orderGroupAdapter = new OrderGroupAdapter(orderGroups, context);
        expandableListView.setAdapter(orderGroupAdapter);
        // Opens every group that has at least one child, so childless groups stay collapsed.
        for (int i = 0; i < orderGroupAdapter.getGroupCount(); i++) {
            if (orderGroups.get(i).getChildren() != null && orderGroups.get(i).getChildren().size() != 0) {
                expandableListView.expandGroup(i);
            }
        }
        expandableListView.setOnGroupClickListener(new OrderStatisticsGroupClickListener(this));
        expandableListView.setOnGroupExpandListener(new OrderStatisticsGroupExpandListener(this));
        expandableListView.setOnGroupCollapseListener(new OrderStatisticsGroupCollapseListener(this));
        expandableListView.setOnChildClickListener(new OrderStatisticsChildClickListener(this));
    }

    @Override
    protected void initData() {
        hideErrorView();
        // A later initData, once needsInitialLoad is false, only refreshes orders with the filters
        // already chosen.
        if (needsInitialLoad) {
            loadTeams();
        } else {
            loadOrders();
        }
    }

    @Override
    protected void initViews() {
        // Start date is the first of the current month: Calendar months start at 0, so month index
        // 2 gives "3", padded to "03", giving year-03-01.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        startDate = year + "-" + (month.length() == 1 ? "0" + month : month) + "-01";
        minDate = "2019-01-01";
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Today is both the picker's upper bound and the default end date.
        maxDate = dateFormat.format(new Date());
        endDate = maxDate;
        tvStartTime.setText(startDate);
        tvEndTime.setText(endDate);
        expandableListView = findViewById(R.id.expandable_list_view);
        leftCustomRelative.setOnClickListener(view -> finish());
    }

    @Override
    protected View createContentView() {
        context = this;
        contentView = View.inflate(context, R.layout.layout_order_statistics_activity, null);
        // Binds the annotated views of this activity before initViews reads tvStartTime and the
        // other fields.
        ButterKnife.bind(context, contentView);
        return contentView;
    }

    /**
     * dateType 1 edits the start date, 2 the end date; the listener is told which one. An empty
     * date is not passed, so the picker opens on its own default.
     */
    private void showDatePicker(int dateType, String date) {
        Bundle args = new Bundle();
        if (!TextUtils.isEmpty(date)) {
            args.putString("date", date);
        }
        args.putString("start_date", minDate);
        args.putString("end_date", maxDate);
        DatePickerDialogFragment pickerDialogFragment = (DatePickerDialogFragment) Fragment.instantiate(context, DatePickerDialogFragment.class.getName(), args);
        pickerDialogFragment.showDialog(getSupportFragmentManager(), "marketSelectDateFragment");
        pickerDialogFragment.setDateListener(new OrderStatisticsDateSelectListener(this, dateType));
    }

    void selectStartTime() {
        showDatePicker(1, startDate);
    }

    void selectEndTime() {
        showDatePicker(2, endDate);
    }

    /**
     * Opens the salesman panel, or closes it if the panel is already open; a department must be
     * chosen first, since salesmen are listed per department.
     */
    void showSalesman() {
        tvDepart.setTextColor(getResources().getColor(R.color.black));
        tvSalesman.setTextColor(getResources().getColor(R.color.black));
        // A second tap closes an open panel.
        if (relativeFilterView.getVisibility() == View.VISIBLE) {
            relativeFilterView.setVisibility(View.GONE);
            return;
        }
        if (TextUtils.isEmpty(departmentId) || "-1".equals(departmentId)) {
            showToastMessage("请先选择运营部");
            return;
        }
        filterItems.clear();
        filterAdapter.notifyDataSetChanged();
        // With no salesmen loaded the grid is left empty and the panel stays hidden.
        if (salesmanItems == null || salesmanItems.isEmpty()) {
            relativeFilterView.setVisibility(View.GONE);
            filterRecyclerView.setVisibility(View.VISIBLE);
            vBg.setVisibility(View.VISIBLE);
            return;
        }
        filterItems.addAll(salesmanItems);
        filterAdapter.notifyDataSetChanged();
        // The active selector's label is highlighted while its panel is open; the other label was
        // reset to black above.
        tvSalesman.setTextColor(getResources().getColor(R.color.color_1b77c6));
        relativeFilterView.setVisibility(View.VISIBLE);
        filterRecyclerView.setVisibility(View.VISIBLE);
        vBg.setVisibility(View.VISIBLE);
    }

    /**
     * Same toggle as showSalesman for departments, without a prior check since departments do not
     * depend on another choice.
     */
    void showOperation() {
        tvDepart.setTextColor(getResources().getColor(R.color.black));
        tvSalesman.setTextColor(getResources().getColor(R.color.black));
        if (relativeFilterView.getVisibility() == View.VISIBLE) {
            relativeFilterView.setVisibility(View.GONE);
            return;
        }
        filterItems.clear();
        filterAdapter.notifyDataSetChanged();
        if (departmentItems == null || departmentItems.isEmpty()) {
            relativeFilterView.setVisibility(View.GONE);
            filterRecyclerView.setVisibility(View.VISIBLE);
            vBg.setVisibility(View.VISIBLE);
            return;
        }
        filterItems.addAll(departmentItems);
        filterAdapter.notifyDataSetChanged();
        tvDepart.setTextColor(getResources().getColor(R.color.color_1b77c6));
        relativeFilterView.setVisibility(View.VISIBLE);
        filterRecyclerView.setVisibility(View.VISIBLE);
        vBg.setVisibility(View.VISIBLE);
    }

    /**
     * Closes the panel and resets both labels to black, leaving the filter fields unchanged.
     */
    void cancelBg() {
        relativeFilterView.setVisibility(View.GONE);
        tvDepart.setTextColor(getResources().getColor(R.color.black));
        tvSalesman.setTextColor(getResources().getColor(R.color.black));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Only the order codes are removed; messages from the department and salesman requests
            // can still reach handler.
            handler.removeMessages(msgOrdersLoaded);
            handler.removeMessages(msgOrdersFailed);
        }
    }

    /**
     * Inflates a row showing the market item's name; the row is not attached to a parent.
     */
    public View buildFilterView(MarketItem model) {
        View marketView = LayoutInflater.from(this).inflate(R.layout.view_market_filter_item, null);
        TextView tvContent = marketView.findViewById(R.id.tv_content);
        tvContent.setText(model.getName());
        return marketView;
    }

}
