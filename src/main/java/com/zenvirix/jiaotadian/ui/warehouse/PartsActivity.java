/*
 * Lists the parts of one goods item, named by the sku_id extra, for the selected plant. initViews
 * reads the id and sets up the list, handler and context, which loadParts needs, so it must run
 * before initData. loadParts fetches on a background thread and posts code 1 or 2 to PartsHandler,
 * which fills the shared parts list or shows the error. Tapping a part opens
 * SingleGoodsInventoryAndRecordActivity with its goods id.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.warehouse.WarehouseGoodsAdapter;
import com.zenvirix.jiaotadian.api.PlantApi;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.goods.GoodsItem;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.view.ColorDividerDecoration;

import app.common.ActivityNavigator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PartsActivity extends BaseActivity{
    private Context context;

    RecyclerView recyclerView;
    private WarehouseGoodsAdapter adapter;
    private List<GoodsItem> parts;
    /**
     * The empty default means a missing extra leads straight to the load error, with no request
     * made.
     */
    private String skuId = "";
    private PartsHandler handler;

    private GoodsItem result;

    private void loadParts(){
        if (TextUtils.isEmpty(skuId)){
            showLoadError();
            return;
        }
        new Thread(()->{
            String string = PlantApi.getPlantGoodsParts(UserUtils.getSelectedPlantId(context),skuId);
            // result is written on the worker thread and read by PartsHandler after the message
            // arrives; only code 100 counts as success.
            result = new GoodsItem(string);
            Message message = Message.obtain();
            if (result!=null&&result.getCode()==100){
                message.what = 1;
            }else {
                message.what = 2;
            }
            handler.sendMessage(message);
        }).start();
    }

    @Override
    protected void initData() {
        loadParts();
    }

    @Override
    protected View createContentView() {
        View view = layoutInflater.inflate(R.layout.activity_parts, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews() {
        titleText.setText("相关零部件");
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            skuId = bundle.getString("sku_id","");
        }
        context = this;
        handler = new PartsHandler(this);
        parts = new ArrayList<>();
        adapter = new WarehouseGoodsAdapter(context,parts,0);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new ColorDividerDecoration(1));
        // position indexes parts, the same list the adapter was built on, so the tapped row and
        // the goods id match.
        adapter.setListener(position -> {
            Bundle extras = new Bundle();
            extras.putString("good_id_tag", parts.get(position).getGoodsId());
            ActivityNavigator.startActivity(context, SingleGoodsInventoryAndRecordActivity.class,extras);
        });

    }

    /**
     * Created in initViews, so it handles messages on that thread's looper and works directly on
     * the outer activity's fields.
     */
    private class PartsHandler extends Handler {
        private WeakReference<PartsActivity> activityRef;

        public PartsHandler(PartsActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    hideLoading();
                    // Existing rows are cleared before the new ones are added, so a reload
                    // replaces the list rather than appending to it.
                    if (!parts .isEmpty()){
                        parts .clear();
                        adapter.notifyDataSetChanged();
                    }
                    parts .addAll(result.parseList());

                    // An empty result shows the empty-state picture rather than a blank list.
                    if (parts.isEmpty()){
                        showEmptyOrError(R.drawable.pic_include_empty_result,"没有零部件","");
                    }else {
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 2:
                    // Shows the server's message, or a fixed failure text if result is null, then
                    // shows the load error view.
                    showToastMessage(result==null?"获取失败":result.getMessage());
                    showLoadError();
                    break;
                default:
                    break;
            }

        }
    }
}
