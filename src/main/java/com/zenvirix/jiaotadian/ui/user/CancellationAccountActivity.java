/*
 * Screen for closing the user's account. The user must tick checkBox first; tapping the confirm
 * view then calls sure(), which opens a tips dialog, and only that dialog's confirm button sends
 * the close-user request. Before the request, a progress dialog is shown through the shared
 * DialogManager, and dismissPopup() closes it again. CancellationCallback is handed this activity
 * along with the request result. initViews uses checkBox, so it depends on createContentView
 * having bound the views through ButterKnife first.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.albetia.hhbaseutils.DialogManager;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.a.ApiService;
import com.zenvirix.jiaotadian.a.RequestBuilder;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.fragment.DialogFragment.TipsDialogFragment;
import com.zenvirix.jiaotadian.network.ApiClient;
import com.zenvirix.jiaotadian.network.ApiRequest;

/**
 * 账号注销
 */
public class CancellationAccountActivity extends BaseActivity {

    CheckBox checkBox;
    TextView sureTv;
    Context context;

    @Override
    protected View createContentView() {
        context = this;
        contentView = View.inflate(context, R.layout.activity_cancellation_account, null);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    protected void initViews() {
        hideLoading();
        titleText.setText("账号注销");
        checkBox.setOnCheckedChangeListener(new CancellationCheckListener(this));
    }

    @Override
    protected void initData() {

    }

    public void sure() {
        // While the box is unticked, tapping confirm does nothing: no dialog opens and no request
        // is sent.
        if (!checkBox.isChecked()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(TipsDialogFragment.CONTENT, "账户注销后将不能登录并且虚拟资产清零，确定注销账户?");
        bundle.putString(TipsDialogFragment.SURE_TEXT, "确定注销");
        bundle.putString(TipsDialogFragment.CANCEL_TEXT, "不注销");
        TipsDialogFragment tipsDialog = (TipsDialogFragment) Fragment.instantiate(context, TipsDialogFragment.class.getName(), bundle);
        tipsDialog.setOnTipsClickListener((v, type) -> {
            v.setSelected(true);
            // tv_tipscommon_one is the "不注销" choice and only closes the dialog. Any other button
            // id counts as confirming, so it starts the request and then closes the dialog.
            if (v.getId() == R.id.tv_tipscommon_one) {
                tipsDialog.getDialog().dismiss();
            } else {//注销
                requestCancelAccount();
                tipsDialog.getDialog().dismiss();
            }
        });
        tipsDialog.show(getSupportFragmentManager(), "tipsCommonFragment");
    }

    /**
     * 请求注销账号接口
     */
    private void requestCancelAccount() {
        showDefaultLoading();
        // RequestBuilder.build() supplies the request body for closeUser. The response goes to
        // CancellationCallback, which holds this activity.
        new ApiRequest().execute(ApiClient.create(ApiService.class).closeUser(RequestBuilder.build()), new CancellationCallback(this));
    }

    private void showDefaultLoading() {
        DialogManager.getInstance().showProgressDialog(context, R.string.doing_please_wait, false);
    }

    /**
     * Closes the progress dialog that showDefaultLoading opened through the same DialogManager
     * instance.
     */
    public void dismissPopup() {
        DialogManager.getInstance().dismissProgressDialog();
    }
}
