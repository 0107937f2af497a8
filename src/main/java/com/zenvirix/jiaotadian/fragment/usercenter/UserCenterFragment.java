/*
 * Builds and refreshes a user-center screen whose sections depend on the signed-in user's roles,
 * store, chosen market and permissions. createView inflates the layout and prepares the fixed
 * order-status and sales lists, setListeners routes every tappable view to onClick or onItemClick,
 * and initData binds the cached CustomerInfo. On resume or when shown again, network loads run
 * either on worker threads or through ApiRequest callbacks. Worker results are stored in fields
 * such as customerInfo and bannerItems and reported by message codes that handleMessage turns into
 * view updates. The selected market, when set, supplies the platform id for those loads and for
 * the order screens opened here, and 1 is used when none is chosen.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.fragment.BaseDataFragment;
import com.zenvirix.customview.banner.view.BannerView;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.user.InnerToolsAdapter;
import com.zenvirix.jiaotadian.adapter.user.LabelValueAdapter;
import com.zenvirix.jiaotadian.adapter.user.UserCenterCommonAdapter;
import com.zenvirix.jiaotadian.adapter.user.UserMedalAdapter;
import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.api.OrderApi;
import com.zenvirix.jiaotadian.base.BaseWebViewActivity;
import com.zenvirix.jiaotadian.base.RichTextWebViewActivity;
import com.zenvirix.jiaotadian.charge.BalanceActivity;
import com.zenvirix.jiaotadian.charge.BalanceMangerActivity;
import com.zenvirix.jiaotadian.charge.ChargeActivity;
import com.zenvirix.jiaotadian.data.MarketItem;
import com.zenvirix.jiaotadian.data.holder.BuyerSellerEvent;
import com.zenvirix.jiaotadian.order.BannerItem;
import com.zenvirix.jiaotadian.fragment.DialogFragment.MarketMenuDialog;
import com.zenvirix.jiaotadian.fragment.delivery.OrderListFragment;
import com.zenvirix.jiaotadian.model.user.CustomerInfo;
import com.zenvirix.jiaotadian.model.user.LabelValueItem;
import com.zenvirix.jiaotadian.model.user.MarqueeModel;
import com.zenvirix.jiaotadian.model.user.ToolItem;
import com.zenvirix.jiaotadian.model.user.UserCenterItem;
import com.zenvirix.jiaotadian.network.ApiClient;
import com.zenvirix.jiaotadian.network.ApiRequest;
import com.zenvirix.jiaotadian.a.ApiService;
import com.zenvirix.jiaotadian.a.RequestBuilder;
import com.zenvirix.jiaotadian.ui.complaints.ComplaintsManagerActivity;
import com.zenvirix.jiaotadian.ui.maingoods.GoodsMangerActivity;
import com.zenvirix.jiaotadian.ui.maingoods.PublishGoodsActiivty;
import com.zenvirix.jiaotadian.ui.maingoods.UserGradeInfoActivity;
import com.zenvirix.jiaotadian.ui.order.OrderActivity;
import com.zenvirix.jiaotadian.ui.order.StoreOrderActivity;
import com.zenvirix.jiaotadian.ui.question.QuestionMainActivity;
import com.zenvirix.jiaotadian.ui.smack.MessageListActivity;
import com.zenvirix.jiaotadian.ui.user.CustomerListActivity;
import com.zenvirix.jiaotadian.ui.user.DaLiBaoActivity;
import com.zenvirix.jiaotadian.ui.user.DailyTaskActivity;
import com.zenvirix.jiaotadian.ui.user.KuaisuRuzhuActivity;
import com.zenvirix.jiaotadian.ui.user.KusuRuZhuPersionActivity;
import com.zenvirix.jiaotadian.ui.user.LoginActivity;
import com.zenvirix.jiaotadian.ui.user.MarketManagerActivity;
import com.zenvirix.jiaotadian.ui.user.MineCompanyInfoActivity;
import com.zenvirix.jiaotadian.ui.user.OrderStatisticsActivity;
import com.zenvirix.jiaotadian.ui.user.PlateTypeActivity;
import com.zenvirix.jiaotadian.ui.user.RankingByPlatFormActivity;
import com.zenvirix.jiaotadian.ui.user.UserCenterSignInActivity;
import com.zenvirix.jiaotadian.ui.user.UserCollectGoodsListActivity;
import com.zenvirix.jiaotadian.ui.user.UserCouponActivity;
import com.zenvirix.jiaotadian.ui.user.UserUserInfoEditActivity;
import com.zenvirix.jiaotadian.ui.user.YejitongjiActivity;
import com.zenvirix.jiaotadian.ui.user.YejitongjiCheckGoodsActivity;
import com.zenvirix.jiaotadian.ui.user.ZiZhiShenHeAcitivity;
import com.zenvirix.jiaotadian.ui.warehouse.WarehouseMainActivity;
import com.zenvirix.jiaotadian.util.NumberUtils;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.view.NoScrollGridView;
import com.zenvirix.jiaotadian.view.marqueeview.MarqueeView;
import com.zenvirix.module.address.ui.UserAddressListActivity;
import com.zenvirix.module.setting.ui.SettingIndexActivity;
import com.zenvirix.module.setting.ui.UserSystemMessageListActivity;
import com.zenvirix.modules.smack.ConversationActivity;
import com.zenvirix.modules.smack.util.ChatNameUtils;
import com.veltabex.lib.imsmacklib.message.UserInfo;
import com.umeng.analytics.MobclickAgent;

import app.common.ActivityNavigator;
import app.image.loader.ImageLoader;
import app.json.core.JsonHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements both click interfaces itself, so one onClick switch on view ids and one onItemClick
 * switch on grid ids serve every view wired in setListeners. It also listens for BuyerSellerEvent
 * on the default EventBus from createView until onDestroy.
 */
