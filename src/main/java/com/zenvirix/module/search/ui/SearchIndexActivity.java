/*
 * Search entry screen whose behaviour turns on mode, read from the integer "mark" extra with -1 as
 * the default. initValues fills the hint and any passed keyword, and hides the history block
 * unless mode is 1. Unless mode is -1, it starts loading history on a separate thread.
 * processHandlerMsg applies messages 0, 2 and 3 to historyKeywords and the tag layout. doSearch,
 * reached from the action label, the editor action or a history tag, either hands the keyword back
 * to the caller (mode -1) or saves it, and in mode 1 opens GoodsListFilterActivity.
 */
package com.zenvirix.module.search.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.albetia.hhbaseutils.DensityUtils;
import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.model.LoadState;
import com.albetia.hhbaseutils.ui.BaseDataActivity;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.ui.maingoods.GoodsListFilterActivity;
import com.zenvirix.jiaotadian.util.DialogUtils;

import java.util.List;

/**
 * 搜索首页
 */
public class SearchIndexActivity extends BaseDataActivity implements View.OnClickListener {

    /**
     * Package-private so HintTextWatcher and the other helper classes in this package can read the
     * keyword box.
     */
    EditText keyEditText;
    private FlexboxLayout tagLayout;

    private TextView cleanTextView;
    private ImageView backImageView;
    /**
     * Title-bar action label; HintTextWatcher flips it between cancel and search, and a click on
     * it runs doSearch.
     */
    TextView searchTextView;
    /**
     * Tag views store their position in this list, so the views must be rebuilt whenever entries
     * are removed or reordered.
     */
    List<String> historyKeywords;
    /**
     * -1 hands the keyword back to the caller, 1 opens the goods list, and any other value only
     * saves history without leaving the screen.
     */
    int mode;
    private LinearLayout historyLinearLayout;
    private ImageView deleteImageView;

    @Override
    public void loadData() {

    }

    @Override
    public void processHandlerMsg(Message msg) {
        // The dialog is dismissed before every message, whatever its code.
        DialogManager.getInstance().dismissDialog();
        switch (msg.what) {
            case 0:
                // 载入历史数据
                renderHistoryTags();
                break;
            case 2:
                // 清空历史纪录
                historyKeywords.clear();
                tagLayout.removeAllViews();
                cleanTextView.setVisibility(View.GONE);
                tagLayout.setVisibility(View.GONE);
                break;
            case 3:
                // 移除指点记录
                historyKeywords.remove(msg.arg1);
                if (historyKeywords.size() == 0) {
                    tagLayout.removeAllViews();
                    cleanTextView.setVisibility(View.GONE);
                    tagLayout.setVisibility(View.GONE);
                } else {
                    // The tags are rebuilt because later positions shift down. Removing index 1
                    // from [a, b, c] makes c index 1, and its view must carry tag 1.
                    renderHistoryTags();
                }
                break;
        }
    }

    /**
     * 加载搜索历史
     */
    private void loadHistory() {
        // Starts LoadHistoryRunnable on a separate thread, off the UI thread.
        new Thread(new LoadHistoryRunnable(this)).start();
    }

    @Override
    public View initContentView() {
        View view = View.inflate(getPageContext(), R.layout.activity_search_index, null);
        keyEditText = (EditText) ViewUtils.findView(view, R.id.et_search_index_key);
        tagLayout = (FlexboxLayout) ViewUtils.findView(view, R.id.fl_search_index_tag);
        cleanTextView = (TextView) ViewUtils.findView(view, R.id.tv_search_index_clean_all);
        backImageView = (ImageView) ViewUtils.findView(view, R.id.iv_common_title_back);
        searchTextView = (TextView) ViewUtils.findView(view, R.id.tv_common_title_more);
        historyLinearLayout = (LinearLayout) getViewByID(view,
                R.id.ll_search_index_key_history);
        deleteImageView = (ImageView) getViewByID(view,
                R.id.iv_search_index_key_clean);
        return view;
    }

    @Override
    public void initValues() {
        getContainer().removeAllViews();

        String hint = getIntent().getStringExtra("hint");
        if (!TextUtils.isEmpty(hint)) {
            keyEditText.setHint(hint);
        }
        String keyWords = getIntent().getStringExtra("keyWords");
        if (!TextUtils.isEmpty(keyWords)) {
            keyEditText.setText(keyWords);
        }
        // Puts the cursor after any prefilled keyword. For "shoes" the selection becomes 5.
        keyEditText.setSelection(keyEditText.getText().toString().length());
        keyEditText.requestFocus();
        // Outside mode 1 the action reads search from the start and the history block is hidden.
        if (1 != mode) {
            searchTextView.setText(R.string.search);
            searchTextView.setTextColor(ContextCompat.getColor(getPageContext(), R.color.system_color));
            historyLinearLayout.setVisibility(View.GONE);
            tagLayout.setVisibility(View.GONE);
        }
        // History loads in every mode except -1, including modes where the history block was just
        // hidden.
        if (-1 != mode) {
            loadHistory();
        }
        // The keyboard toggle waits 100 ms after the field has asked for focus.
        new Handler().postDelayed(new ShowKeyboardTask(this), 100);
    }


    @Override
    public void initListeners() {
        backImageView.setOnClickListener(this);
        searchTextView.setOnClickListener(this);
        deleteImageView.setOnClickListener(this);
        keyEditText.setOnEditorActionListener(new IndexEditorActionListener(this));
        // In mode -1 no watcher is attached, so the label stays at the search text set in
        // initValues.
        if (-1 != mode) {
            keyEditText.addTextChangedListener(new HintTextWatcher(this));
        }
    }

