/*
 * Screen for new-product gift packs. It hosts a CustomerPoolStatusFragment and opens a
 * phone-number input dialog from the nav button. sendGiftToPhone posts the gift request on a new
 * thread and reports the result to handler as messageSuccess or messageFail. showGiftConfirmDialog
 * builds a confirm dialog for a gift already sent and is reached from outside this class through
 * access$5200.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.fragment.DialogFragment.EditDialogFragment;
import com.zenvirix.jiaotadian.fragment.DialogFragment.TipsDialogFragment;
import com.zenvirix.jiaotadian.fragment.usercenter.CustomerPoolStatusFragment;
import com.zenvirix.jiaotadian.model.user.GiftModel;
import com.zenvirix.jiaotadian.data.DeleteResponse;
import com.zenvirix.jiaotadian.util.UserUtils;

import java.util.List;

public class DaLiBaoActivity extends BaseActivity {

	Context context;
	/**
	 * The two message codes that sendGiftToPhone sends to handler: 0 when the reply code is 100, 1
	 * for any other code.
	 */
	private final int messageSuccess = 0, messageFail = 1;
	EditDialogFragment editDialog;
	CustomerPoolStatusFragment giftFragment;
	List<GiftModel> giftList;

	@SuppressLint("HandlerLeak")
	Handler handler = new DaLiBaoHandler(this);
	@Override
	protected void initData() {
		hideLoading();
	}

	@Override
	protected View createContentView() {
		context = this;
		contentView = View.inflate(this, R.layout.activity_daliibao, null);
		return contentView;
	}

	@Override
	protected void initViews() {
		titleText.setText("新品大礼包");
		navText.setText("新增");
		navText.setTextColor(getResources().getColor(R.color.albetia_index_btn));
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		// The fragment is created by class name and kept in giftFragment, so the activity can
		// reach it after the commit.
		giftFragment = (CustomerPoolStatusFragment) Fragment.instantiate(this, CustomerPoolStatusFragment.class.getName());
		fragmentTransaction.add(R.id.fl_gift_container, giftFragment);
		fragmentTransaction.commit();
		// Tapping the "新增" nav text goes to DaLiBaoClickListener, which holds this activity.
		navText.setOnClickListener(new DaLiBaoClickListener(this));
	}

	final void showPhoneInputDialog() {
		Bundle arguments = new Bundle();
		arguments.putString("title", "请输入客户手机号");
		arguments.putString("content", "");
		arguments.putString("hint", "");
		// input_type 2 (InputType.TYPE_CLASS_NUMBER) gives the phone keypad and the 11-character limit.
		arguments.putInt("input_type", 2);
		editDialog = (EditDialogFragment) Fragment.instantiate(context, EditDialogFragment.class.getName(), arguments);
		// init passes the context and DaLiBaoDialogListener before show, so the dialog has its
		// listener when it appears.
		editDialog.init(context, new DaLiBaoDialogListener(this));
		editDialog.show(getSupportFragmentManager(), "EditInfoFragmentDialog");
	}

	/**
	 * Static package-level entry point that forwards to the private showGiftConfirmDialog.
	 */
	static void access$5200(DaLiBaoActivity activity, GiftModel giftModel) {
		activity.showGiftConfirmDialog(giftModel);
	}

	private void showGiftConfirmDialog(GiftModel giftModel) {
		Bundle bundle = new Bundle();
		// The message puts giftModel.getName() into the sentence that asks whether to send again.
		bundle.putString(TipsDialogFragment.KEY_CONTENT, "在" + giftModel.getName() + "向该手机号的客户赠送过大礼包了，确认要再次赠送么？");
		bundle.putString(TipsDialogFragment.KEY_LEFT_TEXT, "取消");
		bundle.putString(TipsDialogFragment.KEY_RIGHT_TEXT, "确定");
		TipsDialogFragment tipsDialogFragment = (TipsDialogFragment) Fragment.instantiate(context, TipsDialogFragment.class.getName(), bundle);
		// The listener gets both the dialog, so it can dismiss it, and the gift model it is
		// confirming.
		tipsDialogFragment.setOnDialogButtonListener(new DaLiBaoConfirmListener(this, tipsDialogFragment, giftModel));
		tipsDialogFragment.show(getSupportFragmentManager(), "tipsCommonFragment");

	}

	/**
	 * Each call starts its own thread, so two quick calls send two requests. The result comes back
	 * only through handler.
	 */
	final void sendGiftToPhone(String content) {
		new Thread(() -> {
			Message message = Message.obtain();
			// The entered text is passed as the phone value, with the stored user token and the
			// fixed third argument "0".
			String result = ApiClient2.sendGift(UserUtils.getToken(context), content, "0");
			DeleteResponse deleteResponse = new DeleteResponse(result);
			if (deleteResponse.getCode() == 100) {
				message.what = messageSuccess;
			} else {
				message.what = messageFail;
			}
			handler.sendMessage(message);
		}).start();
	}

}
