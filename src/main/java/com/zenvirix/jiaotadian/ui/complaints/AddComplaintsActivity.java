/*
 * Screen for writing a new complaint. It loads a service contact on a background thread and shows
 * that contact when it is complete. On submit it checks the phone and reason fields and asks for
 * confirmation in a tips dialog. The flow is confirmSubmit, then AddComplaintsDialogListener on
 * confirm, then submitComplaint, then AddComplaintsCallback, which closes the screen on success.
 * The serviceInfo field is shared between the loader thread and onClick, which copies its phone
 * into the phone field.
 */
package com.zenvirix.jiaotadian.ui.complaints;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.a.ApiService;
import com.zenvirix.jiaotadian.a.RequestBuilder;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.fragment.DialogFragment.TipsDialogFragment;
import com.zenvirix.jiaotadian.network.ApiClient;
import com.zenvirix.jiaotadian.network.ApiRequest;
import com.zenvirix.jiaotadian.model.user.CustomerInfo;

import app.common.DensityUtil;

public class AddComplaintsActivity extends BaseActivity {

    /**
     * These view fields are filled by AddComplaintsActivity_ViewBinding when ButterKnife.bind runs
     * in createContentView, so they are null before that call and after unbind.
     */
    EditText etPhone;
    EditText etReason;
    EditText etExpectation;
    LinearLayout linearService;
    TextView tvServiceName;
    TextView tvComplaint;
    View tvDivider;

    private Context context;
    /**
     * Set by the loader thread in loadServiceInfo and null until that request returns, which is
     * why onClick checks it before reading the phone.
     */
    private CustomerInfo serviceInfo;

    @Override
    protected View createContentView() {
        contentView = layoutInflater.inflate(R.layout.layout_add_complaints_activity, null);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    protected void initViews() {
        context = this;
        hideLoading();
        titleText.setText("写投诉");
        navText.setText("提交");
        navText.setTextSize(12);
        // Setting the width to WRAP_CONTENT lets the nav container size itself to the padded,
        // backgrounded submit label.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) navLayout.getLayoutParams();
        params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        navLayout.setLayoutParams(params);
        navText.setBackgroundResource(R.drawable.ic_add_complaints_activity);
        navText.setTextColor(0xFFFFFFFF);
        // Converts 10dp horizontal and 4dp vertical padding to pixels for the current screen
        // density.
        int hPadding = DensityUtil.dip2px(context, 10);
        int vPadding = DensityUtil.dip2px(context, 4);
        navText.setPadding(hPadding, vPadding, hPadding, vPadding);
        navText.setOnClickListener(v -> confirmSubmit());
    }

    @Override
    protected void initData() {
        loadServiceInfo();
    }

    public void loadServiceInfo() {

        // The request and parsing run off the UI thread; only the view changes are posted back
        // through runOnUiThread.
        Thread getInfoThread = new Thread(() -> {
            String bodyStr = ApiClient2.requestServiceInfo("1");
            CustomerInfo info = new CustomerInfo(bodyStr);
            info.parse();
            serviceInfo = info;
            runOnUiThread(() -> {
                // The service row appears only when code is 100 and both name and phone are
                // non-empty. In every other case the row is hidden and the plain divider is shown
                // instead.
                if (serviceInfo.code == 100 && !TextUtils.isEmpty(serviceInfo.getName()) && !TextUtils.isEmpty(serviceInfo.getPhone())) {
                    linearService.setVisibility(View.VISIBLE);
                    tvDivider.setVisibility(View.GONE);
                    tvServiceName.setText(String.format("%s  %s", serviceInfo.getName(), serviceInfo.getPhone()));
                } else {
                    linearService.setVisibility(View.GONE);
                    tvDivider.setVisibility(View.VISIBLE);
                }
            });
        });
        getInfoThread.start();

    }


    /**
     * Reached through AddComplaintsClickListener from the tv_complaint view. It copies the loaded
     * service phone into the phone field, and does nothing if the info has not arrived or has no
     * phone.
     */
    public void onClick(View v) {
        if (serviceInfo != null && !TextUtils.isEmpty(serviceInfo.getPhone())) {
            etPhone.setText(serviceInfo.getPhone());
        }
    }

    /**
     * Checks the trimmed fields in order, phone then reason, and stops at the first failure with a
     * toast; the request itself is sent only from the dialog's confirm button.
     */
    private void confirmSubmit() {
        String phone = etPhone.getText().toString().trim();
        // Only the length is checked: "13800000000" passes, while a 10-character entry shows the
        // toast.
        if (phone.length() != 11) {
            showToastMessage("请输入正确的手机号");
            return;
        }
        String reason = etReason.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            showToastMessage("请输入投诉原因");
            return;
        }
        // The expectation field is not validated and may be empty.
        String expectation = etExpectation.getText().toString().trim();
        Bundle bundle = new Bundle();
        bundle.putString(TipsDialogFragment.KEY_CONTENT, "确定提交吗？");
        bundle.putString(TipsDialogFragment.KEY_CANCEL, "取消");
        bundle.putString(TipsDialogFragment.KEY_CONFIRM, "确定");
        // The dialog gets its texts through the argument bundle. The listener captures the values
        // read above, so edits made while the dialog is open are not submitted.
        TipsDialogFragment dialog = (TipsDialogFragment) Fragment.instantiate(context, TipsDialogFragment.class.getName(), bundle);
        dialog.setOnDialogButtonListener(new AddComplaintsDialogListener(this, dialog, phone, reason, expectation));
        dialog.show(getSupportFragmentManager(), "tipsCommonFragment");
    }

    /**
     * Package-private so AddComplaintsDialogListener can call it after confirmation; the response
     * is handled by AddComplaintsCallback.
     */
    final void submitComplaint(String phone, String reason, String expectation) {
        new ApiRequest().execute(ApiClient.create(ApiService.class).addComplaint(RequestBuilder.addComplaintParams(phone, reason, expectation))
                , new AddComplaintsCallback(this));
    }

}
