/*
 * Shows a paged list of shops filtered by brand, province and city, running each request on a
 * worker thread and applying the reply on the main thread through ResultHandler. A filter change
 * clears carList, resets page to 1 and calls loadCarList; this covers a brand returned from
 * SelectCarModelsActivity, a region picked in LocationPopupWindow, and a pull-to-refresh.
 * Load-more only increments page, so the reply's rows are appended. Each list request carries a
 * sequence number so replies from superseded requests are dropped. The loaders and their replies
 * use handler, carList and adapter, which initViews creates.
 */
package com.zenvirix.jiaotadian.ui.car;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.car.Car4sListAdapter;
import com.zenvirix.jiaotadian.api.AutoApi;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.model.catalog.CarListResult;
import com.zenvirix.jiaotadian.model.catalog.LocationListResult;
import com.zenvirix.jiaotadian.window.LocationPopupWindow;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 4S店列表
 */
public class Car4sListActivity extends BaseActivity {
	LinearLayout linearCar;
	TextView tvCar;
	LinearLayout linearLocation;
	TextView tvLocation;
	SmartRefreshLayout smartRefreshLayout;
	RecyclerView recyclerView;
	LinearLayout linearNoData;

	/**
	 * Receives the results posted by the worker threads so that views and fields are changed on
	 * the main thread.
	 */
	private ResultHandler handler;

	/**
	 * Message codes for the region request; the failure code is handled by doing nothing.
	 */
	private static final int GET_PROVINCE = 10, GET_PROVINCE_FAILED = 11;

	private static final int GET_CAR_LIST = 12, GET_CAR_LIST_FAILED = 13;

	/**
	 * 1-based page index sent with each shop request. A filter change or refresh resets it to 1,
	 * and load-more increments it.
	 */
	int page = 1;

	/**
	 * Also passed as the page size of each shop request; the brand picker uses the literal 100 as
	 * its activity request code instead.
	 */
	private final int requestCode = 10;

	Car4sListAdapter adapter;
	/**
	 * Backing list shared with the adapter. Replies always append to it, so a caller must clear it
	 * before requesting page 1 with new filters.
	 */
	List<CarListResult> carList;

	/**
	 * Null until the first region reply; it is assigned on the worker thread before the message is
	 * sent.
	 */
	private LocationListResult locationResult;
	/** Sequence number of the latest shop list request; older results are ignored. */
	private int carListRequest = 0;

	/**
	 * The brand and codes are sent with every shop request. The brand comes from the launching
	 * intent or from SelectCarModelsActivity, and the codes come from the picker.
	 */
	private String carBrand = "";
	private String carModelName = "";
	private String provinceCode = "";
	private String cityCode = "";

	private Context context;

	/** 位置列表加载完成后是否需要弹出picker */
	private boolean locationPending = false;

	/** 加载位置列表 */
	private void loadLocations() {
		// The network call runs off the main thread; the handler reads the parsed result only
		// after the message arrives.
		new Thread(() -> {
			String result = AutoApi.getAutoRegions();
			locationResult = new LocationListResult(result);
			Message msg = Message.obtain();
			// A code of 100 counts as success here, as it does for the shop list.
			if (locationResult != null && locationResult.getCode() == 100) {
				msg.what = GET_PROVINCE;
			} else {
				msg.what = GET_PROVINCE_FAILED;
			}
			handler.sendMessage(msg);
		}).start();
	}

	/** 加载4S店列表 */
	final void loadCarList() {
		// Incremented on the calling thread before the worker starts, so the newest call holds the
		// highest number. For example, a refresh sends request 3, a region change then sends 4,
		// and the late reply for 3 is discarded.
		final int request = ++carListRequest;
		new Thread(() -> {
			// The fifth argument is the page size.
			String result = AutoApi.getAutoShopPage(carBrand, provinceCode, cityCode, String.valueOf(page),
					String.valueOf(requestCode));
			CarListResult listResult = new CarListResult(result);
			Message msg = Message.obtain();
			// The parsed result travels inside the message, together with its sequence number in
			// arg1.
			msg.obj = listResult;
			msg.arg1 = request;
			if (listResult.getCode() == 100) {
				msg.what = GET_CAR_LIST;
			} else {
				msg.what = GET_CAR_LIST_FAILED;
			}
			handler.sendMessage(msg);
		}).start();
	}

	/** 选择省市 */
	private void showLocationPicker() {
		// Prevents opening an empty picker when the region request failed or has not returned.
		if (locationResult == null || locationResult.getRegionList().isEmpty()) {
			showToastMessage("获取地址信息失败,请稍后再试");
			return;
		}
		// Highlights the label while the popup is open; both the selection callback and the
		// dismiss listener restore the normal color.
		tvLocation.setTextColor(getResources().getColor(R.color.white));
		LocationPopupWindow picker = new LocationPopupWindow(context);
		picker.setOnLocationSelectListener((province, provinceName, city, cityName) -> {
			provinceCode = province;
			cityCode = city;
			tvLocation.setText(TextUtils.isEmpty(city) ? provinceName : cityName);
			tvLocation.setTextColor(getResources().getColor(R.color.text_color));

			// Clearing before page 1 is needed because replies append; skipping the notify when
			// the list is already empty avoids a needless rebind.
			if (!carList.isEmpty()) {
				carList.clear();
				adapter.notifyDataSetChanged();
			}
			page = 1;
			loadCarList();
		});
		picker.showAsDropDown(linearLocation);
		picker.setLocationData(locationResult);
		picker.setOnDismissListener(() -> tvLocation.setTextColor(getResources().getColor(R.color.text_color)));
	}

