/*
 * Shows a single-choice list of give-up reasons for one customer and asks for confirmation before
 * giving up. loadData reads on a new thread, and refreshList or onLoadError then update the
 * screen. items holds the reasons, and every selection path edits their selected flags in place
 * and then notifies the adapter. A tap goes through selectItem, which either marks one row or
 * opens a text dialog whose result reaches applyCustomReason. confirmGiveUp leaves the chosen row
 * in selectedIndex, on the fragment that the confirm listener is given.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.user.ReasonAdapter;
import com.zenvirix.jiaotadian.fragment.BaseFragment;
import com.zenvirix.jiaotadian.fragment.DialogFragment.EditDialogFragment;
import com.zenvirix.jiaotadian.listener.DataCallback;
import com.zenvirix.jiaotadian.util.DialogUtils;
import com.zenvirix.jiaotadian.model.user.GiveUpReason;
import app.common.ToastUtils;

import java.util.List;

public class CustomerGiveUpFragment extends BaseFragment {

	/**
	 * Argument key under which initViews reads the customer id.
	 */
	public static String CUSTOMER_ID_KEY = "CUSTOMER_ID";
	
	Context context;
	private RecyclerView reasonList;
	private ReasonAdapter adapter;
	private TextView confirmButton, titleView;
	
	String customerId;
	List<GiveUpReason> items;
	DataCallback callback;
	
	@SuppressLint("HandlerLeak")
	Handler handler = new ListMessageHandler(this);
	/**
	 * Message codes for the handler; onDestroy clears pending msgRefresh and msgLoadError
	 * messages.
	 */
	private final int msgRefresh = 1, msgLoadError = 2, msgUpdate = 3, msgPick = 4;

	/**
	 * Picks the first selected reason, so if several are flagged only the lowest index counts. If
	 * items is null or nothing is selected, it shows a prompt toast and stops before the confirm
	 * dialog.
	 */
	private void confirmGiveUp() {
		
		// Reset first so that a selection from an earlier call cannot survive when nothing is
		// selected now.
		selectedIndex = "";
		
		for (int i = 0; items != null && i < items.size(); i++) {
			GiveUpReason item = items.get(i);
			if (item.isSelected()) {
				selectedIndex = String.valueOf(i);
				break;
			}
		}

		if (TextUtils.isEmpty(selectedIndex)) {
			ToastUtils.show(context, "请选择放弃处理原因");
			return;
		}
		
		// Confirm and dismiss are handled by listeners that receive this fragment, so they can
		// reach selectedIndex and callback.
		DialogUtils.showConfirmDialog(context, "确定要放弃处理吗？", new ConfirmClickListener(this)::onClick, new DismissClickListener(this)::onClick, true);
	}

	public void loadData() {
		new Thread(new LoadRunnable(this)).start();
	}

	/**
	 * Index of the chosen reason as a decimal string, or empty when none is chosen.
	 */
	String selectedIndex = "";
	
	/**
	 * A null or empty list switches to the empty state and leaves any existing adapter untouched.
	 * Otherwise the adapter is built once around items, and later calls only notify it of changes.
	 */
	void refreshList() {
		if (items == null || items.size() == 0) {
			showEmptyState();
			return;
		}
		
		if (adapter == null) {
			adapter = new ReasonAdapter(context, items, (position)-> {
        		selectItem(position);
        	});
			reasonList.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void reload() {
		loadData();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops pending refresh and error messages so they are not delivered to a destroyed
		// fragment.
		if (handler != null) {
			handler.removeMessages(msgRefresh);
			handler.removeMessages(msgLoadError);
		}
	}
	
	void onLoadError(String message) {
		if (!TextUtils.isEmpty(message)) {
			ToastUtils.show(context, message);
		}
		showLoadError();
	}
	
	String giveUpReason = "";
	
	private void showEditDialog(String title, String content, String hint, int inputType) {
		Bundle arguments = new Bundle();
		arguments.putString("title", title);
		arguments.putString("content", content);
		arguments.putString("hint", hint);
		arguments.putInt("input_type", inputType);
		EditDialogFragment fragment = (EditDialogFragment) Fragment.instantiate(context, EditDialogFragment.class.getName(), arguments);
		fragment.init(context, new EditDialogFragment.EditClickListener(){

			@Override
			public void onConfirm(View view, String content) {
				fragment.dismiss();
				// Only the right-hand button with non-empty text applies the reason; any other
				// button or blank input just closes the dialog.
				if (view.getId() == R.id.edit_dialog_rightTv && !TextUtils.isEmpty(content)) {
                    applyCustomReason(content);
				}
			}
			
		});
		fragment.show(getFragmentManager(), "EditInfoFragmentDialog");
	}
	
	// The last item is the custom reason entered by the user.
	final void applyCustomReason(String content) {
		// Requires a non-empty items list and an existing adapter.
		GiveUpReason lastOne = items.get(items.size() - 1);
		// Blank text restores the default label and unselects the custom row.
		if (TextUtils.isEmpty(content)) {
            lastOne.setReason("其他");
			lastOne.setSelected(false);
			adapter.notifyDataSetChanged();
		} else {
			// Clears every flag first, so exactly one row, the custom one, ends up selected.
			for (int i=0; i<items.size(); i++) {
				GiveUpReason item = items.get(i);
				item.setSelected(false);
			}
			lastOne.setReason(content);
			lastOne.setSelected(true);
			adapter.notifyDataSetChanged();
		}
	}
	
	private void selectItem(int selectedPosition) {
		GiveUpReason selectedItem = items.get(selectedPosition);
		// Code "0" opens the text dialog and leaves the selection unchanged until the user
		// confirms. Any other code makes the tapped row the only selected one; for example,
		// tapping position 2 of 4 sets the flags to false, false, true, false.
		if (selectedItem.getCode().equals("0")) {
			showEditDialog("请输入放弃处理原因", giveUpReason, "请输入放弃处理原因", InputType.TYPE_CLASS_TEXT);
		} else {
			for (int i=0; i<items.size(); i++) {
				GiveUpReason item = items.get(i);
				
				if (selectedPosition == i) {
					item.setSelected(true);
				} else {
					item.setSelected(false);
				}
			}
			adapter.notifyDataSetChanged();
		}
		
	}
	
	@Override
	public void initViews() {
		
		errorView.setVisibility(View.GONE);
		
		reasonList = rootView.findViewById(R.id.reason_rv);
		confirmButton = rootView.findViewById(R.id.confirm_make_contract_btn);
		titleView = rootView.findViewById(R.id.title_tv);
		titleView.setText("请选择放弃处理原因：");
		
		LinearLayoutManager layoutManager= new LinearLayoutManager(context); 
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL); 
        reasonList.setLayoutManager(layoutManager);

        confirmButton.setOnClickListener((v) -> {
        	confirmGiveUp();
        });

		// Needs arguments carrying CUSTOMER_ID_KEY; a missing bundle throws here.
		customerId = getArguments().getString(CUSTOMER_ID_KEY);
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		context = getContext();
		rootView = LayoutInflater.from(context).inflate(R.layout.fragment_give_up_customer, null);
		return rootView;
	}

	public void setCallback(DataCallback callback) {
		this.callback = callback;
	}
}
