/*
 * A RelativeLayout that inflates a fixed explanation layout into itself when it is built and has
 * no data setters.
 */
package com.zenvirix.jiaotadian.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.zenvirix.jiaotadian.R;

public class GoodExplainView extends RelativeLayout {


	public GoodExplainView(Context context) {
		this(context, null);
	}

	public GoodExplainView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GoodExplainView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	private void initView(Context context) {
		// Passing this as the root attaches the inflated children directly under this view.
		inflate(getContext(), R.layout.view_home_good_explain, this);
	}
}
