package com.zenvirix.jiaotadian.fragment.delivery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.user.CustomerAdapter;
import com.zenvirix.jiaotadian.bean.CustomerBean;
import com.zenvirix.jiaotadian.fragment.BaseFragment;
import com.zenvirix.jiaotadian.listener.DataCallback;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import app.common.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a customer list; tabIndex picks the data source, and results are paged, cached and
 * shown through an XRecyclerView.
 */
public class CustomerListFragment extends BaseFragment {
	/**
	 * recyclerView
	 */
	XRecyclerView recyclerView;

	/**
	 * 上下文
	 */
	Context context;

	/**
	 * 页面索引
	 * 区分不同页面使用
	 */
	String tabIndex;

	/**
	 * 客户适配器
	 */
	private CustomerAdapter adapter;
	/**
	 * 请求到的客户集合
	 */
	List<CustomerBean> dataList;
	/**
	 * 当前页面客户
	 */
	private List<CustomerBean> cachedList;

	/**
	 * 是否是第一次加载数据
	 */
	private boolean firstLoad = true;
	/**
	 * 数据总数
	 */
	String totalCount = "0";
	/**
	 * 当前recyclerView 加载的页码
	 */
	int pageNumber = 1;

	/**
	 * 搜索关键字,用于从弹窗中获取搜索内容
	 */
	String searchKeyword = "";

	/**
	 * 值回调
	 */
	private DataCallback callback;
	/**
	 * 默认是我的客户
	 */
	private final int typeOne = 1, typeTwo = 2;
	/**
	 * Set from arguments in initView, with typeOne as the default.
	 */
	int pageType = typeOne;

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container) {
		//每个页面的布局
		context = getContext();
		// Inflated with no parent, so the layout's own root layout parameters are not applied.
		rootView = LayoutInflater.from(context).inflate(R.layout.fragment_order_list, null);
		return rootView;
	}

	@Override
	public void initView() {
		headerLayout.setVisibility(View.GONE);
		headerDivider.setVisibility(View.GONE);
		// defaultPageSize is inherited; onLoadMore and DataLoadTask both depend on 20 being set here
		// before loading.
		defaultPageSize = 20; // 设置每页显示20条数据
		tabIndex = getArguments().getString("index");
		// The platform id key is shared with OrderListFragment so both dialogs pass the same
		// value.
		pageType = getArguments().getInt(OrderListFragment.PLATFORM_ID_KEY, typeOne);
		// 初始化UI组件
		recyclerView = rootView.findViewById(R.id.lv_content);

		// 设置RecyclerView布局管理器
		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL); // 垂直滚动
		recyclerView.setLayoutManager(layoutManager);
		// 设置下拉刷新和上拉加载
		recyclerView.setPullRefreshEnabled(true); // 启用下拉刷新
		recyclerView.setLoadingMoreEnabled(true); // 启用上拉加载
		// Pull and load-more enter through RefreshLoadListener, which resets or advances
		// pageNumber before loading.
		recyclerView.setLoadingListener(new RefreshLoadListener(this));
		// cachedList must exist before showData runs, since showData adds to it.
		cachedList = new ArrayList<>();
	}

	public void onLoadData() {
		// Each call starts a new thread; a load that a later one overtakes drops its result.
		loadData();
	}

	/**
	 * Number of the latest load; a load still running when a refresh or search starts a new one
	 * finds its number out of date and drops its result.
	 */
	volatile int loadNumber;

	/**
	 * 数据加载方法 - 负责从API获取用户列表数据
	 * 通过网络请求获取分页的用户客户数据
	 */
	public final void loadData() {
		// 启动后台线程异步加载数据
		new Thread(new DataLoadTask(this, ++loadNumber)).start();
	}

	/**
	 * The handler keeps a reference to this fragment; the warning is suppressed.
	 */
	@SuppressLint("HandlerLeak")
	Handler loadHandler = new ListMessageHandler(this);

	/**
	 * 数据展示方法 - 更新UI显示加载的数据
	 * 处理RecyclerView的数据更新和布局调整
	 */
	final void showData() {
		// 如果是首次加载，隐藏加载动画
		if (firstLoad) {
			// Runs only the first time, and search sets firstLoad back to true.
			hideLoading();
			firstLoad = false;
		}
		// 处理刷新或加载更多的状态
		if (pageNumber == 1) {
			// pageNumber 1 means a refresh, so the pull indicator is the one to stop.
			recyclerView.refreshComplete(); // 刷新完成
		} else {
			recyclerView.loadMoreComplete(); // 加载更多完成
		}

		// 检查数据列表是否有效
		if (dataList != null && dataList.size() != 0) {
			// 确保非空视图可见
			showContentView();
			if (pageNumber == 1) {
				// Page 1 replaces the cache; later pages append to it.
				cachedList.clear(); // 清空已缓存的数据
			}
			cachedList.addAll(dataList); // 添加新数据到列表末尾
		} else {
			// 处理数据为空的情况
			if (pageNumber == 1) {
				// An empty first page shows the empty view; an empty later page only marks the
				// list as having no more.
				showCustomEmpty(R.mipmap.ic_no_search_content,"暂无数据,请重新搜索","");
			} else {
				recyclerView.setNoMore(true);
			}
		}

		// 通知适配器更新数据显示
		if (adapter == null) {
			// The adapter is built once around cachedList, so later changes need only
			// notifyDataSetChanged.
			adapter = new CustomerAdapter(context, cachedList,this::onItemSelected);
			recyclerView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}


	private void onItemSelected(int position) {
		// Passes the selected customer's phone upward; callback must be set first.
		callback.onResult(cachedList.get(position).getPhone());
	}

	/**
	 * 显示错误信息
	 *
	 * @param erro 错误信息
	 */
	final void showError(String erro) {
		// The isAdded check avoids touching views after the fragment has left its activity.
		if (firstLoad && isAdded()) {
			hideLoading();
			showErrorView();
			firstLoad = false;
		}
		if (pageNumber == 1) {
			recyclerView.refreshComplete();
		} else {
			recyclerView.loadMoreComplete();
			// The failed page is asked for again on the next load-more.
			pageNumber--;
		}

		// Empty text shows no toast; ListMessageHandler already replaces an empty message with a
		// default.
		if (!TextUtils.isEmpty(erro)) {
			ToastUtils.showToast(context, erro);
		}
	}

	/**
	 * 搜索方法 - 支持关键字搜索功能
	 * 根据搜索关键字重新加载数据
	 *
	 * @param s 搜索关键字
	 */
	public void search(String s) {
		// Ignored before the fragment is attached or its view is set up.
		if (isAdded() && recyclerView != null) {
			searchKeyword = s;
			// Resetting firstLoad lets the next result show or hide the loading and error views
			// again.
			firstLoad = true;
			totalCount = "0";
			// The search restarts at page 1 with the total cleared, the same as a pull refresh.
			pageNumber = 1;
			// 刷新列表
			recyclerView.reset();
			// 重新加载数据
			loadData();
		}
	}

	/**
	 * 设置回调监听器
	 */
	public void setCallback(DataCallback callback) {
		// Must be set before any item can be tapped.
		this.callback = callback;
	}
}
