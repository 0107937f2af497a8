/*
 * Paged list of a business's orders, loaded 30 per page from OrderApi.getBusinessOrderList using
 * the userId, orderState and is_refund arguments plus the current search keyword. Adapter buttons
 * report through onItemClick, where the view's Integer tag picks the action. Some actions open
 * other screens, while cancel, confirm-receipt, delete and reorder run on new threads and answer
 * through Messages to handleMessage. Returning with RESULT_OK from a screen started with request
 * code 10, a DeliveryRefreshEvent, or message 0 each reloads the list by setting
 * LoadState.LOADING. EventBus registration lasts from onResume to onDestroyView.
 */
package com.zenvirix.jiaotadian.fragment.delivery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;

import com.veltabex.lib.imsmacklib.message.UserInfo;
import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.model.LoadState;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.order.StoreOrderListAdapter;
import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.api.OrderApi;
import com.zenvirix.jiaotadian.data.holder.CartCountEvent;
import com.zenvirix.jiaotadian.entity.event.DeliveryRefreshEvent;
import com.zenvirix.jiaotadian.order.OrderInfo;
import com.zenvirix.jiaotadian.order.OrderListModel;
import com.zenvirix.jiaotadian.chatdb.CartDao;
import com.zenvirix.jiaotadian.constant.ChatRole;
import com.zenvirix.jiaotadian.fragment.DialogFragment.TipsDialogFragment;
import com.zenvirix.jiaotadian.fragment.goods.BaseRefreshListFragment;
import com.zenvirix.jiaotadian.listener.OrderActionListener;
import com.zenvirix.jiaotadian.model.user.RefundDetailActivity;
import com.zenvirix.jiaotadian.ui.order.GoodsOrderLogisticsListActivity;
import com.zenvirix.jiaotadian.ui.order.StoreOrderDetailActivity;
import com.zenvirix.jiaotadian.util.DialogUtils;
import com.zenvirix.jiaotadian.ui.DeliveryActivity;
import com.zenvirix.jiaotadian.ui.order.GoodsCommentAddActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.common.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.zenvirix.jiaotadian.ui.PayActivity;
import com.zenvirix.jiaotadian.ui.shops.ShopCartIndexActivity01;
import com.zenvirix.modules.smack.ConversationActivity;

/**
 * 商家订单列表
 */
public class StoreOrderListFragment extends BaseRefreshListFragment<OrderInfo> implements OrderActionListener {
    /**
     * Action codes handed to OrderRequestTask. They use the same numbers OrderActionTask uses: 1
     * cancel, 2 confirm receipt, 3 delete.
     */
    private final int actionOne = 1, actionTwo = 2, actionThree = 3;
    /**
     * A CartDao despite its name. It is created in onRetry and closed in onDestroyView, so it is
     * null until onRetry has run.
     */
    CartDao loadingDialog;
    /**
     * Re-read from the arguments on every loadPage call.
     */
    String userId;
    /**
     * Holds the model of the most recently parsed page; each successful load replaces it.
     */
    private OrderListModel orderList;
    /**
     * Starts empty, so the first loads send an empty search key.
     */
    private String searchKeyword = "";


    @Override
    protected int getPageCount() {
        // Page size reported to BaseRefreshListFragment.
        return 30;
    }

    /**
     * 订单商品资料有调整，提示重新下单
     */
    private void showOrderChangedTips() {
        Bundle bundle = new Bundle();
        // The content, cancel and confirm texts travel to TipsDialogFragment as its arguments
        // under its own keys.
        bundle.putString(TipsDialogFragment.KEY_CONTENT, "\u60a8\u8ba2\u5355\u4e2d\u8d2d\u4e70\u8fc7\u7684\u5546\u54c1\u8d44\u6599\u6700\u8fd1\u6709\u8fc7\u8c03\u6574\uff0c\u8bf7\u91cd\u65b0\u4e0b\u5355");
        bundle.putString(TipsDialogFragment.KEY_CANCEL, "\u53d6\u6d88");
        bundle.putString(TipsDialogFragment.KEY_CONFIRM, "\u6311\u9009\u5546\u54c1");
        // Created through Fragment.instantiate so that the bundle becomes the dialog's arguments.
        // It is shown in the child fragment manager, which ties it to this fragment.
        TipsDialogFragment dialogFragment = (TipsDialogFragment) Fragment.instantiate(getContext(), TipsDialogFragment.class.getName(), bundle);
        dialogFragment.setOnDialogButtonListener(new ExitDialogButtonListener(this, dialogFragment));
        dialogFragment.show(getChildFragmentManager(), "tipsCommonFragment");
    }


