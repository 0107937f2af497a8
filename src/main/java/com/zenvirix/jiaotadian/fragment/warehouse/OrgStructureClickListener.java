/*
 * Opens OrgStructureMainActivity and passes the fragment's selectedId under ORG_INFO_KEY;
 * MainDataLoadRunnable sets selectedId from the managed region.
 */
package com.zenvirix.jiaotadian.fragment.warehouse;

import android.content.Intent;
import android.view.View;

import com.zenvirix.jiaotadian.ui.warehouse.OrgStructureMainActivity;

class OrgStructureClickListener implements View.OnClickListener {
  final WareHouseMainFragment fragment;

  OrgStructureClickListener(WareHouseMainFragment mainFragment) {
    fragment = mainFragment;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(fragment.context, OrgStructureMainActivity.class);
    intent.putExtra(OrgStructureMainActivity.ORG_INFO_KEY, fragment.selectedId);
    fragment.context.startActivity(intent);
  }
}
