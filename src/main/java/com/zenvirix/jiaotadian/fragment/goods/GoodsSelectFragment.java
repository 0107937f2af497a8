/*
 * Searches goods by keyword and lets the user tick up to six of them in a vertical XRecyclerView
 * with load-more and pull-refresh turned off. search shows the loading layer, resets the list,
 * stores the keyword and starts a LoadTask thread. LoadTask writes the reply into responseResult
 * and loadedGoods and sends message 1 or 2 to ResultHandler, which then calls refreshAdapter or
 * showError. refreshAdapter copies loadedGoods into goodsList, the list given to the adapter, and
 * each tap toggles a row's checked flag and reports the new ticked count to the listener.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.maingoods.SelectGoodsAdapter;
import com.zenvirix.jiaotadian.data.GoodsListResponse;
import com.zenvirix.jiaotadian.shop.GoodsInfo;
import com.zenvirix.jiaotadian.fragment.BaseFragment;
import com.zenvirix.jiaotadian.listener.DataCallback;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import app.common.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsSelectFragment extends BaseFragment {

    Context context;
    GoodsListResponse responseResult;
    private ArrayList<GoodsInfo> goodsList;
    List<GoodsInfo> loadedGoods;
    private SelectGoodsAdapter adapter;
    private DataCallback listener;

    private final int typeA = 1;
    private final int typeB = 2;

    String keyword;

    XRecyclerView recyclerView;
    FrameLayout loadingView;

    @SuppressLint("HandlerLeak")
    Handler handler = new ResultHandler(this);

    /**
     * ResultHandler calls this for message 2; the toast appears only when msg is non-empty.
     */
    final void showError(String msg) {
        hideLoading();
        showLoadError();
        if (!TextUtils.isEmpty(msg))
            ToastUtils.show(context, msg);
    }

    private void requestGoods() {
        new Thread(new LoadTask(this)).start();
    }

    /**
     * @注释 刷新界面
     */
    final void refreshAdapter() {
        hideLoading();
        // When the result is empty or missing, goodsList is not cleared, so the adapter keeps the
        // rows it already had while the empty state shows.
        if (loadedGoods == null || loadedGoods.size() == 0) {

            showEmptyState();
        } else {
            // goodsList is cleared and refilled in place, so it stays the same instance that was
            // handed to the SelectGoodsAdapter constructor.
            if (goodsList != null && goodsList.size() != 0) goodsList.clear();
            goodsList.addAll(loadedGoods);
        }

        // The adapter is created when the first result arrives; later results only call
        // notifyDataSetChanged.
        if (adapter == null) {
            adapter = new SelectGoodsAdapter(goodsList, context, this::onItemClick);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * @注释 开始搜索商品
     */
    public void search(String keyword) {

        showLoadingDefault();
        hideErrorView();

        recyclerView.reset();

        // The keyword is stored before requestGoods because LoadTask reads fragment.keyword on its
        // own thread.
        this.keyword = keyword;
        requestGoods();
    }

    @Override
    public void initView() {

        errorView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);

        hideLoading();

        loadingView = rootView.findViewById(R.id.fl_loading);

        recyclerView = rootView.findViewById(R.id.rv_common_list);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        // goodsList is assigned only here, so refreshAdapter, getSelectedGoods and onItemClick
        // find a list once initView has run.
        goodsList = new ArrayList<>();
    }

    @Override
    public void loadData() {
        // Without a keyword nothing loads until search supplies one; a keyword stored earlier is
        // searched again each time loadData runs.
        if (TextUtils.isEmpty(keyword)) return;
        requestGoods();
    }

    public ArrayList<GoodsInfo> getGoodsData() {
        // Returns the fragment's own list, not a copy, so changes to it change what the adapter
        // shows.
        return goodsList;
    }

    /**
     * The goods ticked in the list, in list order.
     */
    public ArrayList<GoodsInfo> getSelectedGoods() {
        ArrayList<GoodsInfo> selected = new ArrayList<>();
        for (GoodsInfo info : goodsList) {
            if (info.isChecked()) {
                selected.add(info);
            }
        }
        return selected;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {

        context = getContext();
        rootView = LayoutInflater.from(context).inflate(R.layout.fragment_goods_select, null);

        return rootView;
    }

    public void setListener(DataCallback listener) {
        this.listener = listener;
    }

    /**
     * @注释 选择商品
     */
    private void onItemClick(int position) {
        // The ticked rows are counted first. For example, with three rows ticked, tapping an
        // unticked row reports 4 to the listener and tapping a ticked row reports 2.
        int i = 0;
        for (GoodsInfo info : goodsList) {
            if (info.isChecked()) {
                i++;
            }
        }

        //原来是已经选择的，现在点击就是取消
        if (goodsList.get(position).isChecked()) {
            goodsList.get(position).setChecked(false);
            if (i != 0) {
                i--;
            }
            adapter.notifyDataSetChanged();
        } else {
            // When six rows are already ticked, a seventh tick is refused with a toast (at most 6
            // goods can be chosen), and the listener is not called.
            if (i >= 6) {
                ToastUtils.show(context, "最多可以选择6个商品");
                return;
            }
            goodsList.get(position).setChecked(true);
            i++;
            adapter.notifyDataSetChanged();
        }

        // The listener must be set before any tap; it receives the new ticked count as an int.
        listener.onResult(i);
    }
}
