/*
 * Lets the user pick a share text and hand it to BaseShareActivity. loadShareWords fetches the
 * texts on a background thread behind a progress dialog. It stores the parsed ShareWordModel in
 * response, then posts what 1 or 2 to SignInHandler. The handler appends the items to shareWords
 * and offers one of them at random in a dialog. If the fragment manager has already saved state,
 * the dialog is deferred through shareDialogPending and shown from onResumeFragments. A RESULT_OK
 * from the share screen is passed on to this screen's caller, and then this screen closes.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.albetia.hhbaseutils.ActivityStack;
import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.model.ImageModel;
import com.albetia.hhbaseutils.model.SaveModel;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.user.SignInShareWordAdapter;
import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.base.BaseShareActivity;
import com.zenvirix.jiaotadian.fragment.DialogFragment.TipsDialogFragment;
import com.zenvirix.jiaotadian.model.user.ShareWordModel;
import com.zenvirix.jiaotadian.view.ColorDividerDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.common.ActivityNavigator;
import app.common.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SignInNowActivity extends BaseActivity {
    SmartRefreshLayout smartRefreshLayout;
    RecyclerView recyclerView;

    TextView tvCommit;

    private Context context;
    int pageNum = 1;

    List<ShareWordModel> shareWords;
    private SignInShareWordAdapter adapter;
    private Random random;
    //加载中的数据
    private ShareWordModel response;
    private SignInHandler handler;
    /**
     * Set when a loaded list arrives after state is saved; cleared once the random dialog is
     * shown.
     */
    private boolean shareDialogPending;

    LinearLayout linearCustom;

    TextView tvContent;

    /**
     * Code 100 marks success. Any other code posts what 2, so the handler can toast the server
     * message.
     */
    final void loadShareWords() {
        DialogManager.getInstance().showProgressDialog(context, "获取数据中...");
        new Thread(() -> {
            String json = ApiClient2.getShareWordList();
            response = new ShareWordModel(json);
            Message msg = Message.obtain();
            if (response.getCode() == 100) { //加载成功
                msg.what = 1;
            } else {
                msg.what = 2;
            }
            handler.sendMessage(msg);
        }).start();
    }

    /**
     * Uses the text of the last selected item, so if several are selected the one nearest the end
     * wins. With none selected the text stays empty and a toast asks for a choice.
     */
    final void shareSelected() {
        String msg = "";
        for (int i = 0; i < shareWords.size(); i++) {
            if (shareWords.get(i).isSelected()) {
                msg = shareWords.get(i).getText();
            }
        }

        if (TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(context, "请选择分享内容");
            return;
        }

        // The chosen text serves as both the title and the description of the share model.
        ImageModel model = new ImageModel();
        model.setTitle(msg);
        model.setDescription(msg);
        model.setShareType(-1);
        Intent it = new Intent(context, BaseShareActivity.class);
        it.putExtra("model", model);
        it.putExtra("isSend", true);
        it.putExtra("save_model", new SaveModel("5", "", "", ""));
        // requestCode2 ties the share screen's answer to onActivityResult.
        startActivityForResult(it, requestCode2);
    }

    /**
     * Only called with shareWords non-empty. Example: with 5 texts, nextInt(5) gives an index from
     * 0 to 4, and that text becomes the dialog content.
     */
    private void showRandomShareDialog() {
        int pos = random.nextInt(shareWords.size());
        ShareWordModel word = shareWords.get(pos);
        Bundle b = new Bundle();
        b.putString(TipsDialogFragment.TITLE, "分享文案");
        b.putString(TipsDialogFragment.CONTENT, word.getText());
        b.putString(TipsDialogFragment.CANCEL_TEXT, "我要自己选");
        b.putString(TipsDialogFragment.CONFIRM_TEXT, "分享到朋友圈");
        TipsDialogFragment df = (TipsDialogFragment) android.support.v4.app.Fragment.instantiate(this, TipsDialogFragment.class.getName(), b);
        // The listener gets the picked index and the dialog, so it can act on that text.
        df.setOnDialogClickListener(new ShareDialogClickListener(this, pos, df));
        df.show(getSupportFragmentManager(), "tipsCommonFragment");
    }

    private final int requestCode2 = 3;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a matching request code together with RESULT_OK closes this screen; any other
        // result leaves it open.
        if (requestCode == requestCode2 && resultCode == RESULT_OK) {
            // The caller receives RESULT_OK too, so it sees the same outcome.
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Handles the commit button and the custom-choice row by view id; other ids do nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit:
                shareSelected();
                break;
            case R.id.linear_custom: //我要自己选
                ActivityNavigator.startActivity(context, CustomShareCopyActivity.class);
                break;
        }
    }

    @Override
    protected void initData() {
        loadShareWords();
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Fragments accept transactions again once they resume, so the deferred dialog is shown
        // here. The flag is cleared first so the dialog appears only once.
        if (shareDialogPending) {
            shareDialogPending = false;
            showRandomShareDialog();
        }
    }

    @Override
    protected View createContentView() {
        View view = layoutInflater.inflate(R.layout.activity_sign_in_now, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews() {
        // Registers this screen with the shared ActivityStack.
        ActivityStack.getInstance().addActivity(this);
        context = this;
        titleText.setText("选择分享文案");
        hideLoading();
        // The worker thread in loadShareWords posts to this handler, so it must exist before that
        // load runs.
        handler = new SignInHandler(this);

        shareWords = new ArrayList<>();
        random = new Random();

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new ColorDividerDecoration(8));
        adapter = new SignInShareWordAdapter(context, shareWords);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(pos -> {
        });

        smartRefreshLayout.setRefreshHeader(new com.scwang.smart.refresh.header.ClassicsHeader(context));
        smartRefreshLayout.setRefreshFooter(new com.scwang.smart.refresh.footer.ClassicsFooter(context));
        // Both pull gestures are off, and the handler finishes only a gesture that is actually
        // running.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableAutoLoadMore(false);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new SignInRefreshListener(this));
    }

    private class SignInHandler extends Handler {
        private WeakReference<SignInNowActivity> activityRef;

        public SignInHandler(SignInNowActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Dismisses the progress dialog only while the activity is not finishing.
            if (!activityRef.get().isFinishing()) {
                DialogManager.getInstance().dismissProgressDialog();
            }

            if (smartRefreshLayout.isLoading()) {
                smartRefreshLayout.finishLoadMore();
            }
            if (smartRefreshLayout.isRefreshing()) {
                smartRefreshLayout.finishRefresh();
            }
            switch (msg.what) {
                case 1: //成功回调
                    shareWords.addAll(response.parseShareItems());
                    adapter.notifyDataSetChanged();
                    // Guards the random pick, whose nextInt rejects 0. A closing screen shows no
                    // dialog; a stopped one shows it when it resumes.
                    if (shareWords.size() > 0 && !isFinishing()) {
                        // show commits a fragment transaction, which throws once state is saved,
                        // so the flag defers the dialog instead.
                        if (getSupportFragmentManager().isStateSaved()) {
                            shareDialogPending = true;
                        } else {
                            showRandomShareDialog();
                        }
                    }
                    break;
                case 2: //加载失败
                    // response here is the failed reply that the worker stored.
                    ToastUtils.showToast(context, response.getMessage());
                    break;
            }
        }
    }
}
