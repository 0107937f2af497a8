/*
 * Runs a keyword search over questions and answers and keeps a search history. search() takes the
 * keyword from the input field's tag if one is set, otherwise from its trimmed text, starts a
 * worker thread for the history and then calls showSearchResult(). The first search hides the
 * frame's first child, shows its second and adds a QuestionMainFragment carrying the keyword;
 * later searches pass the keyword to that same fragment. Loading history and deleting an item each
 * start a new thread, and clearing all history first goes through a confirmation dialog.
 */
package com.zenvirix.jiaotadian.ui.question;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.QSSearchHistoryAdapter;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.constant.SearchMarkType;
import com.zenvirix.jiaotadian.fragment.DialogFragment.PromptDialogFragment;

import java.util.List;

import app.common.DensityUtil;
import app.common.ToastUtils;

public class QuestionAnswerSearchActivity extends BaseActivity {

    private final int MSG_LOAD_HISTORY = 1;
    private final int MSG_CLEAR_HISTORY = 2;
    private final int MSG_DELETE_ITEM = 3;
    /**
     * Set by search() just before showSearchResult() reads it, either as the fragment argument or
     * as the argument to search().
     */
    String searchKeyword;
    QSSearchHistoryAdapter historyAdapter;
    /**
     * Stays null until the first search; whether it is null chooses between adding the fragment
     * and reusing it.
     */
    QuestionMainFragment resultFragment;
    String recordType;
    Context context;
    List<String> searchHistory;
    FrameLayout framelayout;
    RelativeLayout searchHistoryRelative;
    EditText keyWordsEdit;
    RecyclerView recyclerViewHistory;

    @SuppressLint("HandlerLeak")
    Handler handler = new SearchHistoryHandler(this);

    void showSearchResult() {
        DensityUtil.hideKeyboardForView(context, keyWordsEdit);
        if (resultFragment == null) {
            // The child swap runs only with the first search, so later searches leave visibility
            // as it is; the frame needs at least two children here.
            framelayout.getChildAt(0).setVisibility(View.GONE);
            framelayout.getChildAt(1).setVisibility(View.VISIBLE);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Bundle args = new Bundle();
            // "-1" is the same value QuestionMainActivity passes for its first tab.
            args.putString("has_answer_tag", "-1");
            args.putString("key_word_tag", searchKeyword);

            resultFragment = (QuestionMainFragment) Fragment.instantiate(getBaseContext(),
                    QuestionMainFragment.class.getName(), args);
            transaction.add(R.id.fragment, resultFragment);
            // Unlike commit(), this does not throw if the activity state was already saved; the
            // added fragment may then be missing after a restore.
            transaction.commitAllowingStateLoss();
        } else {
            resultFragment.search(searchKeyword);
        }
    }

    private void loadSearchHistory() {
        new Thread(new LoadHistoryTask(this)).start();
    }

    public void back() {
        finish();
    }

    public void cleanAllSearchHisory() {
        Bundle args = new Bundle();
        args.putString(PromptDialogFragment.promptArg, "确定要删除所有吗?");
        args.putString(PromptDialogFragment.cancelArg, "取消");
        args.putString(PromptDialogFragment.confirmArg, "确定");
        final PromptDialogFragment dialog = (PromptDialogFragment) Fragment.instantiate(this,
                PromptDialogFragment.class.getName(), args);
        dialog.setListener(new DeleteHistoryDialogListener(this, dialog));

        dialog.show(getSupportFragmentManager(), "tipsCommonFragment");
    }

    /**
     * Only the text is cleared; a tag on the field stays, and search() still prefers it.
     */
    public void deleteSearchKey() {
        keyWordsEdit.setText("");
    }

    void deleteHistoryItem(int position) {
        // Deleting the item from storage runs on a worker thread; the task reads the keyword at
        // the position now.
        new Thread(new DeleteKeywordTask(this, position)).start();
    }

    public void search() {
        // A tag on the field wins over the typed text. Typed text is trimmed, so "  abc " searches
        // "abc" and a field of only spaces counts as empty.
        if (keyWordsEdit.getTag() != null) {
            searchKeyword = (String) keyWordsEdit.getTag();
        } else {
            searchKeyword = keyWordsEdit.getText().toString().trim();
        }
        if (TextUtils.isEmpty(searchKeyword)) {
            ToastUtils.showToast(context, "请输入搜索关键字");
            return;

        }
        // The worker thread and the result display start back to back, so nothing orders the
        // history work against showSearchResult().
        new Thread(new SaveAndLoadHistoryTask(this)).start();
        showSearchResult();

    }

    @Override
    protected View createContentView() {
        // context is assigned here, so createContentView() must run before search() or the delayed
        // keyboard code use it.
        context = this;
        contentView = View.inflate(context, R.layout.activity_question_answer_search, null);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    protected void initViews() {
        hideErrorView();
        hideLoading();

        recordType = SearchMarkType.QUESTION_ANSWER_RECORD.getValue();
        anchorLayout.setVisibility(View.GONE);

        keyWordsEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        loadSearchHistory();
        // Posted to the field's message queue, so focus and the soft keyboard are requested on the
        // main thread 200 ms after initViews().
        keyWordsEdit.postDelayed(() -> {
            keyWordsEdit.setFocusable(true);
            keyWordsEdit.setFocusableInTouchMode(true);
            keyWordsEdit.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(keyWordsEdit, InputMethodManager.SHOW_IMPLICIT);
        }, 200);
    }

    @Override
    protected void initData() {
    }

}
