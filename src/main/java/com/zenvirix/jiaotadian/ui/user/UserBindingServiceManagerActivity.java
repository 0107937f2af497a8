/*
 * Lets the user enter a customer service manager's invitation code and bind to it. submitBinding
 * checks the code, shows a wait dialog and hands the request to a worker thread. The answer comes
 * back through processHandlerMsg, which closes the dialog and either shows the error or, on
 * success, finishes the page with RESULT_OK.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.topbar.DefaultTopBar;
import com.albetia.hhbaseutils.ui.TopBarActivity;
import com.zenvirix.jiaotadian.R;

/**
 * 绑定客服经理页面
 */
public class UserBindingServiceManagerActivity extends TopBarActivity {

    /**
     * 客服经理邀请码
     */
    private EditText bindingEdit;

    @Override
    public void processHandlerMsg(Message msg) {
        // The wait dialog shown by submitBinding is dismissed for every message, whether it
        // reports success or failure.
        DialogManager.getInstance().dismissDialog();
        switch (msg.what) {
            case 100:
                // An arg1 of -1 shows the generic network-error text instead of the message text.
                if (-1 == msg.arg1) {
                    DialogManager.getInstance().showToast(getPageContext(), R.string.net_error);
                } else {
                    DialogManager.getInstance().showToast(getPageContext(), msg.obj.toString());
                }
                break;
            case 0:
                DialogManager.getInstance().showToast(getPageContext(), msg.obj.toString());
                // RESULT_OK tells the calling screen that the binding succeeded before this page
                // closes.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void initListeners() {
        setPageTitle(R.string.service_mangaer_binding);
        DefaultTopBar defaultTopBar = (DefaultTopBar) getTopBarManager().getTopBar();
        defaultTopBar.getMoreView().setText(R.string.top_binding);
        defaultTopBar.getMoreView().setTextColor(getResources().getColor(R.color.general_title_bg));
        // The whole more layout, not only its text view, takes the click.
        defaultTopBar.getMoreLayout().setOnClickListener(new ServiceManagerClickListener(this));
    }

    @Override
    public View initView() {
        View contentView = View.inflate(getPageContext(), R.layout.user_activity_binding_service_number, null);
        bindingEdit = (EditText) getViewByID(contentView, R.id.et_ubsn_binding);
        return contentView;
    }

    @Override
    public void initValues() {

    }

    final void submitBinding() {
        String code = bindingEdit.getText().toString().trim();
        // A blank or space-only code stops here, before any dialog is shown or thread started.
        if (TextUtils.isEmpty(code)) {
            DialogManager.getInstance().showToast(getPageContext(), R.string.input_valid_service_code);
            return;
        }
        DialogManager.getInstance().showDialog(getPageContext(), R.string.please_wait);
        new Thread(new UserBindingServiceRunnable(this, code)).start();
    }
}