	@Override
	protected void initData() {
		// The first shop request uses the filters from the launching intent and empty region
		// codes, and it runs alongside the region request.
		loadCarList();
		loadLocations();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This requestCode is the parameter, which shadows the field; 100 matches the code passed
		// in selectCar.
		if (resultCode == Activity.RESULT_OK && requestCode == 100 && data != null && data.getExtras() != null) {
			Bundle bundle = data.getExtras();
			carBrand = bundle.getString("car_model_brand", "");
			carModelName = bundle.getString("car_model_name", "");
			tvCar.setText(carModelName);
			if (!carList.isEmpty()) {
				carList.clear();
				adapter.notifyDataSetChanged();
			}
			page = 1;
			loadCarList();
		}
	}

	void selectCar() {
		// select_tag makes SelectCarModelsActivity return the chosen brand through setResult
		// rather than open another shop list.
		Intent intent = new Intent(context, SelectCarModelsActivity.class);
		intent.putExtra("select_tag", true);
		startActivityForResult(intent, 100);
	}

	void selectLocation() {
		// When the regions are not loaded yet, requests them again and sets locationPending so the
		// GET_PROVINCE reply opens the picker.
		if (locationResult == null) {
			locationPending = true;
			loadLocations();
			return;
		}
		showLocationPicker();
	}

	@Override
	protected View createContentView() {
		View view = layoutInflater.inflate(R.layout.activity_car_4s_list, null);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	protected void initViews() {
		context = this;
		handler = new ResultHandler(this);

		titleText.setText("4S店查询");
		linearNoData.setVisibility(View.GONE);

		// These extras come from ChildClickListener when this screen is opened directly; without
		// them the brand filter stays empty.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			carBrand = bundle.getString("car_model_brand", "");
			carModelName = bundle.getString("car_model_name", "");
		}
		tvCar.setText(carModelName);

		// 列表刷新/加载样式
		com.scwang.smart.refresh.header.ClassicsHeader header = new com.scwang.smart.refresh.header.ClassicsHeader(context);
		com.scwang.smart.refresh.footer.ClassicsFooter footer = new com.scwang.smart.refresh.footer.ClassicsFooter(context);

		smartRefreshLayout.setRefreshHeader(header);
		// A zero finish duration removes the footer's delay after each page finishes loading.
		footer.setFinishDuration(0);
		smartRefreshLayout.setRefreshFooter(footer);
		smartRefreshLayout.setPrimaryColors(getResources().getColor(R.color.colorPrimary),
				getResources().getColor(R.color.text_color_white));
		smartRefreshLayout.setEnableRefresh(true);
		smartRefreshLayout.setEnableLoadMore(true);
		smartRefreshLayout.setEnableAutoLoadMore(true);

		carList = new ArrayList<>();
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		adapter = new Car4sListAdapter(context, carList);
		recyclerView.setAdapter(adapter);

		// Car4sRefreshListener changes page and carList directly before calling loadCarList.
		smartRefreshLayout.setOnRefreshLoadMoreListener(new Car4sRefreshListener(this));

		// Touching the no-data view retries with the current page and filters; returning true
		// consumes the whole gesture.
		linearNoData.setOnTouchListener((view, motionEvent) -> {
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
				loadCarList();
			}
			return true;
		});
	}

	/**
	 * Applies worker results on the main thread and ignores them once the activity is finishing.
	 */
	private class ResultHandler extends Handler {
		private WeakReference<Car4sListActivity> activityRef;

		public ResultHandler(Car4sListActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			Car4sListActivity activity = activityRef.get();
			if (activity.isFinishing())
				return;
			switch (msg.what) {
			case GET_PROVINCE:
				// 获取省市区列表
				List<LocationListResult> provinceList = locationResult.getRegionList();
				if (provinceList != null && !provinceList.isEmpty()) {
					LocationListResult firstLocation = provinceList.get(0);
					tvLocation.setText(firstLocation.getName());
					provinceCode = "";
					cityCode = "";
				}
				if (locationPending) {
					showLocationPicker();
				}
				break;
			case GET_PROVINCE_FAILED:
				break;
			case GET_CAR_LIST:
				// Drops a reply whose sequence number has been superseded, so rows from an old
				// filter are never mixed into the new list.
				if (msg.arg1 != carListRequest)
					break;
				hideLoading();
				smartRefreshLayout.finishLoadMore();
				smartRefreshLayout.finishRefresh();
				CarListResult listResult = (CarListResult) msg.obj;
				listResult.parseList();
				// Appending serves load-more; a fresh first page relies on the caller having
				// cleared carList.
				carList.addAll(listResult.getList());
				if (carList.isEmpty()) {
					linearNoData.setVisibility(View.VISIBLE);
					smartRefreshLayout.setVisibility(View.GONE);
				} else {
					linearNoData.setVisibility(View.GONE);
					smartRefreshLayout.setVisibility(View.VISIBLE);
					adapter.notifyDataSetChanged();
				}
				// Example with a total of 25 and 10 rows per page: pages 1 and 2 leave 10 and 20
				// rows, which keeps load-more on. Page 3 brings the count to 25, which turns it
				// off.
				if (listResult.getTotalCount() <= carList.size()) {
					smartRefreshLayout.setNoMoreData(true);
				} else {
					smartRefreshLayout.resetNoMoreData();
				}
				break;
			case GET_CAR_LIST_FAILED:
				if (msg.arg1 != carListRequest)
					break;
				hideLoading();
				smartRefreshLayout.finishLoadMore();
				smartRefreshLayout.finishRefresh();
				// The rows already shown are kept; only the loading state is ended before the
				// error view is requested.
				showEmptyOrError(R.drawable.failure_to_load, "加载失败，点击重试", "重试");
				break;
			}
		}
	}
}
