/*
 * Butter Knife binding for UserCenterSignInActivity. The constructor fills the activity's
 * calendar, list, title, tips and banner image fields from the layout and attaches a click
 * listener to the sign-in-now button. unbind clears those fields and removes the listener, and
 * throws if it is called twice.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.view.date.DatePickerView;

public class UserCenterSignInActivity_ViewBinding implements Unbinder {

    /**
     * Null once unbound, which is how a repeated unbind is detected.
     */
    private UserCenterSignInActivity target;

    /**
     * Kept so unbind can detach the listener set in the constructor.
     */
    private View signInNowClickView;

    public UserCenterSignInActivity_ViewBinding(UserCenterSignInActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view has a different type; the
        // quoted text names the field in that error.
        target.datePickerView = Utils.findRequiredViewAsType(source, R.id.datepicker, "field 'datePickerView'", DatePickerView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_user_sign_in_center, "field 'recyclerView'", RecyclerView.class);
        // Looked up untyped so the plain View can be stored for unbind, then cast for the field.
        View tvSignInNow = Utils.findRequiredView(source, R.id.tv_sign_in_now, "field 'tvSignInNow' and method 'onClick'");
        target.tvSignInNow = Utils.castView(tvSignInNow, R.id.tv_sign_in_now, "field 'tvSignInNow'", TextView.class);
        signInNowClickView = tvSignInNow;
        tvSignInNow.setOnClickListener(new UserCenterSignInClickListener(this, target));
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_user_sign_in_center, "field 'tvTitle'", TextView.class);
        target.linearTips = Utils.findRequiredViewAsType(source, R.id.linear_tips_user_sign_in_center, "field 'linearTips'", LinearLayout.class);
        target.newYearActivityImage = Utils.findRequiredViewAsType(source, R.id.image_year_activity, "field 'newYearActivityImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        UserCenterSignInActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.datePickerView = null;
        target.recyclerView = null;
        target.tvSignInNow = null;
        target.tvTitle = null;
        target.linearTips = null;
        target.newYearActivityImage = null;

        signInNowClickView.setOnClickListener(null);
        signInNowClickView = null;
    }
}
