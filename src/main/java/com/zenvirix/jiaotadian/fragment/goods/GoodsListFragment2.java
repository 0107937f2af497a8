/*
 * Fetches a goods list for a caller-given parameter on a background thread and shows it in a
 * vertical RecyclerView. requestGoods parses the reply, stores the list in goodsList on code 100
 * and sends message 0, or sends message 1 with the server text in obj; the reply reaches
 * CategoryFragmentHandler. updateAdapter builds a fresh GoodsAdapter on each call, and a row tap
 * hands the tapped GoodsResponse to the listener given through setListener.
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

public class GoodsListFragment2 extends BaseFragment {
    Context context;
    private RecyclerView recyclerView;
    /**
     * Message codes sent to the handler: 0 when the list loaded, 1 when it failed, with the server
     * message in obj.
     */
    private final int modeFirst = 0;
    private final int modeSecond = 1;
    /**
     * Written on the request thread and read by updateAdapter and onItemClick; it is set only on
     * success, so a failed request keeps the previous list.
     */
    List<GoodsResponse> goodsList;
    private DataCallback listener;

    @SuppressLint("HandlerLeak")
    Handler handler = new CategoryFragmentHandler(this);

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {

        // The page starts with the loading layer hidden, because loadData is empty and nothing
        // loads until requestGoods is called.
        hideLoading();

        // the base page has one layer for an error and for empty data
        errorView.setVisibility(View.GONE);

        recyclerView = rootView.findViewById(R.id.rv_common_list);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {

        context = getContext();
        // The layout is inflated with a null parent, so the inflater applies no parent layout
        // params to its root.
        rootView = LayoutInflater.from(context).inflate(R.layout.fragment_common_list, null);

        return rootView;
    }

    public void requestGoods(final String param) {
        new Thread(() -> {
            String json = ApiClient2.getGoodsData(param);

            GoodsResponse response = new GoodsResponse(json);
            // Message.obtain takes a Message from the shared pool instead of allocating a new one.
            Message message = Message.obtain();
            if (response.getCode() == 100) {
                message.what = modeFirst;
                // goodsList is assigned before sendMessage, so the handler sees the new list when
                // it receives the message.
                goodsList = response.getList();
            } else {
                message.what = modeSecond;
                String m = response.getMsg();
                message.obj = m;
            }
            handler.sendMessage(message);
        }).start();
    }

    /**
     * @注释 更新适配器
     */
    final void updateAdapter() {
        // A null or empty list shows the empty state and leaves in place any adapter the
        // RecyclerView already had.
        if (goodsList == null || goodsList.size() == 0) {
            showEmptyState();
            return;
        }

        // A new adapter is built on each call instead of notifying the old one, and row taps come
        // back as positions.
        GoodsAdapter adapter = new GoodsAdapter(context, goodsList, this::onItemClick);
        recyclerView.setAdapter(adapter);
    }

    public void setListener(DataCallback listener) {
        this.listener = listener;
    }

    /**
     * Looks up the position in the current goodsList field; the listener must already have been
     * set through setListener.
     */
    private void onItemClick(int position) {
        listener.onResult(goodsList.get(position));
    }
}
