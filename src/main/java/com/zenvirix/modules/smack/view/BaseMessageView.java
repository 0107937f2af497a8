/*
 * Base row view for one chat message. The constructor reads the message from the adapter at the
 * given position, then setupViews calls the subclass hooks inflateLayout and bindViews, then
 * refresh applies the send state and calls bindContent. A failed send shows the resend view;
 * tapping it opens a confirm dialog whose confirm listener calls resendMessage, which sends again
 * through ImClient with a SendResultListener.
 */
package com.zenvirix.modules.smack.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.veltabex.lib.imsmacklib.imlib.ImClient;
import com.veltabex.lib.imsmacklib.message.ChatMessage;
import com.veltabex.lib.imsmacklib.message.UserInfo;
import com.albetia.hhbaseutils.LogUtils;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.util.DialogUtils;
import com.zenvirix.modules.smack.adapter.MessageAdapter;

public abstract class BaseMessageView extends LinearLayout {
	protected MessageAdapter adapter;
	private TextView resendView;
	protected Context context;
	protected LayoutInflater inflater;
	protected ChatMessage message;
	protected LinearLayout contentLayout;
	protected int position;
	protected UserInfo sessionInfo;
	private ProgressBar sendingProgress;

	/**
	 * The hooks run inside this constructor, before any subclass field initializers, so subclass
	 * view fields must have no initial values (these would overwrite what bindViews set), and the
	 * hooks may only use fields assigned here above setupViews.
	 */
	public BaseMessageView(Context context, int position, UserInfo sessionInfo,
			MessageAdapter adapter) {
		super(context);
		this.context = context;
		this.position = position;
		inflater = LayoutInflater.from(this.context);
		message = adapter.getItem(position).getMessage();
		this.sessionInfo = sessionInfo;
		this.adapter = adapter;
		setupViews();
		refresh();
	}

	private void setupViews() {
		inflateLayout();
		// These ids must exist in the layout the subclass inflated, or the fields stay null.
		contentLayout = findViewById(R.id.inc_layout_chat);
		resendView = findViewById(R.id.msg_send_error);
		sendingProgress = findViewById(R.id.sending_progress_bar);

		bindViews();
	}

	protected abstract void onContentClick();

	protected abstract void onContentLongClick();

	private void showResendDialog() {
		DialogUtils.showConfirmDialog(context,
				context.getString(R.string.mb_sendmsg_againsend_text),
				new ResendConfirmListener(this), new DismissDialogListener(this),
				true);
	}

	/**
	 * Switches the row to its sending look before the network call, and resets the sender to the
	 * session user.
	 */
	final void resendMessage() {
		resendView.setVisibility(View.GONE);
		sendingProgress.setVisibility(View.VISIBLE);
		message.setSendState(ChatMessage.SendState.SENDING);
		message.setSender(sessionInfo);
		ImClient.getInstance().sendMessage(message,
				new SendResultListener(this));
	}

	private void refreshStatus() {
		switch (message.getSendState()) {
		case SENDING:
			resendView.setVisibility(View.GONE);
			sendingProgress.setVisibility(View.VISIBLE);
			break;
		case SEND:
			sendingProgress.setVisibility(View.GONE);
			resendView.setVisibility(View.GONE);
			break;
		case FAILED:
			sendingProgress.setVisibility(View.GONE);
			resendView.setVisibility(View.VISIBLE);
			// Resend taps are only wired in the FAILED state.
			resendView.setOnClickListener(new ClickListener());
			break;
		}

		// Content type 0 gets no tap handler; every type still gets the long-press handler.
		if (message.getContentType() != 0) {
			contentLayout.setOnClickListener(new ClickListener());
		}

		contentLayout.setOnLongClickListener(new LongClickListener());
	}

	public void refresh() {
		refreshStatus();
		bindContent();
	}

	protected abstract void bindContent();

	protected abstract void bindViews();

	protected abstract void inflateLayout();

	private class ClickListener implements View.OnClickListener {
		public ClickListener() {
		}

		public void onClick(View onClickListener) {
			int id = onClickListener.getId();
			switch (id) {
			case R.id.inc_layout_chat:
				onContentClick();
				break;
			case R.id.msg_send_error:
				showResendDialog();
				break;
			}
		}
	}

	private class LongClickListener implements View.OnLongClickListener {
		public LongClickListener() {
		}

		public boolean onLongClick(View onLongClickListener) {
			int id = onLongClickListener.getId();
			switch (id) {
			case R.id.inc_layout_chat:
				LogUtils.log("xiao", "onViewLongClickListener==");
				onContentLongClick();
				break;
			}

			// Consumes every long press, so no click follows it.
			return true;
		}
	}
}
