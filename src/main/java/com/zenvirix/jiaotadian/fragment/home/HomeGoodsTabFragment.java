/*
 * Shows one tab of home goods in a two-column grid and fills it from a background load. initViews
 * reads the tab index from the arguments and creates the handler, so loadData does nothing before
 * initViews has run. loadData picks the API call by index on a new thread, keeps the raw JSON in
 * cachedJson and the parsed GoodsInfo in response, then posts a success or failure code.
 * LoadHandler refills the shared goods list on its own thread. For indexes 0 and 1 it also saves
 * the JSON to preferences on success, or restores it from them on failure.
 */
package com.zenvirix.jiaotadian.fragment.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dyhdyh.helper.viewhelper.ScrollHelper;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.maingoods.GoodsGridAdapter2;
import com.zenvirix.jiaotadian.api.HomeApi;
import com.zenvirix.jiaotadian.fragment.BaseFragment;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.shop.GoodsInfo;
import com.zenvirix.jiaotadian.view.GridSpaceDecoration;

import app.common.DensityUtil;
import app.common.SpUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Two-column goods grid for one category index: 0 is recommended goods, 1 is hot goods, 2 is
 * viewed goods. Results from 0 and 1 are cached in preferences and used as a fallback.
 */
public class HomeGoodsTabFragment extends BaseFragment {
    private Context context;
    private RecyclerView recyclerView;
    private String title;
    private int categoryIndex;
    /**
     * The rows the adapter draws. Only the handler changes this list, and it always clears the
     * list before adding to it.
     */
    private List<GoodsInfo> goods;
    /**
     * Parsed result of the last load. It is written by the loader thread and read by the handler
     * for MSG_LOAD_OK.
     */
    private GoodsInfo response;
    private GoodsGridAdapter2 adapter;
    /**
     * Created in initViews; loadData returns early while it is still null.
     */
    private LoadHandler handler;
    private SharedPreferences prefs;
    /**
     * Raw JSON of the last load, or of the cache after a failure. The loader thread and the
     * handler both read and write it. It starts empty, so the failure path has nothing to restore
     * until a load succeeds.
     */
    private String cachedJson="";

    @Override
    public void loadData() {
        // Does nothing when there is no valid index or initViews has not yet created the handler.
        if (categoryIndex<0||handler==null)return;
        // Each call starts its own thread, so the network call stays off the calling thread. The
        // thread only writes fields and posts a message.
        new Thread(()->{
            // Any other index leaves cachedJson as it was, so the previous response is parsed
            // again.
            if (categoryIndex==0){
                // Index 0 needs no shop id; indexes 1 and 2 pass the shop id that UserUtils reads
                // with the fragment's context.
                cachedJson=HomeApi.getGoodsRecommend();
            }
            else if (categoryIndex==1){
                cachedJson= HomeApi.getListWithHotGoods(UserUtils.getShopId(context));
            }
            else if (categoryIndex==2){
                cachedJson= HomeApi.getGoodsViewList(UserUtils.getShopId(context));
            }
            // An empty body counts as a failure, and the failure path falls back to the cache.
            if (!TextUtils.isEmpty(cachedJson)) {
                // Parsed off the main thread. Only the code is checked here; the rows are parsed
                // later by the handler.
                response = new GoodsInfo(cachedJson);
            }else {
                if (handler != null) {
                    handler.sendEmptyMessage(MSG_LOAD_FAILED);
                }
                // The early return leaves response from the previous load in place, but the
                // failure path never reads it.
                return;
            }
            if (handler!=null){
                // Code 100 means success; any other code takes the same cache fallback as a
                // network failure.
                if (response.getCode()==100) {
                    handler.sendEmptyMessage(MSG_LOAD_OK);
                }else {
                    handler.sendEmptyMessage(MSG_LOAD_FAILED);
                }
            }
        }).start();
    }

