/*
 * Screen for writing one piece of Q&A text in one of four modes. The mode is chosen by the
 * "add_question_tag" extra: 1 asks a question, 2 writes an answer, 3 edits a question, and any
 * other value edits an answer. initViews reads the ids and existing text from the intent, sets the
 * title, hint and length limit, and closes the screen early when a needed id is missing. Cancel
 * asks for confirmation only when text has been typed. Commit checks the length again and sends
 * one of two save requests, whose results go to separate callbacks.
 */
package com.zenvirix.jiaotadian.ui.question;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.fragment.DialogFragment.TipsDialogFragment;
import com.zenvirix.jiaotadian.network.ApiClient;
import com.zenvirix.jiaotadian.network.ApiRequest;
import com.zenvirix.jiaotadian.a.ApiService;
import com.zenvirix.jiaotadian.a.RequestBuilder;

public class AddQuestionActivity extends BaseActivity {
    /**
     * Views below are filled in by the generated view binding during createContentView.
     */
    TextView tvCancel;
    TextView tvTitle;
    TextView tvCommit;
    EditText etContent;

    /**
     * Mode from the intent. It stays 1 when there are no extras.
     */
    int questionType = 1;
    /**
     * Keeps "0" in mode 1, where no question id is read.
     */
    private String questionId = "0";
    /**
     * goodsId and skuId become "0" when their keys are missing, but stay null when the intent has
     * no extras.
     */
    private String goodsId;
    private String skuId;
    /**
     * Sent with answers. Mode 2 resets it to "0", while the edit-answer mode reads it from the
     * intent.
     */
    String answerId = "0";

    @Override
    protected void initData() {

    }

    @Override
    protected View createContentView() {
        // The layout is inflated without a parent, and its views are bound before the base class
        // uses the returned root.
        View inflate = this.layoutInflater.inflate(R.layout.fragment_add_question_layout, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    protected void initViews() {
        hideLoading();
        // The base activity's anchor layout is hidden on this screen.
        this.anchorLayout.setVisibility(View.GONE);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            questionType = extras.getInt("add_question_tag", 1);
            goodsId = extras.getString("goods_id", "0");
            skuId = extras.getString("sku_id", "0");
        }
        if (questionType == 1) {
            tvTitle.setText("提问题");
            etContent.setHint("请输入问题内容(最多500字)");
            // Mode 1 allows up to 500 characters of input.
            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
        } else if (questionType == 2) {
            tvTitle.setText("写回答");
            etContent.setHint("请输入问题答案(最多2000字)");
            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2000)});
            // With no extras, the id is "" and the screen closes right away.
            questionId = extras != null ? extras.getString("question_id_tag", "") : "";
            if (TextUtils.isEmpty(questionId)) {
                showToastMessage("网络错误,请重试");
                finish();
                return;

            }
            // An answer written in this mode always uses answer id "0".
            answerId = "0";

        } else if (questionType == 3) {
            tvTitle.setText("编辑问题");
            etContent.setHint("请输入问题内容(最多500字)");
            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
            // The existing question text is loaded, and the cursor is placed after it.
            etContent.setText(extras == null ? "" : extras.getString("question_content_tag", ""));
            etContent.setSelection(etContent.getText().toString().length());
            questionId = extras != null ? extras.getString("question_id_tag", "") : "";
            if (TextUtils.isEmpty(questionId)) {
                showToastMessage("网络错误,请重试");
                finish();
                return;
            }

        } else {
            tvTitle.setText("编辑回答");
            etContent.setHint("请输入问题答案(最多2000字)");
            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2000)});
            etContent.setText(extras == null ? "" : extras.getString("answer_content_tag", ""));
            questionId = extras == null ? "" : extras.getString("question_id_tag", "");
            // When there are no extras, questionId and answerId both become "".
            answerId = extras != null ? extras.getString("answer_id_tag", "") : "";
            etContent.setSelection(etContent.getText().toString().length());
            // The screen closes only when both ids are empty. Having either one is enough to
            // continue.
            if (TextUtils.isEmpty(questionId) && TextUtils.isEmpty(answerId)) {
                showToastMessage("网络错误,请重试");
                finish();
                return;
            }

        }
        // Focus is forced onto the input and the soft keyboard is opened. Returns in the branches
        // above skip this step when the screen is closing.
        etContent.setFocusable(true);
        etContent.setFocusableInTouchMode(true);
        etContent.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) etContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 asks for the keyboard with no extra show options.
        inputManager.showSoftInput(etContent, 0);

    }

    /**
     * Handles both the cancel and commit views. View ids not listed here are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Text that is only whitespace counts as empty, so the screen closes without
                // asking.
                if (!TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    Bundle bundle = new Bundle();
                    bundle.putString(TipsDialogFragment.MESSAGE_KEY, "您确定要返回吗？");
                    bundle.putString(TipsDialogFragment.CANCEL_KEY, "取消");
                    bundle.putString(TipsDialogFragment.CONFIRM_KEY, "确定");
                    TipsDialogFragment tipsDialog = (TipsDialogFragment) Fragment.instantiate(this, TipsDialogFragment.class.getName(), bundle);
                    // The OK button dismisses the dialog and closes the screen. Any other option
                    // only dismisses the dialog.
                    tipsDialog.setOnOptionClickListener((option, dialog) -> {
                        if (option.getId() == R.id.btn_ok){
                            tipsDialog.getDialog().dismiss();
                            this.finish();
                        }else{
                            tipsDialog.getDialog().dismiss();
                        }
                    });
                    tipsDialog.show(getSupportFragmentManager(), "tipsCommonFragment");
                } else {
                    finish();
                }
                break;
            case R.id.tv_commit:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        // Content is trimmed before both the empty check and the length check.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToastMessage("请输入内容");
            return;
        } else {
            // Modes 1 and 3 allow 500 characters and go to postGoodsAnswer. Modes 2 and 4 allow
            // 2000 characters and go to postQuestion.
            if (questionType == 1 || questionType == 3) {
                if (content.length() > 500) {
                    showToastMessage("内容超过最大长度");
                    return;
                }
                postGoodsAnswer(content);
            } else {
                if (content.length() > 2000) {
                    showToastMessage("内容超过最大长度");
                    return;
                }
                postQuestion(content);
            }
        }
    }

    private void postQuestion(String content) {
        // Calls saveAnswer with the content, answerId and questionId. The result goes to
        // AddQuestionResultCallback.
        new ApiRequest().execute(ApiClient.create(ApiService.class).saveAnswer(RequestBuilder.buildAnswerParams(content,answerId,questionId)), new AddQuestionResultCallback(this));
    }

    private void postGoodsAnswer(String content) {
        // Calls saveQuestion with questionId, the content, goodsId and skuId. The result goes to
        // AddQuestionSuccessCallback.
        new ApiRequest().execute(ApiClient.create(ApiService.class).saveQuestion(RequestBuilder.buildQuestionParams(questionId,content,goodsId,skuId)), new AddQuestionSuccessCallback(this));
    }

}
