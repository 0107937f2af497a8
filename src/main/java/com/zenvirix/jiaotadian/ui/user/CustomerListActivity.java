/*
 * Customer lookup screen that sends the text in its search field to the server and hands the reply
 * to CustomerListCallback. The list and adapter fields are shared with that callback and with the
 * two search listeners, which are wired up in initViews. The views are bound in createContentView.
 * Errors and loading are shown as overlays placed 75 dp below the top of the content.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.user.CustomerListAdapter;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.model.user.CustomerListResult;
import com.zenvirix.jiaotadian.network.ApiClient;
import com.zenvirix.jiaotadian.network.ApiRequest;
import com.zenvirix.jiaotadian.a.ApiService;
import com.zenvirix.jiaotadian.a.RequestBuilder;

import app.common.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class CustomerListActivity extends BaseActivity{

	RelativeLayout searchMainRelative;
	RelativeLayout searchRelativeBtn;
	ImageView deleteBtn;
	EditText searchEdit;
	RecyclerView recyclerView;
	
	Context context;
	/**
	 * Starts empty and is never null, so the adapter can be built over it before any result
	 * arrives.
	 */
	List<CustomerListResult> customerList = new ArrayList<>();
	CustomerListAdapter adapter;
	@Override
	protected View createContentView() {
		context = this;
		contentView = View.inflate(context, R.layout.activity_customer_list, null);
		// ButterKnife fills the five view fields here through CustomerListActivity_ViewBinding;
		// until this runs, searchEdit and recyclerView are null.
		ButterKnife.bind(this, contentView);
		return contentView;
	}

	/**搜索前：显示加载，隐藏上次的错误提示*/
	final void prepareSearch() {
		hideErrorView();
		loadingView.setVisibility(View.VISIBLE);
	}

	/**加载数据*/
	final void searchCustomers() {
		// The request body is built from the search field's current text, read at call time. The
		// reply, whether success or failure, is handled only by CustomerListCallback.
		new ApiRequest().execute(ApiClient.createService(ApiService.class).
				searchUserWithAddress(RequestBuilder.
				buildKeyBody(searchEdit.getText().toString())), new CustomerListCallback(this));
	}
	@Override
	protected void initViews() {
		titleText.setText("客户信息查询");
		hideLoading();
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(linearLayoutManager);
		// The same params object is given to both the error and the loading view, so both start 75
		// dp (converted to px by DensityUtil) below the top.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		layoutParams.setMargins(0, DensityUtil.dp2px(context, 75), 0, 0);
		errorView.setLayoutParams(layoutParams);
		loadingView.setLayoutParams(layoutParams);
		//-------------对搜索按钮的处理-----------------
		//获取焦点
		searchEdit.requestFocus();
		// The button tap and the keyboard action each go through their own listener class, which
		// holds this activity.
		searchRelativeBtn.setOnClickListener(new SearchClickListener(this));
		searchEdit.setOnEditorActionListener(new CustomerListSearchEditorListener(this));
	}
	
	@Override
	protected void initData() {
		// With an empty search field the first request is skipped, so nothing loads until a search
		// is triggered.
		if (!TextUtils.isEmpty(searchEdit.getText().toString())) {
			searchCustomers();
		}
	}
	

}