public class UserCenterFragment extends BaseDataFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Intent extra key under which onClick passes the customer's ruzhu type to
     * ZiZhiShenHeAcitivity; being public and static, it can be read without an instance.
     */
    public static String ruzhuTypeKey = "ruzhu_type";
    /**
     * Needs at least two children, because index 0 and index 1 are toggled as a pair by
     * change_to_buyer_tv, change_to_seller_tv and BuyerSellerEvent, with one visible and the other
     * gone.
     */
    private FrameLayout frameBuyerSellerSwitch;
    private ImageView imageAvatar;
    private TextView textNickname;
    private LinearLayout layoutSalesmanStats;
    private LinearLayout layoutSettingsTop;
    private BannerView banner;
    private LinearLayout layoutBanner;
    private FrameLayout frameOrderPending;
    private TextView textPendingPayCount;
    private FrameLayout frameOrderPendingPay;
    private TextView textPendingReviewCount;
    private FrameLayout frameOrderRefund;
    private TextView textPendingReceiveCount;
    private FrameLayout frameOrderPaid;
    private TextView textPendingShipCount;
    private TextView textFinanceIncome;
    private RelativeLayout relativeLayoutMessages;
    private FrameLayout frameCoupon;
    private TextView textRefundCount;
    private FrameLayout frameSystemMessage;
    private TextView textWithdrawCount;
    LinearLayout layoutMarketMenu;
    TextView textMarketName;
    /**
     * Platforms offered in the market dialog. The menu that opens it shows only when this list
     * holds more than one entry, and a null or empty list makes showMarketDialog reload instead.
     */
    List<MarketItem> marketList;
    /**
     * Chosen platform. While it is null, every platform-id lookup here falls back to 1 (the string
     * "1" for API calls), and refreshMarkets fetches the platform list instead of user info and
     * banners.
     */
    MarketItem currentMarket;
    private RelativeLayout relativeLayoutShareWallet;
    private TextView textShareWalletTitle;
    private TextView textWalletBalance;
    private LinearLayout marqueeContainer;
    private ImageView imageMarqueeArrow;
    private MarqueeView marqueeView;
    private TextView textBalanceCount;
    private RelativeLayout relativeLayoutBalance;
    private TextView textAddress;
    private TextView textCertificationStatus;
    private View viewDividerSalesman;
    private TextView textCollectCount;
    private TextView textUserCenterLabel;
    private ImageView imageChat;
    private ImageView imageQqContact;
    private ImageView imagePhoneCall;
    private TextView textMessageList;
    private TextView textMessageCount;
    private LinearLayout layoutUserInfo;
    private TextView textGradeInfo;
    RelativeLayout relativeLayoutRanking;
    RecyclerView recyclerViewTools;
    private TextView textSalesmanSignIn;
    private TextView textCompanyInfo;
    private TextView textPerformanceStats;
    /**
     * Latest user-center data. onResume and initData load it from the cached copy, the worker in
     * fetchUserInfoInBackground replaces it from the network, and message 1000 saves it back.
     * bindUserInfo and many click cases read it directly.
     */
    private CustomerInfo customerInfo;
    private LinearLayout layoutSalesmanA;
    /**
     * Award remarks for the scrolling marquee; updateMarqueeView and message case 6 read it.
     */
    MarqueeModel marqueeData;
    private TextView textDaLiBao;
    private LinearLayout layoutSalesmanB;
    private LinearLayout layoutSettings;
    private LinearLayout layoutCertification;
    private TextView textSalesmanFooter;
    private LinearLayout layoutLeader;
    /**
     * Written by the fetchBannerList worker just before it sends code 4; handleMessage then reads
     * it to fill the banner.
     */
    private List<BannerItem> bannerItems;
    private LinearLayout layoutSalesmanSection;
    private LinearLayout layoutSalesOrders;
    private FrameLayout frameOrderPendingReceive;
    private TextView textSalesmanNew;
    private FrameLayout frameOrderPendingShip;
    private TextView textSalesYesterday;
    private FrameLayout frameSalesItem;
    private TextView textSalesMonth;
    private FrameLayout frameSalesItem2;
    private TextView textSalesCount;
    private LinearLayout layoutSalesmanMenu;
    private LinearLayout layoutOrderFilter;
    private FrameLayout frameSalesBlockA;
    private TextView textSalesBlockA;
    private FrameLayout frameSalesBlockB;
    private TextView textSalesBlockB;
    private FrameLayout frameSalesBlockC;
    private TextView textSalesBlockC;
    private FrameLayout frameSalesBlockD;
    private TextView textSalesBlockD;
    private LinearLayout layoutPlateType;
    private RecyclerView recyclerViewStatus;
    /**
     * Four fixed entries built in createView. bindUserInfo updates them by index 0 to 3 from the
     * order counts, so their order must stay wait, doing, throw, over.
     */
    private List<UserCenterItem> orderStatusItems;
    private UserCenterCommonAdapter orderStatusAdapter;
    private LinearLayout layoutSalesSummary;
    private RecyclerView recyclerViewSales;
    /**
     * Four fixed entries for the sales summary. bindUserInfo fills them by index as wait-pay,
     * wait-send, wait-receive, wait-comment, and a click on index i opens order tab i + 1.
     */
    private List<UserCenterItem> salesItems;
    private UserCenterCommonAdapter salesAdapter;
    private NoScrollGridView gridOrders;
    private NoScrollGridView gridSupply;
    private NoScrollGridView gridSalesSummary;
    private NoScrollGridView gridCustomerSummary;
    private TextView textBuyerTab;
    private RelativeLayout relativeLayoutTopCard;
    private ImageView imageCompanyLogo;
    private TextView textCompanyName;
    private RelativeLayout relativeLayoutStoreOrder;
    private RelativeLayout relativeLayoutGoods;
    private RelativeLayout relativeLayoutPublish;
    private View dividerBottom;
    private RelativeLayout relativeLayoutMarket;
    TextView textToolsTitle;
    RecyclerView recyclerViewGrid;
    /**
     * Null until the first bindInnerTools call, which creates it and reveals the tools section;
     * later calls only swap its data.
     */
    private InnerToolsAdapter innerToolsAdapter;
    private TextView textCertificationStatus2;
    private TextView textMineCompanyInfo;

    /**
     * Labels here and the value arrays beside them are parallel: bindOrderStatusGrids pairs label
     * i with value i, so each values array must be at least as long as its labels. This order also
     * fixes the grid positions that onItemClick maps to StoreOrderActivity tabs.
     */
    private String[] orderStatusLabels = {"待发货", "待退款", "待收货", "待支付"};
    private String[] orderStatusValues;

    /**
     * Same pairing rule for the supply grid. gridview_goods clicks pass the tapped position
     * unchanged to GoodsMangerActivity, so this order decides which position each label sends.
     */
    private String[] productStatusLabels = {"销售中", "未上架", "审核中"};
    private String[] productStatusValues;

    /**
     * Labels for gridSalesSummary, paired in order with the total, month and today sales amounts.
     */
    private String[] salesLabels = {"总销售额", "本月销售额", "今日销售额"};
    private String[] salesValues;

    /**
     * Labels for gridCustomerSummary, paired in order with the customer count, last-month order
     * count and yesterday order count.
     */
    private String[] customerLabels = {"客户人数", "上月订单量", "昨日订单量"};
    private String[] customerValues;

    private String[] roleLabels = {"供应", "需求"};

    UserMedalAdapter medalAdapter;

    /**
     * Requests the medal list with parameters from RequestBuilder and leaves the response to
     * MedalListCallback; nothing is bound here.
     */
    private void loadUserCenter() {
        ApiRequest apiRequest = new ApiRequest();
        ApiService apiService = ApiClient.create(ApiService.class);
        new RequestBuilder();
        apiRequest.request(apiService.getMedalList(RequestBuilder.getMedalListParams()), new MedalListCallback(this));
    }

    /**
     * With a market already chosen this refreshes user info and banners directly; otherwise it
     * fetches the platform list (type "2") and leaves the follow-up to PlatformCallback.
     */
    private void refreshMarkets() {
        if (currentMarket != null) {
            fetchUserInfoInBackground();
            fetchBannerList();
            return;
        }
        new ApiRequest().request(ApiClient.create(ApiService.class).getPlatforms(RequestBuilder.getPlatformParams("2")),
                new PlatformCallback(this));
    }

    /**
     * Requests the permission set, which holds the tools of the user's role; TaskListCallback shows them.
     */
    private void loadOrderSummary() {
        new ApiRequest().request(ApiClient.create(ApiService.class).getPermission(RequestBuilder.getPermissionParams()),
                new TaskListCallback(this));
    }

    /**
     * Loads user-center data on a new thread. The platform id comes from currentMarket, or "1"
     * when none is chosen. The response is parsed into a fresh CustomerInfo and stored in
     * customerInfo before any code is checked, so the field is replaced even when the code is a
     * failure code.
     */
    final void fetchUserInfoInBackground() {
        new Thread(() -> {
            // Reads currentMarket once into a local, so the null check and the id read see the
            // same object even if the field changes meanwhile.
            MarketItem market = currentMarket;
            String result = ApiClient2.getUserCenterInfo(market == null ? "1" : String.valueOf(market.getPlatformId()));
            CustomerInfo info = new CustomerInfo(result);
            info.parseData();
            customerInfo = info;

            // 增加友盟后台 encrypt_user_id埋点
            if (TextUtils.isEmpty(customerInfo.getEncryptUserId())) {
                // The analytics event is sent only when the parsed encrypted user id is empty, and
                // it is tagged with the stored login name plus an underscore.
                Map<String, Object> mapencrypt_user_id = new HashMap<>();
                mapencrypt_user_id.put("encrypt_user_id", UserUtils.getUserInfo(getPageContext(), "login_name") + "_");
                MobclickAgent.onEventObject(getContext(), "encrypt_user_id", mapencrypt_user_id);
            }

            // Code 425 sends message 1003, which handleMessage treats as a logout. Code 100 sends
            // 1000, which binds and saves the data. Any other code sends nothing, so the screen
            // keeps its previous values.
            if (425 == customerInfo.getCode()) {
                sendEmptyHandlerMessage(1003);
            } else if (100 == customerInfo.getCode()) {
                sendEmptyHandlerMessage(1000);
            }
        }).start();
    }

    /**
     * Fetches banners on a new thread, passing the user id, the current time in milliseconds and
     * the platform id, which defaults to "1". Code 100 stores the parsed flows in bannerItems and
     * sends 4. Any other code sends 5, and handleMessage hides the banner on 5.
     */
    final void fetchBannerList() {
        new Thread(() -> {
            // Message.obtain takes a message from the pool, and each branch below sends it exactly
            // once.
            Message msg = Message.obtain();
            String userId = UserUtils.getUserId(getPageContext());
            String time = String.valueOf(System.currentTimeMillis());
            MarketItem market = currentMarket;
            String response = OrderApi.getBannerList(userId, time,
                    market == null ? "1" : String.valueOf(market.getPlatformId()));
            BannerItem bannerData = new BannerItem(response);
            if (bannerData.getCode() == 100) {
                bannerItems = bannerData.parseFlows();
                msg.what = 4;
                sendHandlerMessage(msg);
            } else {
                msg.what = 5;
                sendHandlerMessage(msg);
            }
        }).start();
    }

    /**
     * Runs FetchRunnable on a new thread. handleMessage case 6 later draws the marquee from
     * marqueeData, and case 7 hides it.
     */
    private void loadMarqueeData() {
        new Thread(new FetchRunnable(this)).start();
    }

    /**
     * Shows the marquee and its arrow when there is at least one award remark, and otherwise hides
     * both. getAwardRemarks must not return null on entry; case 6 in handleMessage checks that
     * before it calls here.
     */
    private void updateMarqueeView() {
        if (marqueeData != null && !marqueeData.getAwardRemarks().isEmpty()) {
            marqueeContainer.setVisibility(View.VISIBLE);
            imageMarqueeArrow.setVisibility(View.VISIBLE);
            // Copies the remarks into a new list, so the marquee receives its own list rather than
            // the model's.
            List<String> content = new ArrayList<>();
            for (int i = 0; i < marqueeData.getAwardRemarks().size(); i++) {
                content.add(marqueeData.getAwardRemarks().get(i));
            }
            // A new MarqueeClickListener is set on every refresh and replaces the earlier one.
            marqueeView.setOnItemClickListener(new MarqueeClickListener(this));
            marqueeView.showMessages(content);
        } else {
            marqueeContainer.setVisibility(View.GONE);
            imageMarqueeArrow.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the four store grids from customerInfo: order statuses, goods statuses, sales amounts
     * and customer counts. Each grid gets a new LabelValueAdapter on every call, so binding again
     * replaces the items rather than appending. bindUserInfo calls this only when the store id is
     * neither empty nor "0".
     */
    private void bindOrderStatusGrids() {
        List<LabelValueItem> list = new ArrayList<>();
        // Order matches orderStatusLabels (wait-send, wait-refund, wait-receive, wait-pay), and
        // onItemClick relies on these positions.
        orderStatusValues = new String[]{
                customerInfo.getStoreWaitSendCount(),
                customerInfo.getStoreWaitRefundCount(),
                customerInfo.getStoreWaitReceiveCount(),
                customerInfo.getStoreWaitPayCount()
        };
        for (int i = 0; i < orderStatusLabels.length; i++) {
            LabelValueItem model = new LabelValueItem();
            model.setLabel(orderStatusLabels[i]);
            model.setValue(orderStatusValues[i]);
            list.add(model);
        }
        LabelValueAdapter ordersAdapter = new LabelValueAdapter(getContext(), list);
        gridOrders.setAdapter(ordersAdapter);

        List<LabelValueItem> productList = new ArrayList<>();
        productStatusValues = new String[]{
                customerInfo.getOnSaleGoodsCount(),
                customerInfo.getOffShelfGoodsCount(),
                customerInfo.getAuditingGoodsCount()
        };
        for (int i = 0; i < productStatusLabels.length; i++) {
            LabelValueItem model = new LabelValueItem();
            model.setLabel(productStatusLabels[i]);
            model.setValue(productStatusValues[i]);
            productList.add(model);
        }
        LabelValueAdapter productAdapter = new LabelValueAdapter(getContext(), productList);
        gridSupply.setAdapter(productAdapter);

        List<LabelValueItem> salesList = new ArrayList<>();
        salesValues = new String[]{
                customerInfo.getTotalSalesAmount(),
                customerInfo.getMonthSalesAmount(),
                customerInfo.getTodaySalesAmount()
        };
        for (int i = 0; i < salesLabels.length; i++) {
            LabelValueItem model = new LabelValueItem();
            model.setLabel(salesLabels[i]);
            model.setValue(salesValues[i]);
            salesList.add(model);
        }
        LabelValueAdapter saleSummaryAdapter = new LabelValueAdapter(getContext(), salesList);
        gridSalesSummary.setAdapter(saleSummaryAdapter);

        List<LabelValueItem> customerList = new ArrayList<>();
        customerValues = new String[]{
                customerInfo.getCustomerCount(),
                customerInfo.getLastMonthOrderCount(),
                customerInfo.getYesterdayOrderCount()
        };
        for (int i = 0; i < customerLabels.length; i++) {
            LabelValueItem model = new LabelValueItem();
            model.setLabel(customerLabels[i]);
            model.setValue(customerValues[i]);
            customerList.add(model);
        }
        LabelValueAdapter customerSummaryAdapter = new LabelValueAdapter(getContext(), customerList);
        gridCustomerSummary.setAdapter(customerSummaryAdapter);
    }

    /**
     * Pushes customerInfo into the header, badges, role sections, wallet and store card. Each
     * badge shows only when its count parses above 0, with 0 as the fallback: "3" shows 3, while
     * "0" or text that does not parse hides the badge. Later steps can override earlier ones; for
     * example, the store check resets the seller footer that the salesman branch turned on.
     */
    private void bindUserInfo() {
        ImageLoader.getInstance().loadCircleCropped(getPageContext(), R.drawable.ic_shield_adapter,
                customerInfo.getHeadImage(), imageAvatar);
        textNickname.setText(customerInfo.getNickName());
        // A message count of exactly "0" clears the text instead of showing zero; any other value,
        // empty included, is shown as it is.
        if ("0".equals(customerInfo.getMessageCount())) {
            textMessageCount.setText("");
        } else {
            textMessageCount.setText(customerInfo.getMessageCount());
        }
        // Made visible here, but hidden again further down when the grade name is empty.
        textGradeInfo.setVisibility(View.VISIBLE);          //显示等级名称
        textGradeInfo.setText(customerInfo.getGradeName());

        // The sign-in entry needs a logged-in user whose stored user info has "1" for salesman or
        // for purchaser.
        if (UserUtils.isLogin(getContext()) && ("1".equals(UserUtils.getUserInfo(getContext(), "isSalesman"))
                || "1".equals(UserUtils.getUserInfo(getContext(), "isPurchaser")))) {
            textSalesmanSignIn.setVisibility(View.VISIBLE);
        } else {
            textSalesmanSignIn.setVisibility(View.GONE);
        }

        if (NumberUtils.parseInt(customerInfo.getWaitPayCount(), 0) > 0) {
            textPendingPayCount.setVisibility(View.VISIBLE);
            textPendingPayCount.setText(customerInfo.getWaitPayCount());
        } else {
            textPendingPayCount.setVisibility(View.GONE);
        }

        if (NumberUtils.parseInt(customerInfo.getWaitReceiveCount(), 0) > 0) {
            textPendingReceiveCount.setVisibility(View.VISIBLE);
            textPendingReceiveCount.setText(customerInfo.getWaitReceiveCount());
        } else {
            textPendingReceiveCount.setVisibility(View.GONE);
        }

        // textPendingReviewCount is the badge on the pending-deliver slot and shows the wait-send
        // count; textPendingShipCount below shows the wait-comment count.
        if (NumberUtils.parseInt(customerInfo.getWaitSendCount(), 0) > 0) {
            textPendingReviewCount.setVisibility(View.VISIBLE);
            textPendingReviewCount.setText(customerInfo.getWaitSendCount());
        } else {
            textPendingReviewCount.setVisibility(View.GONE);
        }

        if (NumberUtils.parseInt(customerInfo.getWaitCommentCount(), 0) > 0) {
            textPendingShipCount.setVisibility(View.VISIBLE);
            textPendingShipCount.setText(customerInfo.getWaitCommentCount());
        } else {
            textPendingShipCount.setVisibility(View.GONE);
        }

        if (NumberUtils.parseInt(customerInfo.getRefundCount(), 0) > 0) {
            textRefundCount.setVisibility(View.VISIBLE);
            textRefundCount.setText(customerInfo.getRefundCount());
        } else {
            textRefundCount.setVisibility(View.GONE);
        }

        if (NumberUtils.parseInt(customerInfo.getWithdrawCount(), 0) > 0) {
            textWithdrawCount.setVisibility(View.VISIBLE);
            textWithdrawCount.setText(customerInfo.getWithdrawCount());
        } else {
            textWithdrawCount.setVisibility(View.GONE);
        }

        if ("1".equals(customerInfo.getIsLeader())) {
            layoutLeader.setVisibility(View.VISIBLE);
        } else {
            layoutLeader.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(customerInfo.getGradeName())) {
            textGradeInfo.setVisibility(View.GONE);
        }

        // Order counts map in list order: wait to index 0, doing to 1, throw to 2 and over to 3.
        // The adapter is refreshed once, after all four are set.
        if (customerInfo != null && customerInfo.getOrderCounts() != null) {
            orderStatusItems.get(0).setCount(customerInfo.getOrderCounts().getWait());
            orderStatusItems.get(1).setCount(customerInfo.getOrderCounts().getDoing());
            orderStatusItems.get(2).setCount(customerInfo.getOrderCounts().getThrow());
            orderStatusItems.get(3).setCount(customerInfo.getOrderCounts().getOver());
            orderStatusAdapter.notifyDataSetChanged();
        }

        // The sales summary shows only when the flag is exactly "1", and its four entries then get
        // the sales wait-pay, wait-send, wait-receive and wait-comment counts.
        if (customerInfo != null && "1".equals(customerInfo.getShowSalesOrder())) {
            layoutSalesSummary.setVisibility(View.VISIBLE);
            salesItems.get(0).setCount(customerInfo.getSalesWaitPayCount());
            salesItems.get(1).setCount(customerInfo.getSalesWaitSendCount());
            salesItems.get(2).setCount(customerInfo.getSalesWaitReceiveCount());
            salesItems.get(3).setCount(customerInfo.getSalesWaitCommentCount());
            salesAdapter.notifyDataSetChanged();
        } else {
            layoutSalesSummary.setVisibility(View.GONE);
        }

        final String isSalesman = UserUtils.getUserInfo(getPageContext(), "isSalesman");
        UserUtils.getUserInfo(getPageContext(), "isSelfSalesman");
        // Salesman mode needs the stored isSalesman flag to be exactly "1"; an empty or any other
        // value takes the buyer branch.
        if (!TextUtils.isEmpty(isSalesman) && isSalesman.equals("1")) {
            // 如果是 销售员
            layoutSalesmanSection.setVisibility(View.VISIBLE);
            layoutSalesmanStats.setVisibility(View.GONE);
            layoutSalesmanMenu.setVisibility(View.VISIBLE);

            // Salesman badges: textSalesmanNew shows wait-pay, textSalesMonth wait-receive,
            // textSalesYesterday wait-send and textSalesCount wait-comment, each hidden at 0.
            if (NumberUtils.parseInt(customerInfo.getSalesmanWaitPayCount(), 0) > 0) {
                textSalesmanNew.setVisibility(View.VISIBLE);
                textSalesmanNew.setText(customerInfo.getSalesmanWaitPayCount());
            } else {
                textSalesmanNew.setVisibility(View.GONE);
            }

            if (NumberUtils.parseInt(customerInfo.getSalesmanWaitReceiveCount(), 0) > 0) {
                textSalesMonth.setVisibility(View.VISIBLE);
                textSalesMonth.setText(customerInfo.getSalesmanWaitReceiveCount());
            } else {
                textSalesMonth.setVisibility(View.GONE);
            }

            if (NumberUtils.parseInt(customerInfo.getSalesmanWaitSendCount(), 0) > 0) {
                textSalesYesterday.setVisibility(View.VISIBLE);
                textSalesYesterday.setText(customerInfo.getSalesmanWaitSendCount());
            } else {
                textSalesYesterday.setVisibility(View.GONE);
            }

            if (NumberUtils.parseInt(customerInfo.getSalesmanWaitCommentCount(), 0) > 0) {
                textSalesCount.setVisibility(View.VISIBLE);
                textSalesCount.setText(customerInfo.getSalesmanWaitCommentCount());
            } else {
                textSalesCount.setVisibility(View.GONE);
            }

            // Agent badges use block A for wait-pay, B for wait-send, C for wait-receive and D for
            // wait-comment.
            if (NumberUtils.parseInt(customerInfo.getAgentWaitPayCount(), 0) > 0) {
                textSalesBlockA.setVisibility(View.VISIBLE);
                textSalesBlockA.setText(customerInfo.getAgentWaitPayCount());
            } else {
                textSalesBlockA.setVisibility(View.GONE);
            }

            if (NumberUtils.parseInt(customerInfo.getAgentWaitReceiveCount(), 0) > 0) {
                textSalesBlockC.setVisibility(View.VISIBLE);
                textSalesBlockC.setText(customerInfo.getAgentWaitReceiveCount());
            } else {
                textSalesBlockC.setVisibility(View.GONE);
            }

            if (NumberUtils.parseInt(customerInfo.getAgentWaitSendCount(), 0) > 0) {
                textSalesBlockB.setVisibility(View.VISIBLE);
                textSalesBlockB.setText(customerInfo.getAgentWaitSendCount());
            } else {
                textSalesBlockB.setVisibility(View.GONE);
            }

            if (NumberUtils.parseInt(customerInfo.getAgentWaitCommentCount(), 0) > 0) {
                textSalesBlockD.setVisibility(View.VISIBLE);
                textSalesBlockD.setText(customerInfo.getAgentWaitCommentCount());
            } else {
                textSalesBlockD.setVisibility(View.GONE);
            }

            // show my wallet entry
            relativeLayoutShareWallet.setVisibility(View.VISIBLE);
            relativeLayoutShareWallet.setOnClickListener(this);
            textShareWalletTitle.setText("享悦钱包");
            // An empty balance or exactly "0" shows "0.00元". Otherwise the raw string gets the 元
            // suffix with no reformatting, so "12.5" becomes "12.5元".
            if (!TextUtils.isEmpty(customerInfo.getWalletBalance()) && !customerInfo.getWalletBalance().equals("0")) {
                textWalletBalance.setText(customerInfo.getWalletBalance() + "元");
            } else {
                textWalletBalance.setText("0.00元");
            }

            viewDividerSalesman.setVisibility(View.VISIBLE);
            textSalesmanFooter.setVisibility(View.VISIBLE);

            // The market switcher appears only with two or more markets; with one or none there is
            // no other market to pick.
            if (marketList != null && marketList.size() > 1) {
                layoutMarketMenu.setVisibility(View.VISIBLE);
            } else {
                layoutMarketMenu.setVisibility(View.GONE);
            }
        } else {
            // 普通采购者
            layoutSalesmanSection.setVisibility(View.GONE);

            // Buyers get the same wallet click and balance text, but the wallet row keeps whatever
            // visibility it already had, since only the salesman branch sets it visible.
            relativeLayoutShareWallet.setOnClickListener(this);

            textShareWalletTitle.setText("享悦钱包");

            if (!TextUtils.isEmpty(customerInfo.getWalletBalance()) && !customerInfo.getWalletBalance().equals("0")) {
                textWalletBalance.setText(customerInfo.getWalletBalance() + "元");
            } else {
                textWalletBalance.setText("0.00元");
            }

            layoutMarketMenu.setVisibility(View.GONE);
        }

        // Runs after the role branches, so a user with no store id (empty or "0") has the seller
        // footer hidden even if the salesman branch just showed it. With a store, the name, logo
        // and store grids are bound.
        if (!TextUtils.isEmpty(customerInfo.getStoreId()) && !customerInfo.getStoreId().equals("0")) {
            textSalesmanFooter.setVisibility(View.VISIBLE);
            textCompanyName.setText(customerInfo.getStoreName());

            ImageLoader.getInstance().loadCircleCropped(getPageContext(), R.drawable.ic_shield_adapter,
                    customerInfo.getStoreLogo(), imageCompanyLogo);

            bindOrderStatusGrids();
        } else {
            textSalesmanFooter.setVisibility(View.GONE);
        }

        // The balance-management row shows only when the flag is exactly "1".
        if (!TextUtils.isEmpty(customerInfo.getShowBalance()) && customerInfo.getShowBalance().equals("1")) {
            relativeLayoutBalance.setVisibility(View.VISIBLE);
        } else {
            relativeLayoutBalance.setVisibility(View.GONE);
        }

        // Certification state 1 shows the contact row; any other state hides it.
        if (customerInfo.getCertificationState() == 1) {
            layoutCertification.setVisibility(View.VISIBLE);
        } else {
            layoutCertification.setVisibility(View.GONE);
        }
        // These two sections end up hidden on every bind, whatever the role.
        layoutSalesmanA.setVisibility(View.GONE);
        layoutSalesmanB.setVisibility(View.GONE);
    }

    /**
     * Opens a menu of platform names, built in marketList order, and hands the choice to
     * PlatformSelectListener. With a null or empty list it starts refreshMarkets, asks the user to
     * try again and returns. That refresh fetches platforms only while currentMarket is null.
     */
    final void showMarketDialog() {
        if (marketList == null || marketList.isEmpty()) {
            refreshMarkets();
            showToast("请稍后再试");
            return;
        }
        List<String> markets = new ArrayList<>();
        for (int i = 0; i < marketList.size(); i++) {
            markets.add(marketList.get(i).getPlatformName());
        }
        MarketMenuDialog dialog = new MarketMenuDialog(getPageContext(), markets,
                new PlatformSelectListener(this));
        // Shown through the child fragment manager under the tag marketMenuDialog, which ties the
        // dialog to this fragment.
        dialog.showDialog(getChildFragmentManager(), "marketMenuDialog");
    }

    /**
     * EventBus handler that switches to the seller pane, the same as tapping change_to_seller_tv.
     * It is called only while this fragment is registered, which is from createView until
     * onDestroy.
     */
    @Subscribe
    public void changeBuyerToSeller(BuyerSellerEvent event) {
        frameBuyerSellerSwitch.getChildAt(0).setVisibility(View.GONE);
        frameBuyerSellerSwitch.getChildAt(1).setVisibility(View.VISIBLE);
    }

    /**
     * Handles request code 2 from the profile editor opened in onClick. A result type of "1"
     * refreshes the nickname from stored user info; any other type, null included, reloads the
     * avatar from the stored head image. Other request codes, a non-OK result or null data change
     * nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 2) {
                if (data != null) {
                    String type = data.getStringExtra("type");
                    if ("1".equals(type)) {
                        textNickname.setText(UserUtils.getUserInfo(getPageContext(), "nick_name"));
                    } else {
                        ImageLoader.getInstance().loadCircleCropped(getPageContext(), R.drawable.ic_shield_adapter,
                                UserUtils.getUserInfo(getPageContext(), "head_image"), imageAvatar);
                    }
                }
            }
        }
    }

    /**
     * Dispatches every listener set in setListeners by view id. Settings opens before the login
     * check, and every other id sends a logged-out user to LoginActivity first. Order shortcuts
     * pass a tab position: 0 for the list head, 1 payment, 2 delivery, 3 receipt, 4 evaluation.
     * The agent flag is true only for the agent ids. Ids without a case, such as the seller card,
     * do nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.set_relative) {
            // 设置
            startActivity(new Intent(getPageContext(), SettingIndexActivity.class));
            return;
        }
        if (!UserUtils.isLogin(getPageContext())) {
            startActivity(new Intent(getPageContext(), LoginActivity.class));
            return;
        }
        switch (v.getId()) {
            case R.id.add_goods_relative:
                ActivityNavigator.start(getContext(), PublishGoodsActiivty.class);
                break;
            case R.id.balance_relative:
                ActivityNavigator.start(getContext(), BalanceActivity.class);
                break;
            case R.id.da_li_bao_tv:  // 新品大礼包
                ActivityNavigator.start(getPageContext(), DaLiBaoActivity.class);
                break;
            case R.id.goods_manger_more_relative:
                ActivityNavigator.start(getContext(), GoodsMangerActivity.class);
                break;
            case R.id.gx_manager_relative:
                ActivityNavigator.start(getContext(), MarketManagerActivity.class);
                break;
            // Builds the chat peer from the service user id, the service name, an IM user name
            // that ChatNameUtils derives from that id, and the avatar, and passes it under the
            // extra "model".
            case R.id.img_customer_service: {  // 聊天
                UserInfo userInfo = new UserInfo(customerInfo.getServiceUserId(), customerInfo.getServiceUserName(),
                        ChatNameUtils.toImUserName(customerInfo.getServiceUserId()),
                        customerInfo.getServiceAvatar());
                Intent chatintent = new Intent(getPageContext(), ConversationActivity.class);
                chatintent.putExtra("model", userInfo);
                startActivity(chatintent);
                break;
            }
            case R.id.img_phone: {  // 打电话
                // ACTION_DIAL only fills the dialer with the service number; the user still has to
                // place the call.
                Intent localIntent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + customerInfo.getServicePhone()));
                localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(localIntent);
                break;
            }
            case R.id.img_qq: {  // QQ 聊天
                String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + customerInfo.getServiceQq();//uin是发送过去的qq号码
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                break;
            }
            // All four profile views open the editor for a result with request code 2 and the
            // current customerInfo, and onActivityResult uses that result to refresh the header.
            case R.id.img_user_center_headimg:
            case R.id.ll_userinfo:
            case R.id.tv_main_user_phone:
            case R.id.tv_user_center_nickname: {
                Intent userinfointent = new Intent(getPageContext(), UserUserInfoEditActivity.class);
                userinfointent.putExtra(UserUserInfoEditActivity.USER_CENTER_KEY, customerInfo);
                startActivityForResult(userinfointent, 2);
                break;
            }
            case R.id.kehuzijin_relative:
                ActivityNavigator.start(getContext(), BalanceMangerActivity.class);
                break;
            case R.id.linear_balance_banner:
            case R.id.tv_go_charge:
                ActivityNavigator.start(getContext(), ChargeActivity.class);
                break;
            case R.id.ll_agent_order_more:
                openOrderActivity(0, true);
                break;
            case R.id.ll_customer_order_more:
                openOrderActivity(0, false);
                break;
            case R.id.ll_my_plate_type_more:
                openPlateType(0);
                break;
            case R.id.ll_user_center_my_order:
                openOrderActivity(0, false);
                break;
            case R.id.my_participate_purchase_linear:
                openOrderList(0);
                break;
            // Opens the rich-text web view with URL loading and the top bar turned on, under a
            // fixed title.
            case R.id.person_linear: {  // 联系人
                Bundle mBundle = new Bundle();
                mBundle.putBoolean(BaseWebViewActivity.IS_LOAD_URL_KEY, true);
                String contact = "联系人";
                TextUtils.isEmpty(contact);
                mBundle.putString(BaseWebViewActivity.TITLE_KEY, contact);
                mBundle.putString(BaseWebViewActivity.URL_KEY, "https://web.service.example/su/cplink");
                mBundle.putBoolean(BaseWebViewActivity.IS_SHOW_TOP_KEY, true);
                ActivityNavigator.startWithBundle(getContext(), RichTextWebViewActivity.class, mBundle);
                break;
            }
            // 优惠券
            case R.id.rl_user_center_discount:
                startActivity(new Intent(getPageContext(), UserCouponActivity.class));
                break;
            // 商家订单
            case R.id.store_order_more_relative: {
                Intent storeOrderIntent = new Intent(getPageContext(), StoreOrderActivity.class);
                storeOrderIntent.putExtra("position", 0);
                startActivity(storeOrderIntent);
                break;
            }
            case R.id.tv_change_to_company: {
                Bundle bundle = new Bundle();
                bundle.putBoolean(MineCompanyInfoActivity.IS_MINE_KEY, true);
                ActivityNavigator.startWithBundle(getContext(), MineCompanyInfoActivity.class, bundle);
                break;
            }
            //地址
            case R.id.tv_user_center_address:
                startActivity(new Intent(getPageContext(), UserAddressListActivity.class));
                break;
            //签到
            case R.id.tv_user_center_sign_in:
                startActivity(new Intent(getPageContext(), UserCenterSignInActivity.class));
                break;
            // 会员等级
            case R.id.tv_user_center_vip_level:
                startActivity(new Intent(getPageContext(), UserGradeInfoActivity.class));
                break;
            // Consumes the tap without opening anything, but a logged-out user still reaches the
            // login screen through the check above.
            case R.id.wealth_relative:
                break;
            // Swaps the two panes of frameBuyerSellerSwitch directly; no event is posted.
            case R.id.change_to_buyer_tv:  // 切换到买家界面
                frameBuyerSellerSwitch.getChildAt(0).setVisibility(View.VISIBLE);
                frameBuyerSellerSwitch.getChildAt(1).setVisibility(View.GONE);
                break;
            case R.id.change_to_seller_tv:  // 切换到卖家界面
                frameBuyerSellerSwitch.getChildAt(0).setVisibility(View.GONE);
                frameBuyerSellerSwitch.getChildAt(1).setVisibility(View.VISIBLE);
                break;
            case R.id.fl_agent_order_pending_deliver:
                openOrderActivity(2, true);
                break;
            case R.id.fl_agent_order_pending_evaluate:
                openOrderActivity(4, true);
                break;
            case R.id.fl_agent_order_pending_payment:
                openOrderActivity(1, true);
                break;
            case R.id.fl_agent_order_pending_receive:
                openOrderActivity(3, true);
                break;
            case R.id.fl_customer_order_pending_deliver:
                openOrderActivity(2, false);
                break;
            case R.id.fl_customer_order_pending_evaluate:
                openOrderActivity(4, false);
                break;
            case R.id.fl_customer_order_pending_payment:
                openOrderActivity(1, false);
                break;
            case R.id.fl_customer_order_pending_receive:
                openOrderActivity(3, false);
                break;
            case R.id.fl_user_center_order_pending_deliver:
                openOrderActivity(2, false);
                break;
            case R.id.fl_user_center_order_pending_evaluate:
                openOrderActivity(4, false);
                break;
            case R.id.fl_user_center_order_pending_payment:
                openOrderActivity(1, false);
                break;
            case R.id.fl_user_center_order_pending_receive:
                openOrderActivity(3, false);
                break;
            // 消息通知
            case R.id.fl_user_center_system_message:
                startActivity(new Intent(getPageContext(), UserSystemMessageListActivity.class));
                break;
            // Both qualification entries pass the customer's ruzhu type under ruzhuTypeKey.
            case R.id.tv_main_perfect_info:
            case R.id.tv_main_perfect_info_seller: {  //资质认证
                Intent qualificationIntent = new Intent();
                qualificationIntent.setClass(getContext(),
                        ZiZhiShenHeAcitivity.class);
                qualificationIntent.putExtra(ruzhuTypeKey, customerInfo.getRuzhuType());
                startActivity(qualificationIntent);
                break;
            }
            // 商品收藏点击事件
            case R.id.tv_main_user_collect:
                startActivity(new Intent(getPageContext(), UserCollectGoodsListActivity.class));
                break;
            case R.id.tv_main_user_customer_service_center:
                startActivity(new Intent(getPageContext(), MessageListActivity.class));
                break;
            // 公司信息
            case R.id.tv_main_user_my_friends:
                // Picks the screen by ruzhu type: empty or "0" opens quick entry, "1" opens
                // company info and "2" opens the personal entry. Any other value does nothing.
                if (TextUtils.isEmpty(customerInfo.getRuzhuType()) || customerInfo.getRuzhuType().equals("0")) {
                    ActivityNavigator.start(getPageContext(), KuaisuRuzhuActivity.class);
                } else if (customerInfo.getRuzhuType().equals("1")) {
                    ActivityNavigator.start(getPageContext(), MineCompanyInfoActivity.class);
                } else if (customerInfo.getRuzhuType().equals("2")) {
                    ActivityNavigator.start(getPageContext(), KusuRuZhuPersionActivity.class);
                }
                break;
            case R.id.tv_main_user_performance_statistics:
                ActivityNavigator.start(getPageContext(), YejitongjiActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * The isRegistered check matches the conditional register in createView, so unregister runs
     * only for a subscribed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * When the fragment becomes visible again for a logged-in user, this stops any running marquee
     * flip and then reloads markets, marquee data and medals. Unlike onResume, it neither reloads
     * the cached customerInfo nor requests the permission tools.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (UserUtils.isLogin(getPageContext())) {
                // Stops the current flip before the reload; updateMarqueeView sets the fresh
                // messages when they arrive.
                if (marqueeView != null && marqueeView.isFlipping()) marqueeView.stopFlipping();
                refreshMarkets();
                loadMarqueeData();
                loadUserCenter();
            }
        }
    }

    /**
     * Only the goods and order grids react; clicks on the sales and customer summary grids fall to
     * default. Goods positions pass through unchanged, while order positions are remapped to
     * StoreOrderActivity tabs.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.gridview_goods: {
                Intent goodsManagerIntent = new Intent(getContext(), GoodsMangerActivity.class);
                goodsManagerIntent.putExtra(GoodsMangerActivity.POSITION_KEY, position);
                startActivity(goodsManagerIntent);
                break;
            }
            case R.id.gridview_order: {
                Intent intent = new Intent(getPageContext(), StoreOrderActivity.class);
                // Maps grid order to tab numbers: position 0 (wait-send) to 2, 1 (refund) to 4, 2
                // (receive) to 3 and 3 (pay) to 1. A position outside 0 to 3 opens the activity
                // with no position extra.
                switch (position) {
                    case 0:  // 待发货
                        intent.putExtra("position", 2);
                        break;
                    case 1:  // 待退款
                        intent.putExtra("position", 4);
                        break;
                    case 2:  // 待收货
                        intent.putExtra("position", 3);
                        break;
                    case 3:  // 待支付
                        intent.putExtra("position", 1);
                        break;
                }
                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }

    /**
     * For a logged-in user, reloads the cached customerInfo and then starts the market, marquee,
     * medal and permission loads. A logged-out user gets no reload.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (UserUtils.isLogin(getPageContext())) {
            customerInfo = UserUtils.getCustomerInfo(getPageContext());
            refreshMarkets();
            loadMarqueeData();
            loadUserCenter();
            loadOrderSummary();
        }
    }

    /**
     * Opens OrderActivity in agent mode at the given tab. It also passes a search map whose year,
     * month, day, department, salesman and purchaser are all "0", serialized as JSON, together
     * with check mode 3 and the platform id (1 when no market is chosen). The sales list calls
     * this with tabs 1 to 4.
     */
    private void openOrderList(int totalCountType) {
        Intent intent = new Intent(getActivity(), OrderActivity.class);
        intent.putExtra("position", totalCountType);
        intent.putExtra(OrderListFragment.IS_AGENT_KEY, true);

        Map<String, String> searchMap = new HashMap<>();
        searchMap.put("year", "0");
        searchMap.put("month", "0");
        searchMap.put("day", "0");
        searchMap.put("department_id", "0");
        searchMap.put("salesman_id", "0");
        searchMap.put("purchaser_user_id", "0");
        String searchString = JsonHelper.toJson(searchMap);
        intent.putExtra(OrderListFragment.GOODS_CHECK_SEARCH_KEY, searchString);
        intent.putExtra(OrderListFragment.GOOD_CHECK_KEY, 3);
        intent.putExtra(OrderListFragment.PLATFORM_ID_KEY,
                currentMarket != null ? currentMarket.getPlatformId() : 1);

        startActivity(intent);
    }

    /**
     * Opens PlateTypeActivity at the given tab index, passed under "show_index"; onClick passes 0.
     */
    void openPlateType(int page) {
        Bundle bundle = new Bundle();
        bundle.putInt("show_index", page);
        ActivityNavigator.startWithBundle(getContext(), PlateTypeActivity.class, bundle);
    }

    /**
     * Registers with EventBus once, inflates the layout, finds every view this class uses and
     * builds the fixed RecyclerView lists. setListeners and all the binding methods use these
     * fields, so they must run after this method.
     */
    @Override
    public View createView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View view = View.inflate(getPageContext(), R.layout.layout_user_center_fragment, null);
        frameBuyerSellerSwitch = (FrameLayout) findView(view, R.id.framelayout);
        imageAvatar = (ImageView) findView(view, R.id.img_user_center_headimg);
        textNickname = (TextView) findView(view, R.id.tv_user_center_nickname);
        layoutSalesmanStats = (LinearLayout) findView(view, R.id.ll_user_center_my_order_main);
        layoutSettingsTop = (LinearLayout) findView(view, R.id.ll_user_center_my_order);
        banner = (BannerView) findView(view, R.id.banner_view);
        layoutBanner = (LinearLayout) findView(view, R.id.banner_linear);
        frameOrderPending = (FrameLayout) findView(view, R.id.fl_user_center_order_pending_payment);
        textPendingPayCount = (TextView) findView(view, R.id.tv_user_center_order_pending_payment_count);
        frameOrderPendingPay = (FrameLayout) findView(view, R.id.fl_user_center_order_pending_deliver);
        textPendingReviewCount = (TextView) findView(view, R.id.tv_user_center_order_pending_deliver_count);
        frameOrderRefund = (FrameLayout) findView(view, R.id.fl_user_center_order_pending_receive);
        textPendingReceiveCount = (TextView) findView(view, R.id.tv_user_center_order_pending_receive_count);
        frameOrderPaid = (FrameLayout) findView(view, R.id.fl_user_center_order_pending_evaluate);
        textPendingShipCount = (TextView) findView(view, R.id.tv_user_center_order_pending_evaluate_count);
        layoutMarketMenu = (LinearLayout) findView(view, R.id.linear_platform);
        textMarketName = (TextView) findView(view, R.id.tv_platform_name);
        layoutSalesmanSection = (LinearLayout) findView(view, R.id.customer_order_main_linear);
        layoutSalesOrders = (LinearLayout) findView(view, R.id.ll_customer_order_more);
        frameOrderPendingReceive = (FrameLayout) findView(view, R.id.fl_customer_order_pending_payment);
        textSalesmanNew = (TextView) findView(view, R.id.tv_customer_order_pending_payment_count);
        frameOrderPendingShip = (FrameLayout) findView(view, R.id.fl_customer_order_pending_deliver);
        textSalesYesterday = (TextView) findView(view, R.id.tv_customer_order_pending_deliver_count);
        frameSalesItem = (FrameLayout) findView(view, R.id.fl_customer_order_pending_receive);
        textSalesMonth = (TextView) findView(view, R.id.tv_customer_order_pending_receive_count);
        frameSalesItem2 = (FrameLayout) findView(view, R.id.fl_customer_order_pending_evaluate);
        textSalesCount = (TextView) findView(view, R.id.tv_customer_order_pending_evaluate_count);
        layoutSalesmanMenu = (LinearLayout) findView(view, R.id.agent_order_main_linear);
        layoutOrderFilter = (LinearLayout) findView(view, R.id.ll_agent_order_more);
        frameSalesBlockA = (FrameLayout) findView(view, R.id.fl_agent_order_pending_payment);
        textSalesBlockA = (TextView) findView(view, R.id.tv_agent_order_pending_payment_count);
        frameSalesBlockB = (FrameLayout) findView(view, R.id.fl_agent_order_pending_deliver);
        textSalesBlockB = (TextView) findView(view, R.id.tv_agent_order_pending_deliver_count);
        frameSalesBlockC = (FrameLayout) findView(view, R.id.fl_agent_order_pending_receive);
        textSalesBlockC = (TextView) findView(view, R.id.tv_agent_order_pending_receive_count);
        frameSalesBlockD = (FrameLayout) findView(view, R.id.fl_agent_order_pending_evaluate);
        textSalesBlockD = (TextView) findView(view, R.id.tv_agent_order_pending_evaluate_count);
        layoutPlateType = (LinearLayout) findView(view, R.id.ll_my_plate_type_more);
        recyclerViewStatus = (RecyclerView) findView(view, R.id.plate_type_recycler);
        // Both status lists scroll horizontally.
        LinearLayoutManager statusLayoutManager = new LinearLayoutManager(getActivity());
        statusLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewStatus.setLayoutManager(statusLayoutManager);

        // All four status counts start at 0 until bindUserInfo fills them from the order counts.
        orderStatusItems = new ArrayList<>();
        UserCenterItem statusItem1 = new UserCenterItem();
        statusItem1.setImageId(R.mipmap.ic_user_center_fragment_5);
        statusItem1.setName("待处理");
        statusItem1.setCount(0);
        orderStatusItems.add(statusItem1);

        UserCenterItem statusItem2 = new UserCenterItem();
        statusItem2.setImageId(R.mipmap.ic_user_center_fragment_7);
        statusItem2.setName("处理中");
        statusItem2.setCount(0);
        orderStatusItems.add(statusItem2);

        UserCenterItem statusItem3 = new UserCenterItem();
        statusItem3.setImageId(R.mipmap.ic_user_center_fragment_8);
        statusItem3.setName("待接收");
        statusItem3.setCount(0);
        orderStatusItems.add(statusItem3);

        UserCenterItem statusItem4 = new UserCenterItem();
        statusItem4.setImageId(R.mipmap.ic_user_center_fragment_6);
        statusItem4.setName("已完成");
        statusItem4.setCount(0);
        orderStatusItems.add(statusItem4);

        orderStatusAdapter = new UserCenterCommonAdapter(getActivity(), orderStatusItems);
        recyclerViewStatus.setAdapter(orderStatusAdapter);
        orderStatusAdapter.setOnItemClickListener(new MenuItemClickListener(this));

        layoutSalesSummary = (LinearLayout) findView(view, R.id.my_participate_purchase_linear);
        recyclerViewSales = (RecyclerView) findView(view, R.id.participate_purchase_recycler);
        LinearLayoutManager salesLayoutManager = new LinearLayoutManager(getActivity());
        salesLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewSales.setLayoutManager(salesLayoutManager);

        salesItems = new ArrayList<>();
        salesItems.add(new UserCenterItem(R.drawable.ic_user_center_fragment_4, "待付款", 0));
        salesItems.add(new UserCenterItem(R.drawable.ic_user_center_fragment_2, "待发货", 0));
        salesItems.add(new UserCenterItem(R.drawable.ic_user_center_fragment_3, "待收货", 0));
        salesItems.add(new UserCenterItem(R.drawable.ic_user_center_fragment, "待评价", 0));

        salesAdapter = new UserCenterCommonAdapter(getActivity(), salesItems);
        recyclerViewSales.setAdapter(salesAdapter);
        // Sales entry i opens the agent order list at tab i + 1; for example, position 2
        // (wait-receive) opens tab 3.
        salesAdapter.setOnItemClickListener((itemView, position) -> {
            switch (position) {
                case 0:
                    openOrderList(1);
                    break;
                case 1:
                    openOrderList(2);
                    break;
                case 2:
                    openOrderList(3);
                    break;
                case 3:
                    openOrderList(4);
                    break;
            }
        });
        // This TextView is the badge on the coupon row, and bindUserInfo sets it to the refund
        // count.
        textRefundCount = (TextView) findView(view, R.id.tv_user_center_discount);
        frameCoupon = (FrameLayout) findView(view, R.id.rl_user_center_discount);
        frameSystemMessage = (FrameLayout) findView(view, R.id.fl_user_center_system_message);
        textWithdrawCount = (TextView) findView(view, R.id.tv_user_center_system_message_count);
        textFinanceIncome = (TextView) findView(view, R.id.tv_main_user_wealth);
        relativeLayoutMessages = (RelativeLayout) findView(view, R.id.wealth_relative);
        viewDividerSalesman = findView(view, R.id.divider_perfect_info);
        textCertificationStatus = (TextView) findView(view, R.id.tv_main_perfect_info);
        relativeLayoutShareWallet = (RelativeLayout) findView(view, R.id.balance_relative);
        textShareWalletTitle = (TextView) findView(view, R.id.tv_balance_tag);
        textWalletBalance = (TextView) findView(view, R.id.tv_balance);
        marqueeContainer = (LinearLayout) findView(view, R.id.linear_balance_banner);
        imageMarqueeArrow = (ImageView) findView(view, R.id.iv_banner_bg);
        textBalanceCount = (TextView) findView(view, R.id.tv_go_charge);
        marqueeView = (MarqueeView) findView(view, R.id.mv_banner_tv);
        relativeLayoutBalance = (RelativeLayout) findView(view, R.id.kehuzijin_relative);
        textAddress = (TextView) findView(view, R.id.tv_user_center_address);
        textCollectCount = (TextView) findView(view, R.id.tv_main_user_collect);
        textUserCenterLabel = (TextView) findView(view, R.id.title_name);
        imageChat = (ImageView) findView(view, R.id.img_customer_service);
        imageQqContact = (ImageView) findView(view, R.id.img_qq);
        imagePhoneCall = (ImageView) findView(view, R.id.img_phone);
        textMessageList = (TextView) findView(view, R.id.tv_main_user_customer_service_center);
        textMessageCount = (TextView) findView(view, R.id.tv_main_user_phone);
        layoutUserInfo = (LinearLayout) findView(view, R.id.ll_userinfo);
        textGradeInfo = (TextView) findView(view, R.id.tv_user_center_vip_level);
        relativeLayoutRanking = (RelativeLayout) findView(view, R.id.relative_badge);
        recyclerViewTools = (RecyclerView) findView(view, R.id.cooperation_recycler_view);
        textSalesmanSignIn = (TextView) findView(view, R.id.tv_user_center_sign_in);
        layoutSettings = (LinearLayout) findView(view, R.id.set_relative);
        layoutCertification = (LinearLayout) findView(view, R.id.person_linear);
        textSalesmanFooter = (TextView) findView(view, R.id.change_to_seller_tv);
        textCompanyInfo = (TextView) findView(view, R.id.tv_main_user_my_friends);
        layoutLeader = (LinearLayout) findView(view, R.id.ll_main_user_customer_service_center);
        layoutSalesmanA = (LinearLayout) findView(view, R.id.ll_main_user_performance_statistics);
        textPerformanceStats = (TextView) findView(view, R.id.tv_main_user_performance_statistics);
        layoutSalesmanB = (LinearLayout) findView(view, R.id.da_li_bao_linear);
        textDaLiBao = (TextView) findView(view, R.id.da_li_bao_tv);
        gridOrders = (NoScrollGridView) findView(view, R.id.gridview_order);
        gridSupply = (NoScrollGridView) findView(view, R.id.gridview_goods);
        gridSalesSummary = (NoScrollGridView) findView(view, R.id.gridview_sales_amount);
        gridCustomerSummary = (NoScrollGridView) findView(view, R.id.gridview_sales_num);
        textBuyerTab = (TextView) findView(view, R.id.change_to_buyer_tv);
        relativeLayoutTopCard = (RelativeLayout) findView(view, R.id.seller_set_relative);
        imageCompanyLogo = (ImageView) findView(view, R.id.seller_headimg);
        textCompanyName = (TextView) findView(view, R.id.seller_business_name);
        relativeLayoutStoreOrder = (RelativeLayout) findView(view, R.id.store_order_more_relative);
        relativeLayoutGoods = (RelativeLayout) findView(view, R.id.goods_manger_more_relative);
        relativeLayoutPublish = (RelativeLayout) findView(view, R.id.add_goods_relative);
        dividerBottom = findView(view, R.id.divider01_perfect_info);
        textCertificationStatus2 = (TextView) findView(view, R.id.tv_main_perfect_info_seller);
        textMineCompanyInfo = (TextView) findView(view, R.id.tv_change_to_company);
        relativeLayoutMarket = (RelativeLayout) findView(view, R.id.gx_manager_relative);
        textToolsTitle = (TextView) findView(view, R.id.tools_tv);
        recyclerViewGrid = (RecyclerView) findView(view, R.id.tools_recyclerview);
        // The tool grid uses four columns; bindInnerTools makes it visible the first time it runs.
        GridLayoutManager toolManager = new GridLayoutManager(getContext(), 4);
        recyclerViewGrid.setLayoutManager(toolManager);
        return view;
    }

    /**
     * Routes every clickable view to onClick and all four grids to onItemClick. A view whose id
     * has no case in onClick does nothing once past the login check.
     */
    @Override
    public void setListeners() {
        textSalesmanFooter.setOnClickListener(this);
        imageAvatar.setOnClickListener(this);
        textNickname.setOnClickListener(this);
        layoutSettingsTop.setOnClickListener(this);
        frameOrderPending.setOnClickListener(this);
        frameOrderPendingPay.setOnClickListener(this);
        frameOrderRefund.setOnClickListener(this);
        frameOrderPaid.setOnClickListener(this);
        relativeLayoutBalance.setOnClickListener(this);
        layoutSalesOrders.setOnClickListener(this);
        frameOrderPendingReceive.setOnClickListener(this);
        frameOrderPendingShip.setOnClickListener(this);
        frameSalesItem.setOnClickListener(this);
        frameSalesItem2.setOnClickListener(this);
        layoutOrderFilter.setOnClickListener(this);
        frameSalesBlockA.setOnClickListener(this);
        frameSalesBlockB.setOnClickListener(this);
        frameSalesBlockC.setOnClickListener(this);
        frameSalesBlockD.setOnClickListener(this);
        relativeLayoutMessages.setOnClickListener(this);
        frameCoupon.setOnClickListener(this);
        frameSystemMessage.setOnClickListener(this);
        textAddress.setOnClickListener(this);
        imageChat.setOnClickListener(this);
        imageQqContact.setOnClickListener(this);
        textCertificationStatus.setOnClickListener(this);
        imagePhoneCall.setOnClickListener(this);
        textMessageList.setOnClickListener(this);
        textCollectCount.setOnClickListener(this);
        layoutUserInfo.setOnClickListener(this);
        textGradeInfo.setOnClickListener(this);
        textSalesmanSignIn.setOnClickListener(this);
        layoutSettings.setOnClickListener(this);
        layoutCertification.setOnClickListener(this);
        textCompanyInfo.setOnClickListener(this);
        textMessageCount.setOnClickListener(this);
        textPerformanceStats.setOnClickListener(this);
        textDaLiBao.setOnClickListener(this);
        textBuyerTab.setOnClickListener(this);
        relativeLayoutTopCard.setOnClickListener(this);
        relativeLayoutStoreOrder.setOnClickListener(this);
        relativeLayoutGoods.setOnClickListener(this);
        relativeLayoutPublish.setOnClickListener(this);
        textCertificationStatus2.setOnClickListener(this);
        textMineCompanyInfo.setOnClickListener(this);
        gridSupply.setOnItemClickListener(this);
        gridOrders.setOnItemClickListener(this);
        gridSalesSummary.setOnItemClickListener(this);
        gridCustomerSummary.setOnItemClickListener(this);
        relativeLayoutMarket.setOnClickListener(this);
        layoutPlateType.setOnClickListener(this);
        layoutSalesSummary.setOnClickListener(this);
        marqueeContainer.setOnClickListener(this);
        textBalanceCount.setOnClickListener(this);
    }

    /**
     * Removes all child views from the base parent layout, then binds the cached customerInfo for
     * a logged-in user. Otherwise it shows the not-logged-in name and hides the grade, every order
     * badge and the banner.
     */
    @Override
    public void initData() {
        getBaseParentLayout().removeAllViews();

        if (UserUtils.isLogin(getPageContext())) {
            customerInfo = UserUtils.getCustomerInfo(getPageContext());
            bindUserInfo();
        } else {
            textNickname.setText(getString(R.string.user_center_not_login));
            textGradeInfo.setVisibility(View.GONE);
            textPendingPayCount.setVisibility(View.GONE);
            textPendingReviewCount.setVisibility(View.GONE);
            textPendingReceiveCount.setVisibility(View.GONE);
            textPendingShipCount.setVisibility(View.GONE);
            textRefundCount.setVisibility(View.GONE);
            textWithdrawCount.setVisibility(View.GONE);
            layoutBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a centered toast that uses the base fragment layout as its view. It shows only while
     * the fragment is added to an activity that is not finishing, so a late call is dropped.
     */
    private void showToast(String text) {
        if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
            View toastView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_base_fragment, null);
            TextView contentTextView = toastView.findViewById(R.id.msg);
            contentTextView.setText(text);
            Toast toast = Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT);
            toast.setView(toastView);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Shows the tool entries granted to the user. The first call creates the adapter, reveals the
     * grid and title, and wires a click handler that opens an activity per tool; later calls only
     * replace the adapter's data. Tools are matched by display name, and a name without a case is
     * ignored.
     */
    void bindInnerTools(List<ToolItem> tools) {
        if (innerToolsAdapter != null) {
            innerToolsAdapter.setNewData(tools);
        } else {
            recyclerViewGrid.setVisibility(View.VISIBLE);
            textToolsTitle.setVisibility(View.VISIBLE);

            innerToolsAdapter = new InnerToolsAdapter(tools);
            recyclerViewGrid.setAdapter(innerToolsAdapter);

            innerToolsAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                    // Dispatch uses the tapped tool's name rather than its position, so each case
                    // label must equal a tool name exactly.
                    String name = tools.get(position).getName();
                    switch (name) {
                        case "业绩统计":
                            Intent performanceIntent = new Intent(getPageContext(), YejitongjiActivity.class);
                            getPageContext().startActivity(performanceIntent);
                            break;
                        case "新品大礼包":
                            ActivityNavigator.start(getPageContext(), DaLiBaoActivity.class);
                            break;
                        case "库存管理":
                            ActivityNavigator.start(getPageContext(), WarehouseMainActivity.class);
                            break;
                        case "优选统计":
                            Intent checkGoodsIntent = new Intent(getPageContext(), YejitongjiCheckGoodsActivity.class);
                            // The department id falls back to "0" when customerInfo is null.
                            checkGoodsIntent.putExtra("department_id", customerInfo != null ? customerInfo.getDepartmentId() : "0");
                            Log.e("getDepartmentId", "model.getDepartmentId() ：" + customerInfo.getDepartmentId());
                            getPageContext().startActivity(checkGoodsIntent);
                            break;
                        case "互助问答":
                            getContext().startActivity(new Intent(getContext(), QuestionMainActivity.class));
                            break;
                        case "每日任务":
                            getContext().startActivity(new Intent(getContext(), DailyTaskActivity.class));
                            break;
                        case "客户查询":
                            getContext().startActivity(new Intent(getContext(), CustomerListActivity.class));
                            break;
                        case "交易额统计":
                            Intent orderIntent = new Intent(getPageContext(), OrderStatisticsActivity.class);
                            orderIntent.putExtra("department_id", customerInfo != null ? customerInfo.getDepartmentId() : "0");
                            getContext().startActivity(orderIntent);
                            break;
                        case "业务投诉":
                            Intent complaintintent = new Intent(getPageContext(), ComplaintsManagerActivity.class);
                            getContext().startActivity(complaintintent);
                            break;
                        case "业绩排名":
                            Intent intent = new Intent(getPageContext(), RankingByPlatFormActivity.class);
                            intent.putExtra("department_id", customerInfo.getDepartmentId());
                            intent.putExtra("department_name", customerInfo.getDepartmentName());
                            Objects.requireNonNull(getContext()).startActivity(intent);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * Opens OrderActivity at a tab with the given agent flag and the platform id of currentMarket,
     * or 1 when no market is chosen.
     */
    private void openOrderActivity(int position, boolean page) {
        Intent intent = new Intent(getPageContext(), OrderActivity.class);
        intent.putExtra("position", position);
        intent.putExtra(OrderListFragment.IS_AGENT_KEY, page);
        intent.putExtra(OrderListFragment.PLATFORM_ID_KEY,
                currentMarket == null ? 1 : currentMarket.getPlatformId());
        startActivity(intent);
    }

    /**
     * Turns worker results into view changes, and every message first dismisses any progress
     * dialog. Codes 4 and 5 come from fetchBannerList, 1000 and 1003 from
     * fetchUserInfoInBackground, 6 and 7 concern the marquee, and 100 shows an error toast.
     */
    @Override
    public void handleMessage(Message msg) {
        DialogManager.getInstance().dismissProgressDialog();
        switch (msg.what) {
            case 4:
                String type = UserUtils.getUserInfo(getPageContext(), "isSalesman");
                // Banners show only when isSalesman is stored and is not "1"; a salesman or a
                // missing flag hides the banner.
                if (!TextUtils.isEmpty(type) && !type.equals("1")) {
                    if (bannerItems != null && bannerItems.size() != 0) {
                        banner.setIndicatorVisible(false);

                        // Looping is enabled only for two or more items. Three banners loop, while
                        // a single banner is set without looping but is still started.
                        if (bannerItems.size() > 1) {
                            banner.setmIsCanLoop(true);
                        } else {
                            banner.setmIsCanLoop(false);
                        }

                        banner.setData(bannerItems, new ObjectFactory(this));
                        banner.startLoop();
                        layoutBanner.setVisibility(View.VISIBLE);
                    } else {
                        // An empty or null list stops a running loop before hiding the banner.
                        if (banner.isLooping()) {
                            banner.stopLoop();
                        }
                        layoutBanner.setVisibility(View.GONE);
                    }
                } else {
                    layoutBanner.setVisibility(View.GONE);
                }
                break;
            case 5:
                if (banner.isLooping()) {
                    banner.stopLoop();
                }
                layoutBanner.setVisibility(View.GONE);
                break;
            case 6:
                // Only a non-null, non-empty remark list reaches updateMarqueeView, which needs a
                // non-null list.
                if (marqueeData != null && marqueeData.getAwardRemarks() != null
                        && marqueeData.getAwardRemarks().size() != 0) {
                    marqueeContainer.setVisibility(View.VISIBLE);
                    imageMarqueeArrow.setVisibility(View.VISIBLE);
                    updateMarqueeView();
                } else {
                    marqueeContainer.setVisibility(View.GONE);
                    imageMarqueeArrow.setVisibility(View.GONE);
                }
                break;
            case 7:
                marqueeContainer.setVisibility(View.GONE);
                imageMarqueeArrow.setVisibility(View.GONE);
                break;
            case 100:
                // An arg1 of -1 shows the generic network-error string; any other value shows
                // msg.obj as text, so obj must be set in that case.
                if (-1 == msg.arg1) {
                    DialogManager.getInstance().showToast(getPageContext(), R.string.hh_net_error);
                } else {
                    DialogManager.getInstance().showToastText(getPageContext(), msg.obj.toString());
                }
                break;
            case 1000:
                // Binds first and then saves, so the next onResume reads the freshest copy from
                // storage.
                bindUserInfo();
                UserUtils.saveCustomerInfo(getPageContext(), customerInfo);//保存模型类
                break;
            // Logs an analytics event with four fields, each prefixed by the stored login name and
            // an underscore. It then resets the header and badges to the logged-out look, cancels
            // all notifications and clears the stored user info. The event is built before the
            // clear, while the login name can still be read.
            case 1003:
                Map<String, Object> mapLoginswitch = new HashMap<>();
                mapLoginswitch
                        .put("center_info", UserUtils.getUserInfo(getPageContext(), "login_name") + "_" + customerInfo.getCode());
                mapLoginswitch
                        .put("encrypt_user_id", UserUtils.getUserInfo(getPageContext(), "login_name") + "_"
                                + UserUtils.getEncryptUserId(getContext()));
                mapLoginswitch
                        .put("umeng_token", UserUtils.getUserInfo(getPageContext(), "login_name") + "_"
                                + UserUtils.getUmengToken(getContext()));
                mapLoginswitch
                        .put("catch_time", UserUtils.getUserInfo(getPageContext(), "login_name") + "_"
                                + System.currentTimeMillis());

                MobclickAgent.onEventObject(getContext(), "center_info", mapLoginswitch);

                ImageLoader.getInstance().loadCircleCropped(getPageContext(), R.drawable.ic_shield_adapter,
                        "", imageAvatar);
                textNickname.setText(getString(R.string.user_center_not_login));
                textGradeInfo.setVisibility(View.GONE);
                textPendingPayCount.setVisibility(View.GONE);
                textPendingReviewCount.setVisibility(View.GONE);
                textPendingReceiveCount.setVisibility(View.GONE);
                textPendingShipCount.setVisibility(View.GONE);
                textRefundCount.setVisibility(View.GONE);
                textWithdrawCount.setVisibility(View.GONE);

                //清除通知栏消息
                ((NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
                //清空用户信息
                UserUtils.clearUserInfo(getContext());
                break;
            default:
                break;
        }
    }
}
