/*
 * Shows a user's orders as a set of tabs, one list page per order state. initData reads the launch
 * extras (start page, agent flag, order type and goods id) and the stored salesman flag. It then
 * requests a market type list and passes the reply to a callback that holds this activity.
 * setupTabs needs those fields to be read first, because it uses them to pick the title, the tab
 * count and the three count labels. It creates one OrderListFragment per tab, with arguments that
 * carry a state code plus shared filters, and puts them in a ViewPager linked to the TabLayout.
 * Search, filter and page-change handling go to separate listener objects that receive this
 * activity.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albetia.hhbaseutils.ActivityStack;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.a.ApiService;
import com.zenvirix.jiaotadian.a.RequestBuilder;
import com.zenvirix.jiaotadian.adapter.TabFragmentAdapter;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.fragment.delivery.OrderListFragment;
import com.zenvirix.jiaotadian.network.ApiClient;
import com.zenvirix.jiaotadian.network.ApiRequest;
import com.zenvirix.jiaotadian.data.MarketItem;
import com.zenvirix.jiaotadian.util.UserUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 订单主界面
 */
public class OrderActivity extends BaseActivity {
    @BindView(R.id.vp_container)
    ViewPager viewPager;
    @BindView(R.id.rl_search_main)
    RelativeLayout searchMainRelative;
    @BindView(R.id.rl_search_main_btn)
    RelativeLayout searchRelativeBtn;
    @BindView(R.id.iv_search_delete)
    ImageView deleteBtn;
    @BindView(R.id.et_search)
    EditText searchEdit;
    @BindView(R.id.radio_group)
    RadioGroup isPrintCheckgroup;
    @BindView(R.id.radio_print_all)
    RadioButton isPrintAllBtn;
    @BindView(R.id.radio_too)
    RadioButton isPrintNoBtn;
    @BindView(R.id.radio_alread)
    RadioButton isPrintAlreadyBtn;

