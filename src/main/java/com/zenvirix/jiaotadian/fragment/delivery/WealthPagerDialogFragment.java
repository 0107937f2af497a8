/*
 * Full-screen bottom dialog whose ViewPager holds one OrderCancelFragment, built from this
 * dialog's arguments. A result from that fragment comes to onResult, which hands it to the
 * callback set by setCallback and then dismisses the dialog. The back key, the close button and
 * the top quarter of the screen dismiss it too, while prevButton only steps the pager back. Unlike
 * SharePhoneDialogFragment, every close here dismisses instead of hiding.
 */
package com.zenvirix.jiaotadian.fragment.delivery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.order.OrderPagerAdapter;
import com.zenvirix.jiaotadian.listener.DataCallback;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.view.MineWealthViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的分页弹窗
 * 内含一个列表页面，选中结果通过回调返回
 */
public class WealthPagerDialogFragment extends DialogFragment implements DataCallback {

	private Context context;

	@SuppressLint("HandlerLeak")
	Handler messageHandler = new MessageHandler(this);

	RelativeLayout closeButton, prevButton;
	LinearLayout dismissArea;
	private TextView titleView;
	private LinearLayout.LayoutParams contentLayoutParams;

	private Window window;
	private View rootView;

	private String userId;

	// 列表Fragment实例
	private OrderCancelFragment listFragment;
	// 回调监听器
	private DataCallback callback;

	/**
	 * 列表页面选中结果的回调
	 * 将结果传给外部回调并关闭弹窗
	 */
	@Override
	public void onResult(Object o) {
		// 执行回调
		callback.onResult(o);
		// 关闭弹窗
		getDialog().dismiss();
	}

	public final int pageOne = 1, pageTwo = 2;

	/**
	 * getDialog() must already exist, which holds when the fragment is shown as a dialog.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 请求无标题栏样式
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 获取上下文
		context = getContext();
		window = getDialog().getWindow();

		// 设置窗口位置为底部
		window.setGravity(Gravity.BOTTOM);

		window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

		// 加载根视图
		rootView = inflater.inflate(R.layout.layout_pager_dialog, (ViewGroup)
				window.findViewById(android.R.id.content), false);

		// 获取屏幕尺寸
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int screenWidth = metrics.widthPixels;
		// Uses the full height, unlike the four fifths of the share-phone dialog.
		int screenHeight = metrics.heightPixels;

		// 0 is the fully transparent ARGB colour, so only the inflated layout shows.
		window.setBackgroundDrawable(new ColorDrawable(0)); //透明窗口背景

		window.setStatusBarColor(Color.TRANSPARENT); //设置状态栏透明色

		// 设置整个窗口为全屏幕
		window.setLayout(screenWidth, screenHeight);


		// 设置窗口动画（底部滑入滑出）
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.windowAnimations = R.style.BottomSheetStyle;


		// 初始化UI组件
		titleView = rootView.findViewById(R.id.title_pager);
		dismissArea = rootView.findViewById(R.id.ll);
		prevButton = rootView.findViewById(R.id.left_layout);
		closeButton = rootView.findViewById(R.id.right_layout);
		viewPager = rootView.findViewById(R.id.news_viewpager);
		// 顶部点击关闭区域高度为屏幕高度的四分之一
		contentLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				screenHeight / 4);
		// The top strip takes a quarter of the screen, e.g. 2000 / 4 = 500 px, and tapping it
		// dismisses.
		dismissArea.setLayoutParams(contentLayoutParams);

		rootView.setFocusable(true);
		rootView.requestFocus();
		rootView.setFocusableInTouchMode(true);

		// keyListener is a field set at construction, so it is ready here.
		getDialog().setOnKeyListener(keyListener);

		dismissArea.setOnClickListener(new SafeDismissClickListener(this));

		// prevButton never closes the dialog, even on page 0.
		prevButton.setOnClickListener(new PreviousPageClickListener(this));

		closeButton.setOnClickListener(new CloseClickListener(this));

		// 获取用户ID
		userId = UserUtils.getUserId(context);
		// 获取传入的参数
		Bundle bundle = getArguments();
		// 创建列表Fragment实例
		listFragment = (OrderCancelFragment) Fragment.instantiate(
				getContext(), OrderCancelFragment.class.getName(), bundle);
		// 设置回调
		listFragment.setCallback(this);

		List<Fragment> fragments = new ArrayList<>();
		fragments.add(listFragment);
		FragmentManager fManager = getChildFragmentManager();
		OrderPagerAdapter adapter = new OrderPagerAdapter(fManager, fragments, getContext());
		//给ViewPager添加适配器
		viewPager.setAdapter(adapter);
		viewPager.setNoScroll(true);
		viewPager.setOffscreenPageLimit(1);
		return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();

	}

	/**
	 * 设置回调监听器
	 */
	public void setCallback(DataCallback callback) {
		// Must be called before OrderCancelFragment reports a result, since onResult calls the
		// callback without a null check.
		this.callback = callback;
	}

	/**
	 * Package-visible so PreviousPageClickListener can read and move its page.
	 */
	MineWealthViewPager viewPager;

	DialogInterface.OnKeyListener keyListener = new BackKeyDismissListener(this);
}
