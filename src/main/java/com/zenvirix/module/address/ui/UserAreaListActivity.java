/*
 * Lets the user step down a region hierarchy layer by layer, starting from the layerId extra, and
 * returns the chosen ids and names with RESULT_OK. Each tap on a row records that layer's choice.
 * It then finishes when the row's hasChild is "0"; otherwise it raises currentLayer, sets parentId
 * and calls loadAreas, which runs LoadAreaListTask on a thread. In AreaHandler's what-0 messages,
 * arg1 100 refills currentList from the cached list for the current layer and 101 returns the
 * selection. goBack walks back up through those caches, and a keyword search shows matches in a
 * separate panel.
 */
package com.zenvirix.module.address.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.ViewUtils;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.a.ApiService;
import com.zenvirix.jiaotadian.a.RequestBuilder;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.model.user.RegionInfo;
import com.zenvirix.jiaotadian.network.ApiClient;
import com.zenvirix.jiaotadian.network.ApiRequest;
import com.zenvirix.jiaotadian.view.ColorDividerDecoration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import core.common.address.data.model.AreaModel;

/**
 * 用户省市区选择页
 */
public class UserAreaListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        View.OnClickListener {
    AreaHandler handler;
    Context context;
    /**
     * One cached list per layer: the handler and goBack use provinces for layer 0, cities for 1,
     * districts for 2, towns for 3 and villages for 4.
     */
    List<AreaModel> provinces;
    List<AreaModel> cities;
    List<AreaModel> districts;
    List<AreaModel> towns;
    List<AreaModel> villages;

    /**
     * Backing list of areaAdapter. It is cleared and refilled in place, never replaced, so the
     * adapter sees each change after notifyDataSetChanged.
     */
    private List<AreaModel> currentList;

    /**
     * 当前列表所在的地址等级
     */
    int currentLayer = 0;

    /**
     * 请求下一级地址时使用的父级id
     */
    String parentId = "0";

    /**
     * 用来回传选择的key
     */
    String provinceId = "0", provinceName = "",
            cityId = "0", cityName = "",
            townId = "0", townName = "";
    private String districtId = "0", districtName = "";

    private ListView listView;
    private core.common.address.data.adapter.AreaListAdapter areaAdapter;
    private RelativeLayout backLayout;
    ImageView clearButton;
    EditText searchEdit;
    /**
     * Set by loadAreas and cleared only when AreaHandler receives a what-0 message, so loadAreas
     * starts no second thread while one is pending.
     */
    private boolean loading = false;
    //查询结果的Rv
    RelativeLayout searchResultLayout;
    private RecyclerView searchResultRecycler;
    private View closeView;
    private BaseQuickAdapter searchResultAdapter;
    /**
     * Read by showSearchResults and its footer; showSearchResults allows it to be null.
     */
    List<RegionInfo> searchResults;

    @Override
    protected View createContentView() {
        context = this;
        contentView = View.inflate(context, R.layout.activity_user_area_list, null);
        return contentView;
    }

    @Override
    protected void initViews() {
        //findView
        listView = (ListView) ViewUtils.findView(contentView, R.id.lv_area_list);
        backLayout = (RelativeLayout) ViewUtils.findView(contentView, R.id.rl_area_list_back);
        clearButton = (ImageView) ViewUtils.findView(contentView, R.id.iv_area_list_clear);
        searchEdit = (EditText) ViewUtils.findView(contentView, R.id.et_area_list_search);
        searchResultLayout = (RelativeLayout) ViewUtils.findView(contentView, R.id.rl_area_list_search_result);
        searchResultRecycler = (RecyclerView) ViewUtils.findView(contentView, R.id.rv_area_list_search_result);
        closeView = (View) ViewUtils.findView(contentView, R.id.ll_area_list_search_close);
        //get传值-第几级地址
        currentLayer = getIntent().getIntExtra("layerId", 0);
        //get传值-地址的父级id
        parentId = TextUtils.isEmpty(getIntent().getStringExtra("pid")) ? "0" : getIntent().getStringExtra("pid");
        //标题和隐藏跳过按钮
        titleText.setText(R.string.please_choose_address);
        // By this point currentLayer and parentId hold the extras: layerId defaults to 0, and a
        // blank or missing pid becomes "0"; UserAddressAddActivity passes 1 and "1".
        anchorLayout.setVisibility(View.GONE);
        handler = new AreaHandler(this);
        initViewListeners();
    }

