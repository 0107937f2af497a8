/*
 * Shows a full-screen dialog, anchored at the bottom, for choosing how an order ships, using a
 * view pager with swiping turned off. When the argument flag is set, the pager holds only the
 * logistics company list. Otherwise page 0 is the option list and page 1 is the company list, and
 * option 0 moves to page 1. A company picked from the list, or option 1 (which looks up code SH in
 * the loaded list), is posted as a LogisticsMethodEvent on the default EventBus. The top strip,
 * the prev layout, the blank area and the dialog's key events each get a listener object that is
 * given this fragment.
 */
package com.zenvirix.jiaotadian.fragment.delivery;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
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
import com.zenvirix.jiaotadian.data.holder.LogisticsMethodEvent;
import com.zenvirix.jiaotadian.listener.DataCallback;
import com.zenvirix.jiaotadian.listener.ItemChangeListener;
import com.zenvirix.jiaotadian.model.user.LogisticsCompany;
import com.zenvirix.jiaotadian.view.MineWealthViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 发货方式弹出框
 */
public class DeliveryMethodDialogFragment extends DialogFragment implements DataCallback,
		ItemChangeListener
{

	private Window window;

	private LinearLayout.LayoutParams layoutParams;


	LinearLayout hideLayout;
	RelativeLayout prevLayout;
	TextView rightText;
	RelativeLayout blankLayout;

	MineWealthViewPager viewPager;
	private TextView titleView;

	private Context context;

	private View rootView;

	private OptionFragment optionFragment;

	private LogisticsListFragment logisticsFragment;

	/**
	 * Set from the arguments in onCreateView before the pager is built. It decides between one
	 * page and two, and with it the title and whether the right text is shown.
	 */
	private boolean fromCommitOrder = false;

	/**
	 * Key of the boolean argument read into fromCommitOrder; a missing bundle or key means false.
	 */
	public static String IS_FROM_COMMIT_ORDER_KEY = "is_from_commit_order";

	DialogInterface.OnKeyListener keyListener = new DeliveryBackKeyHideListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		context = getContext();
		window = getDialog().getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		// The window content is passed as parent only so the root's layout params resolve; it is
		// not attached because onCreateView returns it.
		rootView = inflater.inflate(R.layout.layout_delivery_method_dialog_fragment, (ViewGroup) window.findViewById(android.R
				.id.content), false);
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		window.setBackgroundDrawable(new ColorDrawable(0));
		window.setStatusBarColor(Color.TRANSPARENT);
		// The window is sized to the whole display with a transparent background, so the inflated
		// layout draws the visible sheet itself.
		window.setLayout(width, height);
		window.getAttributes().windowAnimations = R.anim.dialog_enter;
		titleView = rootView.findViewById(R.id.fragmentAddressDialog_title);

		this.hideLayout = rootView.findViewById(R.id.fragmentAddressDialog_top);

		this.prevLayout = rootView.findViewById(R.id.fragmentAddressDialog_prev);


		this.rightText = rootView.findViewById(R.id.fragmentAddressDialog_rightText);

		this.blankLayout = rootView.findViewById(R.id.fragmentMineWealth_fakeBlankLayout);

		this.viewPager = rootView.findViewById(R.id.fragmentMineWealth_viewpager);

		// 设置layout的高度
		layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height / 4);
		// The strip above the sheet takes a quarter of the display height, for example 480 px on a
		// 1920 px tall screen.
		hideLayout.setLayoutParams(layoutParams);
		rootView.setFocusable(true);
		rootView.requestFocus();
		rootView.setFocusableInTouchMode(true);
		// The root view is made focusable first so the dialog receives key events for the
		// listener.
		getDialog().setOnKeyListener(keyListener);
		// 点击外部dialog的布局隐藏dialog
		hideLayout.setOnClickListener(new DeliveryHideClickListener(this));

		prevLayout.setOnClickListener(new PreviousOrHideClickListener(this));
		blankLayout.setOnClickListener(new NoopClickListener(this));

		Bundle bundle=getArguments();
		if(bundle!=null){
			fromCommitOrder=bundle.getBoolean(IS_FROM_COMMIT_ORDER_KEY,false);
		}
		titleView.setText("发货方式");


		// The option fragment reports choices back through onSelect.
		optionFragment = (OptionFragment) Fragment.instantiate(getContext(), OptionFragment.class.getName
				());
		optionFragment.setListener(this);

		logisticsFragment=new LogisticsListFragment();
		logisticsFragment.setCallback(this);

		List<Fragment>fragments=new ArrayList<>();
		// Page order matters because onPageSelected and onSelect treat index 0 as options and
		// index 1 as companies, and that holds only in the two-page branch.
		if(fromCommitOrder){
			fragments.add(logisticsFragment);
			titleView.setText("物流公司");
			rightText.setVisibility(View.GONE);
		}else{
			fragments.add(optionFragment);
			fragments.add(logisticsFragment);
			titleView.setText("发货方式");
		}


		OrderPagerAdapter adapter = new OrderPagerAdapter(getChildFragmentManager(),
				fragments, getContext());
		viewPager.setAdapter(adapter);
		viewPager.setNoScroll(true);
		// Setting the offscreen limit to the page count keeps the company page created next to the
		// option page, instead of building it only when it is reached.
		viewPager.setOffscreenPageLimit(fragments.size());
		viewPager.addOnPageChangeListener(new PageChangeListener());

		return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * In two-page mode, switches the title and right text to match the page; with a single page it
	 * only keeps the right text hidden.
	 */
	class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int position) {

			if (!fromCommitOrder) {
				if(position==0){
					titleView.setText("发货方式");
					rightText.setText("关闭");
				} else if (position == 1) {
					titleView.setText("物流公司");
					rightText.setText("返回");
				}
			}else {
				rightText.setVisibility(View.GONE);
			}

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int blank) {
		}
	}


	@Override
	public void onSelect(int option) {
		// Option 0 pages forward, option 1 posts the SH company, and any other value does nothing.
		if(option==0){
			viewPager.setCurrentItem(1);
		}else if(option==1){
			// 选取编码为SH的物流公司并发送
			LogisticsMethodEvent logisticsMethodEvent = new LogisticsMethodEvent();
			List<LogisticsCompany> list = logisticsFragment.getLogisticsList();
			// Nothing is posted until the company list has loaded with at least one entry. If no
			// entry has code SH, the event is still posted with no company set.
			if (list == null || list.size() == 0) return;
			for (LogisticsCompany company : list) {
				if (company.getCompanyCode().equals("SH")) {
					logisticsMethodEvent.setLogisticsCompany(company);
					break;
				}
			}
			EventBus.getDefault().post(logisticsMethodEvent);
		}
	}

	//选择物流公司
	@Override
	public void onResult(Object data) {
		// data is the displayList entry LogisticsListFragment passes for the tapped row, so the
		// cast holds for that caller.
		LogisticsCompany company=(LogisticsCompany) data;
		LogisticsMethodEvent logisticsMethod=new LogisticsMethodEvent();
		logisticsMethod.setLogisticsCompany(company);
		EventBus.getDefault().post(logisticsMethod);

	}

}
