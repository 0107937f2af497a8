/*
 * Card with 6dp rounded corners holding a horizontal goods list. The constructor inflates
 * fragment_home_item and sets up rv_home_item with 10dp gaps. setFoundGoodsData later gives the
 * list a GoodsPriceRecyclerAdapter over the passed goods.
 */
package com.zenvirix.jiaotadian.view.home;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.maingoods.GoodsPriceRecyclerAdapter;
import com.zenvirix.jiaotadian.shop.GoodsInfo;
import com.zenvirix.jiaotadian.view.ItemSpacingDecoration;

import com.albetia.hhbaseutils.DensityUtils;

import java.util.HashMap;
import java.util.List;

public class NewGoodsView extends CardView {
    private RecyclerView recyclerView;


    public NewGoodsView(Context context) {
        this(context, null);
    }

    public NewGoodsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewGoodsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        setRadius(DensityUtils.dip2px(getContext(), 6));
        setPreventCornerOverlap(true);
        // No parent is passed to inflate, so the root's layout_ attributes are dropped, and
        // addView below gives it the card's default layout params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_home_item, null);
        recyclerView = view.findViewById(R.id.rv_home_item);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        HashMap<String, Integer> spacingMap = new HashMap<>();
        spacingMap.put(ItemSpacingDecoration.SPACING, DensityUtils.dip2px(getContext(), 10));
        recyclerView.addItemDecoration(new ItemSpacingDecoration(spacingMap));
        addView(view);
    }



    /**
     * Builds a fresh adapter on every call, replacing the previous one; before the first call the
     * list has no adapter and shows nothing.
     */
    public void setFoundGoodsData(List<GoodsInfo> data){
        GoodsPriceRecyclerAdapter adapter = new GoodsPriceRecyclerAdapter(getContext(), data);
        recyclerView.setAdapter(adapter);
    }
}
