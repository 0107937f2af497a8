/*
 * Dialog button handler given to the resend confirm dialog as its second listener; a click only
 * closes the dialog.
 */
package com.zenvirix.modules.smack.view;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.callbacks.DialogViewListener;

class DismissDialogListener implements DialogViewListener {
	final BaseMessageView owner;

	DismissDialogListener(BaseMessageView baseMessageView) {
		owner = baseMessageView;
	}

	@Override
	public void onDialogViewClick(Dialog dialog, View index) {
		dialog.dismiss();
	}
}
