/*
 * Lists top-level goods categories in a vertical RecyclerView and reports a tapped category to the
 * DataCallback set by setListener. loadData starts a worker thread that fetches and parses the
 * list and stores it in categories. The worker then posts message 0 or 1 to CategoryHandler, which
 * calls showCategories or the error path on the handler's thread. Because showCategories builds
 * the adapter, categories is read only after the worker has finished writing it.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.maingoods.GoodsAdapter;
import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.fragment.BaseFragment;
import com.zenvirix.jiaotadian.listener.DataCallback;
import com.zenvirix.jiaotadian.model.user.GoodsResponse;

import java.util.List;

public class CategoryFragment extends BaseFragment {
    Context context;

    private RecyclerView recyclerView;
    private final int firstTabIndex = 0;
    private final int secondTabIndex = 1;
    private DataCallback listener;
    @SuppressLint("HandlerLeak")
    Handler handler = new CategoryHandler(this);
    List<GoodsResponse> categories;

    private void loadCategories() {
        new Thread(() -> {
            String json = ApiClient2.getCategoryList("0");
            GoodsResponse response = new GoodsResponse(json);
            Message msg = Message.obtain();
            // Only code 100 counts as success. Any other code passes the response message along
            // for the error toast.
            if (response.getCode() == 100) {
                msg.what = 0;
                categories=response.getList();
            } else {
                msg.what = 1;
                msg.obj=response.getMessage();
            }
            handler.sendMessage(msg);
        }).start();
    }

    @Override
    public View createView(LayoutInflater savedInstanceState, ViewGroup container) {
        context = getContext();
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_recycler, null);
        return rootView;
    }

    @Override
    public void initView() {
        toolbarLayout.setVisibility(View.GONE);
        headerDivider.setVisibility(View.GONE);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void loadData() {
        loadCategories();
    }

    final void showCategories() {
        if (categories == null || categories.size() == 0) {
            showEmptyState();
            return;
        }
        // Drops the first category with this exact name. The break right after remove stops the
        // for-each loop from advancing over the changed list, which would throw
        // ConcurrentModificationException.
        for (GoodsResponse item:categories) {
            if(item.getName().equals("辅料")){
                categories.remove(item);
                break;
            }
        }
        CategoryFragment that = this;
        GoodsAdapter adapter = new GoodsAdapter(context, categories, (position) -> that.notifySelected(position));
        recyclerView.setAdapter(adapter);
    }

    /**
     * The position indexes the filtered list that the adapter was built from.
     */
    private void notifySelected(int position) {
        this.listener.onResult(categories.get(position));
    }

    public void setListener(DataCallback listener) {
        this.listener = listener;
    }
}
