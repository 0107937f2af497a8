/*
 * Lets a user choose a reason for cancelling an order and then confirm the request. initViews
 * reads the order and customer ids from the arguments, and loadData runs OrderDataLoadTask on a
 * new thread. The message codes below are the ones the OrderActionHandler built from this fragment
 * can receive. showReasons appends a free-text row to the end of the list and binds it to
 * OrderReasonAdapter. A tap goes to selectItem, which either flags that one row or, for the last
 * row, opens an input dialog whose text reaches selectReason; submitCancel reads the flagged row
 * and asks for confirmation.
 */
package com.zenvirix.jiaotadian.fragment.delivery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.order.OrderReasonAdapter;
import com.zenvirix.jiaotadian.fragment.BaseFragment;
import com.zenvirix.jiaotadian.fragment.DialogFragment.InputDialogFragment;
import com.zenvirix.jiaotadian.listener.DataCallback;
import com.zenvirix.jiaotadian.util.DialogUtils;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.model.user.OrderReason;

import app.common.ToastUtils;

import java.util.List;

public class OrderCancelFragment extends BaseFragment {
    /**
     * Bundle keys read in initViews, so callers must put both strings into the arguments before
     * the views are set up.
     */
    public static String ORDER_ID_KEY = "ORDER_ID";
    public static String CUSTOMER_ID_KEY = "CUSTOMER_ID";

    Context context;
    private RecyclerView recyclerView;
    private OrderReasonAdapter reasonAdapter;
    /**
     * Rows shared with the adapter; once showReasons has run on a non-empty list, the last element
     * is the added free-text row, which selectItem and selectReason both rely on.
     */
    List<OrderReason> reasons;
    DataCallback callback;
    private TextView cancelButton;
    String orderId;
    String userId;
    String customerId;

    /**
     * onDestroy removes pending messages only for the first two codes.
     */
    private final int MSG_REASONS_LOADED = 1;
    private final int MSG_LOAD_ERROR = 2;
    private final int MSG_SUBMIT_SUCCESS = 3;
    private final int MSG_SUBMIT_ERROR = 4;
    /**
     * Index of the first flagged row, stored as a string by submitCancel; empty means nothing has
     * been chosen yet.
     */
    String selectedReason = "";
    /**
     * Text used to prefill the free-text dialog; the locals of the same name in selectReason and
     * showReasons hide this field.
     */
    String otherReason = "";

    @SuppressLint("HandlerLeak")
    Handler handler = new OrderActionHandler(this);

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        context = getContext();
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_order_cancel_fragment, null);
        return rootView;
    }

    @Override
    public void initViews() {
        userId = UserUtils.getUserId(context);
        loadingView.setVisibility(View.GONE);
        recyclerView = rootView.findViewById(R.id.lv_content);
        cancelButton = rootView.findViewById(R.id.button_submit);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        cancelButton.setOnClickListener(v -> submitCancel());

        // getArguments is dereferenced directly, so the fragment must be created with an arguments
        // bundle or this throws a NullPointerException.
        Bundle bundle = getArguments();
        orderId = bundle.getString(ORDER_ID_KEY);
        customerId = bundle.getString(CUSTOMER_ID_KEY);
    }

    @Override
    public void loadData() {
        loadReasons();
    }

    private void submitCancel() {
        // Takes the first flagged row, and the null check in the loop condition makes an unloaded
        // list act like an empty one. Example: rows A, B, Other with B flagged give selectedReason
        // "1". selectedReason is not cleared first, so a value from an earlier call stays when no
        // row is flagged now.
        for (int i = 0; reasons != null && i < reasons.size(); i++) {
            if (reasons.get(i).isFlag()) {
                selectedReason = String.valueOf(i);
                break;
            }
        }
        if (TextUtils.isEmpty(selectedReason)) {
            ToastUtils.showToast(context, "请选择或输入退款原因");
        } else {
            // Both listeners receive this fragment so they can reach its state when a button is
            // pressed.
            DialogUtils.showConfirmDialog(context, "确定要申请取消订单吗?",
                new ConfirmActionListener(this), new CancelActionListener(this),
                true);
        }
    }

    /**
     * Applies text from the free-text dialog to the last row. Empty text resets that row to the
     * default label and unflags it, leaving other rows as they were; non-empty text clears every
     * flag and then flags only the last row, so exactly one row ends up selected.
     */
    final void selectReason(String text) {
        OrderReason otherReason = reasons.get(reasons.size() - 1);
        if (TextUtils.isEmpty(text)) {
            otherReason.setItemText("其他");
            otherReason.setFlag(false);
            reasonAdapter.notifyDataSetChanged();
            return;
        }
        for (int i = 0; i < reasons.size(); i++) {
            OrderReason reason = reasons.get(i);
            reason.setFlag(false);
        }
        otherReason.setItemText(text);
        otherReason.setFlag(true);
        reasonAdapter.notifyDataSetChanged();
        return;
    }

    private void loadReasons() {
        // Each call starts a new thread running OrderDataLoadTask.
        new Thread(new OrderDataLoadTask(this)).start();
    }

    /**
     * The message is shown only when it is non-empty, but the loading view is hidden in either
     * case.
     */
    final void onLoadError(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(context, message);
        }
        hideLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeMessages(MSG_REASONS_LOADED);
            handler.removeMessages(MSG_LOAD_ERROR);
        }
    }

    final void showReasons() {
        // For a null or empty list, the empty state is shown and no free-text row or adapter is
        // created.
        if (reasons == null || reasons.size() == 0) {
            showEmptyState();
            return;
        }

        // Add 其他 option
        OrderReason otherReason = new OrderReason();
        otherReason.setFlag(false);
        otherReason.setItemId("0");
        otherReason.setItemText("其他");
        // Appended on each call, so the same list passed through here twice would carry two such
        // rows.
        reasons.add(otherReason);

        // The adapter is built once over the list it is given, and later calls only notify it.
        if (reasonAdapter == null) {
            reasonAdapter = new OrderReasonAdapter(context, reasons, i -> selectItem(i));
            recyclerView.setAdapter(reasonAdapter);
        } else {
            reasonAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The SelectionListener is given both this fragment and the dialog, so it can reach either one
     * when the user answers.
     */
    private void showEditDialog(String title, String content, String hint, int type) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        args.putString("hint", hint);
        args.putInt("input_type", type);
        InputDialogFragment editInfoFragmentDialog = (InputDialogFragment) Fragment.instantiate(
            context, InputDialogFragment.class.getName(), args);
        editInfoFragmentDialog.setListener(
            new SelectionListener(this, editInfoFragmentDialog));
        editInfoFragmentDialog.show(getFragmentManager(), "EditInfoFragmentDialog");
    }

    private void selectItem(int position) {
        // The last entry is the free-text "other" reason
        if (position == reasons.size() - 1) {
            // The dialog is prefilled from the otherReason string field, not from the row's
            // current label.
            showEditDialog("请输入取消订单原因", otherReason, "请输入取消订单原因", 1);
            return;
        }

        // Flags only the tapped row. Example: tapping position 0 in A, B, Other flags A and clears
        // B and Other.
        for (int i = 0; i < reasons.size(); i++) {
            OrderReason reason = reasons.get(i);
            if (position == i) {
                reason.setFlag(true);
            } else {
                reason.setFlag(false);
            }
        }
        reasonAdapter.notifyDataSetChanged();
    }

    /**
     * The callback is only stored here; this class does not call it.
     */
    public void setCallback(DataCallback callback) {
        this.callback = callback;
    }
}
