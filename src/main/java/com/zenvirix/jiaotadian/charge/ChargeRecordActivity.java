/*
 * Recharge record list: hosts a SearchListFragment that gets the launch extras as its arguments,
 * and wires a search header that stays hidden. The clear icon empties the search box; typing and
 * editor actions go to the SearchTextWatcher and SearchEditorActionListener helpers, and
 * ExpandTouchAreaRunnable runs against the clear icon's parent after it is posted.
 */
package com.zenvirix.jiaotadian.charge;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.fragment.usercenter.SearchListFragment;

/*
 * 充值记录列表
 */
public class ChargeRecordActivity extends BaseActivity {
    public static String IS_SELF_KEY = "is_self";
    Context context;
    SearchListFragment recordFragment;
    EditText searchEdit;
    ImageView clearIcon;
    String keyword = "";

    @Override
    protected View createContentView() {
        context = this;
        contentView = LayoutInflater.from(context)
                .inflate(R.layout.activity_charge_record, null);
        return contentView;
    }

    @Override
    protected void initViews() {
        hideLoading();
        titleText.setText("");
        hideLoading();

        //1.初始化参数,添加fragment
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Extras are handed to the fragment unchanged; when there are none, bundle is null and the
        // fragment gets no arguments.
        Bundle bundle = getIntent().getExtras();
        recordFragment = (SearchListFragment) Fragment.instantiate(context, SearchListFragment.class.getName(), bundle);
        transaction.add(R.id.contentPanel, recordFragment);
        transaction.commit();

        clearIcon = contentView.findViewById(R.id.iv_clear);
        searchEdit = contentView.findViewById(R.id.et_search);
        RelativeLayout headerLayout = contentView.findViewById(R.id.rl_search_layout);
        headerLayout.setVisibility(View.GONE);
        // Posting to the parent view defers ExpandTouchAreaRunnable until the view's queue runs,
        // after the current layout pass.
        View panelLayout = (View) clearIcon.getParent();
        panelLayout.post(new ExpandTouchAreaRunnable(this));
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        // Clearing the text also fires SearchTextWatcher, as for any change to the box.
        clearIcon.setOnClickListener(view -> {
            searchEdit.setText("");
        });
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    @Override
    protected void initData() {
    }
}
