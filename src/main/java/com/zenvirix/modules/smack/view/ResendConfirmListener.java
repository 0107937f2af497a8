/*
 * Confirm handler for the resend dialog: closes the dialog, then calls resendMessage on the owning
 * message view to send again.
 */
package com.zenvirix.modules.smack.view;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.callbacks.DialogViewListener;

class ResendConfirmListener implements DialogViewListener {
	final BaseMessageView owner;

	ResendConfirmListener(BaseMessageView baseMessageView) {
		owner = baseMessageView;
	}

	@Override
	public void onDialogViewClick(Dialog dialog, View index) {
		dialog.dismiss();
		owner.resendMessage();
	}
}
