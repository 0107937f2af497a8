/*
 * Lists orders of one type and lets the user cancel an order or chat about it. requestPage loads a
 * page with OrderApi and posts message 2; handleMessage merges it into plates, a list
 * PlateTypeAdapter also holds. A cancel goes through showCancelDialog, CancelReasonListener,
 * fetchDetail on a new thread and then message 3. Message 3 updates the row and shows a result
 * dialog that closes itself after a second. The chat button runs ChatInfoTask, which fills
 * chatTarget and posts message 4 to open ChatActivity.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.user.PlateTypeAdapter;
import com.zenvirix.jiaotadian.api.OrderApi;
import com.zenvirix.jiaotadian.data.BaseResponse2;
import com.zenvirix.jiaotadian.data.chat.CustomerServiceInfo;
import com.zenvirix.jiaotadian.fragment.DialogFragment.DialogArgs;
import com.zenvirix.jiaotadian.fragment.DialogFragment.EditDialogFragment;
import com.zenvirix.jiaotadian.fragment.RecyclerListFragment;
import com.zenvirix.jiaotadian.model.user.OrderDetailList;
import com.zenvirix.jiaotadian.ui.ChatActivity;
import com.zenvirix.jiaotadian.util.UserUtils;

import app.common.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PlateListFragment extends RecyclerListFragment<OrderDetailList> {
    /**
     * Read from the "type" argument in requestPage, default 0. It decides whether a cancelled row
     * is updated (0) or removed (1).
     */
    private int type;
    List<OrderDetailList> plates;
    private PlateTypeAdapter plateAdapter;
    private OrderDetailList pageData;
    /**
     * Filled by ChatInfoTask from a successful lookup; message 4 reads chatTarget.
     */
    CustomerServiceInfo chatInfo;
    CustomerServiceInfo chatInfoFallback;
    CustomerServiceInfo chatTarget;
    /**
     * Reason for the cancel in progress. CancelReasonListener sets it and fetchDetail sends it. It
     * is cleared only after a successful cancel, so a failed attempt pre-fills the next dialog.
     */
    String cancelReason = "";

    /**
     * Type 0 keeps the row and shows it as cancelled, with state 4 and the reason as its remark;
     * type 1 removes it. Any other type changes no row but still refreshes the empty or content
     * view.
     */
    private void removeOrUpdateItem(int position) {
        if (type == 0) {
            OrderDetailList plate = plates.get(position);
            plate.setOrderState(4);
            plate.setOrderStateView("已取消");
            plate.setChangeRemark(cancelReason);
            plateAdapter.notifyItemChanged(position);
        } else if (type == 1) {
            plates.remove(position);
            plateAdapter.notifyItemRemoved(position);
        }

        if (plates.isEmpty()) {
            showEmptyView(R.drawable.ic_commodity_list_fragment, "", "");
        } else {
            showContent();
        }
    }

    final void showCancelDialog(final int position) {
        Bundle args = new Bundle();
        args.putString("title", "请输入取消原因");
        args.putString("content", cancelReason);
        args.putString("hint", "");
        args.putInt("input_type", 1);
        // Input is limited to 100 characters, and the previous reason is pre-filled through
        // "content".
        args.putInt("max_length", 100);

        EditDialogFragment dialog = (EditDialogFragment) Fragment.instantiate(getActivity(),
                EditDialogFragment.class.getName(), args);
        dialog.init(getActivity(), new CancelReasonListener(this, dialog, position));
        dialog.show(getChildFragmentManager(), "EditInfoFragmentDialog");
    }

    public void fetchDetail(int position) {
        // Runs the cancel request on a new thread. The row is read from plates inside the thread,
        // so the list must not shift before it runs.
        new Thread(() -> {
            String orderId = (plates.get(position).getBoardModelOrderId());
            String result;
            result = OrderApi.cancelOrder(orderId, cancelReason);
            OrderDetailList response = new OrderDetailList(result);
            Message msg = Message.obtain();
            msg.what = 3;
            msg.arg1 = position;
            msg.obj = response;
            sendMessage(msg);
        }).start();
    }

    @Override
    protected BaseResponse2 requestPage(int page) {
        String json;
        Bundle args = getArguments();

        if (args != null) {
            type = args.getInt("type", 0);
        }
        // The server type is one less than the argument: type 1 requests 0, and the default 0
        // requests -1. The page size is fixed at 30.
        json = OrderApi.getOrderPager(type - 1, page, 30);

        pageData = new OrderDetailList(json);
        pageData.parseFrom();
        // Items are handed to the handler in message 2, which updates plates and notifies the
        // adapter together on the main thread.
        Message msg = Message.obtain();
        msg.what = 2;
        msg.arg1 = page;
        msg.obj = pageData.getList();
        sendMessage(msg);
        return pageData;
    }

    void requestChatInfo(String orderSn) {
        new Thread(new ChatInfoTask(this, orderSn)).start();
    }

    @Override
    protected void handleMessage(Message msg) {
        if (msg.what == 2) {
            // Page 1 is a refresh, so the old rows are dropped before the new ones are added.
            if (msg.arg1 == 1 && plates != null) {
                plates.clear();
            }
            @SuppressWarnings("unchecked")
            List<OrderDetailList> list = (List<OrderDetailList>) msg.obj;
            if (plates != null && list != null && !list.isEmpty()) {
                plates.addAll(list);
            }
            if (plateAdapter != null) {
                plateAdapter.notifyDataSetChanged();
            }
            // When the code is not 100, no further view change is made here.
            if (pageData != null && pageData.code == 100) {
                if (plates != null && !plates.isEmpty()) {
                    plateAdapter.notifyDataSetChanged();
                    // Load-more stops once the local count reaches the server total, e.g. 60 of 60
                    // after two pages of 30.
                    if (plates.size() == pageData.getDataCount()) {
                        refreshLayout.setNoMoreData(true);
                    }
                } else {
                    if (isAdded()) {
                        showEmptyView(R.drawable.ic_commodity_list_fragment, "", "");
                    }
                }
            }
        } else if (msg.what == 3) {
            // Cancel result from fetchDetail; arg1 is the row position.
            OrderDetailList response = (OrderDetailList) msg.obj;
            if (response.getCode() == 100) {
                removeOrUpdateItem(msg.arg1);
                cancelReason = "";
                showResultTips(true);
            } else {
                showResultTips(false);
            }
        } else if (msg.what == 4) {
            // Chat is refused when no target was found, its user id is empty, or it equals the
            // signed-in user's id.
            if (chatTarget == null || TextUtils.isEmpty(chatTarget.getUserId())
                    || chatTarget.getUserId().equals(UserUtils.getUserId(getActivity()))) {
                ToastUtils.show(getActivity(), "不能和自己聊天");
                return;
            }

            Intent intent = new Intent(getActivity(), ChatActivity.class);
            intent.putExtra(ChatActivity.EXTRA_STORE_USER_ID, chatTarget.getUserId());
            intent.putExtra(ChatActivity.EXTRA_CHAT_ROOM_RECEIVE_NAME, chatTarget.getNickname());
            intent.putExtra(ChatActivity.EXTRA_CHAT_ROOM_RECEIVE_PORTRAIT, chatTarget.getPortrait());
            startActivity(intent);
        }
    }

    @Override
    protected void initList(RecyclerView recyclerView) {
        plates = new ArrayList<>();
        plateAdapter = new PlateTypeAdapter(getActivity(), plates);
        plateAdapter.setListener(new PlateItemListener(this));

        recyclerView.setAdapter(plateAdapter);
    }

    private void showResultTips(final boolean successful) {
        Bundle args = new Bundle();
        args.putString(DialogArgs.MESSAGE_KEY, successful ? "取消成功" : "取消失败");
        args.putInt(DialogArgs.IMAGE_KEY, successful ? R.drawable.ic_plate_list_fragment : R.drawable.ic_plate_list_fragment_2);

        DialogArgs dialog = (DialogArgs)
                Fragment.instantiate(getActivity(), DialogArgs.class.getName(), args);
        // Both buttons just dismiss; the tapped view is marked selected first.
        dialog.setSelectListener((view, content) -> {
            view.setSelected(true);
            if (view.getId() == R.id.btn_right) {
                dialog.getDialog().dismiss();
            } else {
                dialog.getDialog().dismiss();
            }
        });

        dialog.show(getChildFragmentManager(), "tipsWithImageFragment");
        // After 1000 ms the dialog is closed automatically if it is still present.
        refreshLayout.postDelayed(new DismissDialogTask(this, dialog), 1000);
    }
}
