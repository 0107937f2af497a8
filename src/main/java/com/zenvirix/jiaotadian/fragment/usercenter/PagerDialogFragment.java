/*
 * Bottom-anchored full-screen dialog that hosts CustomerGiveUpFragment as the only page of a
 * pager. onCreateView sizes and styles the window, wires the overlay, previous and close buttons
 * and the back key, and passes its own arguments to the child page. The child reports through
 * onResult, which forwards to the callback set with setCallback and then dismisses. The close
 * button and the back key only hide the dialog.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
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
 * Bottom dialog hosting a pager with the give-up reason page.
 */
public class PagerDialogFragment extends DialogFragment implements DataCallback {

	private Context context;
	private Window window;
	private View rootView;

	RelativeLayout prevButtonLayout, closeButtonLayout;
	LinearLayout overlayLayout;
	private LinearLayout.LayoutParams layoutParams;
	MineWealthViewPager viewPager;
	
	private String token;
	private DataCallback callback;
	
	private TextView titleView;
	private CustomerGiveUpFragment listFragment;
	
	public final int msgSuccess = 1, msgFailed = 2;
	
	@SuppressLint("HandlerLeak")
	Handler handler = new DialogHandler(PagerDialogFragment.this);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Title removal has to be requested before content is added to the dialog window.
		getDialog().requestWindowFeature(STYLE_NO_TITLE);

		context = getContext();

		window = getDialog().getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

		// Inflated against the window's content view for layout params but not attached; the
		// dialog attaches the returned view.
		rootView = inflater.inflate(R.layout.fragment_dialog_pager, 
						(ViewGroup) window.findViewById(android.R.id.content), false);
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
		// The window fills the screen; with BOTTOM gravity and a transparent background, only the
		// layout's own views show.
		window.setLayout(width, height);
		
		final WindowManager.LayoutParams attributes = window.getAttributes();
		attributes.windowAnimations = R.style.AnimPageBottom;
		
		titleView = rootView.findViewById(R.id.title_tv);
		
		overlayLayout = rootView.findViewById(R.id.overlay_layout);
		prevButtonLayout = rootView.findViewById(R.id.prev_btn_layout);
		closeButtonLayout = (RelativeLayout) rootView.findViewById(R.id.close_btn_layout);
		viewPager = rootView.findViewById(R.id.dialog_pager);

		// The overlay is a quarter of the screen height, for example 480 px on a 1920 px tall
		// display.
		layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				height / 4);


		overlayLayout.setLayoutParams(layoutParams);
		
		rootView.setFocusable(true);
		rootView.requestFocus();
		rootView.setFocusableInTouchMode(true);

		// Back presses go to BackKeyListener, which hides the dialog instead of dismissing it.
		getDialog().setOnKeyListener(keyListener);
		
		overlayLayout.setOnClickListener(new PagerHideClickListener(this));
		prevButtonLayout.setOnClickListener(new PrevPageClickListener(this));
		closeButtonLayout.setOnClickListener(new CloseClickListener(this));

		token = UserUtils.getUserId(context);


		Bundle args = getArguments();
		// The child page gets this dialog's own arguments, so the caller's bundle must carry the
		// customer id key that CustomerGiveUpFragment reads.
		listFragment = (CustomerGiveUpFragment) Fragment.instantiate(getContext(), CustomerGiveUpFragment.class.getName(), args);
		// Results from the child come back through onResult.
		listFragment.setCallback(this);
		
		List<Fragment> fragmentList = new ArrayList<>();
		fragmentList.add(listFragment);
		
		FragmentManager fm = getChildFragmentManager();
		OrderPagerAdapter adapter = new OrderPagerAdapter(fm, fragmentList, getContext());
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
	 * Created at field initialisation, so it exists before onCreateView installs it.
	 */
	DialogInterface.OnKeyListener keyListener = new BackKeyListener(this);
	
	public void setCallback(DataCallback callback) {
		this.callback = callback;
	}


	@Override
	public void onResult(Object result) {
		// callback must be set through setCallback first. It runs before the dialog is dismissed,
		// and dismissal is skipped when there is no dialog.
		callback.onResult(result);
		if (getDialog() != null) {
			getDialog().dismiss();
		}
	}
	
}
