/*
 * Screen where a complaint gets a handling status and a note. Checking a radio button stores the
 * status code. Tapping submit reads the note and, once a status is chosen, asks for confirmation
 * in a dialog. Confirming calls commit, which shows a loading dialog and posts the id, status and
 * note; CommitCallback handles the reply. The complaint id arrives under the same intent extra key
 * that ComplaintDetailsActivity uses.
 */
package com.zenvirix.jiaotadian.ui.complaint;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.a.ApiService;
import com.zenvirix.jiaotadian.a.RequestBuilder;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.fragment.DialogFragment.TipsDialogFragment;
import com.zenvirix.jiaotadian.network.ApiClient;
import com.zenvirix.jiaotadian.network.ApiRequest;

import app.common.ToastUtils;

import java.util.Map;
import com.albetia.hhbaseutils.DialogManager;
import okhttp3.MultipartBody;

public class DealComplaintActivity
        extends BaseActivity
        implements RadioGroup.OnCheckedChangeListener {
    /**
     * Trimmed note text, refreshed by commitTv and sent by commit.
     */
    String content;


    RadioGroup radioGroup;

    EditText editText;


    Context context;


    /**
     * Empty until a radio button is checked; commitTv refuses to submit while it stays empty.
     */
    private String handleStatus = "";

    private String complainId;

    @Override
    protected void initData() {

    }

    /**
     * 提交具体流程
     */
    void showLoadingDialog(String message) {
        DialogManager.getInstance().showLoadingDialog(this, message, false);
    }

    final void commit() {
        showLoadingDialog("正在提交");
        ApiService serviceManager = ApiClient.create(ApiService.class);
        // content and handleStatus hold the values captured when commitTv last ran, since commit
        // is reached only through the confirm dialog.
        MultipartBody map = RequestBuilder.dealComplaintParams(complainId,handleStatus,content);
        new ApiRequest().request(serviceManager.dealComplaint(map), new CommitCallback(this));
    }
    /**
     * 提交
     */

    public void commitTv() {
        // Trimming means a note of only spaces is sent as an empty string.
        content = editText.getText().toString().trim();
        if (TextUtils.isEmpty(handleStatus)) {
            ToastUtils.showToast(context, "请选择处理状态");
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(TipsDialogFragment.MESSAGE, "确定提交吗?");
            bundle.putString(TipsDialogFragment.CANCEL_TEXT, "取消");
            bundle.putString(TipsDialogFragment.CONFIRM_TEXT, "确定");
            // The dialog's texts travel in the argument bundle, so they are set before the
            // fragment is instantiated.
            TipsDialogFragment tipsDialog = (TipsDialogFragment) Fragment.instantiate(context, TipsDialogFragment.class.getName(), bundle);
            // The listener gets the dialog itself so it can dismiss it on either button.
            tipsDialog.setOnButtonClickListener(new ConfirmDialogListener(this, tipsDialog));
            tipsDialog.show(getSupportFragmentManager(), "tipsCommonFragment");
        }


    }


    @Override
    protected void initViews() {
        hideLoading();
        // Null if the caller passed no id under this key.
        complainId = getIntent().getStringExtra(ComplaintDetailsActivity.COMPLAIN_ID);
        titleText.setText("处理投诉");
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    protected View createContentView() {
        context = this;
        contentView = View.inflate(this, R.layout.layout_deal_complaint_activity, null);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    /**
     * A checked id outside the four known buttons leaves the previous status in place.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the checked radio button to the handling status code sent to the server
        switch (checkedId) {
            case R.id.radio_connect:
                handleStatus = "2";
                break;
            case R.id.radio_examine:
                handleStatus = "1";
                break;
            case R.id.radio_finish:
                handleStatus = "3";
                break;
            case R.id.radio_pending:
                handleStatus = "0";
                break;
            default:
                break;
        }
    }
}
