/*
 * Lists car brands in an expandable list grouped by letter, with a side index bar that jumps to a
 * group and shows its letter in the center. initData starts CarModelsLoader on a worker thread.
 * Its message reaches SelectCarModelsHandler, which binds the groups or shows a load error.
 * Tapping a model either returns it as the result, when launched with select_tag, or opens
 * Car4sListActivity for it.
 */
package com.zenvirix.jiaotadian.ui.car;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.ExpandableGroupAdapter;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.model.catalog.CarBrandListResult;
import com.zenvirix.jiaotadian.view.MyQuickIndexBar;

import java.util.ArrayList;
import java.util.List;

public class SelectCarModelsActivity extends BaseActivity {

	/**
	 * These match the codes sent by CarModelsLoader; the handler compares against the literals 1
	 * and 2.
	 */
	private final int MSG_LOAD_SUCCESS = 1, MSG_LOAD_FAILED = 2;

	Context context; // 上下文

	private MyQuickIndexBar indexBar; // 右侧字母索引栏

	ExpandableListView expandableList; // 分类列表(一级分类和二级分类)

	TextView hintText; // 中央字母提示

	/**
	 * True while the hint is scaled up; it prevents replaying the grow animation on each index
	 * change.
	 */
	boolean hintShown = false;

	boolean selectMode = false; // 是否为选择模式

	/**
	 * Replaced by the loader thread's result; starts empty so that listeners find no groups before
	 * loading finishes.
	 */
	List<CarBrandListResult> carModelGroups = new ArrayList<>();

	/**
	 * One handler carries both the loader's result messages and the hint hide timer.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new SelectCarModelsHandler(this);


	/** 加载车型列表 */
	private void loadCarModels() {
		new Thread(new CarModelsLoader(this)).start();
	}

	/** 在屏幕中央显示当前索引字母 */
	final void showHint(String hintValue) {
		hintText.setText(hintValue);
		if (!hintShown) {
			hintShown = true;
			// 执行中心字体动画
			hintText.animate().scaleX(1.0f).setInterpolator(new OvershootInterpolator()).setDuration(350L).start();
			hintText.animate().scaleY(1.0f).setInterpolator(new OvershootInterpolator()).setDuration(350L).start();
		}
		// Cancels the earlier hide, so the hint stays visible until one second after the last
		// index change.
		handler.removeCallbacksAndMessages(null);
		// 1秒后隐藏提示
		handler.postDelayed(new ResetHintRunnable(this), 1000L);
	}

	@Override
	protected void initData() {
		loadCarModels();
	}

	@Override
	protected View createContentView() {
		context = this;
		contentView = LayoutInflater.from(this).inflate(R.layout.activity_select_car_models, null);
		return contentView;
	}

	@Override
	protected void initViews() {
		titleText.setText("选择车型");
		// When true, ChildClickListener returns the chosen model to the caller instead of opening
		// a shop list.
		selectMode = getIntent().getBooleanExtra("select_tag", false);
		indexBar = findViewById(R.id.index_bar);
		expandableList = findViewById(R.id.expand_list);
		hintText = findViewById(R.id.index_hint_text);

		// 初始时隐藏中央提示
		hintText.setScaleX(0.0f);
		// At zero scale the hint stays invisible until showHint grows it.
		hintText.setScaleY(0.0f);

		indexBar.setOnTouchIndexListener(new IndexTouchListener(this));
		
		expandableList.setOnChildClickListener(new ChildClickListener(this));
		expandableList.setOnGroupClickListener(new GroupClickListener(this));
	}

	/** 绑定车型列表 */
	void bindCarModels() {
		// A null or empty result shows the placeholder, and taps on it do nothing.
		if (carModelGroups == null || carModelGroups.size() == 0) {
			showEmptyOrError(R.drawable.no_yet, "该功能正在维护中 敬请期待…", null);
			errorView.setOnClickListener(new EmptyClickListener(this));
			return;
		}
		ExpandableGroupAdapter adapter = new ExpandableGroupAdapter(context, carModelGroups);
		expandableList.setAdapter(adapter);
		// 展开所有选项
		for (int i = 0; i < carModelGroups.size(); i++) {
			expandableList.expandGroup(i);
		}
	}
}
