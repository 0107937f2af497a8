/*
 * Shows a paged list of article items in an XRecyclerView with pull-to-refresh and load-more.
 * loadList fetches page pageNumber on a worker thread, stores the parsed page in fetched and the
 * total in totalCount, and sends what 1 or 2 to GoodsListHandler. The handler then calls
 * onLoadSuccess or onLoadError on its own thread. GoodsListLoadingListener drives paging by
 * resetting or advancing pageNumber before calling loadList. onLoadSuccess either replaces or
 * appends to goods, depending on whether page 1 was loaded.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.user.ArticleAdapter;
import com.zenvirix.jiaotadian.api.NewsApi;
import com.zenvirix.jiaotadian.data.news.ArticleInfo;
import com.zenvirix.jiaotadian.fragment.BaseFragment;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import app.common.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsListFragment extends BaseFragment {

    /**
     * Message codes: 1 for a loaded page and 2 for a failed load. GoodsListHandler and onDestroy
     * use the same numbers.
     */
    private final int firstType=1;
    private final int secondType =2;
    private Context context;

    /**
     * The backing list is shared with the adapter, so it is cleared and refilled in place rather
     * than replaced.
     */
    private List<ArticleInfo> goods;
    XRecyclerView recyclerView;
    private ArticleAdapter adapter;
    int pageNumber = 1;
    private boolean firstLoad = true;



    @SuppressLint("HandlerLeak")
    Handler handler = new GoodsListHandler(this);

    public GoodsListFragment() {
        goods=new ArrayList<>();
    }

    private Message message;

    @Override
    public View createView(LayoutInflater savedInstanceState, ViewGroup container) {
        context = getContext();
        rootView = LayoutInflater.from(context).inflate(R.layout.fragment_goods, null);
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    public void loadList(){
        new Thread(() -> {
            // defaultPageSize is inherited from BaseFragment, and pageNumber is read when the
            // thread runs, not when loadList is called.
            String partnersJson = NewsApi.getPlagueNews(pageNumber, defaultPageSize);
            ArticleInfo response = new ArticleInfo(partnersJson);
            message = Message.obtain();
            if (response.getCode() == 100) {
                // fetched and totalCount are written on the worker thread and read later by the
                // handler-side callbacks.
                fetched = response.parseNews();
                totalCount = response.getDataCount();
                message.what = firstType;
            } else {
                message.what = secondType;
                message.obj = response.getMessage();
            }
            handler.sendMessage(message);
        }).start();
    }

    String totalCount="0";
   private List<ArticleInfo> fetched;

    /**
     * For example, page 1 with three items clears goods and adds those three. Page 2 with an empty
     * result sets no-more, and goods keeps what it had. An empty page 1 shows the empty state
     * instead.
     */
    final void onLoadSuccess() {
        if (firstLoad) {
            showContentView();
            firstLoad = false;
        }
        // Ends whichever indicator the request came from: refresh for page 1 and load-more
        // otherwise.
        if (pageNumber == 1) {
            recyclerView.refreshComplete();
        } else {
            recyclerView.loadMoreComplete();
        }
        if (fetched == null || fetched.size() == 0) {
            if (pageNumber == 1) {
                showEmptyState();
            } else {
                recyclerView.setNoMore(true);
            }
        } else {
            if (pageNumber == 1) {
                goods.clear();
            }
            goods.addAll(fetched);
        }
        // The adapter keeps a reference to goods, so later pages need only a notify.
        if (adapter == null) {
            GoodsListFragment that=this;
            adapter = new ArticleAdapter(context, goods, (position) -> that.onItemClick(position));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The error state replaces the screen only on the very first load. Later failures keep the
     * shown list; they only end the indicator and show the toast.
     */
    final void onLoadError(String message) {
        if (firstLoad) {
            showContentView();
            showLoadError();
            firstLoad = false;
        }
        if (pageNumber == 1) {
            recyclerView.refreshComplete();
        } else {
            recyclerView.loadMoreComplete();
        }
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(context, message);
        }
    }

    @Override
    public void loadData() {
        loadList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending result messages of both codes.
        if (handler != null) {
            handler.removeMessages(1);
            handler.removeMessages(2);
        }
    }

    private void onItemClick(int position) {
    }

    public void scrollToTop() {
        recyclerView.smoothScrollToPosition(0);
    }


    @Override
    public void initView() {
        // Content is shown at once; pull-to-refresh and load-more events go to
        // GoodsListLoadingListener.
        showContentView();
        headerLayout.setVisibility(View.GONE);
        recyclerView = (XRecyclerView) findView(R.id.recyclerViewList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingListener(new GoodsListLoadingListener(this));
    }
}
