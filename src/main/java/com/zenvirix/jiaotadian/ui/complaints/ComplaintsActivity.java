/*
 * Complaint history screen that hosts a ComplaintsFragment listing complaints of every status and
 * opens a help page from the nav button. Its write button is gated on the fragment's
 * hasUnfinishedComplaints check. The screen is registered on the default EventBus from
 * createContentView until onDestroy. While registered, a type-0 ComplaintEvent, posted after a
 * successful submission, makes the embedded fragment reload from page one.
 */
package com.zenvirix.jiaotadian.ui.complaints;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.base.BaseWebViewActivity;
import com.zenvirix.jiaotadian.data.holder.ComplaintEvent;
import com.zenvirix.jiaotadian.fragment.DialogFragment.ConfirmDialogFragment;
import com.zenvirix.jiaotadian.fragment.DialogFragment.TipsDialogFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.common.ActivityNavigator;

public class ComplaintsActivity extends BaseActivity {

    TextView tvWriteComplaints;

    private Context context;
    /**
     * Created in initData and null before that, so the button handler and the event handler both
     * test it for null.
     */
    private ComplaintsFragment complaintsFragment;

    @Override
    protected View createContentView() {
        contentView = layoutInflater.inflate(R.layout.layout_complaints_activity, null);
        // The bus keeps a reference to each registered subscriber, so the unregister in onDestroy
        // is needed to release this activity.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    protected void initViews() {
        context = this;
        titleText.setText("投诉记录");
        navText.setText("使用说明");
        navText.setTextSize(12);
        navText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_complaints_activity, 0, 0, 0);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) navLayout.getLayoutParams();
        params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        navLayout.setLayoutParams(params);
        // Opens the help page in BaseWebViewActivity with its title bar shown and sharing turned
        // off.
        navLayout.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString(BaseWebViewActivity.KEY_TITLE, "使用说明");
            bundle.putString(BaseWebViewActivity.KEY_URL, "http://help.example/h5/index.html#/share?id=52");
            bundle.putBoolean(BaseWebViewActivity.KEY_SHOW_SHARE, false);
            bundle.putBoolean(BaseWebViewActivity.KEY_SHOW_TITLE, true);
            ActivityNavigator.startActivity(context, BaseWebViewActivity.class, bundle);
        });
        hideLoading();
        tvWriteComplaints.setOnClickListener(v -> {
                    // A new complaint is allowed only when no loaded complaint has a status other
                    // than "3". Otherwise a one-button info dialog is shown instead of opening the
                    // form.
                    if (complaintsFragment != null && complaintsFragment.hasUnfinishedComplaints()) {
                        Bundle bundle = new Bundle();
                        bundle.putString(TipsDialogFragment.KEY_CONTENT, "您当前有投诉记录还没有处理完，处理完成后才能写新投诉。");
                        bundle.putString(TipsDialogFragment.KEY_CONFIRM, "知道了");
                        ConfirmDialogFragment confirmDialog = (ConfirmDialogFragment) Fragment.instantiate(this, ConfirmDialogFragment
                                .class.getName(), bundle);
                        confirmDialog.setOnDialogButtonListener((view, editStr) -> {
                            view.setSelected(true);
                            // Only tv_confirm dismisses the dialog; other views are just marked
                            // selected.
                            if (view.getId() == com.zenvirix.jiaotadian.R.id.tv_confirm) {
                                confirmDialog.getDialog().dismiss();
                            }
                        });
                        confirmDialog.show(getSupportFragmentManager(), "confirmFragmentDialog");
                    } else {
                        ActivityNavigator.startActivity(context, AddComplaintsActivity.class);
                    }
                }
        );
    }

    @Override
    protected void initData() {
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        // -1 is passed to the list request as its status filter, and it is also the value the
        // fragment falls back to when the argument is missing.
        bundle.putInt("complaints_status_tag", -1);
        complaintsFragment = (ComplaintsFragment) Fragment.instantiate(context, ComplaintsFragment.class.getName(), bundle);
        fm.add(R.id.frame_layout, complaintsFragment);
        // commitAllowingStateLoss lets the add go through even after state was saved, at the cost
        // of the transaction possibly not being restored.
        fm.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onRefresh(ComplaintEvent event) {
        // Only type 0 is handled here; ComplaintsManagerActivity reacts to type 1 instead.
        if (event.getType() == 0 && complaintsFragment != null) {
            complaintsFragment.refresh();
        }
    }
}
