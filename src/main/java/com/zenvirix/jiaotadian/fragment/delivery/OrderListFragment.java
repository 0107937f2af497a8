/*
 * Shows a paged list of orders and reacts to the buttons on each row. loadPage runs for each page,
 * rereads the fragment arguments and the user's salesman flag, picks one of four order list
 * requests and parses the reply. The keyword, filter and sort setters each store their value and
 * call refresh. Row actions either open another screen, most with request code 10 so that a
 * RESULT_OK return sets the loading state again, or start a worker thread whose result comes back
 * through handleMessage, which first dismisses any progress dialog.
 */
package com.zenvirix.jiaotadian.fragment.delivery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;

import com.veltabex.lib.imsmacklib.message.UserInfo;
import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.model.LoadState;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.order.OrderListAdapter;
import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.api.OrderApi;
import com.zenvirix.jiaotadian.chatdb.CartDao;
import com.zenvirix.jiaotadian.constant.ChatRole;
import com.zenvirix.jiaotadian.data.holder.CartCountEvent;
import com.zenvirix.jiaotadian.order.OrderInfo;
import com.zenvirix.jiaotadian.order.OrderListModel;
import com.zenvirix.jiaotadian.fragment.DialogFragment.TipsDialogFragment;
import com.zenvirix.jiaotadian.fragment.goods.BaseRefreshListFragment;
import com.zenvirix.jiaotadian.listener.OrderActionListener;
import com.zenvirix.jiaotadian.model.user.RefundDetailActivity;
import com.zenvirix.jiaotadian.ui.order.GoodsOrderLogisticsListActivity;
import com.zenvirix.jiaotadian.ui.order.OrderDetailActivity;
import com.zenvirix.jiaotadian.util.DialogUtils;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.ui.order.GoodsCommentAddActivity;
import app.common.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import com.zenvirix.jiaotadian.ui.PayActivity;
import com.zenvirix.jiaotadian.ui.shops.ShopCartIndexActivity01;
import com.zenvirix.modules.smack.ConversationActivity;

/**
 * <p>
 * Title:OrderListFragment
 * </p>
 * <p>
 * Description:订单列表的fragment
 * </p>
 */
public class OrderListFragment extends BaseRefreshListFragment<OrderInfo> implements OrderActionListener {
    /**
     * Argument keys read in loadPage: the goods-check type, the sort order, the goods-check search
     * text and the agent flag.
     */
    public static String GOOD_CHECK_KEY = "IS_GOOD_CHECK";
    public static String PLATFORM_ID_KEY = "PLATFORM_ID_TAG";
    public static String GOODS_CHECK_SEARCH_KEY = "goods_check_search_json";
    public static String IS_AGENT_KEY = "IS_AGENT";

    /**
     * Created in onRetry and closed in onDestroyView only if it was ever created.
     */
    CartDao loadingDialog;
    private String searchJson;
    private int checkType;
    private OrderListModel orderList;
    private boolean isAgent;

    /**
     * userId comes from the arguments; salesmanFlag is reread from the user field "isSalesman" on
     * every page load and also picks the refund role in onItemClick.
     */
    String userId;
    String salesmanFlag;
    /**
     * TYPE_SALE and TYPE_BUY are the values sent as the goods-check type in loadPage.
     */
    private final int TYPE_SALE = 1;//售后
    private final int TYPE_BUY = 2;//采购
    private final int TYPE_OTHER = 3;//其他
    public static String GOOD_ID_KEY = "good_id_tag";

    /**
     * Defaults used until a setter runs: an empty keyword, filter -1 and sort order "1".
     */
    private String searchKeyword = "";
    private int filterStatus = -1;
    private String sortOrder = "1";

    /**
     * Runs LoadOrdersTask for the order on a worker thread; the caller shows a progress dialog
     * first, which handleMessage dismisses.
     */
    void reorder(String orderId) {
        Thread thread = new Thread(new LoadOrdersTask(this, orderId));
        thread.start();
    }

