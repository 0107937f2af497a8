/*
 * Fragment showing two options: a tap on tv_delivery reports 0 and a tap on tv_charge reports 1
 * through the ItemChangeListener given by setListener. It fetches nothing, so its loading view is
 * hidden as soon as its views are set up.
 */
package com.zenvirix.jiaotadian.fragment.delivery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.BaseFragment;
import com.zenvirix.jiaotadian.listener.ItemChangeListener;

/**
 * 选项选择Fragment
 * 点击两个选项之一，通过回调返回对应的序号（0或1）
 */
public class OptionFragment extends BaseFragment implements View.OnClickListener {

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container) {
		//每个页面的布局
		context = getContext();
		rootView = LayoutInflater.from(context).inflate(R.layout.fragment_option_select, null);
		return rootView;
	}

	@Override
	public void initView() {
		// No data load follows, so the loading state would otherwise stay on screen.
		hideLoading();
		//隐藏标头
		headerDivider.setVisibility(View.GONE);
		headerLayout.setVisibility(View.GONE);

		firstOption = rootView.findViewById(R.id.tv_delivery);
		secondOption = rootView.findViewById(R.id.tv_charge);
		firstOption.setOnClickListener(this);
		secondOption.setOnClickListener(this);
	}

	/**
	 * Nothing to fetch; both options come from the inflated view.
	 */
	@Override
	public void loadData() {

	}

	private Context context;
	private ItemChangeListener optionCallback;

	@Override
	public void onClick(View v) {
		// setListener must be called before the first tap; with no listener a tap throws
		// NullPointerException.
		switch (v.getId()) {
			case R.id.tv_delivery:
				optionCallback.onSelect(0);
				break;
			case R.id.tv_charge:
				optionCallback.onSelect(1);
				break;
		}
	}

	public void setListener(ItemChangeListener listener) {
		this.optionCallback = listener;
	}

	private TextView firstOption, secondOption;
}