    @Override
    protected List<OrderInfo> loadPage(int index) {
        // Every page request re-reads all three arguments. A missing argument bundle would fail
        // here before any request is made.
        userId = getArguments().getString("userId");
        String orderState = getArguments().getString("orderState");
        String is_refund = getArguments().getString("is_refund");
        String json = OrderApi.getBusinessOrderList(orderState, userId, is_refund, index, searchKeyword);
        int code = JsonParser.getCode(json);
        // Code 100 parses and returns that page's orders, and 101 returns an empty list. Any other
        // code returns null.
        if (100 == code) {
            //成功返回的
            OrderListModel objectList = new OrderListModel(json);
            objectList.parse();
            orderList = objectList;
            return orderList.getOrders();
        } else if (101 == code) {//暂无订单
            return new ArrayList<>();
        }
        return null;
    }


    @Override
    protected void onItemPicked(int position) {
        Intent intent = new Intent(getHostContext(), StoreOrderDetailActivity.class);
        intent.putExtra("orderId", getData().get(position).getOrderId());
        // Request code 10 makes a RESULT_OK return from the detail screen reload the list in
        // onActivityResult.
        startActivityForResult(intent, 10);
    }


    //搜索查询按钮
    public void setSearchKeyword(String str) {
        // The keyword is stored and the list reloaded; loadPage sends it as the request's
        // search_key.
        searchKeyword = str;
        reload();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every screen this fragment starts for a result uses code 10: detail, both payment paths,
        // comment and refund detail. A RESULT_OK from any of them reloads the list, and other
        // results change nothing.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 10:
                    setState(LoadState.LOADING);
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Needed because loadingDialog exists only after onRetry has run.
        if (loadingDialog != null) {
            loadingDialog.close();
        }
        // Guarded so that a view destroyed while unregistered does not call unregister.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume can run many times, and EventBus rejects a second registration of the same
        // subscriber, so the check comes first.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }


    @Override
    protected void onRetry() {
        // A new CartDao is made on every call. The no-data state gets a custom view with a
        // LoadingClickListener, and the container's views are cleared.
        loadingDialog = new CartDao(getContext());
        getStateView().setCustomView(LoadState.NODATA, new LoadingClickListener(this), false);
        getContainerLayout().removeAllViews();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(DeliveryRefreshEvent event) {
        // A shipped order (DeliveryActivity's DeliveryRefreshEvent) reloads the list from the start
        // on the main thread.
        setState(LoadState.LOADING);
    }

    @Override
    protected BaseAdapter createAdapter(List<OrderInfo> list) {
        return new StoreOrderListAdapter(getHostContext(), list, this);
    }

    private void confirmOrderAction(final int action, final String orderId, int stringId) {
        // The confirm text comes from stringId. Confirming dismisses the dialog, shows a
        // please-wait dialog and starts OrderRequestTask on a new thread; cancelling only
        // dismisses the dialog.
        DialogUtils.show(getHostContext(), getResources().getString(stringId), (dialog, which) -> {
            dialog.dismiss();
            //点击了确认
            DialogManager.getInstance().show(getHostContext(), R.string.please_wait);
            new Thread(new OrderRequestTask(this,action,orderId)).start();
        }, (dialog, which) -> dialog.dismiss(), true);
    }


    @Override
    public void onItemClick(int position, View view) {
        // The adapter must tag each button with an Integer. A tag outside 0 to 11 does nothing,
        // and a null tag fails when it is unboxed.
        switch ((Integer) view.getTag()) {
            case 0:
                //取消订单
                confirmOrderAction(actionOne, getData().get(position).getOrderId(), R.string.sure_cancel_order);
                break;
            case 1:
                //付款 -订单金额和ID和订单编号
                Intent intent = new Intent(getHostContext(), PayActivity.class);
                intent.putExtra("orderSn", getData().get(position).getOrderSn());
                intent.putExtra("payMark", "1");
                intent.putExtra("order_id", getData().get(position).getOrderId());
                // type is 1 only when getIsFightGroup() is exactly "1", and 0 for anything else,
                // including null.
                intent.putExtra("type", "1".equals(getData().get(position).getIsFightGroup()) ? 1 : 0);
                intent.putExtra("money", getData().get(position).getPayAmount());
                intent.putExtra("memo",getData().get(position).getMemo());
                startActivityForResult(intent, 10);
                break;
            case 2:
                //尾款 - 订单定金和Id和订单编号
                Intent balanceIntent = new Intent(getHostContext(), PayActivity.class);
                balanceIntent.putExtra("orderSn", getData().get(position).getOrderSn());
                balanceIntent.putExtra("payMark", "2");
                balanceIntent.putExtra("money", getData().get(position).getBalance());
                startActivityForResult(balanceIntent, 10);
                break;
            case 3:
                //确认收货
                confirmOrderAction(actionTwo, getData().get(position).getOrderId(), R.string.sure_confirm_goods);
                break;
            case 4:
                //查看物流
                Intent logisticsIntent = new Intent(getHostContext(), GoodsOrderLogisticsListActivity.class);
                logisticsIntent.putExtra(GoodsOrderLogisticsListActivity.ORDER_ID_KEY, getData().get(position).getOrderId());
                startActivity(logisticsIntent);
                break;
            case 5:
                //添加评价
                Intent commentIntent = new Intent(getHostContext(), GoodsCommentAddActivity.class);
                commentIntent.putExtra("orderId", getData().get(position).getOrderId());
                // The goods list is read from getData() by position and must be Serializable for
                // the extra.
                commentIntent.putExtra("list", (Serializable) getData().get(position).getGoodsList());
                startActivityForResult(commentIntent, 10);
                break;
            case 6:
                //删除订单
                confirmOrderAction(actionThree, getData().get(position).getOrderId(), R.string.sure_delete_order);
                break;
            case 7:
            // Tags 7 and 8 both open a conversation with the order's customer.
            case 8:
                //IM聊天
                UserInfo userInfo = getData().get(position).getCustomerInfo();
                Intent chatIntent = new Intent(getHostContext(), ConversationActivity.class);
                chatIntent.putExtra("model", userInfo);
                startActivity(chatIntent);
                break;
            case 9:
                //再来一单
                String orderId = getData().get(position).getOrderId();
                // An empty or null order id shows a toast and sends no request. Otherwise a
                // please-wait dialog is shown and reorder starts.
                if (!TextUtils.isEmpty(orderId)) {
                    DialogManager.getInstance().show(getHostContext(), R.string.please_wait, false);
                    reorder(orderId);
                } else {
                    ToastUtils.show(getContext(), "\u8ba2\u5355\u53f7\u4e3a\u7a7a,\u65e0\u6cd5\u8fdb\u884c\u518d\u6765\u4e00\u5355\u64cd\u4f5c");
                }
                break;
            case 10:
                //发货
                String is_pay = getData().get(position).getDeliveryStatus();
                // A delivery status of exactly "3" first shows a tips dialog whose listener
                // receives the position. Any other status, including empty, opens DeliveryActivity
                // straight away with the order number.
                if (!TextUtils.isEmpty(is_pay) && is_pay.equals("3")) {
                    Bundle bundle = new Bundle();
                    bundle.putString(TipsDialogFragment.KEY_CONTENT, "\u8be5\u8ba2\u5355\u672a\u4ed8\u6b3e\uff0c\u8bf7\u4e0e\u4e70\u5bb6\u6c9f\u901a\u540e\u518d\u53d1\u8d27");
                    bundle.putString(TipsDialogFragment.KEY_CANCEL, "\u53d6\u6d88");
                    bundle.putString(TipsDialogFragment.KEY_CONFIRM, "\u7ee7\u7eed\u53d1\u8d27");
                    TipsDialogFragment dialogFragment = (TipsDialogFragment) Fragment.instantiate(getContext(), TipsDialogFragment.class.getName(), bundle);
                    dialogFragment.setOnDialogButtonListener(new DeliveryDialogButtonListener(this, position, dialogFragment));
                    dialogFragment.show(getChildFragmentManager(), "tipsCommonFragment");
                } else {
                    Intent deliveryGoodsIntent = new Intent(getContext(), DeliveryActivity.class);
                    deliveryGoodsIntent.putExtra(DeliveryActivity.EXTRA_ORDER_SN, getData().get(position).getOrderSn());
                    startActivity(deliveryGoodsIntent);
                }
                break;
            case 11:
                //退款详情
                Intent refundDetailIntent = new Intent(getContext(), RefundDetailActivity.class);
                refundDetailIntent.putExtra(RefundDetailActivity.EXTRA_ORDER_SN, getData().get(position).getOrderSn());
                // The refund screen is told it is opened in the business role, along with the
                // refund status and the order id.
                refundDetailIntent.putExtra(RefundDetailActivity.EXTRA_ROLE_TAG, ChatRole.BUSINESS.getValue());
                refundDetailIntent.putExtra("refund_status", getData().get(position).getRefundStatus());
                refundDetailIntent.putExtra(RefundDetailActivity.EXTRA_ORDER_ID, getData().get(position).getOrderId());
                startActivityForResult(refundDetailIntent, 10);
                break;
        }
    }

    void reorder(String orderId) {
        // Each call starts its own thread. Its result arrives later as a Message in handleMessage.
        Runnable command = new LoadLogisticsTask(this, orderId);
        new Thread(command).start();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The progress dialog is dismissed for every message before the switch, whatever its code.
        DialogManager.getInstance().dismiss();
        switch (msg.what) {
            // Shows the server message and then reloads the list from the start. obj must be
            // non-null here.
            case 0:
                DialogManager.getInstance().showToast(getHostContext(), msg.obj.toString());
                setState(LoadState.LOADING);
                break;
            // These codes match what LoadOrdersTask posts: 2 when order ids came back, 3 when none
            // did, and 1 on failure. On 2 a CartCountEvent is posted, the cart screen opens and
            // the host activity finishes. requireNonNull throws if the fragment is already
            // detached.
            case 2:
                DialogManager.getInstance().dismiss();
                //没有调价商品，操作成功之后
                CartCountEvent cartCountEvent = new CartCountEvent();
                EventBus.getDefault().post(cartCountEvent);
                startActivity(new Intent(getHostContext(), ShopCartIndexActivity01.class));
                Objects.requireNonNull(getActivity()).finish();
                break;
            case 3:
                //提交订单提示跳转信息
                showOrderChangedTips();
                break;
            case 100:
                // An arg1 of -1 shows the generic R.string.wrong text instead of obj.
                if (-1 == msg.arg1) {
                    DialogManager.getInstance().showToast(getHostContext(), R.string.wrong);
                } else {
                    DialogManager.getInstance().showToast(getHostContext(), msg.obj.toString());
                }
                break;
            case 1:
                // A failure without a message falls back to a fixed toast text.
                if (msg.obj == null) {
                    ToastUtils.show(getContext(), "\u6dfb\u52a0\u5931\u8d25");
                } else {
                    ToastUtils.show(getContext(), msg.obj.toString());
                }
                break;
            case 1001:
                // The no-data view gets its image and text before the state switches, so that
                // state shows them.
                getStateView().setDefaultView(LoadState.NODATA, R.drawable.pic_no_order, "\u6682\u65f6\u8fd8\u6ca1\u6709\u8ba2\u5355\u5594");
                setState(LoadState.NODATA);
                break;
        }
    }
}
