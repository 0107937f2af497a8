/*
 * Binds CompanyInfoPublishActivity's view fields to views found by id under a given root view, and
 * later releases them. The constructor looks up each field's view by resource id, checks its type
 * and stores it on the activity. The category row also gets a click listener and is kept in
 * categoryRelativeView so unbind can detach that listener again. unbind may run once per binding:
 * it clears the stored target first and then nulls every field, so a second call fails at once
 * instead of touching a released activity.
 */
package com.zenvirix.jiaotadian.ui.market;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.customview.gallery.view.GalleryUploadImageView;
import com.zenvirix.jiaotadian.R;

public class CompanyInfoPublishActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which also marks the binding as
   * released.
   */
  private CompanyInfoPublishActivity target;

  /**
   * Held apart from target.mCategoryRelative because unbind nulls that field before it needs the
   * view again to remove the click listener.
   */
  private View categoryRelativeView;

  public CompanyInfoPublishActivity_ViewBinding(final CompanyInfoPublishActivity target,
      View source) {
    this.target = target;

    // Each lookup below is required: ButterKnife's Utils throws IllegalStateException naming the
    // quoted field when an id is absent from source, so a layout that drops or retypes one of
    // these ids fails here rather than later with a null field.
    View view;
    target.mLinearGx = Utils.findRequiredViewAsType(source, R.id.linear_gx_publish_info, "field 'mLinearGx'", LinearLayout.class);
    target.radioGroupSupply = Utils.findRequiredViewAsType(source, R.id.rg_publish_info, "field 'radioGroupSupply'", RadioGroup.class);
    target.mRadioSupply = Utils.findRequiredViewAsType(source, R.id.rb_gx_1_publish_info, "field 'mRadioSupply'", RadioButton.class);
    target.mRadioDemand = Utils.findRequiredViewAsType(source, R.id.rb_gx_2_publish_info, "field 'mRadioDemand'", RadioButton.class);
    target.mRadioGroupTime = Utils.findRequiredViewAsType(source, R.id.rg_supply_publish_info, "field 'mRadioGroupTime'", RadioGroup.class);
    target.mRadioOneYear = Utils.findRequiredViewAsType(source, R.id.rb_time_one_year_publish_info, "field 'mRadioOneYear'", RadioButton.class);
    target.mRadioSelect = Utils.findRequiredViewAsType(source, R.id.rb_select_time_publish_info, "field 'mRadioSelect'", RadioButton.class);
    target.mRadioGroupShow = Utils.findRequiredViewAsType(source, R.id.rg_show_publish_info, "field 'mRadioGroupShow'", RadioGroup.class);
    target.mRadioAll = Utils.findRequiredViewAsType(source, R.id.rb__show_all_publish_info, "field 'mRadioAll'", RadioButton.class);
    target.mRadioOnly = Utils.findRequiredViewAsType(source, R.id.rb__show_only_publish_info, "field 'mRadioOnly'", RadioButton.class);
    target.editIntro = Utils.findRequiredViewAsType(source, R.id.et_desc_publish_info, "field 'editIntro'", EditText.class);
    target.gallery = Utils.findRequiredViewAsType(source, R.id.gallery_publish_info, "field 'gallery'", GalleryUploadImageView.class);
    target.companyMainLinear = Utils.findRequiredViewAsType(source, R.id.linear_publish_company, "field 'companyMainLinear'", LinearLayout.class);
    target.companyRelative = Utils.findRequiredViewAsType(source, R.id.rl_company_publish_info, "field 'companyRelative'", RelativeLayout.class);
    target.companyTv = Utils.findRequiredViewAsType(source, R.id.tv_company_publish_info, "field 'companyTv'", TextView.class);
    target.companyValueTv = Utils.findRequiredViewAsType(source, R.id.tv_company_publish_info_value, "field 'companyValueTv'", TextView.class);
    target.constractRelative = Utils.findRequiredViewAsType(source, R.id.rl_contract_publish_info, "field 'constractRelative'", RelativeLayout.class);
    target.constractTv = Utils.findRequiredViewAsType(source, R.id.tv_contract_publish_info, "field 'constractTv'", TextView.class);
    target.constractValueTv = Utils.findRequiredViewAsType(source, R.id.tv_contract_publish_info_value, "field 'constractValueTv'", TextView.class);
    target.phoneRelative = Utils.findRequiredViewAsType(source, R.id.rl_phone_publish_info, "field 'phoneRelative'", RelativeLayout.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.tv_phone_publish_info, "field 'phoneTv'", TextView.class);
    target.phoneValueTv = Utils.findRequiredViewAsType(source, R.id.tv_phone_publish_info_value, "field 'phoneValueTv'", TextView.class);
    // The category row is first fetched as a plain View so the same instance can be cast into the
    // field, remembered for unbind and given the listener; its description names both the field
    // and the onClick method for the error message.
    view = Utils.findRequiredView(source, R.id.rl_category_select, "field 'mCategoryRelative' and method 'onClick'");
    target.mCategoryRelative = Utils.castView(view, R.id.rl_category_select, "field 'mCategoryRelative'", RelativeLayout.class);
    categoryRelativeView = view;
    // BindingClickAction is handed both this binding and the activity, so click handling for this
    // row lives outside the constructor.
    view.setOnClickListener(new BindingClickAction(this, target));
    target.mCategoryValueTv = Utils.findRequiredViewAsType(source, R.id.tv_category_select_value, "field 'mCategoryValueTv'", TextView.class);
    target.mTvPush = Utils.findRequiredViewAsType(source, R.id.tv_push_info, "field 'mTvPush'", TextView.class);
  }

  @Override
  public void unbind() {
    CompanyInfoPublishActivity target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the activity reachable for the rest of this method while the binding
    // itself already counts as released.
    this.target = null;

    target.mLinearGx = null;
    target.radioGroupSupply = null;
    target.mRadioSupply = null;
    target.mRadioDemand = null;
    target.mRadioGroupTime = null;
    target.mRadioOneYear = null;
    target.mRadioSelect = null;
    target.mRadioGroupShow = null;
    target.mRadioAll = null;
    target.mRadioOnly = null;
    target.editIntro = null;
    target.gallery = null;
    target.companyMainLinear = null;
    target.companyRelative = null;
    target.companyTv = null;
    target.companyValueTv = null;
    target.constractRelative = null;
    target.constractTv = null;
    target.constractValueTv = null;
    target.phoneRelative = null;
    target.phoneTv = null;
    target.phoneValueTv = null;
    target.mCategoryRelative = null;
    target.mCategoryValueTv = null;
    target.mTvPush = null;

    // Removes the listener set in the constructor, then drops the binding's last reference to a
    // view.
    categoryRelativeView.setOnClickListener(null);
    categoryRelativeView = null;
  }
}
