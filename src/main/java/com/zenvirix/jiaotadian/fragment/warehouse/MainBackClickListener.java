/*
 * Closes the hosting activity when tapped; requireNonNull throws a NullPointerException if the
 * fragment is no longer attached to an activity.
 */
package com.zenvirix.jiaotadian.fragment.warehouse;

import android.view.View;

import java.util.Objects;

class MainBackClickListener implements View.OnClickListener {
  final WareHouseMainFragment fragment;

  MainBackClickListener(WareHouseMainFragment mainFragment) {
    fragment = mainFragment;
  }

  @Override
  public void onClick(View view) {
    Objects.requireNonNull(fragment.getActivity()).finish();
  }
}
