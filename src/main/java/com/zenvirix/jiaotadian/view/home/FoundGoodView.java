/*
 * A rounded card that holds one horizontally scrolling list of goods summaries. At construction,
 * initView inflates the layout, gives its RecyclerView a horizontal layout manager and 10dp item
 * spacing, and adds it as the card's child. setFoundGoodsData only supplies the list data.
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
import com.zenvirix.jiaotadian.adapter.FoundGoodsAdapter;
import com.zenvirix.jiaotadian.shop.GoodsSummary;
import com.zenvirix.jiaotadian.view.ItemSpacingDecoration;

import app.common.DensityUtil;

import java.util.HashMap;
import java.util.List;

public class FoundGoodView extends CardView {

	private RecyclerView recyclerView;

	public FoundGoodView(Context context) {
		this(context, null);
	}

	public FoundGoodView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FoundGoodView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	private void initView() {
		setRadius(DensityUtil.dpToPx(getContext(), 6));
		setPreventCornerOverlap(true);
		// With a null root, the layout root's layout_ attributes are not applied. addView below
		// gives the view the card's default params.
		View topView = LayoutInflater.from(getContext()).inflate(R.layout.view_home_choice_goods, null);
		recyclerView = topView.findViewById(R.id.recyclerView);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
		recyclerView.setLayoutManager(linearLayoutManager);
		HashMap<String, Integer> spacingMap = new HashMap<>();
		spacingMap.put(ItemSpacingDecoration.HORIZONTAL_SPACING, DensityUtil.dpToPx(getContext(), 10));
		// The decoration is added once, here. Adding it on every data load would stack the
		// spacing.
		recyclerView.addItemDecoration(new ItemSpacingDecoration(spacingMap));
		addView(topView);
	}


	public void setFoundGoodsData(List<GoodsSummary> data) {
		// Each call creates a new adapter over the given list, so the previous adapter and its
		// state are dropped.
		FoundGoodsAdapter adapter = new FoundGoodsAdapter(getContext(), data);
		recyclerView.setAdapter(adapter);
	}
}
