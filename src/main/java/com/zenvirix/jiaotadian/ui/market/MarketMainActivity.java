/*
 * Market home screen: a horizontal strip of top-level categories, a second strip of
 * sub-categories, supply and demand filter toggles, a banner request and a paged, pull-to-refresh
 * commodity list. Each ApiClient2 call runs on its own thread, stores results in fields and sends
 * a message code to handler. Category lists are cached in SharedPreferences under their category
 * id, "0" for the top level, until SpUtils.isExpired rejects them. List reloads go through
 * resetList then requestList, which queries with pageNo, categoryId, supplyType and keyword; a
 * CategoryRefreshEvent from EventBus can jump straight to a category, sub-category and filter.
 */
package com.zenvirix.jiaotadian.ui.market;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvirix.customview.banner.view.BannerView;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.user.AvatarListAdapter;
import com.zenvirix.jiaotadian.adapter.user.PostListAdapter;
import com.zenvirix.jiaotadian.adapter.user.SelectableAvatarAdapter;
import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.data.holder.CategoryRefreshEvent;
import com.zenvirix.jiaotadian.market.response.CommodityDetail;
import com.zenvirix.jiaotadian.model.user.GoodsResponse;
import com.zenvirix.jiaotadian.ui.MarketDetailsActivity;
import com.zenvirix.jiaotadian.ui.user.LoginActivity;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.view.ItemSpacingDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.common.ActivityNavigator;
import app.common.DensityUtil;
import app.common.SpUtils;

