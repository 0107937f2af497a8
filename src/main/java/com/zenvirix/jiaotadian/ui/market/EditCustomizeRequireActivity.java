/*
 * Screen for editing one free-text requirement of at most 140 characters and submitting it.
 * initValues pre-fills the editor from the launching intent's EXTRA_ORIGINAL_REQUIRE extra; the
 * top bar's more view serves as the confirm button, and onClick submits only when the trimmed text
 * differs from that original. commit runs SubmitRequireTask on a new thread, and the outcome
 * returns through processHandlerMsg, which on success posts a Memo with the new text on the
 * default EventBus and closes the screen.
 */
package com.zenvirix.jiaotadian.ui.market;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.albetia.hhbaseutils.DensityUtils;
import com.albetia.hhbaseutils.topbar.DefaultTopBar;
import com.albetia.hhbaseutils.ui.BaseTopBarActivity;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.data.holder.CartChangedEvent;
import com.zenvirix.jiaotadian.data.holder.Memo;
import com.zenvirix.jiaotadian.fragment.NewShopCartFragment;
import com.zenvirix.jiaotadian.util.UserUtils;

import app.common.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class EditCustomizeRequireActivity extends BaseTopBarActivity implements View.OnClickListener {
    /**
     * Intent extra key for the text to pre-fill; the same value is the baseline that onClick
     * compares against.
     */
    public static String EXTRA_ORIGINAL_REQUIRE = "customize_require_origianl";
    private String originalContent;
    private TextView confirmTv;

    /**
     * Message codes processHandlerMsg switches on; any other code is reported with the generic
     * failure toast.
     */
    private final int successWhat = 1;
    private final int failWhat = 2;

    String fromSource;

    private CartChangedEvent cartChangedEvent;

    EditText contentEdit;

    @Override
    public void initValues() {
        setLeftText("");
        Intent getIntent = getIntent();
        if (getIntent != null) {
            Bundle bundle = getIntent.getExtras();
            if (bundle != null) {
                originalContent = bundle.getString(EXTRA_ORIGINAL_REQUIRE);
                fromSource = bundle.getString(NewShopCartFragment.CART_ID_KEY);
            }
        }
        if (!TextUtils.isEmpty(originalContent)) {
            contentEdit.setText(originalContent);
        }
        contentEdit.requestFocus();
        // Focus is requested first, and ShowInputTask is posted on this screen's handler to run
        // 100 ms later rather than at once.
        getHandler().postDelayed(new ShowInputTask(this), 100);
        cartChangedEvent = new CartChangedEvent();
    }

    @Override
    public View initView() {
        View contentView = View.inflate(getPageContext(), R.layout.layout_edit_customize_require_activity, null);
        // confirmTv is the top bar's more view, restyled as the confirm button; initListeners
        // attaches onClick to it, so it relies on this having run.
        confirmTv = ((DefaultTopBar) getTopBarManager().getTopBar()).getMoreView();
        int padding = DensityUtils.dpToPx(getPageContext(), 8f);
        confirmTv.setPadding(padding, padding, padding, padding);
        confirmTv.setTextSize(16);
        confirmTv.setTextColor(ContextCompat.getColor(getPageContext(), R.color.color_car4s_choose_address_adapter_2));
        confirmTv.setText("确定");

        contentEdit = (EditText) getViewById(contentView, R.id.et_content);
        contentEdit.setHint("最多输入140字");
        // LengthFilter(140) stops typing or pasting beyond 140 characters, matching the hint.
        contentEdit.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(140)});
        return contentView;
    }

    @Override
    public void initListeners() {
        confirmTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.hh_tv_top_more) {
            // Trimmed text is compared, so adding only surrounding spaces counts as unchanged;
            // with no original passed, TextUtils.equals(null, "") is false, so even empty text is
            // submitted.
            if (TextUtils.equals(originalContent, contentEdit.getText().toString().trim())) {
                ToastUtils.showToast(this, "内容一致,无法提交");
            } else {
                commit();
            }
        }
    }

    void commit() {
        String userId = UserUtils.getUserId(getPageContext());
        // The user id is read here on the UI thread and handed to the worker task.
        new Thread(new SubmitRequireTask(this, userId)).start();
    }

    @Override
    public void processHandlerMsg(Message msg) {
        String resultDesc;
        switch (msg.what) {
            case successWhat:
                Memo memo = new Memo();
                // The memo carries the editor's trimmed text, the same value onClick compared with
                // the original.
                memo.setBody(contentEdit.getText().toString().trim());
                EventBus.getDefault().post(memo);
                ToastUtils.showToast(this, "提交成功");
                finish();
                break;
            case failWhat:
                // msg.obj carries the failure description; when it is empty the generic failure
                // toast is shown instead.
                resultDesc = msg.obj.toString();
                if (!TextUtils.isEmpty(resultDesc)) {
                    ToastUtils.showToast(this, resultDesc);
                } else {
                    ToastUtils.showToast(this, "提交失败");
                }
                break;
            default:
                ToastUtils.showToast(this, "提交失败");
                break;
        }
    }

}
