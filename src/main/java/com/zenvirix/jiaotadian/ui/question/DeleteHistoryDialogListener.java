/*
 * Reacts to the clear-history prompt's buttons. The positive button starts ClearHistoryTask on a
 * new thread, dismisses the prompt and shows a toast; any other button only dismisses the prompt.
 */
package com.zenvirix.jiaotadian.ui.question;

import android.view.View;

import app.common.ToastUtils;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.PromptDialogFragment;

class DeleteHistoryDialogListener implements PromptDialogFragment.PromptClickListener {
    final QuestionAnswerSearchActivity activity;
    final PromptDialogFragment dialog;

    DeleteHistoryDialogListener(QuestionAnswerSearchActivity activity, PromptDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onButtonClick(View view, String type) {
        int id = view.getId();
        if (id == R.id.prompt_positive_btn) {
            // The toast does not wait for this thread. The history views are hidden later, when
            // message code 2 reaches the handler.
            new Thread(new ClearHistoryTask(this)).start();
            dialog.getDialog().dismiss();
            ToastUtils.showToast(activity.context, "删除成功");
        } else {
            dialog.getDialog().dismiss();
        }
    }
}
