/*
 * Compound view that inflates its layout into itself and then holds a horizontal RecyclerView of
 * strings beside an amount TextView. Every constructor chains to the three-argument one, so
 * initView runs once per instance and adds exactly one spacing decoration. setItems can be called
 * after construction and replaces the adapter on each call.
 */
package com.zenvirix.jiaotadian.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.DensityUtil;

import com.zenvirix.jiaotadian.adapter.user.StringListAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * 
 * 金额展示 view
 */
public class AmountView extends RelativeLayout {

	private RecyclerView recyclerView;
	private TextView amountText;

	public AmountView(Context context) {
		this(context, null);
	}

	public AmountView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AmountView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}
	

	private void initView(Context context) {
		inflate(context, com.zenvirix.jiaotadian.R. layout. view_green_amout, this);
		recyclerView = findViewById(com.zenvirix.jiaotadian.R. id. rv_green_item);
		amountText = findViewById(com.zenvirix.jiaotadian.R. id. tv_green_amount);
		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerView.setLayoutManager(layoutManager);
		HashMap<String, Integer> hashMap =new HashMap<String, Integer>();
		// 5dp is converted to pixels for the current screen density and handed to the decoration
		// under SPACE_KEY.
		hashMap.put(ItemSpacingDecoration.SPACE_KEY, DensityUtil.dpToPx(context, 5));
		recyclerView.addItemDecoration(new ItemSpacingDecoration(hashMap));
	}

	/**
	 * type is passed on to the adapter as well. Only type 2 restyles the amount, and a later call
	 * with another type does not restore the earlier color or size.
	 */
	public void setItems(Context context, List<String> list, int type) {
		if (type == 2) {
			// getColor(int) here resolves the color from the context's resources.
			amountText.setTextColor(context.getResources().getColor(com.zenvirix.jiaotadian.R. color.orange_text));
			amountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		}
		StringListAdapter adapter = new StringListAdapter(context, list, type);
		recyclerView.setAdapter(adapter);
	}

}
