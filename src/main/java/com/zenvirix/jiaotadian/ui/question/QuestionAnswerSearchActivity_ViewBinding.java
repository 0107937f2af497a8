/*
 * Binds QuestionAnswerSearchActivity's views for ButterKnife. The constructor looks up four views
 * by id and writes them into the activity's fields. It then looks up four clickable views and
 * gives each a listener that holds both this binding and the activity, keeping the views so
 * unbind() can detach them. unbind() clears the activity reference, the activity's view fields and
 * each listener, and may run only once.
 */
package com.zenvirix.jiaotadian.ui.question;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;

public class QuestionAnswerSearchActivity_ViewBinding implements Unbinder {
    private QuestionAnswerSearchActivity activity;
    private View cleanHistoryView;
    private View searchView;
    private View deleteKeyView;
    private View backView;

    public QuestionAnswerSearchActivity_ViewBinding(final QuestionAnswerSearchActivity activity, View source) {
        this.activity = activity;
        // findRequiredViewAsType throws if the id is missing from source or the view has another
        // type; the quoted text names the target in that error.
        activity.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
        activity.searchHistoryRelative = Utils.findRequiredViewAsType(source, R.id.search_history_relative, "field 'searchHistoryRelative'", RelativeLayout.class);
        activity.keyWordsEdit = Utils.findRequiredViewAsType(source, R.id.key_words_edit, "field 'keyWordsEdit'", EditText.class);
        activity.recyclerViewHistory = Utils.findRequiredViewAsType(source, R.id.recycler_view_history, "field 'recyclerViewHistory'", RecyclerView.class);
        // Each clickable view is stored in its own field because unbind() needs it again to remove
        // the listener.
        View view;
        view = Utils.findRequiredView(source, R.id.clean_history_layout, "method 'cleanAllSearchHisory'");
        cleanHistoryView= view;
        view.setOnClickListener(new CleanHistoryClickListener(this ,activity));
        view = Utils.findRequiredView(source, R.id.search_layout, "method 'search'");
        searchView= view;
        view.setOnClickListener(new SearchClickListener(this ,activity));
        view = Utils.findRequiredView(source, R.id.clear_keyword_button, "method 'deleteSearchKey'");
        deleteKeyView= view;
        view.setOnClickListener(new DeleteSearchKeyClickListener(this ,activity));
        view = Utils.findRequiredView(source, R.id.search_back_layout, "method 'back'");
        backView= view;
        view.setOnClickListener(new BackClickListener(this ,activity));
    }

    @Override
    public void unbind() {
        QuestionAnswerSearchActivity activity = this.activity;
        // A second unbind() finds activity already null and throws.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.activity = null;
        activity.framelayout = null;
        activity.searchHistoryRelative = null;
        activity.keyWordsEdit = null;
        activity.recyclerViewHistory = null;
        // Listeners are removed before the references are dropped, so the views no longer point
        // back to the activity through them.
        cleanHistoryView.setOnClickListener(null);
        this.cleanHistoryView = null;
        searchView.setOnClickListener(null);
        this.searchView = null;
        deleteKeyView.setOnClickListener(null);
        this.deleteKeyView = null;
        backView.setOnClickListener(null);
        this.backView = null;
    }
}
