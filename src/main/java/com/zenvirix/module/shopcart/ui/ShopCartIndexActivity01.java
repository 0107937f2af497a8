/*
 * Hosts ShopCartFragment in a plain activity and passes type "1" plus the caller's boolean flag
 * extra in the fragment's arguments. As the fragment's CloseAllPagesListener, it finishes the
 * goods detail, goods filter, collected goods and conversation pages, then finishes itself. When
 * destroyed, it posts a sticky CartRefreshEvent so that other cart screens can refresh.
 */
package com.zenvirix.module.shopcart.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.albetia.hhbaseutils.HHActivityManager;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.ui.maingoods.GoodsListFilterActivity;
import com.zenvirix.jiaotadian.ui.shops.ShopsGoodsInfoActivity;
import com.zenvirix.jiaotadian.ui.user.UserCollectGoodsListActivity;
import com.zenvirix.modules.smack.ConversationActivity;

import app.core.common.listener.CloseAllPagesListener;
import app.core.common.event.cart.CartRefreshEvent;

import org.greenrobot.eventbus.EventBus;

public class ShopCartIndexActivity01 extends AppCompatActivity
  implements CloseAllPagesListener {
  private CartRefreshEvent cartEvent;

  @Override
  public void closeAllPages() {
    // Any exception is printed and swallowed, so finish() is skipped if an earlier finishActivity
    // call throws.
    try {
      HHActivityManager.getInstance().finishActivity(ShopsGoodsInfoActivity.class);

      HHActivityManager.getInstance().finishActivity(GoodsListFilterActivity.class);

      HHActivityManager.getInstance().finishActivity(UserCollectGoodsListActivity.class);

      HHActivityManager.getInstance().finishActivity(ConversationActivity.class);

      finish();
    }
    catch (Exception e) {
      e.printStackTrace(); } 
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.shopcart_activity_index01);
    try {
      // Defaults to false when the caller passed no flag.
      boolean flag = getIntent().getBooleanExtra(ShopCartFragment.EXTRA_FLAG, false);

      FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
      Bundle bundle = new Bundle();
      bundle.putString(ShopCartFragment.EXTRA_TYPE, "1");
      bundle.putBoolean(ShopCartFragment.EXTRA_FLAG, flag);
      ShopCartFragment shopCartFragment = (ShopCartFragment)Fragment.instantiate(this, ShopCartFragment
        .class.getName(), bundle);

      fm.add(R.id.fragment, shopCartFragment);
      fm.commit();
      // Set right after commit; because commit is asynchronous, the listener is in place before
      // the fragment is attached.
      shopCartFragment.setCloseAllPagesListener(this);
      this.cartEvent = new CartRefreshEvent();
    }
    catch (Exception e) {
      e.printStackTrace(); } 
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    Log.e("onDestroy", "onDestroy");
    // Posted sticky so that subscribers registering later still receive it.
    EventBus.getDefault().postSticky(this.cartEvent);
  }
}
