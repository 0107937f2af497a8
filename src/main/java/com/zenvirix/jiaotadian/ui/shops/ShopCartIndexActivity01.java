/*
 * Hosts the shopping cart fragment in its own screen. onCreate registers the activity in the
 * shared ActivityStack, adds the cart fragment with its arguments and makes this activity the
 * fragment's refresh callback. refresh then closes the goods, list, collect, conversation and
 * search screens held in that stack, and this one too. On destruction a new CartChangedEvent is
 * posted on the default EventBus so that its subscribers hear about it.
 */
package com.zenvirix.jiaotadian.ui.shops;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.albetia.hhbaseutils.ActivityStack;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.data.holder.CartChangedEvent;
import com.zenvirix.jiaotadian.fragment.NewShopCartFragment;
import com.zenvirix.jiaotadian.listener.RefreshListener;
import com.zenvirix.jiaotadian.ui.maingoods.GoodsListFilterActivity;
import com.zenvirix.jiaotadian.ui.user.UserCollectGoodsListActivity;
import com.zenvirix.module.search.ui.SearchNewActivity;
import com.zenvirix.modules.smack.ConversationActivity;

import org.greenrobot.eventbus.EventBus;

public class ShopCartIndexActivity01 extends AppCompatActivity implements RefreshListener {
    /**
     * fragmentManager and fragmentTransaction are used only inside onCreate, to add the fragment.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private NewShopCartFragment cartFragment;
    /**
     * Created empty in onCreate and posted unchanged from onDestroy.
     */
    private CartChangedEvent cartStatistics;

    @Override
    public void refresh() {
        // Only activities registered in ActivityStack can be closed this way. An exception is
        // printed and skips the remaining steps, including finish.
        try {
            ActivityStack.getInstance().finishActivity(ShopsGoodsInfoActivity.class);
            ActivityStack.getInstance().finishActivity(GoodsListFilterActivity.class);
            ActivityStack.getInstance().finishActivity(UserCollectGoodsListActivity.class);
            ActivityStack.getInstance().finishActivity(ConversationActivity.class);
            ActivityStack.getInstance().finishActivity(SearchNewActivity.class);
            ShopCartIndexActivity01.this.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_shop_cart_index_activity01);
        ActivityStack.getInstance().addActivity(this);

        try {
            // The bottom-button flag defaults to false when the launching intent leaves it out,
            // and it is passed straight through to the fragment.
            boolean showBottomButton = getIntent().getBooleanExtra(NewShopCartFragment.IS_SHOW_BOTTOM_BTN_KEY, false);
            fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            Bundle arguments = new Bundle();
            // This screen always passes "1" under FROM_KEY.
            arguments.putString(NewShopCartFragment.FROM_KEY, "1");
            arguments.putBoolean(NewShopCartFragment.IS_SHOW_BOTTOM_BTN_KEY, showBottomButton);
            cartFragment = (NewShopCartFragment) Fragment.instantiate(this, NewShopCartFragment.class.getName(), arguments);
            fragmentTransaction.add(R.id.fragment, cartFragment);
            fragmentTransaction.commit();
            // commit only schedules the transaction, but the fragment instance already exists, so
            // the callback can be set on it straight away.
            cartFragment.setCallback(this);
            cartStatistics = new CartChangedEvent();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cartFragment.onDestroy();
        // The event is posted only after the fragment's own onDestroy has run.
        EventBus.getDefault().post(cartStatistics);
    }
}
