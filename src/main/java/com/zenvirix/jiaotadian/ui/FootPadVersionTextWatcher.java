/*
 * Keeps the tips view showing the current content length out of 200, refreshed after every edit;
 * the other two TextWatcher callbacks do nothing.
 */
package com.zenvirix.jiaotadian.ui;

import android.text.Editable;
import android.text.TextWatcher;

class FootPadVersionTextWatcher implements TextWatcher {
    final FootPadVersionActivity activity;
    FootPadVersionTextWatcher(FootPadVersionActivity a) {
          this.activity = a;
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
          // The length is the char count of the whole current text. For example, 57 characters
          // show "57/200", and an empty field shows "0/200".
          int contentLength = activity.contentEdit.getText().toString().length();
          if(contentLength == 0)
              activity.tipsView.setText("0/200");
          else
              activity.tipsView.setText((contentLength)+"/200");
      }
  }