    @BindView(R.id.tv_look_all)
    TextView tvLookAll;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.rl_title_custom_left)
    RelativeLayout leftCustomRelative;
    @BindView(R.id.rl_title_custom_main)
    RelativeLayout mainCustomRelative;
    @BindView(R.id.tabs)
    TabLayout tabs;
    /**
     * Set to this activity inside createContentView; initData and setupTabs read it through
     * UserUtils, so content creation must happen before either of them runs.
     */
    Context context;
    /**
     * Stored user flag; when it is empty or "0", setupTabs shows the personal order view whatever
     * the order type.
     */
    String salesmanFlag;
    /**
     * Page the pager opens on; the value 2 also reveals the print filter group in the salesman
     * branches for order types 0 and 3.
     */
    int position;
    /**
     * May become null from getStringExtra; it reaches the fragments only when non-empty.
     */
    private String extraId = "";
    boolean isAgent;
    List<Fragment> fragments;
    /**
     * Read from GOOD_CHECK_KEY with default 0; drives the tab count, the title and the state
     * mapping in setupTabs.
     */
    int orderType;
    int tabIndex = 0;
    /**
     * Supplies the platform id for the look-all button, which sends 1 while this is null.
     */
    MarketItem currentOrder;

    private void loadOrders() {
        // Requests the market type list with the fixed argument "2"; the response goes to
        // OrderTabsCallback, built around this activity.
        new ApiRequest().request(ApiClient.create(ApiService.class).getMarketTypeList(RequestBuilder.buildMarketTypeParams("2")),new OrderTabsCallback(this));
    }
    @Override
    protected void initData() {
        ActivityStack.getInstance().addActivity(this);
        salesmanFlag = UserUtils.getUserInfo(context, "isSalesman");
        position = getIntent().getIntExtra("position", 0);
        isAgent = getIntent().getBooleanExtra(OrderListFragment.IS_AGENT_KEY, false);
        orderType = getIntent().getIntExtra(OrderListFragment.GOOD_CHECK_KEY, 0);
        extraId = getIntent().getStringExtra(OrderListFragment.GOOD_ID_KEY);
        // Hides the inherited left icon; the custom left area wired in initViews closes the screen
        // instead.
        leftIcon.setVisibility(View.GONE);
        // Starts hidden; setupTabs shows it only for order type 4.
        tvLookAll.setVisibility(View.GONE);
        loadOrders();
    }

    @Override
    protected View createContentView() {
        // Assigns context as a side effect of the inflate call, then binds every annotated field
        // to views in this layout.
        View inflate = View.inflate(this.context = this, R.layout.activity_order, null);
        ButterKnife.bind(this, inflate);

        return inflate;
    }

    @Override
    protected void initViews() {
        leftCustomRelative.setOnClickListener(v -> finish());
    }

    /**
     * 创建内容控件
     */
    public void setupTabs(int platformId) {
        hideLoading();
        // Six tabs by default. Type 4 collapses to one tab with the TabLayout hidden and the
        // look-all link shown. Types 1 and 2 get 5 tabs when isSelfSalesman is "1" and 4
        // otherwise.
        int tabCount = 6;
        if (orderType == 4) {
            tabLayout.setVisibility(View.GONE);
            tvLookAll.setVisibility(View.VISIBLE);
            tabCount = 1;
        } else if (orderType == 1 || orderType == 2) {
            boolean self = "1".equals(UserUtils.getUserInfo(context, "isSelfSalesman"));
            tabCount = self?5:4;
        }


        // These counts feed the radio labels; they are read from stored user info only in the
        // salesman branches for types 0 and 3, and are 0 in every other branch.
        int untilpay, untilsend, untilreceive;
        // An empty or "0" salesman flag is checked before any order type, so such users always get
        // the search bar and custom title area hidden and zero counts.
        if (TextUtils.isEmpty(salesmanFlag) || salesmanFlag.equals("0")) {
            anchorLayout.setVisibility(View.VISIBLE);
            mainCustomRelative.setVisibility(View.GONE);
            titleText.setText("\u6211\u7684\u8ba2\u5355");
            searchMainRelative.setVisibility(View.GONE);
            untilreceive = untilsend = untilpay = 0;
        } else if (isAgent && orderType == 0) {
            titleText.setText("\u6211\u4ee3\u4e0b\u7684\u8ba2\u5355");
            if (position == 2) isPrintCheckgroup.setVisibility(View.VISIBLE);
            // The stored counts must be numeric strings for Integer.valueOf; untilreceive is their
            // sum.
            untilpay = Integer.valueOf(UserUtils.getUserInfo(this, "agent_print_order_count"));
            untilsend = Integer.valueOf(UserUtils.getUserInfo(this, "agent_noprint_order_count"));
            untilreceive = untilpay + untilsend;
        } else if (!isAgent && orderType == 0) {
            titleText.setText("\u5ba2\u6237\u8ba2\u5355");
            if (position == 2) isPrintCheckgroup.setVisibility(View.VISIBLE);
            untilpay = Integer.valueOf(UserUtils.getUserInfo(this, "customer_print_order_count"));
            untilsend = Integer.valueOf(UserUtils.getUserInfo(this, "customer_noprint_order_count"));
            untilreceive = untilpay + untilsend;
        } else if (orderType == 4) {
            titleText.setText("\u5546\u54c1\u8ba2\u5355");
            untilreceive = untilsend = untilpay = 0;
        } else if (orderType == 3) {
            titleText.setText("\u6211\u53c2\u4e0e\u91c7\u8d2d\u7684\u8ba2\u5355");
            if (position == 2) isPrintCheckgroup.setVisibility(View.VISIBLE);
            untilpay = Integer.valueOf(UserUtils.getUserInfo(this, "purchase_print_order_count"));
            untilsend = Integer.valueOf(UserUtils.getUserInfo(this, "purchase_noprint_order_count"));
            untilreceive = untilpay + untilsend;
        } else if (orderType == 1 || orderType == 2) {
            anchorLayout.setVisibility(View.VISIBLE);
            mainCustomRelative.setVisibility(View.GONE);
            titleText.setText("\u6211\u7684\u4f18\u9009\u8ba2\u5355");
            untilreceive = untilsend = untilpay = 0;
        } else {
            untilreceive = untilsend = untilpay = 0;
        }

        // The first button shows the sum, the second the print count and the third the no-print
        // count; print 3 and no-print 5 give labels with 8, 3 and 5.
        isPrintAllBtn.setText(String.format(getString(R.string.order_notreview1), String.valueOf(untilreceive)));
        isPrintNoBtn.setText(String.format(getString(R.string.order_untilpay1), String.valueOf(untilpay)));
        isPrintAlreadyBtn.setText(String.format(getString(R.string.order_finished1), String.valueOf(untilsend)));
        fragments = new ArrayList<>();
        String[] tabTitles = new String[tabCount];

        for (int i = 0; i < tabCount; i++) {
            Fragment fragment = new OrderListFragment();
            Bundle bundle = new Bundle();
            // Type 0 with six tabs maps i = 0..5 to states 0 (or -1 for an agent's first tab), 1,
            // 3, 4, 5 and 7; type 3 maps the same without -1. Every other type maps i = 0 to 0, i
            // = 1..3 to 3, 4 and 5, and any later tab to 0 with is_del 1, so types 1 and 2 with
            // five tabs give 0, 3, 4, 5 and a deleted-orders tab.
            if (orderType == 0) {
                if (i < 2) {
                    if (isAgent && i == 0) {
                        bundle.putString("orderState", "-1");
                    } else {
                        bundle.putString("orderState", i + "");
                    }
                } else if (i > 4) {
                    bundle.putString("orderState", i + 2 + "");
                } else {
                    bundle.putString("orderState", i + 1 + "");
                }
            } else if (orderType == 3) {
                if (i < 2) {
                    bundle.putString("orderState", i + "");
                } else if (i > 4) {
                    bundle.putString("orderState", i + 2 + "");
                } else {
                    bundle.putString("orderState", i + 1 + "");
                }
            } else {
                if (i == 0) {
                    bundle.putString("orderState", i + "");
                } else if (i < 4) {
                    bundle.putString("orderState", i + 2 + "");
                } else {
                    bundle.putString("orderState", 0 + "");
                    bundle.putInt("is_del", 1);
                }
            }
            // All fragments share the user, the agent flag, the order type, the platform id and
            // the search text; only orderState and is_del differ per tab.
            bundle.putString("userId", UserUtils.getUserId(context));
            bundle.putBoolean(OrderListFragment.IS_AGENT_KEY, isAgent);
            bundle.putInt(OrderListFragment.GOOD_CHECK_KEY, orderType);
            bundle.putString(OrderListFragment.PLATFORM_ID_KEY, String.valueOf(platformId));
            if (!TextUtils.isEmpty(extraId)) {
                bundle.putString(OrderListFragment.GOOD_ID_KEY, extraId);
            }
            bundle.putString(OrderListFragment.GOODS_CHECK_SEARCH_KEY, getIntent().getStringExtra(OrderListFragment.GOODS_CHECK_SEARCH_KEY));
            fragment.setArguments(bundle);
            fragments.add(fragment);
            // Every branch above sets orderState, so requireNonNull cannot fail here. States -1
            // and 0 share the all label unless is_del is 1, and Bundle.getInt returns 0 when
            // is_del is absent. A state with no case leaves its title null.
            switch (Objects.requireNonNull(bundle.getString("orderState"))) {
                case "0":
                case "-1":
                    if (bundle.getInt("is_del") == 1) {
                        tabTitles[i] = "\u5df2\u5220\u9664";
                    } else {
                        tabTitles[i] = "\u5168\u90e8";
                    }
                    break;
                case "1":
                    tabTitles[i] = "\u5f85\u4ed8\u6b3e";
                    break;
                case "3":
                    tabTitles[i] = "\u5f85\u53d1\u8d27";
                    break;
                case "4":
                    tabTitles[i] = "\u5f85\u6536\u8d27";
                    break;
                case "5":
                    tabTitles[i] = "\u5df2\u5b8c\u6210";
                    break;
                case "7":
                    tabTitles[i] = "\u5df2\u53d6\u6d88";
                    break;
            }
            TabLayout.Tab tabTemp = tabLayout.newTab();
            tabTemp.setText(tabTitles[i]);
            tabLayout.addTab(tabTemp);
        }
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager(), this.context, fragments, tabTitles);
        viewPager.setAdapter(adapter);
        // Keeps every tab's fragment alive, so switching tabs does not rebuild the lists.
        viewPager.setOffscreenPageLimit(tabCount);
        tabLayout.setupWithViewPager(viewPager);
        // ViewPager clamps out-of-range pages, so position 2 on the single-tab type 4 screen lands
        // on tab 0.
        viewPager.setCurrentItem(position);
        // Listeners are attached only here, after the fragments exist.
        deleteBtn.setOnClickListener(new OrderSearchClearListener(this));
        searchRelativeBtn.setOnClickListener(new OrderSearchSubmitListener(this));
        searchEdit.addTextChangedListener(new OrderSearchTextWatcher(this));
        isPrintCheckgroup.setOnCheckedChangeListener(new OrderStateFilterListener(this));
        bindEvents();
    }

    public void bindEvents() {
        // The new screen gets no GOOD_CHECK_KEY, so it reads order type 0 and opens on page 0.
        tvLookAll.setOnClickListener(v -> {
            Intent intent = new Intent(context, OrderActivity.class);
            intent.putExtra("position", 0);
            intent.putExtra(OrderListFragment.IS_AGENT_KEY, isAgent);
            intent.putExtra(OrderListFragment.PLATFORM_ID_KEY, currentOrder == null ? 1 : currentOrder.getId());
            startActivity(intent);
        });
        viewPager.addOnPageChangeListener(new OrderPagerChangeListener(this));
    }

    public View createTabView(MarketItem marketTypeModel) {
        // Inflating with a null parent means the layout params on the XML root are not applied to
        // the returned tab view.
        View view = LayoutInflater.from(this).inflate(R.layout.order_item_tag, null);
        TextView finalTagTv = view.findViewById(R.id.tv_tab);
        finalTagTv.setText(marketTypeModel.getName());
        return view;
    }
}
