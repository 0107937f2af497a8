/*
 * Loads the current user's logistics companies on a new thread and shows them in a RecyclerView
 * that a search box filters by name. The loader stores the full list in allCompanies and sends
 * what 0 (success) or 1 (with the server message) to LogisticsHandler. updateList and showAllList
 * fill displayList from allCompanies. A tap on a row hands the displayList entry at that position
 * to the DataCallback set by setCallback.
 */
package com.zenvirix.jiaotadian.fragment.delivery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.user.LogisticsAdapter;
import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.listener.DataCallback;
import com.zenvirix.jiaotadian.fragment.BaseFragment;
import com.zenvirix.jiaotadian.model.user.LogisticsCompany;
import com.zenvirix.jiaotadian.util.UserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流公司
 */
public class LogisticsListFragment extends BaseFragment {

	private Context context;

	private RecyclerView recyclerView;

	private LogisticsAdapter adapter;

	private EditText searchEdit;

	private DataCallback callback;

	ImageView clearButton;

	/**
	 * displayList is created once in initViews and refilled in place, so the adapter keeps showing
	 * the same list object; allCompanies is replaced on each successful load.
	 */
	private List<LogisticsCompany> displayList;
	private List<LogisticsCompany> allCompanies;

	private final int typeAll = 0;
	private final int typeCommon = 1;

	/**
	 * Search text read by updateList; null or empty shows every company unfiltered.
	 */
	String keyword;

	@SuppressLint("HandlerLeak")
	Handler handler = new LogisticsHandler(this);


	/**
	 * 获取物流公司列表
	 */
	private void loadLogisticsData() {
		// allCompanies is assigned on the worker thread before the message is sent, so code run
		// for what 0 sees the new list.
		new Thread(() -> {
			Message msg=Message.obtain();
			String response = ApiClient2.getLogisticsList(UserUtils.getUserId(context));
			LogisticsCompany companyList=new LogisticsCompany(response);
			// Only result code 100 counts as success; otherwise allCompanies is left as it was.
			if(companyList.getResultCode()==100){
				msg.what=0;
				allCompanies=companyList.getCompanyList();
			}else {
				msg.what=1;
				msg.obj=companyList.getResultMessage();
			}
			handler.sendMessage(msg);
		}).start();

	}

	final void updateList() {
		// displayList is assumed non-null here, which holds once initViews has run.
		if (displayList != null && displayList.size() > 0) {
			displayList.clear();
		}
		if (TextUtils.isEmpty(keyword)) {
			// With no keyword the same company objects are shown, carrying whatever group titles
			// they came with.
			displayList.addAll(allCompanies);
		} else {
			boolean headerLabelAdded=false;
			boolean hotLabelAdded=false;
			for (int i = 0; i < allCompanies.size(); i++) {
				LogisticsCompany company = allCompanies.get(i);
				// Case-sensitive substring match on the name, kept in allCompanies order.
				if(company.getCompanyName().contains(keyword)){
					// Matches are copied so the group titles set below never change the entries in
					// allCompanies.
					LogisticsCompany logisticsCompany=new LogisticsCompany();
					logisticsCompany.setGroupTitle("");
					logisticsCompany.setCompanyId(company.getCompanyId());
					logisticsCompany.setCompanyName(company.getCompanyName());
					logisticsCompany.setCompanyCode(company.getCompanyCode());
					logisticsCompany.setIsCommon(company.getIsCommon());
					// Only the first common match and the first other match get a title; the rest
					// get "". For example, matches A(common), B(common), C(other) get the common
					// title, "", then the all title.
					if (company.getIsCommon().equals("1")) {
						if (!headerLabelAdded) {
							headerLabelAdded = true;
							logisticsCompany.setGroupTitle("常用物流/快递");
						}
					} else {
						if (!hotLabelAdded) {
							hotLabelAdded = true;
							logisticsCompany.setGroupTitle("所有物流/快递");
						}
					}
					displayList.add(logisticsCompany);
				}
			}
		}
		// The adapter is built on first use and only notified after that, because displayList is
		// filled in place.
		if (adapter == null) {
			adapter = new LogisticsAdapter(context, displayList, (postion) -> onItemPicked(postion));
			recyclerView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}


	final void showAllList() {
		// An empty loaded list shows the empty state instead of an adapter; allCompanies must
		// already be non-null.
		if(allCompanies.size()==0){
			showEmptyState();
			return;
		}
		// The list is appended to, not cleared, and a new adapter replaces any existing one.
		displayList.addAll(allCompanies);
		adapter=new LogisticsAdapter(context,displayList,(postion)->onItemPicked(postion));
		recyclerView.setAdapter(adapter);
	}

	@Override
	public void loadData() {
		loadLogisticsData();
	}

	/**
	 * Returns the full unfiltered list, which stays null until the first successful load.
	 */
	public List<LogisticsCompany> getLogisticsList() {
		return allCompanies;
	}

	@Override
	public void initViews() {
		// This fragment has its own search box, so the header supplied by BaseFragment is hidden.
		this.headerLayout.setVisibility(View.GONE);
		this.headerDivider.setVisibility(View.GONE);
		displayList = new ArrayList<>();
		recyclerView = rootView.findViewById(R.id.fragmentLogistic_recyclerView);
		searchEdit = rootView.findViewById(R.id.fragmentLogistic_searchEditText);
		clearButton = rootView.findViewById(R.id.fragmentLogistic_clearButton);
		LinearLayoutManager manager = new LinearLayoutManager(context);
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(manager);

		// Clearing the text goes through the text watcher like any other edit.
		clearButton.setOnClickListener(v -> {
			searchEdit.setText("");
		});
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
	}

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container) {
		context = getContext();
		rootView = LayoutInflater.from(context).inflate(R.layout.layout_logistics_list_fragment, null);
		return rootView;
	}


	public void setCallback(DataCallback callback) {
		this.callback = callback;
	}

	//选中物流公司回调
	private void onItemPicked(int postion) {
		// The position indexes displayList, so a tap in a filtered view maps to the matching copy;
		// setCallback must have been called before any tap.
		LogisticsCompany company=displayList.get(postion);
		callback.onResult(company);
	}
}
