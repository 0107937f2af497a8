/*
 * Confirmation screen shown after a pad version request. It hides the loading indicator, shows an
 * optional tips text passed in the intent, and attaches listeners to the confirm and back layouts.
 */
package com.zenvirix.jiaotadian.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.BaseActivity;

public class FootPadVersionSuccessActivity extends BaseActivity {
    Context context;
    /**
     * Intent extra key for the text shown in the tips view.
     */
    public static String EXTRA_TIPS = "tips";
    private String tipsText;
    private RelativeLayout backLayout2, confirmLayout;
    private TextView tipsView;


    @Override
    protected void initViews() {
        hideLoading();
        titleText.setText("");
        Intent intent = getIntent();
        // The intent is checked for null first; when the extra is absent, tipsText stays null.
        if (intent != null) {
            tipsText = intent.getStringExtra(EXTRA_TIPS);
        }
        backLayout2 = contentView.findViewById(R.id.rl_title_back2);
        confirmLayout = contentView.findViewById(R.id.rl_confirm_version);
        tipsView = contentView.findViewById(R.id.tv_commit_foot_pad_version);

        confirmLayout.setOnClickListener(new OpenPlateTypeListener(this));

        backLayout2.setOnClickListener(new BackToVersionListener(this));

        // An empty or missing tip leaves the text from the layout in place.
        if (!TextUtils.isEmpty(tipsText)) {
            tipsView.setText(tipsText);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected View createContentView() {
        context = this;
        contentView = View.inflate(context, R.layout.layout_version_success, null);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

}
