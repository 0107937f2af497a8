package com.zenvirix.jiaotadian.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.data.holder.Badge;
import com.zenvirix.jiaotadian.data.holder.CartCountEvent;
import com.zenvirix.jiaotadian.data.holder.EventMessage;
import com.zenvirix.jiaotadian.data.holder.VersionSwitchEvent;
import com.zenvirix.jiaotadian.fragment.GoodsCategoryFragment;
import com.zenvirix.jiaotadian.fragment.GoodsListFragment;
import com.zenvirix.jiaotadian.fragment.HomeFragment;
import com.zenvirix.jiaotadian.fragment.MainNewFragment;
import com.zenvirix.jiaotadian.fragment.NewShopCartFragment;
import com.zenvirix.jiaotadian.fragment.usercenter.UserCenterFragment;
import com.zenvirix.jiaotadian.shop.ResponseParser;
import com.zenvirix.jiaotadian.util.UserUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面：底部四个标签（首页、购物车、消息、我的），购物车数量与未读消息角标。
 * 首页按版本开关显示旧版（HomeFragment）或新版（MainNewFragment）。
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /** 启动时要显示的标签（Bundle 参数） */
    public static final String TAB_INDEX = "tab_index";

    static final int TAB_HOME = 0;
    static final int TAB_CART = 1;
    /** 推送点击保存的标签 2 为消息页 */
    static final int TAB_MESSAGE = 2;
    static final int TAB_MINE = 3;

    /** 首页版本：0 旧版，1 新版 */
    static final String PREF_HOME_VERSION = "home_version";
    static final int HOME_VERSION_OLD = 0;
    static final int HOME_VERSION_NEW = 1;

    /** 消息：未读消息已取回（LoadMainDataTask） */
    static final int MSG_NEWS = 0;
    /** 消息：购物车数量已算好（CountItemsTask） */
    static final int MSG_CART_COUNT = 11;

    /**
     * 各标签的页面（与 Fragment.instantiate 的用法相同）
     */
    static final String[] TAB_FRAGMENTS = {
            null,
            NewShopCartFragment.class.getName(),
            GoodsListFragment.class.getName(),
            UserCenterFragment.class.getName()
    };
    static final String HOME_OLD_FRAGMENT = HomeFragment.class.getName();
    static final String HOME_NEW_FRAGMENT = MainNewFragment.class.getName();

    String userId;
    ResponseParser userNews;
    int cartCount;

    private TextView[] tabViews;
    private TextView cartBadge;
    private TextView messageBadge;
    private final Fragment[] fragments = new Fragment[4];
    private int currentTab = -1;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_NEWS:
                    showBadge(messageBadge, userNews == null ? "" : userNews.getUnreadNum());
                    break;
                case MSG_CART_COUNT:
                    showBadge(cartBadge, String.valueOf(cartCount));
                    break;
                default:
                    break;
            }
        }
    };

    public Context getPageContext() {
        return this;
    }

    public Message getNewHandlerMessage() {
        return handler.obtainMessage();
    }

    public void sendHandlerMessage(Message msg) {
        handler.sendMessage(msg);
    }

    /** 消息标签上的未读数（消息页显示聊天未读数时使用） */
    public TextView getMessageBadgeView() {
        return messageBadge;
    }

    /** 后台线程取回未读消息后调用 */
    void updateNewsState(int what) {
        handler.sendEmptyMessage(what);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabViews = new TextView[]{
                findViewById(R.id.tv_main_tab_home),
                findViewById(R.id.tv_main_tab_cart),
                findViewById(R.id.tv_main_tab_message),
                findViewById(R.id.tv_main_tab_mine)
        };
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setTag(i);
            tabViews[i].setOnClickListener(this);
        }
        cartBadge = findViewById(R.id.tv_main_cart_badge);
        messageBadge = findViewById(R.id.tv_main_message_badge);
        EventBus.getDefault().register(this);

        // 推送点击保存的标签优先，用过即清除
        int tab = getIntent().getIntExtra(TAB_INDEX, UserUtils.getFragmentIndex(this));
        UserUtils.setFragmentIndex(this, TAB_HOME);
        showTab(tab);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent.hasExtra(TAB_INDEX)) {
            showTab(intent.getIntExtra(TAB_INDEX, TAB_HOME));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        new Thread(new LoadMainDataTask(this)).start();
        new Thread(new CountItemsTask(this)).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View v) {
        showTab((Integer) v.getTag());
    }

    /**
     * 显示第 index 个标签，其余隐藏；页面第一次显示时创建
     */
    void showTab(int index) {
        if (index < TAB_HOME || index > TAB_MINE) {
            index = TAB_HOME;
        }
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i != index && fragments[i] != null) {
                transaction.hide(fragments[i]);
            }
        }
        if (fragments[index] == null) {
            String name = index == TAB_HOME ? getHomeFragmentName() : TAB_FRAGMENTS[index];
            fragments[index] = Fragment.instantiate(this, name);
            transaction.add(R.id.fl_main_content, fragments[index], "main_tab_" + index);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commitAllowingStateLoss();
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setSelected(i == index);
            tabViews[i].setTextColor(i == index ? 0xFFE53935 : 0xFF333333);
        }
        currentTab = index;
    }

    int getCurrentTab() {
        return currentTab;
    }

    /** 版本开关选中的首页 */
    String getHomeFragmentName() {
        // UserUtils 的配置文件
        int version = getSharedPreferences("AdPlatform", MODE_PRIVATE).getInt(PREF_HOME_VERSION, HOME_VERSION_NEW);
        return version == HOME_VERSION_OLD ? HOME_OLD_FRAGMENT : HOME_NEW_FRAGMENT;
    }

    private void showBadge(TextView badge, String count) {
        int number = 0;
        if (!TextUtils.isEmpty(count) && TextUtils.isDigitsOnly(count)) {
            number = Integer.parseInt(count);
        }
        if (number > 0) {
            badge.setText(number > 99 ? "99+" : String.valueOf(number));
            badge.setVisibility(View.VISIBLE);
        } else {
            badge.setVisibility(View.GONE);
        }
    }

    /** 登录、加购、下单后重新计算购物车数量 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartCountEvent(CartCountEvent event) {
        new Thread(new CountItemsTask(this)).start();
    }

    /**
     * 首页搜索条、分类入口、轮播、空购物车和“去选购”发来的分类 id（空为默认分类）：打开商品分类，
     * 第二个值是筛选标签
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage event) {
        Intent intent = new Intent(this, CategoryActivity.class);
        intent.putExtra(GoodsCategoryFragment.CATEGORY_ID_ARG, event.getTitle());
        intent.putExtra(GoodsCategoryFragment.FILTER_TAG_ID_ARG, event.getSubtitle());
        startActivity(intent);
    }

    /** 新版首页的“切换版本”：换成旧版并重启 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVersionSwitchEvent(VersionSwitchEvent event) {
        switchHomeVersion(event.getVersion());
    }

    /** 旧版首页的“切换版本”：换成新版并重启 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVersionBadge(Badge badge) {
        switchHomeVersion(badge.getCount());
    }

    private void switchHomeVersion(int version) {
        UserUtils.getEditor(this).putInt(PREF_HOME_VERSION, version).commit();
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
