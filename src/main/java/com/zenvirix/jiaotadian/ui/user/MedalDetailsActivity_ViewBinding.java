/*
 * Binds the medal details screen's views into MedalDetailsActivity fields with ButterKnife's Utils
 * helpers, and sets click listeners on the image, the share text and the apply row. The
 * constructor does every lookup at once. It also keeps the three clickable views in its own
 * fields, because the activity's fields are cleared on their own. unbind later detaches those
 * listeners and nulls every field, and it can run only once for each binding.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;

public class MedalDetailsActivity_ViewBinding implements Unbinder {

    /**
     * Held until unbind and null afterwards, which is how a second unbind call is detected.
     */
    private MedalDetailsActivity activity;
    /**
     * The clickable views are kept here so unbind can still remove their listeners after the
     * activity's fields have been nulled.
     */
    private View ivImageView;
    private View tvShareView;
    private View linearApplyView;

    public MedalDetailsActivity_ViewBinding(MedalDetailsActivity activity, View view) {
        this.activity = activity;
        // findRequiredView throws when the id is missing from the layout, and this description
        // string names the field and the method in that error.
        View ivImageClickView = Utils.findRequiredView(view, R.id.iv_image, "field 'ivImage' and method 'click'");
        activity.ivImage = Utils.castView(ivImageClickView, R.id.iv_image, "field 'ivImage'", ImageView.class);
        ivImageView = ivImageClickView;
        // Each listener is built with both this binding and the activity.
        ivImageClickView.setOnClickListener(new MedalDetailsClick(this, activity));

        activity.tvMedalName = Utils.findRequiredViewAsType(view, R.id.tv_medal_name, "field 'tvMedalName'", TextView.class);
        activity.tvMedalGetTime = Utils.findRequiredViewAsType(view, R.id.tv_medal_get_time, "field 'tvMedalGetTime'", TextView.class);
        activity.relativeGetMedal = Utils.findRequiredViewAsType(view, R.id.relative_get_medal, "field 'relativeGetMedal'", RelativeLayout.class);
        activity.tvMedalContent = Utils.findRequiredViewAsType(view, R.id.tv_medal_content, "field 'tvMedalContent'", TextView.class);
        View tvShareClickView = Utils.findRequiredView(view, R.id.tv_share, "field 'tvShare' and method 'click'");
        activity.tvShare = Utils.castView(tvShareClickView, R.id.tv_share, "field 'tvShare'", TextView.class);
        tvShareView = tvShareClickView;
        tvShareClickView.setOnClickListener(new ShareClickListener(this, activity));

        activity.linearShare = Utils.findRequiredViewAsType(view, R.id.linear_share, "field 'linearShare'", LinearLayout.class);
        // Bound as a plain View, so no cast is applied.
        activity.vDividerLine = Utils.findRequiredView(view, R.id.v_dividerline, "field 'vDividerLine'");
        activity.tvGetTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvGetTitle'", TextView.class);
        activity.relativeNotGetMedal = Utils.findRequiredViewAsType(view, R.id.relative_not_get_medal, "field 'relativeNotGetMedal'", RelativeLayout.class);
        activity.recyclerViewCondition = Utils.findRequiredViewAsType(view, R.id.rv_condition, "field 'recyclerViewCondition'", RecyclerView.class);
        activity.recyclerViewEffect = Utils.findRequiredViewAsType(view, R.id.rv_effect, "field 'recyclerViewEffect'", RecyclerView.class);
        View linearApplyClickView = Utils.findRequiredView(view, R.id.linear_apply, "field 'linearApply' and method 'click'");
        activity.linearApply = Utils.castView(linearApplyClickView, R.id.linear_apply, "field 'linearApply'", LinearLayout.class);
        linearApplyView = linearApplyClickView;
        linearApplyClickView.setOnClickListener(new MedalClickListener(this, activity));

        activity.tvApplyTop = Utils.findRequiredViewAsType(view, R.id.tv_apply_top, "field 'tvApplyTop'", TextView.class);
        activity.tvApplyBottom = Utils.findRequiredViewAsType(view, R.id.tv_apply_bottom, "field 'tvApplyBottom'", TextView.class);
        activity.tvTips = Utils.findRequiredViewAsType(view, R.id.tv_tips, "field 'tvTips'", TextView.class);
    }

    @Override
    public void unbind() {

        // Read into a local first so this.activity can be nulled before the fields are cleared; a
        // second call then finds null and throws.
        MedalDetailsActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            activity.ivImage = null;
            activity.tvMedalName = null;
            activity.tvMedalGetTime = null;
            activity.relativeGetMedal = null;
            activity.tvMedalContent = null;
            activity.tvShare = null;
            activity.linearShare = null;
            activity.vDividerLine = null;
            activity.tvGetTitle = null;
            activity.relativeNotGetMedal = null;
            activity.recyclerViewCondition = null;
            activity.recyclerViewEffect = null;
            activity.linearApply = null;
            activity.tvApplyTop = null;
            activity.tvApplyBottom = null;
            activity.tvTips = null;
            // Removing the listeners drops their references to the binding and the activity, and
            // the kept view fields are nulled after that.
            ivImageView.setOnClickListener(null);
            ivImageView = null;
            tvShareView.setOnClickListener(null);
            tvShareView = null;
            linearApplyView.setOnClickListener(null);
            linearApplyView = null;
        }
    }
}