    /**
     * What codes from the loader thread to LoadHandler. The switch only needs the two values to be
     * distinct.
     */
    private static final int MSG_LOAD_OK=9;
    private static final int MSG_LOAD_FAILED=10;


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        context = getContext();
        // Inflated with no parent, so the layout's own root params are not applied at this point.
        // The view is stored in rootView, which initViews reads to find the list.
        rootView = LayoutInflater.from(context).inflate(R.layout.fragment_goods_grid, null);
        return rootView;
    }

    /**
     * Must run before loadData can do anything, because it sets categoryIndex and creates the
     * handler.
     */
    @Override
    public void initViews() {
        // The tab has no header of its own. The loading view starts shown, and the handler hides
        // it when a result arrives.
        headerLayout.setVisibility(View.GONE);
        headerDivider.setVisibility(View.GONE);
        showLoadingDefault();
        // Without arguments the title is empty and the index is -1, so loadData never starts a
        // thread.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            // Defaults to -1, which disables loading and gives the plain grey background.
            categoryIndex=getArguments().getInt("index",-1);
        } else {
            title = "";
            categoryIndex=-1;
        }
        // Preferences hold the cached JSON for indexes 0 and 1 under separate keys.
        prefs= SpUtils.getPreferences(getContext());
        // Created on the thread that runs initViews, so its messages are handled on that thread.
        handler=new LoadHandler(this);
        recyclerView = rootView.findViewById(R.id.list);
        LinearLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);//2列表格布局
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        GridSpaceDecoration decoration = new GridSpaceDecoration(
                DensityUtil.dp2px(getContext(), 10),
                DensityUtil.dp2px(getContext(), 0)
        );//设置行列间距
        recyclerView.addItemDecoration(decoration);

        // Starts empty. The adapter is built on this same list object, which the handler later
        // clears and refills.
        goods = new ArrayList<>();
        adapter = new GoodsGridAdapter2(getContext(), goods);
        recyclerView.setAdapter(adapter);
        // Each known index gets its own background drawable; any other value, including -1, gets
        // plain grey.
        if (categoryIndex == 0) {
            recyclerView.setBackgroundResource(R.drawable.re_secondary);
        } else if (categoryIndex == 1) {
            recyclerView.setBackgroundResource(R.drawable.re_secondary2);
        } else if (categoryIndex == 2) {
            recyclerView.setBackgroundResource(R.drawable.re_secondary3);
        } else {
            recyclerView.setBackgroundColor(Color.parseColor("#FFF7F7F7"));
        }
    }

    /**
     * Applies a load result. Success replaces the rows with the parsed response and caches the
     * JSON. Failure replaces the rows with the cached JSON when there is any.
     */
    private class LoadHandler extends Handler {
        /**
         * Used only for the isAdded check; the rest of handleMessage reaches the fragment's fields
         * directly.
         */
        private WeakReference<HomeGoodsTabFragment> activityRef;

        public LoadHandler(HomeGoodsTabFragment activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * Runs on the main thread; the fields it touches were written by the loader thread.
         */
        @Override
        public void handleMessage(Message msg) {
            HomeGoodsTabFragment activity =activityRef.get();
            // A result that arrives after the fragment is removed is dropped before any view or
            // list is touched.
            if (!activity.isAdded())
                return;
            switch (msg.what) {
                case MSG_LOAD_OK:
                    HomeGoodsTabFragment.this.showLoadingDefault();
                    HomeGoodsTabFragment.this.hideLoading();
                    // Old rows are cleared and announced first, so a response that parses to
                    // nothing still leaves the grid empty. For example, 6 old rows and 0 new ones
                    // give one notify with an empty list.
                    if (goods!=null&&!goods.isEmpty())
                    {
                        goods.clear();
                        adapter.notifyDataSetChanged();
                    }
                    if (response!=null)
                        goods.addAll(response.parseGoodsList());
                    // Skips a second notify when nothing was added, since the clear above already
                    // reported the change.
                    if (!goods.isEmpty())
                        adapter.notifyDataSetChanged();
                    // Only indexes 0 and 1 save the raw JSON, so index 2 has no offline fallback.
                    if (categoryIndex==0)
                        prefs.edit().putString(SpUtils.CACHE_KEY_FIRST,cachedJson).apply();
                    else if (categoryIndex==1){
                        prefs.edit().putString(SpUtils.CACHE_KEY_SECOND,cachedJson).apply();
                    }
                    break;
                case MSG_LOAD_FAILED:
                    HomeGoodsTabFragment.this.showLoadingDefault();
                    HomeGoodsTabFragment.this.hideLoading();
                    // Index 2 keeps its stale cachedJson here, and the branches below never fill
                    // it.
                    if (categoryIndex==0)
                        cachedJson=prefs.getString(SpUtils.CACHE_KEY_FIRST,"");
                    else if (categoryIndex==1)
                        cachedJson=prefs.getString(SpUtils.CACHE_KEY_SECOND,"");
                    // With no cache, the current rows stay on screen unchanged.
                    if (TextUtils.isEmpty(cachedJson))break;
                    if (goods==null)
                        goods=new ArrayList<>();
                    // For index 2, with an earlier response still in cachedJson, the rows are
                    // cleared here and neither branch below refills them, so the grid ends up
                    // empty.
                    if (!goods.isEmpty()){
                        goods.clear();
                        adapter.notifyDataSetChanged();
                    }
                    if (categoryIndex==0){
                        goods.addAll(new GoodsInfo(cachedJson).parseGoodsList());
                        adapter.notifyDataSetChanged();
                    }
                    else if (categoryIndex==1){
                        goods.addAll(new GoodsInfo(cachedJson).parseGoodsList());
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    /**
     * Restarts the load, the same as reload. Both do nothing until initViews has run.
     */
    public void onRefresh() {
        loadData();
    }

    public void reload() {
        loadData();
    }

    // 滚动到顶部
    public void scrollToTop() {
        // recyclerView is null until initViews has run, so an earlier call does nothing.
        if (recyclerView != null) {
            ScrollHelper.scrollToPosition(recyclerView,0,0);
        }
    }

}
