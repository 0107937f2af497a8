/*
 * Binds the six view fields of MineCompanyInfoActivity from its layout with ButterKnife's Utils,
 * and throws when any id is missing. unbind clears them once and throws if it is called again. No
 * click listeners are set here; the activity attaches its own in initViews.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;

public class MineCompanyInfoActivity_ViewBinding implements Unbinder {

    private MineCompanyInfoActivity activity;

    public MineCompanyInfoActivity_ViewBinding(MineCompanyInfoActivity activity, View view) {
        this.activity = activity;
        // Each description string names the field in the error raised when the id is absent from
        // the layout.
        activity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        activity.relativeUserIntroduction = Utils.findRequiredViewAsType(view, R.id.relative_user_introduction, "field 'relativeUserIntroduction'", RelativeLayout.class);
        activity.editIntorduction = Utils.findRequiredViewAsType(view, R.id.edit_intorduction, "field 'editIntorduction'", TextView.class);
        activity.nextTv = Utils.findRequiredViewAsType(view, R.id.tv_next, "field 'nextTv'", TextView.class);
        activity.agreeImage = Utils.findRequiredViewAsType(view, R.id.image_agree, "field 'agreeImage'", ImageView.class);
        activity.agreementTv = Utils.findRequiredViewAsType(view, R.id.tv_agree, "field 'agreementTv'", TextView.class);
    }

    @Override
    public void unbind() {

        MineCompanyInfoActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulling this.activity first makes a second unbind call throw.
            this.activity = null;
            activity.recyclerView = null;
            activity.relativeUserIntroduction = null;
            activity.editIntorduction = null;
            activity.nextTv = null;
            activity.agreeImage = null;
            activity.agreementTv = null;
        }
    }
}