    /**
     * type is handed to OrderActionTask as chosen in onItemClick (1 cancel, 2 confirm receipt, 3
     * delete); res is the prompt text, and the negative button only closes the dialog.
     */
    private void showConfirmDialog(int type, String orderId, int res) {
        DialogUtils.showDialog(getActivityContext(), getResources().getString(res),
         (dialog, view) -> {
           dialog.dismiss();
           // This progress dialog stays up until handleMessage dismisses it on the next message.
           DialogManager.getInstance().showProgressDialog(getActivityContext(), R.string.please_wait);
           Thread thread = new Thread(new OrderActionTask(this,type, orderId));
           thread.start();
       }, (dialog, view) ->dialog.dismiss(),true);
    }

    /**
     * Shown for message 3; both buttons are handled by TipsDialogClickListener, which receives
     * this fragment and the dialog itself.
     */
    private void showTipsDialog() {
        Bundle bundle = new Bundle();
        bundle.putString(TipsDialogFragment.MESSAGE_KEY, "您订单中购买过的商品资料最近有过调整，请重新下单");
        bundle.putString(TipsDialogFragment.NEGATIVE_TEXT_KEY, "取消");
        bundle.putString(TipsDialogFragment.POSITIVE_TEXT_KEY, "挑选商品");
        TipsDialogFragment fragment = (TipsDialogFragment) android.support.v4.app.Fragment.instantiate(getContext(), TipsDialogFragment.class.getName(), bundle);
        fragment.setButtonListener(new TipsDialogClickListener(this, fragment));
        fragment.show(getChildFragmentManager(), "tipsCommonFragment");
    }

    @Override
    protected int getPageCount() {
        // Page size; the same 30 is passed to the customer and goods-check requests.
        return 30;
    }

    @Override
    protected List<OrderInfo> loadPage(int pageIndex) {
        // Reread on each page so that a change to the user's salesman flag takes effect on the
        // next load.
        salesmanFlag = UserUtils.getUserField(getActivityContext(), "isSalesman");
        // All arguments are reread on every page load; setSortOrder also stores its value under
        // PLATFORM_ID_KEY, so the chosen order survives into the request.
        isAgent = getArguments().getBoolean(IS_AGENT_KEY, false);
        checkType = getArguments().getInt(GOOD_CHECK_KEY, 0);
        searchJson = getArguments().getString(GOODS_CHECK_SEARCH_KEY, "");
        sortOrder = getArguments().getString(PLATFORM_ID_KEY, "1");
        String goodId = getArguments().getString(GOOD_ID_KEY, "");
        // is_del defaults to 0 and is sent as a string with every request.
        int isDel = getArguments().getInt("is_del", 0);
        userId = getArguments().getString("userId");
        String state = getArguments().getString("orderState");
        String result;
        // A flag that is empty or "0" always gets the user list, whatever isAgent and checkType
        // are; that request ignores the keyword and filter. For a salesman, isAgent with checkType
        // 0 gets the agent list. The next condition reads as (!isAgent && checkType == 0) ||
        // checkType == 4, so it also covers agents with checkType 4. Any other case, such as
        // checkType 1, 2 or 3, gets the goods-check list, where 1 sends TYPE_SALE and everything
        // else sends TYPE_BUY.
        if (TextUtils.isEmpty(salesmanFlag) || salesmanFlag.equals("0")) {
            result = OrderApi.getUserOrderList(state, userId, pageIndex, sortOrder, String.valueOf(isDel));
        } else if (isAgent && checkType == 0) {
            result = OrderApi.getAgentOrderPager(state, userId, pageIndex, searchKeyword, filterStatus, sortOrder, String.valueOf(isDel));
        } else if (!isAgent && checkType == 0 || checkType == 4) {
            result = OrderApi.getCustomerOrderPager("", searchKeyword, state, pageIndex, 30, filterStatus, sortOrder, String.valueOf(isDel), goodId);
        } else {
            result = OrderApi.getGoodCheckOrderPager(pageIndex, String.valueOf(30), state, checkType == 1 ? TYPE_SALE : TYPE_BUY, searchJson, filterStatus, searchKeyword, sortOrder, String.valueOf(isDel));
        }
        // Code 100 returns the parsed orders, 101 returns an empty list, and any other code
        // returns null.
        int code = JsonParser.getCode(result);
        if (100 == code) {
            orderList = new OrderListModel(result);
            orderList.parse();
            return orderList.getOrders();
        } else if (101 == code) {
            return new ArrayList<OrderInfo>();
        }
        return null;
    }

