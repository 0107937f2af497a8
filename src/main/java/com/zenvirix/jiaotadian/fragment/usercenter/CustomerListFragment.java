/*
 * Shows a paged customer list, either the user's own customers or the shared pool depending on
 * customerType, with pull-to-refresh, load-more and keyword search. Each fetch runs
 * CustomerListLoadTask on a new thread, which fills customers and totalCount and posts to
 * CustomerListHandler. That handler then calls refreshList, which merges the page into
 * customerList, or onLoadError. Search and refresh reset pageIndex, keyword and totalCount, and
 * load-more advances pageIndex, before fetchList runs.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvirix.jiaotadian.R;
import app.goods.model.Address;
import app.common.ActivityNavigator;
import app.common.ToastUtils;
import com.zenvirix.jiaotadian.adapter.user.CustomerPoolListAdapter;
import com.zenvirix.jiaotadian.fragment.BaseFragment;
import com.zenvirix.jiaotadian.listener.ItemChangeListener;
import com.zenvirix.jiaotadian.model.user.CustomerPoolActivity;
import com.zenvirix.jiaotadian.model.user.CustomerResponse;
import com.zenvirix.jiaotadian.ui.user.CustomerGiveUpActivity;
import com.zenvirix.jiaotadian.ui.user.CustomerInfoActivity;
import com.zenvirix.modules.smack.fragment.CustomerInfoDialogFragment;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CustomerListFragment extends BaseFragment implements ItemChangeListener {

	private Context context;
	
	private List<CustomerResponse> customerList;
	/**
	 * Codes 1, 2 and 5 match CustomerListHandler's refresh, error and address-dialog cases;
	 * onDestroyView clears pending 1 and 2.
	 */
	private final int msgLoadStart = 1, msgLoadSuccess = 2, msgLoadEmpty = 5, msgLoadMore = 6;
	XRecyclerView recyclerView;
	private CustomerPoolListAdapter adapter;
	
	/**
	 * One-based page number sent with each request; page 1 replaces the list rather than appending
	 * to it.
	 */
	int pageIndex = 1;
	public int pageSize = 20;
	List<CustomerResponse> customers;
	private boolean firstLoad = true;
	
	String customerType;
	/**
	 * Total count as a decimal string from the last successful load, parsed by
	 * CustomerListLoadListener to decide whether more pages exist.
	 */
	String totalCount = "0";
	String keyword = "";
	
	boolean emptyShown = false;

	ArrayList<Address> selectedAddressList = new ArrayList<>();

	@SuppressLint("HandlerLeak")
	Handler handler = new CustomerListHandler(CustomerListFragment.this);
	
	final void fetchList() {
		new Thread(new CustomerListLoadTask(CustomerListFragment.this)).start();
	}
	
	/**
	 * Opens the address dialog with its bottom button hidden, using the child fragment manager;
	 * runs on message code 5.
	 */
	final void showSelfAddressDialog() {
		
		Bundle args = new Bundle();
		args.putBoolean(AddressSelectDialog.ARG_HIDE_BOTTOM_BTN, true);
		args.putParcelableArrayList(AddressSelectDialog.ARG_ADDRESS_LIST, selectedAddressList);

		AddressSelectDialog fragment = (AddressSelectDialog) Fragment.instantiate(context, AddressSelectDialog.class.getName(), args);

		fragment.show(getChildFragmentManager(), "selectSelfAddressFragment");
	}

	final void refreshList() {

		// Only the first result after loadData or search hides the loading view.
		if (firstLoad) {
			hideLoading();
			firstLoad = false;
		}

		if (pageIndex == 1) {
			recyclerView.refreshComplete();
		} else {
			recyclerView.loadMoreComplete();
		}
		
		// An empty page 1 shows the placeholder, while an empty later page only marks the end. For
		// example, an empty page 2 leaves the first 20 rows shown and sets no-more.
		if (customers == null || customers.size() == 0) {
			if (pageIndex == 1) {
				emptyShown = true;
				showEmptyOrError(R.drawable.icon_no_customer_shared, "暂无数据", "");
			} else {
				recyclerView.setNoMore(true);
			}
		} else {
			if (pageIndex == 1) {
				customerList.clear();
			}
			customerList.addAll(customers);
		}

		// The adapter is created once around customerList, with this fragment as its item
		// listener; later pages only notify it.
		if (adapter == null) {
			adapter = new CustomerPoolListAdapter(context, customerList, customerType, CustomerListFragment.this);
			recyclerView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
		
	}
	
	@Override
	public void loadData() {
		// pageIndex and keyword keep their current values, so this fetches the same page and term
		// again.
		firstLoad = true;
		emptyShown = false;

		fetchList();
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (handler != null) {
			handler.removeMessages(msgLoadStart);
			handler.removeMessages(msgLoadSuccess);
		}
	}
	
	final void onLoadError(String message) {
		// A failure before any result replaces the loading view with the error view; later
		// failures only stop the list spinner and show a toast.
		if (firstLoad) {
			hideLoading();
			showLoadError();
			firstLoad = false;
		}
		
		if (pageIndex == 1) {
			recyclerView.refreshComplete();
		} else {
			recyclerView.loadMoreComplete();
		}

		if (!TextUtils.isEmpty(message)) {
			ToastUtils.show(context, message);
		}
	}
	
	@Override
	public void initViews() {
		
		errorView.setVisibility(View.GONE);
		
		customerType = getArguments().getString(CustomerPoolActivity.EXTRA_TYPE);

		recyclerView = rootView.findViewById(R.id.rv_customer_list);
		recyclerView.setPullRefreshEnabled(true);
		recyclerView.setLoadingMoreEnabled(true);
		LinearLayoutManager layoutManager= new LinearLayoutManager(context); 
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL); 
		recyclerView.setLayoutManager(layoutManager);
		
		recyclerView.setLoadingListener(new CustomerListLoadListener(CustomerListFragment.this));
		
		customerList = new ArrayList<>();

	}
	
	/**
	 * Empties the shown list before a new search.
	 */
	final void resetList() {
		customerList.clear();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Clears the list, then resets the page, the total and the list's no-more state before
	 * fetching page 1 for the new term.
	 */
	public void search(String term) {
		emptyShown = false;
		resetList();
		
		keyword = term;
		firstLoad = true;
		pageIndex = 1;
		totalCount = "0";
		recyclerView.reset();
		
		fetchList();
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		context = getContext();
		rootView = LayoutInflater.from(context).inflate(R.layout.fragment_customer_list, null);
		return rootView;
	}

	@Override
	public void onSelect(int position) {
		// customerType "1" opens the customer detail screen and "2" opens the give-up screen with
		// id and phone; any other value, including empty, does nothing.
		CustomerResponse customer = customerList.get(position);
		if (TextUtils.isEmpty(customerType)) {
			return;
		}
		if (customerType.equals("1")) {
			Bundle args = new Bundle();
			args.putString(CustomerInfoDialogFragment.CUSTOMER_ID_KEY, customer.getCustomerId());
			ActivityNavigator.start(context, CustomerInfoActivity.class, args);
		} else if (customerType.equals("2")) {
			Bundle args = new Bundle();
			args.putString("customer_id", customer.getCustomerId());
			args.putString("phone", customer.getPhone());
			ActivityNavigator.start(context, CustomerGiveUpActivity.class, args);
		}
	}
}
