/*
 * Binds the views of KusuRuZhuPersionActivity in the ButterKnife style. The constructor looks up
 * each view by its resource id inside the given root view, checks its type and stores it on the
 * activity. unbind() then clears every stored view so the activity no longer holds references to
 * its layout. The two must run in that order, and unbind() works only once.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.view.ZQImageViewRoundOval;

public class KusuRuZhuPersionActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind(); while it is null, any further
   * unbind() throws.
   */
  private KusuRuZhuPersionActivity target;

  /**
   * The source view must contain every id listed below. ButterKnife's required lookup throws if an
   * id is missing or the view is not of the expected type, so a layout change that drops or
   * retypes one of these views fails here, at bind time.
   */
  public KusuRuZhuPersionActivity_ViewBinding(KusuRuZhuPersionActivity target, View source) {
    this.target = target;

    target.storeUrlLinear = Utils.findRequiredViewAsType(source, R.id.store_url_linear, "field 'storeUrlLinear'", LinearLayout.class);
    target.storeNameRelative = Utils.findRequiredViewAsType(source, R.id.store_name_relative, "field 'storeNameRelative'", RelativeLayout.class);
    target.storeNameTv = Utils.findRequiredViewAsType(source, R.id.store_name_tv, "field 'storeNameTv'", TextView.class);
    target.storeCategoryRelative = Utils.findRequiredViewAsType(source, R.id.store_category_relative, "field 'storeCategoryRelative'", RelativeLayout.class);
    target.storeCategoryTv = Utils.findRequiredViewAsType(source, R.id.store_category_tv, "field 'storeCategoryTv'", TextView.class);
    target.storeLogoRelative = Utils.findRequiredViewAsType(source, R.id.store_logo_relative, "field 'storeLogoRelative'", RelativeLayout.class);
    target.storeLogoTv = Utils.findRequiredViewAsType(source, R.id.store_logo_tv, "field 'storeLogoTv'", TextView.class);
    // The logo is bound as the project's own ZQImageViewRoundOval rather than a plain ImageView,
    // so the layout must declare that class for this id.
    target.storeLogoImage = Utils.findRequiredViewAsType(source, R.id.store_logo_image, "field 'storeLogoImage'", ZQImageViewRoundOval.class);
    target.contractNameRelative = Utils.findRequiredViewAsType(source, R.id.contract_name_relative, "field 'contractNameRelative'", RelativeLayout.class);
    target.constractsNameTv = Utils.findRequiredViewAsType(source, R.id.contract_name_tv, "field 'constractsNameTv'", TextView.class);
    target.phoneRelative = Utils.findRequiredViewAsType(source, R.id.phone_relative, "field 'phoneRelative'", RelativeLayout.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.relativeUserIntroduction = Utils.findRequiredViewAsType(source, R.id.relative_user_introduction, "field 'relativeUserIntroduction'", RelativeLayout.class);
    target.editIntorduction = Utils.findRequiredViewAsType(source, R.id.edit_intorduction, "field 'editIntorduction'", TextView.class);
    target.agreeImage = Utils.findRequiredViewAsType(source, R.id.agree_image, "field 'agreeImage'", ImageView.class);
    target.agreementTv = Utils.findRequiredViewAsType(source, R.id.agreement_tv, "field 'agreementTv'", TextView.class);
    target.nextTv = Utils.findRequiredViewAsType(source, R.id.next_tv, "field 'nextTv'", TextView.class);
  }

  @Override
  public void unbind() {
    KusuRuZhuPersionActivity target = this.target;
    // Reading the target into a local and clearing the field first means a second call finds null
    // and throws, instead of nulling the fields of an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The views are cleared in the same order they were bound; every field set in the constructor
    // must also be nulled here to release the layout.
    target.storeUrlLinear = null;
    target.storeNameRelative = null;
    target.storeNameTv = null;
    target.storeCategoryRelative = null;
    target.storeCategoryTv = null;
    target.storeLogoRelative = null;
    target.storeLogoTv = null;
    target.storeLogoImage = null;
    target.contractNameRelative = null;
    target.constractsNameTv = null;
    target.phoneRelative = null;
    target.phoneTv = null;
    target.relativeUserIntroduction = null;
    target.editIntorduction = null;
    target.agreeImage = null;
    target.agreementTv = null;
    target.nextTv = null;
  }
}