    /**
     * Writes into getArguments(), so the fragment must have been created with an arguments bundle.
     */
    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
        getArguments().putString(PLATFORM_ID_KEY, sortOrder);
        refresh();
    }

    /**
     * 设置订单筛选状态
     */
    public void setFilterStatus(int status) {
        // Kept only in the field, not in the arguments; loadPage sends it to every request except
        // the user order list.
        this.filterStatus = status;
        refresh();
    }

    public void setSearchKeyword(String keyword) {
        // Like the filter, the keyword lives only in this field and is not sent with the user
        // order list.
        this.searchKeyword = keyword;
        refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every startActivityForResult here uses code 10, so any of those screens returning
        // RESULT_OK sets the loading state again; other results do nothing.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 10:
                    setLoadState(LoadState.LOADING);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loadingDialog != null) {
            loadingDialog.close();
        }
    }

    @Override
    protected void onRetry() {
        // Keeps a new CartDao for onDestroyView to close, replaces the no-data view with one whose
        // click goes to RetryClickListener, and empties the container.
        loadingDialog = new CartDao(getContext());
        getLoadView().setCustomView(LoadState.NODATA, new RetryClickListener(this), false);
        getContainer().removeAllViews();
    }

    @Override
    protected BaseAdapter createAdapter(List<OrderInfo> data) {
        // checkType is the value last read by loadPage, or 0 before any load; passing this as the
        // listener routes row button clicks back to onItemClick.
        return new OrderListAdapter(getActivityContext(), data, this,checkType);
    }

    @Override
    public void onItemClick(int position, View view) {
        // A tag that is not an Integer makes the cast throw ClassCastException; a null tag, or a
        // number with no case below, does nothing.
        if (view.getTag() != null) {
            switch ((int) view.getTag()) {
                case 0:
                    //取消订单 弹出dialog
                    showConfirmDialog(1, getData().get(position).getOrderId(), R.string.order_cancel_hint);
                    break;
                case 1:
                    //继续支付
                    Intent intent = new Intent(getActivityContext(), PayActivity.class);
                    intent.putExtra("orderSn", getData().get(position).getOrderSn());
                    intent.putExtra("payMark", "1");
                    intent.putExtra("order_id", getData().get(position).getOrderId());
                    // Sends type 1 when the order type is "1" and 0 for anything else, including
                    // null.
                    intent.putExtra("type", "1".equals(getData().get(position).getOrderType()) ? 1 : 0);
                    intent.putExtra("money", getData().get(position).getPayAmount());
                    intent.putExtra("memo", getData().get(position).getMemo());
                    startActivityForResult(intent, 10);
                    break;
                case 2:
                    // Payment mark "2" sends only the order number and amount, with no order id,
                    // type or memo.
                    Intent payIntent = new Intent(getActivityContext(), PayActivity.class);
                    payIntent.putExtra("orderSn", getData().get(position).getOrderSn());
                    payIntent.putExtra("payMark", "2");
                    payIntent.putExtra("money", getData().get(position).getPayAmount());
                    startActivityForResult(payIntent, 10);
                    break;
                case 3:
                    //确认收货
                    showConfirmDialog(2, getData().get(position).getOrderId(), R.string.order_confirm_hint);
                    break;
                case 4:
                    //查看物流
                    Intent logisticsIntent = new Intent(getActivityContext(), GoodsOrderLogisticsListActivity.class);
                    logisticsIntent.putExtra(GoodsOrderLogisticsListActivity.ORDER_ID_KEY, getData().get(position).getOrderId());
                    startActivity(logisticsIntent);
                    break;
                case 5:
                    //评价晒单
                    Intent commentIntent = new Intent(getActivityContext(), GoodsCommentAddActivity.class);
                    commentIntent.putExtra(GoodsCommentAddActivity.order_sn, getData().get(position).getOrderSn());
                    commentIntent.putExtra("list", ((Serializable) getData().get(position).getGoods()));
                    startActivityForResult(commentIntent, 10);
                    break;
                case 6:
                    //删除订单
                    showConfirmDialog(3, getData().get(position).getOrderId(), R.string.order_delete_hint);
                    break;
                // Tags 7 and 8 lead to the same conversation screen.
                case 7:
                case 8:
                    //打开会话，使用所点订单的用户信息
                    UserInfo info = getData().get(position).getUserInfo();
                    Intent chatIntent = new Intent(getActivityContext(), ConversationActivity.class);
                    chatIntent.putExtra("model", info);
                    startActivity(chatIntent);
                    break;
                case 9:
                    //再来一单
                    String orderId = getData().get(position).getOrderId();
                    // A null or empty order id only shows a toast; no progress dialog or request
                    // is started.
                    if (!TextUtils.isEmpty(orderId)) {
                        DialogManager.getInstance().showProgressDialog(getActivityContext(), R.string.please_wait, false);
                        reorder(orderId);
                    } else {
                        ToastUtils.showToast(getContext(), "订单号为空,无法进行再来一单操作");
                    }
                    break;
                case 10:
                    Intent refundIntent = new Intent(getContext(), RefundDetailActivity.class);
                    // Indexes into getData(), which holds every loaded row.
                    refundIntent.putExtra(RefundDetailActivity.EXTRA_ORDER_SN, getData().get(position).getOrderSn());
                    // salesmanFlag is the value from the last loadPage, so before any load it is
                    // null and the customer role is sent.
                    if (!TextUtils.isEmpty(salesmanFlag) && salesmanFlag.equals("1")) {//如果本人就是销售人员
                        refundIntent.putExtra(RefundDetailActivity.EXTRA_ROLE_TAG, ChatRole.SALEMAN.getValue());
                    } else {
                        refundIntent.putExtra(RefundDetailActivity.EXTRA_ROLE_TAG, ChatRole.CUSTOMER.getValue());
                    }
                    refundIntent.putExtra("refund_info", getData().get(position).getRefundInfo());
                    refundIntent.putExtra(RefundDetailActivity.EXTRA_ORDER_ID,getData().get(position).getOrderId());
                    startActivityForResult(refundIntent, 10);
                    break;
            }
        }
    }

    @Override
    protected void onItemPicked(int position) {
        // Passes isAgent and checkType as last read by loadPage; request code 10 means a RESULT_OK
        // return sets the loading state again.
        Intent intent = new Intent(getActivityContext(), OrderDetailActivity.class);
        intent.putExtra("orderId", getData().get(position).getOrderId());
        intent.putExtra(IS_AGENT_KEY, isAgent);
        intent.putExtra(GOOD_CHECK_KEY, checkType);
        startActivityForResult(intent, 10);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Done for every message, so the dialogs opened by showConfirmDialog and onItemClick close
        // whatever the result.
        DialogManager.getInstance().dismissProgressDialog();
        switch (msg.what) {
            // msg.obj must be non-null here, since its text is shown before the list is set back
            // to loading.
            case 0:
                DialogManager.getInstance().showToast(getActivityContext(), msg.obj.toString());
                setLoadState(LoadState.LOADING);
                break;
            // Refreshes cart counts through EventBus, opens the cart and finishes the host
            // activity; requireNonNull throws if the fragment is already detached.
            case 2:
                DialogManager.getInstance().dismissProgressDialog();
                EventBus.getDefault().post(new CartCountEvent());
                startActivity(new Intent(getActivityContext(), ShopCartIndexActivity01.class));
                Objects.requireNonNull(getActivity()).finish();
                break;
            case 3:
                showTipsDialog();
                break;
            // For example, arg1 -1 with obj "x" shows request_data_error and then "x" from case 1;
            // any other arg1 needs a non-null obj or toString throws.
            case 100:
                if (-1 == msg.arg1) {
                    DialogManager.getInstance().showToast(getActivityContext(), R.string.request_data_error);
                } else {
                    DialogManager.getInstance().showToast(getActivityContext(), msg.obj.toString());
                }
                //接着同样给出 case 1 的提示
            case 1:
                // A null obj shows a fixed failure text instead.
                if (msg.obj == null) {
                    ToastUtils.showToast(getContext(), "添加失败");
                } else {
                    ToastUtils.showToast(getContext(), msg.obj.toString());
                }
                break;
            case 1001:
                // Message 1001 swaps in a custom empty image and text before switching to the
                // no-data state.
                getLoadView().setDefaultView(LoadState.NODATA, R.drawable.pic_dingdan_none, "暂时还没有订单喔");
                setLoadState(LoadState.NODATA);
                break;
            default:
                break;
        }
    }
}
