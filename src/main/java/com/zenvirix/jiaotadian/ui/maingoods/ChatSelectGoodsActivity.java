/*
 * Hosts a GoodsSelectFragment together with a search box and a send area. initViews embeds the
 * fragment and registers this activity as its DataCallback. It then attaches search, text-change,
 * clear and confirm listeners to the views bound in createContentView and posts
 * KeyboardShowRunnable after 100 ms. The fragment reports the current selection count through
 * onResult, which updates the counter and the send colors.
 */
package com.zenvirix.jiaotadian.ui.maingoods;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.fragment.goods.GoodsSelectFragment;
import com.zenvirix.jiaotadian.listener.DataCallback;

public class ChatSelectGoodsActivity extends BaseActivity implements DataCallback {

    GoodsSelectFragment goodsFragment;

    @Override
    protected void initViews() {
        hideLoading();
        anchorLayout.setVisibility(View.GONE);

        android.support.v4.app.FragmentManager mFragmentManager = getSupportFragmentManager();
        android.support.v4.app.FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        new Bundle();
        // The fragment is created, added and then given this activity as its listener; commit only
        // schedules the transaction, so the listener is set before the fragment is attached.
        goodsFragment = (GoodsSelectFragment) Fragment.instantiate(this, GoodsSelectFragment.class.getName());
        mFragmentTransaction.add(R.id.fragment_container, goodsFragment);
        mFragmentTransaction.commit();
        goodsFragment.setListener(this);
        // leftRelative and the other view fields stay null until ButterKnife.bind in
        // createContentView has run.
        leftRelative.setOnClickListener(view -> finish());

        searchTv.setOnClickListener(new ChatSelectGoodsSearchListener(this));
        edit.addTextChangedListener(new ChatSelectGoodsTextWatcher(this));
        searchDelete.setOnClickListener(new ChatSelectGoodsClearListener(this));
        sendLinear.setOnClickListener(new ChatSelectGoodsConfirmListener(this));

        new Handler().postDelayed(new KeyboardShowRunnable(this), 100L);


    }

    RelativeLayout leftRelative;

    EditText edit;

    TextView numTv;

    TextView sendTv;

    LinearLayout sendLinear;

    ImageView searchDelete;

    TextView searchTv;


    Context context;

    @Override
    protected View createContentView() {
        context = this;
        contentView = View.inflate(context, R.layout.activity_chat_select_goods, null);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    protected void initData() {

    }

    /**
     * obj must be an Integer; a null or any other type fails at the cast. For example, 3 shows
     * "(3/6)" in white, while 0 shows "(0/6)" in the inactive color, since 6 is a fixed
     * denominator here.
     */
    @Override
    public void onResult(Object obj) {
        selectedCount = (int) obj;
        numTv.setText("(" + selectedCount + "/" + 6 + ")");
        if (selectedCount > 0) {
            sendTv.setTextColor(context.getResources().getColor(R.color.white));
            numTv.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            sendTv.setTextColor(context.getResources().getColor(R.color.color_car4s_choose_address_adapter_2));
            numTv.setTextColor(context.getResources().getColor(R.color.color_car4s_choose_address_adapter_2));
        }
    }

    /**
     * selectedCount keeps the last count received by onResult.
     */
    int selectedCount;
    String keyword;
}