    @Override
    protected void initData() {
        listView.setOnItemClickListener(this);
        loadAreas();
    }

    public void initViewListeners() {
        // currentList is created here, so this must run before the first load reply is handled.
        currentList = new ArrayList<>();
        backLayout.setOnClickListener(this);
        searchEdit.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        closeView.setOnClickListener(this);
        searchEdit.addTextChangedListener(new AreaSearchTextWatcher(this));
        // Pressing the keyboard's search action runs a region search on the trimmed text; other
        // editor actions return false and get default handling.
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchAreas(searchEdit.getText().toString().trim());
                return true;
            }
            return false;
        });
    }


    /**
     * The synchronized method and the loading flag together mean a call made while a load is
     * pending returns without starting another thread.
     */
    final synchronized void loadAreas() {
        if (loading) {
            return;
        } else {
            loading = true;
        }
        new Thread(new LoadAreaListTask(this)).start();
    }


    /**
     * 显示查询结果
     */
    final void showSearchResults() {
        // Each call builds a fresh layout manager and adapter for the result list and sets the
        // item click listener last.
        searchResultLayout.setVisibility(View.VISIBLE);
        searchResultRecycler.setLayoutManager(new LinearLayoutManager(this));
        searchResultAdapter = new AreaListAdapter(this, R.layout.item_rv_address_cascade);
        searchResultRecycler.setAdapter(searchResultAdapter);
        searchResultRecycler.addItemDecoration(new ColorDividerDecoration());
        // More than five results show only the first five plus a footer; tapping the footer swaps
        // in the full list and removes the footer. Example: 8 results show 5 rows and the footer,
        // then all 8; 5 or fewer, or null, are set directly.
        if (searchResults != null && searchResults.size() > 5) {
            searchResultAdapter.setNewData(searchResults.subList(0, 5));
            TextView footer = new TextView(this);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins are in pixels and the footer text size in scaled pixels, the units these
            // setters use by default.
            layoutParams.topMargin = 30;
            layoutParams.bottomMargin = 30;
            footer.setLayoutParams(layoutParams);
            footer.setText("无想要结果,点击查看更多");
            footer.setTextColor(getResources().getColor(R.color.gray_light));
            footer.setTextSize(12);
            footer.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            searchResultAdapter.addFooterView(footer);
            footer.setOnClickListener(v -> {
                searchResultAdapter.setNewData(searchResults);
                searchResultAdapter.removeAllFooterView();
            });
        } else {
            searchResultAdapter.setNewData(searchResults);
        }
        searchResultAdapter.setOnItemClickListener(new AreaItemClickListener(this));
    }

    class AreaHandler extends Handler {
        /**
         * Only a weak reference is held; handleMessage drops the message when the activity is gone
         * or finishing.
         */
        private WeakReference<UserAreaListActivity> activityRef;

        public AreaHandler(UserAreaListActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            UserAreaListActivity activity = activityRef.get();
            if (null == activity || activity.isFinishing()) {
                return;
            }
            DialogManager.getInstance().dismissProgressDialog();
            if (msg.what == 0) {
                // Any what-0 reply, success or not, reopens loadAreas.
                loading = false;
                switch (msg.arg1) {
                    // 100 shows the cached list for currentLayer; a layer above 4 adds nothing and
                    // leaves the list empty.
                    case 100:
                        hideErrorView();
                        currentList.clear();
                        switch (currentLayer) {
                            case 0:
                                currentList.addAll(provinces);
                                break;
                            case 1:
                                currentList.addAll(cities);
                                break;
                            case 2:
                                currentList.addAll(districts);
                                break;
                            case 3:
                                currentList.addAll(towns);
                                break;
                            case 4:
                                currentList.addAll(villages);
                        }
                        // The adapter is created over currentList on the first success and only
                        // notified afterwards.
                        if (areaAdapter == null) {
                            areaAdapter = new core.common.address.data.adapter.AreaListAdapter(context,
                                    currentList);
                            listView.setAdapter(areaAdapter);
                        } else {
                            areaAdapter.notifyDataSetChanged();
                        }
                        break;
                    // 101 finishes with the current selection, in the same extras that onItemClick
                    // returns.
                    case 101:
                        Intent intent = new Intent();
                        intent.putExtra("provinceId", provinceId);
                        intent.putExtra("provinceName", provinceName);
                        intent.putExtra("cityId", cityId);
                        intent.putExtra("cityName", cityName);
                        intent.putExtra("districtId", districtId);
                        intent.putExtra("districtName", districtName);
                        intent.putExtra("townId", townId);
                        intent.putExtra("townName", townName);
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                    default:
                        showLoadError();
                        break;
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Records the tapped row for the current layer and resets every deeper level to "0" and
        // "", so a changed province cannot keep an old city. Layer 0 records nothing here.
        switch (currentLayer) {
            case 1:
                provinceId = currentList.get(position).getAreaId();
                provinceName = currentList.get(position).getAreaName();
                cityId = districtId = townId = "0";
                cityName = districtName = townName = "";
                break;
            case 2:
                cityId = currentList.get(position).getAreaId();
                cityName = currentList.get(position).getAreaName();
                districtId = townId = "0";
                districtName = townName = "";
                break;
            case 3:
                districtId = currentList.get(position).getAreaId();
                districtName = currentList.get(position).getAreaName();
                townId = "0";
                townName = "";
                break;
            case 4:
                townId = currentList.get(position).getAreaId();
                townName = currentList.get(position).getAreaName();
                Intent intent = new Intent();
                intent.putExtra("provinceId", provinceId);
                intent.putExtra("provinceName", provinceName);
                intent.putExtra("cityId", cityId);
                intent.putExtra("cityName", cityName);
                intent.putExtra("districtId", districtId);
                intent.putExtra("districtName", districtName);
                intent.putExtra("townId", townId);
                intent.putExtra("townName", townName);
                setResult(RESULT_OK, intent);
                finish();
        }
        // A hasChild of "0" returns the selection; otherwise the next layer is loaded under the
        // tapped area. Example: at layer 2, tapping a city with children sets cityId, clears
        // district and town, moves to layer 3 and loads with that city's id as parentId.
        if ("0".equals(currentList.get(position).getHasChild())) {
            Intent intent = new Intent();
            intent.putExtra("provinceId", provinceId);
            intent.putExtra("provinceName", provinceName);
            intent.putExtra("cityId", cityId);
            intent.putExtra("cityName", cityName);
            intent.putExtra("districtId", districtId);
            intent.putExtra("districtName", districtName);
            intent.putExtra("townId", townId);
            intent.putExtra("townName", townName);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            currentLayer++;
            parentId = currentList.get(position).getAreaId();
            loadAreas();
        }
    }


    /**
     * 地址搜索
     */
    private void searchAreas(String keyword) {
        // The reply is handled by AreaSearchCallback; nothing here changes the layer or the
        // selection.
        new ApiRequest().request(ApiClient.create(ApiService.class)
                .searchRegion(RequestBuilder
                        .buildSearchKeyBody(keyword)), new AreaSearchCallback(this));
    }

    @Override
    public void onBackPressed() {
        // System back follows the same path as the back row: close the search panel, step up a
        // layer, or finish.
        goBack();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_area_list_back:
                goBack();
                break;
            case R.id.iv_area_list_clear:
                searchEdit.setText("");
                break;
            case R.id.ll_area_list_search_close:
                searchResultLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 返回上一级地址列表,已在起始等级则关闭页面
     * <p>
     * 有缓存的列表直接使用缓存,没有缓存就请求接口
     */
    private void goBack() {
        if (searchResultLayout != null && searchResultLayout.getVisibility() == View.VISIBLE) {
            searchResultLayout.setVisibility(View.GONE);
            return;
        }
        // The starting layer comes from the same layerId extra that initViews read, so back never
        // goes above the layer where the page began.
        if (currentLayer == this.getIntent().getIntExtra("layerId", 0)) {
            finish();
        } else {
            hideLoading();
            hideErrorView();
            currentList.clear();
            // Steps up one layer and reuses that layer's cached list. Layers 1 and 2 reload when
            // their cache is null or empty, with parentId "1" or the chosen provinceId; layers 0
            // and 3 use the cache as is. After a reload starts, the cleared list stays empty until
            // AreaHandler refills it.
            switch (--currentLayer) {
                case 0:
                    currentList.addAll(provinces);
                    break;
                case 1:
                    if (cities != null && !cities.isEmpty()) {
                        currentList.addAll(cities);
                    } else {
                        parentId = "1";
                        loadAreas();
                    }
                    break;
                case 2:
                    if (districts != null &&
                            !districts.isEmpty()) {
                        currentList.addAll(districts);
                    } else {
                        parentId = provinceId;
                        loadAreas();
                    }
                    break;
                case 3:
                    currentList.addAll(towns);
            }
            areaAdapter.notifyDataSetChanged();
        }
    }
}
