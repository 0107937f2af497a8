/*
 * Loads the gift log for the current user and shows it as a list. loadData fetches on a new
 * thread, then posts a runnable that refills items. It also sends a message that
 * CustomerReasonHandler turns into refreshList or onLoadError on the handler's thread. items is
 * created once in initViews and the adapter is built around it, so the list is edited in place
 * rather than replaced.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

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

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.user.CustomerPoolAdapter;
import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.fragment.BaseFragment;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.model.user.GiftModel;
import com.zenvirix.jiaotadian.model.user.PoolStatus;
import app.common.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomerPoolStatusFragment extends BaseFragment {
	
	private Context context;
	private List<GiftModel> items;
	private CustomerPoolAdapter adapter;
	
	private RecyclerView recyclerView;
	
	@SuppressLint("HandlerLeak")
	Handler handler = new CustomerReasonHandler(CustomerPoolStatusFragment.this);
	/**
	 * Codes 0 and 1 match CustomerReasonHandler's refresh and error cases.
	 */
	private final int msgRefresh = 0, msgLoadError = 1;

	final void refreshList() {
		
		// The loading view is hidden on every refresh, not only the first.
		hideLoading();
		
		if (adapter == null) {
			adapter = new CustomerPoolAdapter(context, items);
			recyclerView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}
	
	final void onLoadError(String message) {
		hideLoading();
		showLoadError();
		if (!TextUtils.isEmpty(message)) {
			ToastUtils.show(context, message);
		}
	}
	
	@Override
	public void initViews() {

		loadingView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
		
		recyclerView = rootView.findViewById(R.id.customer_pool_rv);
		
		LinearLayoutManager layoutManager= new LinearLayoutManager(context); 
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL); 
        recyclerView.setLayoutManager(layoutManager);
        
        // Must exist before loadData's posted runnable touches it.
        items = new ArrayList<>();

	}

	@Override
	public void reload() {
		loadData();
	}
	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		context = getContext();
		rootView = LayoutInflater.from(context).inflate(R.layout.fragment_customer_pool_status, null);
		return rootView;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (handler != null) {
			handler.removeMessages(msgRefresh);
			handler.removeMessages(msgLoadError);
		}
	}
	
	/**
	 * Returns the live list, not a copy, so callers see later refills.
	 */
	public List<GiftModel> getItems() {
		return items;
	}
	
	public void loadData() {
		
		// items is cleared and refilled on the main thread, just before the refresh message is
		// handled there.
		new Thread(() -> {
			String response = ApiClient2.getGiftLog(UserUtils.getUserId(context));
			
			PoolStatus result = new PoolStatus(response);
			
			Message msg = Message.obtain();
			
			// On any other code, items is left unchanged and the error message goes in msg.obj.
			if (result.getCode() == 100) {
				final List<GiftModel> statusList = result.getStatusList();
				// Posting before sendMessage on the same handler puts the refill ahead of the
				// refresh in its queue.
				handler.post(() -> {
					items.clear();
					items.addAll(statusList);
				});

				msg.what = msgRefresh;

			} else {
				msg.what = msgLoadError;
				msg.obj = result.getMessage();
			}

			handler.sendMessage(msg);
		}).start();
	}
}