import lib.refresh.kit.ui.footer.ClassicsFooterAdapter;
import app.refresh.header.ClassicsHeaderAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MarketMainActivity extends BaseActivity {

    @Override
    protected View createContentView() {
        // context is set first because every later view, preference and navigation call in this
        // class uses it.
        context = this;
        contentView = View.inflate(context,R.layout.layout_market_main_activity,null);
        ButterKnife.bind(this,contentView);
        return contentView;
    }

    @Override
    protected void initViews() {
        hideLoading();
        titleText.setText(R.string.market_tag);
        // platformType stays "0" for every list request, and a signed-out user is queried as user
        // "0".
        platformType = "0";
        if(UserUtils.isLoggedIn(context)) {
            userId = UserUtils.getUserId(context);
        }else {
            userId = "0";
        }
        mListNoDataView.setVisibility(View.GONE);

        cachePrefs = SpUtils.getPreferences(context);

        LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
        categoryRecyclerView.setLayoutManager(categoryLayoutManager);

        LinearLayoutManager smallCategoryLayoutManager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
        smallCategoryRecyclerView.setLayoutManager(smallCategoryLayoutManager);

        // The back row returns from the sub-category strip to the top-level strip and reloads the
        // unfiltered list.
        smallCategoryBackRelative.setOnClickListener(v->resetSmallCategory());

        // An empty argument marks a user tap, which toggles the filter and reloads; non-empty
        // options come only from refreshView and set the toggle without reloading.
        xuqiuTv.setOnClickListener(v->filterDemand(""));
        gongyingTv.setOnClickListener(v->filterSupply(""));

        ClassicsHeaderAdapter refreshHeaderView = new ClassicsHeaderAdapter(context);

        ClassicsFooterAdapter refreshFooterView = new ClassicsFooterAdapter(context);

        mSmartRefreshLayout.setPrimaryColors(getResources().getColor(R.color.color_car4s_choose_address_adapter_3),getResources().getColor(R.color.color_category_goods_fragment));
        mSmartRefreshLayout.setRefreshHeader(refreshHeaderView);
        mSmartRefreshLayout.setRefreshFooter(refreshFooterView);

        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadMore(true);
        // Auto load-more is off, so the next page is fetched only when the user pulls up past the
        // end; both gestures go to MarketRefreshListener.
        mSmartRefreshLayout.setEnableAutoLoadMore(false);

        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new MarketRefreshListener(this));

        // Tag 1 marks a filter toggle as off and 2 as on; both start off, which applyFilters maps
        // to supplyType "0".
        xuqiuTv.setTag(1);
        gongyingTv.setTag(1);

        // Created empty here so selectCategory and requestCategories can clear and refill this
        // same list.
        smallCategories = new ArrayList<>();
        HashMap<String, Integer> sizeMap = new HashMap<>();
        sizeMap.put(ItemSpacingDecoration.SPACING_KEY, DensityUtil.dpToPx(context,20));
        categoryRecyclerView.addItemDecoration(new ItemSpacingDecoration(sizeMap));

        publsihBtn.setOnClickListener(v->openPublish());

        // Guarded because EventBus throws when the same subscriber registers twice.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mRelativePlateMore.setOnClickListener(v-> ActivityNavigator.start(context, PlateTypeSpecialActivity.class));

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(layoutManager);
        // listItems becomes the adapter's backing list; later loads clear and refill this instance
        // rather than replacing it.
        listItems = new ArrayList<>();
    }


    @Override
    protected void initData() {
        // Categories, banners and the first page are requested independently, so their results can
        // reach handler in any order.
        loadCachedCategories();
        requestBanners("86");
        resetList();
        requestList();
    }

    void openPublish() {
        // Publishing needs a signed-in user; otherwise the login screen opens instead of the
        // publish screen.
        if(!UserUtils.isLoggedIn(context)) {
            ActivityNavigator.start(context, LoginActivity.class);
            return;
        }
        ActivityNavigator.start(context,CompanyInfoPublishActivity.class);
    }

    private void loadCachedCategories() {
        // Top-level categories are cached under key "0" as "<response>_<seconds>"; the response
        // part is parsed when SpUtils.isExpired accepts the split parts, otherwise, or with no
        // cache, they are fetched again.
        String cache = cachePrefs.getString("0","");
        if(!TextUtils.isEmpty(cache)) {
            String[] splitString = cache.split("_");
            boolean isExpired = SpUtils.isExpired(splitString);
            if(isExpired) {
                requestCategories("0",false);
            }else {
                GoodsResponse res = new GoodsResponse(splitString[0]);
                categories = res.parseCategories();
                hideLoading();
                // The cached path sends the same MSG_CATEGORIES_OK as a fresh fetch, so both end
                // in the same handler code.
                responseMessage = Message.obtain();
                responseMessage.what = MSG_CATEGORIES_OK;
                handler.sendMessage(responseMessage);
            }
        }else {
            requestCategories("0",false);
        }
    }

    private void selectCategory(int position, boolean isRefresh) {
        // With isRefresh false the list reloads for the top-level category at once; with isRefresh
        // true it is left to the sub-category selection that follows in showSmallCategories.
        currentCategory = categories.get(position);

        /* 判断缓存中是否有 */
        String smallCategoryCache = cachePrefs.getString(currentCategory.getCategoryId(),"");

        if(!TextUtils.isEmpty(smallCategoryCache)) {
            String[] splitString = smallCategoryCache.split("_");
            boolean isExpired = SpUtils.isExpired(splitString);
            if(isExpired) {
                /* 过期，去请求数据 */
                requestCategories(currentCategory.getCategoryId(),isRefresh);
            }else {
                GoodsResponse res = new GoodsResponse(smallCategoryCache);
                // Cleared and refilled in place because smallCategoryAdapter is built over this
                // same list.
                if(smallCategories != null) {
                    smallCategories.clear();
                }
                smallCategories.addAll(res.parseCategories());
                showSmallCategories(isRefresh);
            }
        }else {
            /* 去获取数据 */
            requestCategories(currentCategory.getCategoryId(),isRefresh);
        }

        if(!isRefresh) {
            categoryId = currentCategory.getCategoryId();
            resetList();
            requestList();
        }
    }

    private void requestCategories(String categoryId,boolean isRefresh) {
        // Runs on a worker thread and writes categories, and posts the refill of smallCategories,
        // before posting the result, so the handler always sees the updated lists.
        new Thread(() -> {
            String result = ApiClient2.getCategoryList(categoryId);
            GoodsResponse res = new GoodsResponse(result);
            Message responseMessage = Message.obtain();
            // Only code 100 counts as success; the response's msg is attached to the message
            // whatever the outcome.
            if(res.getCode() == 100) {
                // cached as "<response>_<seconds>"
                SpUtils.getEditor(context)
                        .putString(categoryId,result + "_" + System.currentTimeMillis()/1000)
                        .apply();
                // Key "0" means top-level categories; any other id is a sub-category list.
                if (categoryId.equals("0")) {
                    categories = res.parseCategories();
                    responseMessage.what = MSG_CATEGORIES_OK;
                } else {
                    List<GoodsResponse> parsed = res.parseCategories();
                    handler.post(() -> {
                        if (smallCategories != null) {
                            smallCategories.clear();
                        }
                        smallCategories.addAll(parsed);
                    });
                    // isRefresh picks MSG_SMALL_CATEGORIES_SELECT, so the handler can tell an
                    // event-driven load, which must also select a sub-category, from a user tap.
                    if (isRefresh) {
                        responseMessage.what = MSG_SMALL_CATEGORIES_SELECT;
                    } else {
                        responseMessage.what = MSG_SMALL_CATEGORIES_OK;
                    }
                }
            }else {
                if(categoryId.equals("0")) {
                    responseMessage.what = MSG_CATEGORIES_FAILED;
                }else {
                    responseMessage.what = MSG_SMALL_CATEGORIES_FAILED;
                }
            }
            responseMessage.obj = res.getMsg();

            handler.sendMessage(responseMessage);
        }).start();
    }

    final void showCategories() {
        // A missing or empty category list hands over to showEmptyView and leaves the strip
        // without an adapter.
        if(categories == null || categories.size() == 0) {
            showEmptyView();
            return;
        }
        // A tapped category is selected with isRefresh false, so the list reloads for it straight
        // away.
        AvatarListAdapter categoryAdapter = new AvatarListAdapter(context,categories,( position)->{
            selectCategory(position,false);
        });

        categoryRecyclerView.setAdapter(categoryAdapter);
    }

    private void selectSmallCategory(int position,boolean isRefresh) {
        GoodsResponse category = smallCategories.get(position);
        // On the refresh path the chosen item is marked checked and scrolled into view before the
        // list reloads for it.
        if(isRefresh) {
            smallCategories.get(position).setChecked(true);
            smallCategoryAdapter.notifyDataSetChanged();
            smallCategoryRecyclerView.smoothScrollToPosition(position);
        }

        categoryId = category.getCategoryId();
        resetList();
        requestList();
    }

    private void resetSmallCategory() {
        categoryRecyclerView.setVisibility(View.VISIBLE);
        smallCategoryRelative.setVisibility(View.GONE);
        categoryId = "0";
        resetList();
        requestList();
    }

    void showSmallCategories(boolean isRefresh) {
        // The two strips swap: the top-level strip hides and the sub-category row with its back
        // button shows.
        categoryRecyclerView.setVisibility(View.GONE);
        smallCategoryRelative.setVisibility(View.VISIBLE);
        // A new adapter is made on each call over the shared smallCategories list.
        smallCategoryAdapter = new SelectableAvatarAdapter(context,smallCategories,( position) -> {
            selectSmallCategory(position,false);
        });

        smallCategoryRecyclerView.setAdapter(smallCategoryAdapter);

        // Relies on refreshEvent, which only refreshView sets; each sub-category whose id equals
        // the event's is selected, reloading the list for it.
        if(isRefresh) {
            for (int i = 0; i < smallCategories.size(); i++) {
                if (smallCategories.get(i).getCategoryId().equals(refreshEvent.getSmallCategoryId())) {
                    selectSmallCategory(i,isRefresh);
                }
            }
        }
    }

    final void requestList() {
        // Results go into responseItems and totalCount, and the outcome into successWhat or
        // failWhat, for handler to pick up on the UI thread.
        new Thread(() -> {
            String result = ApiClient2.getCommodityList(pageNo, requestCode, userId, categoryId, String.valueOf(System.currentTimeMillis()/1000), "0",platformType,supplyType, keyword);
            CommodityDetail res = new CommodityDetail(result);
            Message message = Message.obtain();
            if(res.getCode() == 100) {
                responseItems = res.parseDataList();
                totalCount = res.getDataCount();
                message.what = successWhat;
            }else {
                message.what = failWhat;
                message.obj = res.getMsg();
            }

            handler.sendMessage(message);
        }).start();
    }

    final void showList() {

        // Both indicators are finished first, whichever gesture started the load.
        mSmartRefreshLayout.finishLoadMore();
        mSmartRefreshLayout.finishRefresh();

        if (responseItems != null && !responseItems.isEmpty()) {
            mSmartRefreshLayout.setNoMoreData(false);
            // Page 1 replaces whatever is shown instead of appending to it.
            if ((pageNo == 1) && !listItems.isEmpty()) {
                listItems.clear();
                if (listAdapter != null) listAdapter.notifyDataSetChanged();
            }
            listItems.addAll(responseItems);
            // totalCount is the response's data count as text: with "25", after pages of 20 and 5
            // items listItems holds 25, so load-more is switched off.
            if(listItems.size() == Integer.parseInt(totalCount)) {
                mSmartRefreshLayout.setNoMoreData(true);
            }
        } else {
            // An empty page after the first keeps the shown items and only disables load-more.
            if (pageNo == 1) {
                showEmptyView2();
            }
            mSmartRefreshLayout.setNoMoreData(true);
        }

        // The adapter is created once over listItems; later calls only notify it.
        if (listAdapter == null) {
            listAdapter = new PostListAdapter(context,listItems,new MarketItemListener(this),0);
            list.setAdapter(listAdapter);
        }else {
            listAdapter.notifyDataSetChanged();
        }
    }

    final void showEmptyView2() {
        mListNoDataView.setVisibility(View.VISIBLE);
        image_error_or_nodata.setVisibility(View.VISIBLE);
        image_error_or_nodata.setImageResource(R.drawable.ic_paged_list_fragment);
        tv_error_or_nodata.setVisibility(View.VISIBLE);
        tv_error_or_nodata.setText("该类别暂无数据,去其他类别看看吧");
        btn_error.setVisibility(View.GONE);
    }

    private void resetList() {
        hideEmptyView();
        // pageNo returns to 1 so the next requestList fetches the first page and showList treats
        // it as a replacement.
        pageNo = 1;
        if (listItems != null && !listItems.isEmpty()) {
            listItems.clear();
            if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    private void hideEmptyView() {
        mListNoDataView.setVisibility(View.GONE);
        image_error_or_nodata.setVisibility(View.GONE);
        tv_error_or_nodata.setVisibility(View.GONE);
        btn_error.setVisibility(View.GONE);
    }

    void openDetail(int position) {
        Bundle bundle = new Bundle();
        // position indexes listItems, the adapter's backing list.
        bundle.putSerializable("commodity_id",listItems.get(position).getCommodityId());
        ActivityNavigator.startWithBundle(context,MarketDetailsActivity.class,bundle);
    }

    private void applyFilters() {
        // Toggle tags map to supplyType: supply on (gongyingTv 2) with demand off gives "1",
        // supply off with demand on gives "2", both off gives "0"; the toggles keep at most one
        // on.
        if((Integer)gongyingTv.getTag() == 2) {
            if((Integer)xuqiuTv.getTag() == 1) {
                supplyType = "1";
            }
        }else if((Integer)gongyingTv.getTag() == 1) {
            if((Integer)xuqiuTv.getTag() == 2) {
                supplyType = "2";
            }else {
                supplyType = "0";
            }
        }else {
            supplyType = "0";
        }
        resetList();
        requestList();
    }

    private void filterDemand(String demandOption) {
        if(TextUtils.isEmpty(demandOption)) {
            // Turning demand on turns supply off, which keeps at most one filter on.
            if((Integer)xuqiuTv.getTag() == 1) {
                xuqiuTv.setTag(2);
                xuqiuTv.setTextColor(context.getResources().getColor(R.color.color_car4s_choose_address_adapter));
                if((Integer)gongyingTv.getTag() == 2) {
                    gongyingTv.setTag(1);
                    gongyingTv.setTextColor(context.getResources().getColor(R.color.color_car4s_choose_address_adapter_2));
                }
            }else {
                xuqiuTv.setTag(1);
                xuqiuTv.setTextColor(context.getResources().getColor(R.color.color_car4s_choose_address_adapter_2));
            }
            applyFilters();
        }else {
            // Option "1" forces demand off and "2" forces it on; other values change nothing, and
            // no reload happens on this path.
            if(demandOption.equals("1")) {
                xuqiuTv.setTag(1);
                xuqiuTv.setTextColor(context.getResources().getColor(R.color.color_car4s_choose_address_adapter_2));
            }else if(demandOption.equals("2")) {
                xuqiuTv.setTag(2);
                xuqiuTv.setTextColor(context.getResources().getColor(R.color.color_car4s_choose_address_adapter));
            }
        }
    }

    private void filterSupply(String supplyOption) {
        if(TextUtils.isEmpty(supplyOption)) {
            // Mirrors filterDemand: turning supply on turns demand off.
            if((Integer)gongyingTv.getTag() == 1) {
                gongyingTv.setTag(2);
                gongyingTv.setTextColor(context.getResources().getColor(R.color.color_car4s_choose_address_adapter));
                if((Integer)xuqiuTv.getTag() == 2) {
                    xuqiuTv.setTag(1);
                    xuqiuTv.setTextColor(context.getResources().getColor(R.color.color_car4s_choose_address_adapter_2));
                }
            }else {
                gongyingTv.setTag(1);
                gongyingTv.setTextColor(context.getResources().getColor(R.color.color_car4s_choose_address_adapter_2));
            }
            applyFilters();
        }else {
            // Option "1" forces supply off and "2" forces it on, without reloading.
            if (supplyOption.equals("1")) {
                gongyingTv.setTag(1);
                gongyingTv.setTextColor(context.getResources().getColor(R.color.color_car4s_choose_address_adapter_2));
            } else if (supplyOption.equals("2")) {
                gongyingTv.setTag(2);
                gongyingTv.setTextColor(context.getResources().getColor(R.color.color_car4s_choose_address_adapter));
            }
        }
    }

    public void click(View view) {
       // The error button and error text both restart the list from page 1 with the current
       // filters.
       switch(view.getId()) {
           case R.id.btn_error:
           case R.id.tv_error_or_nodata:
               resetList();
               requestList();
               break;
       }
    }

    public void requestBanners(String plateId) {
        new Thread(() -> {
            // Banners use the commodity list call, always page 1, with plateId in the category
            // slot and filters at "0", reporting through MSG_BANNER_OK or MSG_BANNER_FAILED.
            String result = ApiClient2.getCommodityList(1, requestCode, userId, plateId, String.valueOf(System.currentTimeMillis()/1000), "0", "0", "0", "");
            CommodityDetail res = new CommodityDetail(result);
            Message message = Message.obtain();
            if(res.getCode() == 100) {
                bannerItems = res.parseDataList();
                message.what = MSG_BANNER_OK;
            }else {
                message.what = MSG_BANNER_FAILED;
                message.obj = res.getMsg();
            }

            handler.sendMessage(message);
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered so EventBus stops delivering CategoryRefreshEvent to this destroyed
        // activity.
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if(handler != null) {
            // Drops pending messages with the listed category codes; messages with other codes
            // stay queued.
            handler.removeMessages(MSG_CATEGORIES_OK);
            handler.removeMessages(MSG_CATEGORIES_FAILED);
            handler.removeMessages(MSG_SMALL_CATEGORIES_OK);
            handler.removeMessages(MSG_SMALL_CATEGORIES_FAILED);
            handler.removeMessages(MSG_RESERVED);
        }
    }

    @Subscribe
    public void refreshView(CategoryRefreshEvent detailEvent) {
        refreshEvent = detailEvent;

        if(refreshEvent != null ) {
            // supplyType comes straight from the event; the filter calls only repaint the toggles
            // to match, e.g. "1" turns supply on and demand off, the state applyFilters also maps
            // to "1".
            supplyType = refreshEvent.getSupplyType();
            if(supplyType.equals("1")) {
                filterSupply("2");
                filterDemand("1");
            }else if(supplyType.equals("2")) {
                filterDemand("2");
                filterSupply("1");
            }
            // Needs categories to be loaded already; an event received before that selects no
            // category.
            for (int i = 0; categories != null && i < categories.size(); i++) {
                if (categories.get(i).getCategoryId().equals(refreshEvent.getCategoryId())) {
                    selectCategory(i,true);
                }
            }
        }
    }

    Button btn_error;
    Context context;
    ImageView image_error_or_nodata,publsihBtn;
    TextView tv_error_or_nodata,gongyingTv,xuqiuTv;
    RecyclerView categoryRecyclerView,list,smallCategoryRecyclerView;
    RelativeLayout mListNoDataView,mRelativePlateMore,smallCategoryBackRelative,smallCategoryRelative;
    SmartRefreshLayout mSmartRefreshLayout;
    BannerView topBanner;
    LinearLayout footPadMainLinear;

    List<CommodityDetail> bannerItems;

    /**
     * Category result codes sent to handler; onDestroy removes pending messages with these codes.
     */
    private final int MSG_CATEGORIES_OK = 0;
    private final int MSG_CATEGORIES_FAILED = 1;
    private final int MSG_SMALL_CATEGORIES_OK = 2;
    private final int MSG_SMALL_CATEGORIES_SELECT = 5;
    private final int MSG_SMALL_CATEGORIES_FAILED = 3;
    private final int MSG_RESERVED = 4;
    private final int MSG_BANNER_OK = 101;
    private final int MSG_BANNER_FAILED = 102;

    /**
     * Sent with each list request: "0" for no filter, "1" with supply on, "2" with demand on, as
     * applyFilters sets it.
     */
    private String supplyType = "0";
    private String platformType;
    /**
     * Category of the list query; "0" at start and after resetSmallCategory.
     */
    private String categoryId = "0";
    private String userId;
    /**
     * Kept as text and parsed only in showList to detect the last page.
     */
    private String totalCount;
    private String keyword = "";


    /**
     * Last received event; showSmallCategories reads its sub-category id when isRefresh is set.
     */
    private CategoryRefreshEvent refreshEvent;

    private List<GoodsResponse> categories;
    private List<GoodsResponse> smallCategories;
    private GoodsResponse currentCategory;
    private List<CommodityDetail> listItems;

    private List<CommodityDetail> responseItems;

    /*缓存*/
    private SharedPreferences cachePrefs;

    private SelectableAvatarAdapter smallCategoryAdapter;
    private PostListAdapter listAdapter;

    /**
     * 1-based page of the next list request; resetList puts it back to 1.
     */
    int pageNo = 1;

    private Message responseMessage;

    /**
     * List result codes, distinct from the category and banner codes so one handler can tell them
     * apart.
     */
    private final int successWhat = 88;
    private final int failWhat = 89;

    @SuppressLint("HandlerLeak")
    Handler handler = new MarketMessageHandler(this);
}
