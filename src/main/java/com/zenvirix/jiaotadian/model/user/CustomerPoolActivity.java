/*
 * Screen that shows a customer list in a CustomerListFragment, with a search box above it. The
 * intent's type extra is passed on to the fragment and also picks the title and the time-column
 * label. The value "1" selects the soon-to-be-public view and hides the notice and divider; any
 * other value selects the shared-pool view. initViews relies on contentView having been set by
 * createContentView.
 */
package com.zenvirix.jiaotadian.model.user;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.fragment.usercenter.CustomerListFragment;

public class CustomerPoolActivity extends BaseActivity {
    /**
     * Key used both to read the intent extra and to store the fragment argument.
     */
    public static String EXTRA_TYPE = "type";
    private String type;
    private RelativeLayout noticeLayout;
    private ImageView dividerView;
    private TextView timeLabel;


    Context context;

    ImageView clearButton;
    EditText searchEdit;

    CustomerListFragment listFragment;

    String searchKeyword = "";

    @Override
    protected View createContentView() {
        context = this;
        // Inflated with a null parent, so the root's layout params from the XML are not applied.
        contentView = LayoutInflater.from(context).inflate(R.layout.activity_customer_pool, null);
        return contentView;
    }


    @Override
    protected void initViews() {
        hideLoading();

        type = getIntent().getStringExtra(EXTRA_TYPE);


        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TYPE, type);
        // Fragment.instantiate creates the fragment by class name and attaches the bundle as its
        // arguments.
        listFragment = (CustomerListFragment) Fragment.instantiate(context, CustomerListFragment.class.getName(), bundle);
        transaction.add(R.id.list_fragment, listFragment);
        transaction.commit();

        noticeLayout = contentView.findViewById(R.id.rl_notice);
        dividerView = contentView.findViewById(com.warkiz.widget.R.id.divider);
        timeLabel = contentView.findViewById(R.id.tv_register_time);
        // isEmpty covers the null case before equals, so a missing extra falls to the shared-pool
        // branch.
        if (!TextUtils.isEmpty(type) && type.equals("1")) {
            titleText.setText("即将公开客户");
            timeLabel.setText("公开时间");
            noticeLayout.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        } else {
            titleText.setText("客户共享池");
            timeLabel.setText("注册时间");
        }
        clearButton = contentView.findViewById(R.id.btn_clear);
        searchEdit = contentView.findViewById(R.id.et_search);
        ((View) clearButton.getParent()).post(new TouchAreaExpander(this));
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        // Setting empty text also notifies the text watcher added above.
        clearButton.setOnClickListener(v -> {
            searchEdit.setText("");
        });
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
    }




    @Override
    protected void initData() {

    }
}