    @Override
    public boolean initOnCreate() {
        // A missing "mark" gives -1, the hand-back-to-caller mode.
        mode = getIntent().getIntExtra("mark", -1);
        // loadData is empty, so the page is marked loaded straight away.
        changeLoadState(LoadState.SUCCESS);
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_title_back:
                finish();
                break;
            case R.id.iv_search_index_key_clean:
                // Clearing the field fires the text watcher, if one is attached, which switches
                // the label back to cancel.
                keyEditText.setText("");
                break;
            case R.id.tv_common_title_more:
                // 搜索的点击事件
                doSearch();
                break;

            default:
                break;
        }
    }

    /**
     * 渲染历史标签
     */
    private void renderHistoryTags() {
        // Old tags are removed first, so each call rebuilds from historyKeywords instead of adding
        // to the previous set.
        tagLayout.removeAllViews();
        int margin = DensityUtils.dpToPx(getPageContext(), 8);

        // The clear-all listener is set again on every render.
        cleanTextView.setOnClickListener(new ClearHistoryClickListener(this));
        if (historyKeywords != null && historyKeywords.size() > 0) {
            tagLayout.setVisibility(View.VISIBLE);
            cleanTextView.setVisibility(View.VISIBLE);
        } else {
            // When the list is null or empty only the tag layout hides; the clear-all link keeps
            // whatever visibility it had.
            tagLayout.setVisibility(View.GONE);
            return;
        }

        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // One LayoutParams object with 8 dp side and bottom margins is shared by every tag.
        layoutParams.setMargins(margin, 0, margin, margin);

        for (int index = 0; index < historyKeywords.size(); index++) {
            TagClickListener listener = new TagClickListener();
            TextView textView = new TextView(getPageContext());

            textView.setTextSize(14);
            textView.setTextColor(ContextCompat.getColor(getPageContext(), R.color.text_normal_color));
            // Vertical padding is half the margin; a 24 px margin gives 12 px top and bottom.
            int topPadding = margin / 2;
            textView.setPadding(margin, topPadding, margin, topPadding);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.drawable.base_oval_white_e);

            textView.setOnClickListener(listener);
            textView.setOnLongClickListener(listener);

            // Only the displayed text is trimmed; a click reads the untrimmed list entry.
            textView.setText(historyKeywords.get(index).trim());
            // The position is boxed as an Integer tag, and TagClickListener unboxes it to find the
            // keyword.
            textView.setTag(index);
            tagLayout.addView(textView, layoutParams);
        }
    }


    /**
     * toggleSoftInput shows the keyboard if it is hidden and hides it if it is showing, so a
     * second call undoes the first.
     */
    void toggleKeyboard() {
        ((InputMethodManager) getPageContext().getSystemService(
                Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * One instance per tag. A click searches with that entry, and a long press offers deleting it.
     */
    class TagClickListener implements View.OnLongClickListener,
            View.OnClickListener {
        final SearchIndexActivity activity = SearchIndexActivity.this;

        @Override
        public void onClick(View v) {
            int index = (Integer) v.getTag();
            String keyWords = historyKeywords.get(index);
            // Fills the field and moves the cursor to its end, so doSearch reads this entry as the
            // keyword.
            keyEditText.setText(keyWords);
            keyEditText.setSelection(keyWords.length());
            doSearch();
        }

        @Override
        public boolean onLongClick(View v) {
            // The stored index is passed to DeleteItemDialogListener. Returning true consumes the
            // long press, so no click follows.
            int index = (Integer) v.getTag();
            DialogUtils.showOptionDialog(getPageContext(), getString(R.string.delete_one), new DeleteItemDialogListener(this, index), new DismissDialogListener(this), true);
            return true;
        }
    }

    /**
     * 搜索的点击事件
     */
    void doSearch() {
        // The keyword is trimmed, so input made only of spaces counts as empty.
        String keyWords = keyEditText.getText().toString().trim();
        if (-1 == mode) {
            Intent intent = new Intent();
            // Mode -1 returns the keyword under "key_words" with RESULT_OK, even when it is empty.
            intent.putExtra("key_words", TextUtils.isEmpty(keyWords) ? "" : keyWords);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // In other modes an empty keyword just closes the screen, and nothing is saved.
            if (TextUtils.isEmpty(keyWords)) {
                finish();
                return;
            }
            // The history save runs on its own thread alongside the navigation below.
            new Thread(new SearchHistoryTask(this, keyWords)).start();
            if (1 == mode) {
                Intent intent = new Intent(getPageContext(), GoodsListFilterActivity.class);
                intent.putExtra("keyWords", TextUtils.isEmpty(keyWords) ? "" : keyWords);
                // The optional "title" extra is passed on only when it is present.
                if (null != getIntent().getStringExtra("title")) {
                    intent.putExtra("title", getIntent().getStringExtra("title"));
                }
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * 删除指定历史记录
     *
     * @param position
     */
    void deleteHistoryItem(final int position) {
        // position is the historyKeywords index taken from the tag.
        new Thread(new RemoveHistoryRunnable(this, position)).start();
    }

    /**
     * 清空历史记录
     */
    void loadHotWords() {
        // Starts ClearHistoryRunnable on a separate thread.
        new Thread(new ClearHistoryRunnable(this)).start();
    }
}
