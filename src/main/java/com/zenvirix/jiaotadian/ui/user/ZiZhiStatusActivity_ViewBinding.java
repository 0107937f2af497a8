/*
 * Binds and releases the views of ZiZhiStatusActivity. The constructor looks up each of the eleven
 * views by id in the given source view and assigns it to the matching activity field.
 * Utils.findRequiredViewAsType fails if a view is missing or has the wrong type, and the quoted
 * field name identifies which one. unbind clears every one of those fields and the stored target,
 * so a second unbind throws IllegalStateException.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;

public class ZiZhiStatusActivity_ViewBinding implements Unbinder {
	/**
	 * Holds the bound activity until unbind runs; null afterwards marks the bindings as cleared.
	 */
	private ZiZhiStatusActivity target;

	public ZiZhiStatusActivity_ViewBinding(ZiZhiStatusActivity target, View source) {
		this.target = target;

		target.statusImage = Utils
				.findRequiredViewAsType(source, R.id.iv_status, "field 'statusImage'", ImageView.class);
		target.statusTv = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'statusTv'", TextView.class);
		target.statusTipsTv = Utils.findRequiredViewAsType(source, R.id.tv_status_tips, "field 'statusTipsTv'", TextView.class);
		target.applyTimeTv = Utils
				.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'applyTimeTv'", TextView.class);
		target.overTimeTv = Utils
				.findRequiredViewAsType(source, R.id.tv_over_time, "field 'overTimeTv'", TextView.class);
		target.overTimeLinear = Utils
				.findRequiredViewAsType(source, R.id.ll_over_time, "field 'overTimeLinear'", LinearLayout.class);
		target.startTimeTv = Utils
				.findRequiredViewAsType(source, R.id.tv_start_time, "field 'startTimeTv'", TextView.class);
		target.startTimeLinear = Utils
				.findRequiredViewAsType(source, R.id.ll_start_time, "field 'startTimeLinear'", LinearLayout.class);
		target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'endTimeTv'", TextView.class);
		target.endTimeLinear = Utils
				.findRequiredViewAsType(source, R.id.ll_end_time, "field 'endTimeLinear'", LinearLayout.class);
		target.operateTv = Utils
				.findRequiredViewAsType(source, R.id.tv_operate, "field 'operateTv'", TextView.class);
	}

	@Override
	public void unbind() {
		// A local copy is kept so the fields can still be cleared after this.target is set to
		// null.
		ZiZhiStatusActivity target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		// target is cleared before the fields, so any later unbind call fails the check above.
		this.target = null;

		// Each field is set to null so the activity no longer keeps references to the views of its
		// inflated layout.
		target.statusImage = null;
		target.statusTv = null;
		target.statusTipsTv = null;
		target.applyTimeTv = null;
		target.overTimeTv = null;
		target.overTimeLinear = null;
		target.startTimeTv = null;
		target.startTimeLinear = null;
		target.endTimeTv = null;
		target.endTimeLinear = null;
		target.operateTv = null;
	}
}
