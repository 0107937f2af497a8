/*
 * Shows the clear-phone icon while the watched text is non-empty and hides it once the text is
 * emptied, for example after deleting the last character; the other two callbacks do nothing.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class RegisterTextWatcher implements TextWatcher {
  final RegisterActivity activity;

  RegisterTextWatcher(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    if(s.length() > 0){
      activity.clearPhoneIv.setVisibility(View.VISIBLE);
    }else{
      activity.clearPhoneIv.setVisibility(View.GONE);
    }
  }

  @Override
  public void afterTextChanged(Editable s) {

  }
}
