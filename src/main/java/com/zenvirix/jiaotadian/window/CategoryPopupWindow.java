/*
 * Shows a bottom popup with two horizontal tag rows, top categories and the children of the chosen
 * top category, and keeps the user's pick for the confirm listener. Category JSON comes from the
 * preference cache when the saved entry is not expired, otherwise from a background request whose
 * response is cached with a seconds timestamp. Worker threads report back through the handler: a
 * loaded top list reaches showTopCategories, which installs the top adapter and selects entry 0,
 * which in turn loads that entry's children. The selected ids and names live in package fields
 * that CategoryClickListener reads.
 */
package com.zenvirix.jiaotadian.window;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.user.SelectableTagAdapter;
import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.data.product.GoodsAttribute;
import com.zenvirix.jiaotadian.model.user.GoodsResponse;
import com.zenvirix.jiaotadian.view.ItemSpacingDecoration;

import app.common.DensityUtil;
import app.common.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CategoryPopupWindow extends PopupWindow {
	Context context;

	private RecyclerView topList;
	private ArrayList<GoodsAttribute> items = new ArrayList<>();
	List<GoodsResponse> topCategories;
	List<GoodsResponse> subCategories;
	private RecyclerView subList;

	/**
	 * 首次自动选中的大类别不记录为用户的选择
	 */
	private int selectionStep = 1;
	private GoodsResponse selectedCategory;
	private TextView confirmButton;


	private SelectableTagAdapter subAdapter;

	/**
	 * These codes must match the literal cases 0 to 3 in PopupMessageHandler, which switches on
	 * the numbers, not on these fields.
	 */
	private final int MSG_LOAD_TOP = 0;
	private final int MSG_TOP_FAILED = 1;
	private final int MSG_SUB_LOADED = 2;
	private final int MSG_SUB_FAILED = 3;

	//存储一二级类别的Id和name
	String selectedId, selectedName, selectedSubId, selectedSubName;
	OnCategorySelectedListener listener;
	/**
	 * Created with the popup, so it is bound to the constructing thread's looper;
	 * showTopCategories, showSubCategories and the list refill posted from fetchCategories all run
	 * there.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new PopupMessageHandler(this);

	private Message pendingMessage;
	private SharedPreferences prefs;

	public interface OnCategorySelectedListener {
		void onCategorySelected(String productId, String productName, String categoryId, String categoryName);
	}

	public void setOnSelectedListener(OnCategorySelectedListener listener) {
		this.listener = listener;
	}

	public CategoryPopupWindow(Context context) {
		super(context);
		this.context = context;
		View inflate = View.inflate(context, R.layout.popup_attribute_choice, null);
		setContentView(inflate);
		confirmButton = inflate.findViewById(R.id.tv_confirm);
		topList = inflate.findViewById(R.id.lv_attribute_item_top);

		subList = inflate.findViewById(R.id.lv_attribute_item_bottom);

		topList.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
		subList.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));

		HashMap<String, Integer> map = new HashMap<>();
		map.put(ItemSpacingDecoration.SPACING_KEY, DensityUtil.dpToPx(this.context, 30));
		topList.addItemDecoration(new ItemSpacingDecoration(map));
		subList.addItemDecoration(new ItemSpacingDecoration(map));

		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		setAnimationStyle(R.style.AnimBottom);
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.half_transparency)));
		confirmButton.setOnClickListener(new CategoryClickListener(this));
		// Also creates subCategories and prefs, which selectTopCategory relies on; any results
		// reach the views later through handler messages, after this constructor returns.
		loadInitialData();
		// Setting a click listener makes the content view clickable, so taps on its blank area are
		// consumed by it.
		inflate.setOnClickListener((v) -> {
		});
	}

	/**
	 * Runs the request on a new thread; categoryId "0" means the top level, any other id fetches
	 * that category's children. The cache entry is keyed by the id and holds json + "_" + epoch
	 * seconds, so a response saved at 5,000 ms ends in "_5".
	 */
	private void fetchCategories(String categoryId) {
		new Thread(() -> {
			String json = ApiClient2.fetchCategoryJson(categoryId);
			GoodsResponse userDataModel = new GoodsResponse(json);
			// A local message, separate from the field of the same name, carries the result code
			// in what and the server message in obj.
			Message pendingMessage = Message.obtain();
			// Only code 100 counts as success; any other code sends the top or sub failure code,
			// chosen by whether the id is "0".
			if (userDataModel.getCode() == 100) {
				//请求成功就把数据连同时间戳缓存起来
				SpUtils.getEditor(context).putString(categoryId, json + "_" + (System.currentTimeMillis() / 1000)).apply();

				if (categoryId.equals("0")) {
					topCategories = userDataModel.parseCategories();
					pendingMessage.what = MSG_LOAD_TOP;
				} else {
					//针对于点击大类别就刷新list
					List<GoodsResponse> parsed = userDataModel.parseCategories();
					// subCategories is reused rather than replaced, because subAdapter holds this
					// same list instance; it is refilled on the main thread.
					handler.post(() -> {
						if (subCategories != null)
							subCategories.clear();
						subCategories.addAll(parsed);
					});
					// The refill was posted to the same handler before this message is sent, so
					// the queue runs it first and showSubCategories sees the new items.
					pendingMessage.what = MSG_SUB_LOADED;

				}
			} else {
				if (categoryId.equals("0")) {
					//如果是顶层数据请求错误
					pendingMessage.what = MSG_TOP_FAILED;
				} else {
					//如果是子类别请求错误
					pendingMessage.what = MSG_SUB_FAILED;
				}
			}
			// Set on success too; the handler reads obj only for the failure codes.
			pendingMessage.obj = userDataModel.getMessage();
			handler.sendMessage(pendingMessage);
		}).start();
	}


	/**
	 * Called with 0 by showTopCategories and with a tapped position by the top adapter. It clears
	 * the sub selection, then fills subCategories from this category's cache entry when present
	 * and not expired, or requests it.
	 */
	private void selectTopCategory(int position) {
		selectedCategory = topCategories.get(position);
		if (selectionStep > 1) {
			selectedId = selectedCategory.getCategoryId();
			selectedName = selectedCategory.getCategoryName();
		} else {
			selectionStep++;
		}
		// Cleared so a child of the previous top category cannot be confirmed; the confirm check
		// rejects an empty sub id.
		selectedSubId = "";
		selectedSubName = "";
		String data = prefs.getString(selectedCategory.getCategoryId(), "");
		if (!TextUtils.isEmpty(data)) { //如果缓存有改分类的缓存数据
			// Splitting on "_" separates the JSON from the saved seconds; the parts go to
			// SpUtils.isExpired.
			String[] parts = data.split("_");
			if (!SpUtils.isExpired(parts)) { //并且如果该类别的缓存过期了，那么就进行数据请求
				GoodsResponse user = new GoodsResponse(data);
				if (subCategories != null)
					subCategories.clear();
				subCategories.addAll(user.parseCategories());
				showSubCategories();
			} else {
				fetchCategories(selectedCategory.getCategoryId());
			}
		} else {
			fetchCategories(selectedCategory.getCategoryId());
		}
	}

	/**
	 * Called by the sub adapter; stores the tapped child's id and name for the confirm check.
	 */
	private void selectSubCategory(int position) {
		GoodsResponse category = subCategories.get(position);
		selectedSubId = category.getCategoryId();
		selectedSubName = category.getCategoryName();
	}


	/**
	 * The top level is cached under key "0". On an unexpired hit it parses parts[0] on this thread
	 * and sends MSG_LOAD_TOP instead of calling showTopCategories directly, so the display runs
	 * from the queue.
	 */
	protected void loadInitialData() {
		subCategories = new ArrayList<>();
		prefs = SpUtils.getPreferences(context);
		String data = prefs.getString("0", ""); //顶级是0
		if (!TextUtils.isEmpty(data)) { //如果缓存有东西的话
			String[] parts = data.split("_");
			if (SpUtils.isExpired(parts)) { //过期了
				fetchCategories("0");
			} else {
				GoodsResponse categoryResponse = new GoodsResponse(parts[0]);
				topCategories = categoryResponse.parseCategories();
				pendingMessage = Message.obtain();
				pendingMessage.what = MSG_LOAD_TOP;
				handler.sendMessage(pendingMessage);
			}
		} else {
			fetchCategories("0");
		}
	}

	/**
	 * Returns without an adapter when the list is null or empty, so no child request is made. Each
	 * call builds a fresh top adapter.
	 */
	final void showTopCategories() {
		if (topCategories == null || topCategories.size() == 0)
			return;
		SelectableTagAdapter adapter = new SelectableTagAdapter(context, topCategories, this::selectTopCategory);
		topList.setAdapter(adapter);
		selectTopCategory(0); //这个方法请求第一个大类别下的类别
	}

	/**
	 * The first call creates the sub adapter over the shared subCategories list; later calls only
	 * notify it, which works because that list is refilled in place, never replaced.
	 */
	final void showSubCategories() {
		if (subAdapter != null) {
			subAdapter.notifyDataSetChanged();
			return;
		}
		subAdapter = new SelectableTagAdapter(context, subCategories, this::selectSubCategory);
		subList.setAdapter(subAdapter);
	}

}
