/*
 * Bottom dialog four fifths of the screen tall, holding a phone input and two tabbed
 * CustomerListFragment pages: own customers and the shared pool. The typed number can be searched
 * in both pages or confirmed directly. A confirmed number goes to callback directly and a tapped
 * row arrives through onResult; both forward it and hide the dialog. The back key, backButton and
 * the top strip all hide rather than dismiss, keeping the pages and their lists, while
 * cancelButton only forwards the tap to PhoneSelectListener.
 */
package com.zenvirix.jiaotadian.fragment.delivery;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.listener.DataCallback;
import com.zenvirix.jiaotadian.view.MineWealthViewPager;

/**
 * 选择手机号对话框Fragment
 * 包含“我的客户”和“客户共享池”两个列表页面，可按手机号搜索
 */
public class SharePhoneDialogFragment extends DialogFragment implements DataCallback {

	private Context context;
	private Window window;

	// 回调接口，用于通知外部手机号选择结果
	DataCallback callback;

	RelativeLayout cancelButton, backButton;
	LinearLayout dismissArea;

	/**
	 * Receives the phone of a row tapped in either page; o must be a String or the cast throws.
	 * Without a callback a row tap does nothing.
	 */
	@Override
	public void onResult(Object o) {
		if (callback != null) {
			callback.onResult((String)o);
			getDialog().hide();
		}
	}

	private TextView titleView;
	private LinearLayout.LayoutParams contentLayoutParams;

	private View rootView;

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

		View decorView = window.getDecorView();
		// 设置内边距为0，让内容充满整个窗口
		decorView.setPadding(0, 0, 0, 0);


		// 加载根视图
		rootView = inflater.inflate(R.layout.layout_share_phone_dialog, (ViewGroup)
				window.findViewById(android.R.id.content), false);

		// 获取屏幕尺寸
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int screenWidth = metrics.widthPixels;
		// Multiplying before dividing keeps integer math exact enough: 2000 px gives 8000 / 5 =
		// 1600.
		int screenHeight = metrics.heightPixels * (4) / 5;

		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //透明窗口背景

		window.setStatusBarColor(Color.TRANSPARENT); //设置状态栏透明色

		// 窗口高度为屏幕高度的五分之四
		window.setLayout(screenWidth, screenHeight);


		// 设置窗口动画（底部滑入滑出）
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.windowAnimations = R.style.BottomSheetStyle;


		// 初始化UI组件
		titleView = (TextView) rootView.findViewById(R.id.title_pager);
		dismissArea = rootView.findViewById(R.id.ll);

		sendCodeView = rootView.findViewById(R.id.tv_photo_code);
		confirmView = (TextView) rootView.findViewById(R.id.tv_confirm);
		phoneInput = rootView.findViewById(R.id.et_phone);

		backButton = (RelativeLayout) rootView.findViewById(R.id.rl_back);
		cancelButton = rootView.findViewById(R.id.rl_cancel);


		// The top strip is 1/22 of the dialog height, e.g. 1600 / 22 = 72 px after truncation.
		contentLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				screenHeight / 22);
		dismissArea.setLayoutParams(contentLayoutParams);


		rootView.setFocusable(true);
		rootView.requestFocus();
		rootView.setFocusableInTouchMode(true);

		// keyListener is a field initialised at construction, so it exists before this line runs.
		getDialog().setOnKeyListener(keyListener);

		dismissArea.setOnClickListener(new HideClickListener(this));

		backButton.setOnClickListener(new CancelClickListener(this));

		cancelButton.setOnClickListener(v -> {
			// 向上传递点击事件
			if (listener != null) {
				listener.onSelect();
			}
		});

		// sendCodeView confirms the number (11-character check, then callback), while confirmView
		// runs the search on both pages.
		sendCodeView.setOnClickListener(new ConfirmPhoneClickListener(this));

		confirmView.setOnClickListener(new SendCodeClickListener(this));

		phoneInput.addTextChangedListener(new PhoneTextWatcher(this));

		this.tabLayout = rootView.findViewById(R.id.activity_tablayout);
		viewPager = rootView.findViewById(R.id.news_viewpager);
		this.pages = new CustomerListFragment[tabTitles.length];
		// Every page gets the same platform id from this dialog's arguments, or 1 when absent;
		// getArguments() must not be null.
		int platformId = getArguments().getInt(OrderListFragment.PLATFORM_ID_KEY, 1);
		for (int i = 0; i < tabTitles.length; i++) {
			Bundle bundle = new Bundle();
			// Index "0" or "1" makes DataLoadTask choose own customers or the shared pool.
			bundle.putString("index", String.valueOf(i));
			this.tabLayout.addTab(this.tabLayout.newTab().setText(tabTitles[i]));
			bundle.putInt(OrderListFragment.PLATFORM_ID_KEY, platformId);
			pages[i] = (CustomerListFragment) Fragment.instantiate(context, CustomerListFragment.class.getName(), bundle);
			pages[i].setCallback(this);
		}
		// Keeping all pages alive lets a search reach the page not currently shown.
		viewPager.setOffscreenPageLimit(pages.length);
		//给ViewPager添加适配器
		viewPager.setAdapter(new TabPagerAdapter(SharePhoneDialogFragment.this, getChildFragmentManager()));
		this.tabLayout.setupWithViewPager(viewPager);

		return rootView;
	}

	/**
	 * Built in onCreateView, searched by SendCodeClickListener and served by TabPagerAdapter.
	 */
	CustomerListFragment[] pages;

	/**
	 * 设置回调监听器
	 */
	public void setCallback(DataCallback callback) {
		this.callback = callback;
	}

	DialogInterface.OnKeyListener keyListener = new BackKeyHideListener(this);

	/**
	 * The last text read from phoneInput by either button listener.
	 */
	String phoneNumber;

	private TabLayout tabLayout;
	private MineWealthViewPager viewPager;
	/**
	 * Its length sets how many pages are built, and index i becomes page i's tab index.
	 */
	String[] tabTitles = new String[]{"我的客户", "客户共享池"};
	private TextView sendCodeView, confirmView;
	EditText phoneInput;

	// 取消区域点击回调接口
	public interface PhoneSelectListener {
		void onSelect();
	}

	// 设置回调
	public void setListener(PhoneSelectListener listener) {
		this.listener = listener;
	}

	private PhoneSelectListener listener;
}
