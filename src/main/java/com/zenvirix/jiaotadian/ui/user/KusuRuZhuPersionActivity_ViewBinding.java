package com.zenvirix.jiaotadian.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.view.ZQImageViewRoundOval;

public class KusuRuZhuPersionActivity_ViewBinding implements Unbinder {
  private KusuRuZhuPersionActivity target;

  public KusuRuZhuPersionActivity_ViewBinding(KusuRuZhuPersionActivity target, View source) {
    this.target = target;

    target.storeUrlLinear = Utils.findRequiredViewAsType(source, 2131298209, "field 'storeUrlLinear'", LinearLayout.class);
    target.storeNameRelative = Utils.findRequiredViewAsType(source, 2131298206, "field 'storeNameRelative'", RelativeLayout.class);
    target.storeNameTv = Utils.findRequiredViewAsType(source, 2131298207, "field 'storeNameTv'", TextView.class);
    target.storeCategoryRelative = Utils.findRequiredViewAsType(source, 2131298198, "field 'storeCategoryRelative'", RelativeLayout.class);
    target.storeCategoryTv = Utils.findRequiredViewAsType(source, 2131298199, "field 'storeCategoryTv'", TextView.class);
    target.storeLogoRelative = Utils.findRequiredViewAsType(source, 2131298203, "field 'storeLogoRelative'", RelativeLayout.class);
    target.storeLogoTv = Utils.findRequiredViewAsType(source, 2131298204, "field 'storeLogoTv'", TextView.class);
    target.storeLogoImage = Utils.findRequiredViewAsType(source, 2131298202, "field 'storeLogoImage'", ZQImageViewRoundOval.class);
    target.contractNameRelative = Utils.findRequiredViewAsType(source, 2131296615, "field 'contractNameRelative'", RelativeLayout.class);
    target.constractsNameTv = Utils.findRequiredViewAsType(source, 2131296616, "field 'constractsNameTv'", TextView.class);
    target.phoneRelative = Utils.findRequiredViewAsType(source, 2131297782, "field 'phoneRelative'", RelativeLayout.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, 2131297783, "field 'phoneTv'", TextView.class);
    target.relativeUserIntroduction = Utils.findRequiredViewAsType(source, 2131297956, "field 'relativeUserIntroduction'", RelativeLayout.class);
    target.editIntorduction = Utils.findRequiredViewAsType(source, 2131296761, "field 'editIntorduction'", TextView.class);
    target.agreeImage = Utils.findRequiredViewAsType(source, 2131296343, "field 'agreeImage'", ImageView.class);
    target.agreementTv = Utils.findRequiredViewAsType(source, 2131296345, "field 'agreementTv'", TextView.class);
    target.nextTv = Utils.findRequiredViewAsType(source, 2131297660, "field 'nextTv'", TextView.class);
  }

  @Override
  public void unbind() {
    KusuRuZhuPersionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
