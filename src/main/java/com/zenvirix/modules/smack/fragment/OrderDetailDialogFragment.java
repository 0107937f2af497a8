/*
 * Shows a bottom-anchored, full-screen dialog that hosts three pages in a pager that cannot be
 * swiped: the tabbed order lists, one order's details, and its tracking. Child fragments report
 * back through listener interfaces. An order id picked in a list moves to page 1 and loads its
 * details, and a result from the detail page moves to page 2 and loads tracking. The page-change
 * listener keeps the title and the previous-page button in step. The Back key, the close button
 * and the dim strip only hide the window. Picking a whole order fetches its details on a worker
 * thread and passes them to orderListener through the handler.
 */
package com.zenvirix.modules.smack.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.order.OrderPagerAdapter;
import com.zenvirix.jiaotadian.fragment.delivery.OrderSummaryFragment;
import com.zenvirix.jiaotadian.listener.DataCallback;
import com.zenvirix.jiaotadian.order.OrderDetailInfo;
import com.zenvirix.jiaotadian.order.OrderInfo;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.view.MineWealthViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情弹窗碎片类
 *
 */

public class OrderDetailDialogFragment extends DialogFragment
    implements OrderTabsFragment.OrderTabListener,SmackOrderDetailFragment.ResultCallback{
    /**
     * Captured in onCreateView and used to read display metrics and the user id.
     */
    private Context context;
    /**
     * 窗口对象
     */
    private Window window;
    /**
     * 根视图
     */
    private View rootView;
    /**
     * 窗口内容的布局对象
     */
    private LinearLayout.LayoutParams contentLayoutParams;
    /**
     * Argument keys. The whole argument Bundle is passed on to OrderTabsFragment, which reads the
     * customer id and the show-send flag with these same keys.
     */
    public static String ARG_CUSTOMER_ID = "customer_id";
    public static String ARG_CUSTOMER_NAME = "customer_name";
    public static String ARG_SHOW_SEND_BUTTON = "is_show_send_btn";
    private String userId;
    private String customerId;
    private String customerName;

    private OrderTabsFragment orderListFragment;
    private SmackOrderDetailFragment orderDetailFragment;
    private OrderSummaryFragment logisticsFragment;
    /**
     * 暗色区域
     */
    LinearLayout dimLayout;
    /**
     * 上一步
     */
    RelativeLayout prevButton;
    /**
     * 关闭窗口
     */
    RelativeLayout closeButton;
    /**
     * 订单页面切换
     */
    MineWealthViewPager viewPager;
    private TextView titleView;
    /**
     * Message codes. The handler and the load task use the literals 3 and 4, which match
     * whatDetailLoaded and whatDetailFailed, so changing these fields alone changes no behaviour.
     */
    public final int whatIdle = 1;
    public final int whatDisplay = 2;
    private final int whatDetailLoaded = 3;
    private final int whatDetailFailed = 4;
    /**
     * Receives the loaded detail on the main thread. It must be set through setOrderListener
     * before an order is selected, or the handler dereferences null.
     */
    DataCallback orderListener;
    /**
     * Written by OrderItemDetailLoadTask on the worker thread and read by the handler after the
     * code-3 message arrives.
     */
    OrderDetailInfo detailResult;

    /**
     * Created during field initialisation, so it binds to the Looper of the thread that constructs
     * the fragment, and handleMessage runs there.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new OrderDetailMessageHandler(this);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before the dialog's content is set, which is why this
        // comes first in onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        context = getContext();
        window = getDialog().getWindow();

        window.setGravity(Gravity.BOTTOM);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        // Inflated against the window's content frame only to get layout params and not attached;
        // DialogFragment attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_order_detail_dialog, (ViewGroup) window.findViewById(android.R.id.content), false);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int windowWidth = displayMetrics.widthPixels;
        int windowHeight = displayMetrics.heightPixels;

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setStatusBarColor(Color.TRANSPARENT);
        // The window covers the whole screen in pixels, and BOTTOM gravity anchors it to the
        // screen's lower edge.
        window.setLayout(windowWidth, windowHeight);
        window.getAttributes().windowAnimations = R.anim.dialog_enter;
        titleView = rootView.findViewById(R.id.title_tv);

        dimLayout = rootView.findViewById(R.id.dim_layout);
        prevButton = rootView.findViewById(R.id.prev_button);
        closeButton = rootView.findViewById(R.id.close_button);

        viewPager = rootView.findViewById(R.id.order_view_pager);

        // The dim strip takes a quarter of the screen height, e.g. 1920 px gives a 480 px strip
        // above the pager.
        contentLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, windowHeight / 4);
        dimLayout.setLayoutParams(contentLayoutParams);

        rootView.setFocusable(true);
        rootView.requestFocus();
        rootView.setFocusableInTouchMode(true);
        getDialog().setOnKeyListener(keyListener);

        dimLayout.setOnClickListener(new DismissClickListener(this));
        prevButton.setOnClickListener(new PreviousPageClickListener(this));
        closeButton.setOnClickListener(new CloseClickListener(this));

        userId = UserUtils.getUserId(context);
        Bundle args = getArguments();
        // getArguments() must be non-null, so the dialog has to be created with an argument
        // Bundle.
        customerId = args.getString(ARG_CUSTOMER_ID);
        customerName = args.getString(ARG_CUSTOMER_NAME);

        // The title "<name>的订单" is applied again in onPageSelected when page 0 is selected, and an
        // empty name gives an empty title.
        if(!TextUtils.isEmpty(customerName)) {
            titleView.setText(customerName + "的订单");
        }else{
            titleView.setText("");
        }
        orderListFragment = (OrderTabsFragment) Fragment.instantiate(getContext(), OrderTabsFragment.class.getName(), args);
        orderListFragment.setListener(this);
        orderDetailFragment = new SmackOrderDetailFragment();
        orderDetailFragment.setResultCallback(this);

        logisticsFragment = new OrderSummaryFragment();

        // The order of these adds fixes the page indices: 0 lists, 1 details, 2 tracking.
        // setCurrentItem calls and onPageSelected depend on these indices.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(orderListFragment);
        fragments.add(orderDetailFragment);
        fragments.add(logisticsFragment);

        //获取FragmentManager对象
        FragmentManager fm = getChildFragmentManager();
        //创建ViewPager的适配器
        OrderPagerAdapter myPagerAdapter = new OrderPagerAdapter(fm, fragments, getContext());
        viewPager.setAdapter(myPagerAdapter);
        //这里要加载三页，所以是OffscreenPageLimit设为3
        viewPager.setNoScroll(true);
        viewPager.setOffscreenPageLimit(3);

        DetailPageChangeListener detailPageChangeListener = new DetailPageChangeListener();
        viewPager.addOnPageChangeListener(detailPageChangeListener);
        return rootView;

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    DialogInterface.OnKeyListener keyListener = new BackKeyListener(this);

    /**
     * Keeps the title and the previous-page button in step with the selected page.
     */
    class DetailPageChangeListener implements ViewPager.OnPageChangeListener {


        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int index) {

            if (index == 0){
                if(!TextUtils.isEmpty(customerName)) {
                    titleView.setText(customerName + "的订单");
                }else{
                    titleView.setText("");
                }
            }else if(index == 1){
                titleView.setText("订单详情");
            } else if(index == 2){
                titleView.setText("订单追踪");
            }
            // The previous-page button is hidden on page 0; PreviousPageClickListener also does
            // nothing there.
            if (index == 0){
                prevButton.setVisibility(View.GONE);
            }else{
                prevButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Called from the detail page: switches to the tracking page, then asks it to load tracking
     * for orderId.
     */
    @Override
    public void onResult(String orderId){
        viewPager.setCurrentItem(2);
        logisticsFragment.loadData(orderId);
    }

    /**
     * The network call runs off the main thread; the result comes back as message 3 or 4 on the
     * handler.
     */
    @Override
    public void onOrderSelected(OrderInfo orderInfo) {
        Thread thread = new Thread(new OrderItemDetailLoadTask(this, orderInfo));
        thread.start();
    }

    /**
     * Called when a list item's container is tapped: shows the detail page and loads that order
     * into it.
     */
    @Override
    public void onOrderIdSelected(String orderId) {
        viewPager.setCurrentItem(1);
        orderDetailFragment.loadOrderDetail(orderId);
    }

    public void setOrderListener(DataCallback callback) {
        orderListener = callback;
    }
}
