/*
 * Looks up the views of the complaint details layout, stores them in the activity's fields, and
 * hooks the deal button to DealClickListener. ButterKnife.bind in ComplaintDetailsActivity creates
 * this binding. unbind reverses all of it and may run only once.
 */
package com.zenvirix.jiaotadian.ui.complaint;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.warkiz.widget.R;

public class ComplaintDetailsActivity_ViewBinding
        implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and uses that to detect a second call.
     */
    private ComplaintDetailsActivity target;

    /**
     * Kept so unbind can remove the click listener it attached.
     */
    private View dealComplaintView;

    public ComplaintDetailsActivity_ViewBinding(final ComplaintDetailsActivity target, View view) {
        this.target = target;
        // Each required lookup throws if the id is absent from the layout or the view has another
        // type, so a layout change fails at bind time instead of later.
        target.divider = Utils.findRequiredViewAsType(view, R.id.divider, "field 'divider'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.respondentTv = Utils.findRequiredViewAsType(view, R.id.respondent_tv, "field 'respondentTv'", TextView.class);
        target.commitTimeTv = Utils.findRequiredViewAsType(view, R.id.commit_time_tv, "field 'commitTimeTv'", TextView.class);
        target.regPhoneTv = Utils.findRequiredViewAsType(view, R.id.reg_phone_tv, "field 'regPhoneTv'", TextView.class);
        target.expectedResultTv = Utils.findRequiredViewAsType(view, R.id.expected_result_tv, "field 'expectedResultTv'", TextView.class);
        target.causeComplaintTv = Utils.findRequiredViewAsType(view, R.id.cause_complaint_tv, "field 'causeComplaintTv'", TextView.class);
        target.causeComplaintLinear = Utils.findRequiredViewAsType(view, R.id.cause_complaint_linear, "field 'causeComplaintLinear'", LinearLayout.class);
        // This view is both a field and a click target, so it is found once and then cast, and the
        // error text names both uses.
        view = Utils.findRequiredView(view, R.id.deal_complaint_relative, "field 'dealComplaintRelative' and method 'dealComplaint'");
        target.dealComplaintRelative = Utils.castView(view, R.id.deal_complaint_relative, "field 'dealComplaintRelative'", RelativeLayout.class);
        this.dealComplaintView = view;
        view.setOnClickListener(new DealClickListener(this, target));
    }

    @Override
    public void unbind() {
        ComplaintDetailsActivity activity = this.target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        activity.divider = null;
        activity.recyclerView = null;
        activity.respondentTv = null;
        activity.commitTimeTv = null;
        activity.regPhoneTv = null;
        activity.expectedResultTv = null;
        activity.causeComplaintTv = null;
        activity.causeComplaintLinear = null;
        activity.dealComplaintRelative = null;
        // Detaching the listener drops the DealClickListener, which holds a reference to the
        // activity.
        this.dealComplaintView.setOnClickListener(null);
        this.dealComplaintView = null;
    }
}
