/*
 * Opens an SMS composer addressed to the dialog model's mobile number with an empty body, or shows
 * a toast when the number is null or empty.
 */
package com.zenvirix.jiaotadian.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import app.common.ToastUtils;

class SmsClickListener implements View.OnClickListener {
    final ModelDialogFragment fragment;

    SmsClickListener(ModelDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(fragment.model.getMobilePhone())) {
            ToastUtils.showToast(fragment.context, "号码为空");
            return;
        }
        // Using the smsto: scheme with ACTION_SENDTO limits the handlers to messaging apps.
        Uri smsToUri = Uri.parse("smsto:" + fragment.model.getMobilePhone());
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        sendIntent.putExtra("sms_body", "");
        fragment.context.startActivity(sendIntent);
    }
}
