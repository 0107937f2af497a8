/*
 * Connects OrderActivity's annotated view fields to the views of an inflated layout, and later
 * releases them. The constructor looks each field up by id with findRequiredViewAsType, which
 * throws when the view is missing or has another type. The quoted description names the field in
 * that error. unbind nulls the target and every field so the activity no longer holds its views. A
 * second unbind throws, because target is already null.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;

public class OrderActivity_ViewBinding implements Unbinder {
    private OrderActivity target;

    public OrderActivity_ViewBinding(OrderActivity orderActivity, View view) {
        this.target = orderActivity;
        // Each id here must match the @BindView id on the same field in OrderActivity; adding a
        // bound field there needs a lookup here and a matching reset in unbind.
        orderActivity.viewPager = Utils.findRequiredViewAsType(view, R.id.vp_container, "field 'viewPager'", ViewPager.class);
        orderActivity.searchMainRelative = Utils.findRequiredViewAsType(view, R.id.rl_search_main, "field 'searchMainRelative'", RelativeLayout.class);
        orderActivity.searchRelativeBtn = Utils.findRequiredViewAsType(view, R.id.rl_search_main_btn, "field 'searchRelativeBtn'", RelativeLayout.class);
        orderActivity.deleteBtn = Utils.findRequiredViewAsType(view, R.id.iv_search_delete, "field 'deleteBtn'", ImageView.class);
        orderActivity.searchEdit = Utils.findRequiredViewAsType(view, R.id.et_search, "field 'searchEdit'", EditText.class);
        orderActivity.isPrintCheckgroup = Utils.findRequiredViewAsType(view, R.id.radio_group, "field 'isPrintCheckgroup'", RadioGroup.class);
        orderActivity.isPrintAllBtn = Utils.findRequiredViewAsType(view, R.id.radio_print_all, "field 'isPrintAllBtn'", RadioButton.class);
        orderActivity.isPrintNoBtn = Utils.findRequiredViewAsType(view, R.id.radio_too, "field 'isPrintNoBtn'", RadioButton.class);
        orderActivity.isPrintAlreadyBtn = Utils.findRequiredViewAsType(view, R.id.radio_alread, "field 'isPrintAlreadyBtn'", RadioButton.class);
        orderActivity.tvLookAll = Utils.findRequiredViewAsType(view, R.id.tv_look_all, "field 'tvLookAll'", TextView.class);
        orderActivity.tabLayout = Utils.findRequiredViewAsType(view, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        orderActivity.leftCustomRelative = Utils.findRequiredViewAsType(view, R.id.rl_title_custom_left, "field 'leftCustomRelative'", RelativeLayout.class);
        orderActivity.mainCustomRelative = Utils.findRequiredViewAsType(view, R.id.rl_title_custom_main, "field 'mainCustomRelative'", RelativeLayout.class);
        orderActivity.tabs = Utils.findRequiredViewAsType(view, R.id.tabs, "field 'tabs'", TabLayout.class);
    }

    @Override
    public void unbind() {
        OrderActivity orderActivity = this.target;
        if (orderActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared before the fields, so any later call to unbind fails at the guard
        // above.
        this.target = null;
        // Every field set in the constructor is reset here, including ones such as tabs that
        // OrderActivity never reads.
        orderActivity.viewPager = null;
        orderActivity.searchMainRelative = null;
        orderActivity.searchRelativeBtn = null;
        orderActivity.deleteBtn = null;
        orderActivity.searchEdit = null;
        orderActivity.isPrintCheckgroup = null;
        orderActivity.isPrintAllBtn = null;
        orderActivity.isPrintNoBtn = null;
        orderActivity.isPrintAlreadyBtn = null;
        orderActivity.tvLookAll = null;
        orderActivity.tabLayout = null;
        orderActivity.leftCustomRelative = null;
        orderActivity.mainCustomRelative = null;
        orderActivity.tabs = null;
    }
}
