/*
 * Lists the user's custom share texts in a recycler view and lets the user add, edit, delete and
 * share one. Loading, saving and deleting each start a new thread running CustomShareLoader,
 * CustomShareSendTask or CheckShareCopyTask. Each of these tasks, like CustomShareHandler,
 * receives this activity and so can reach wordList and wordAdapter. A long press on an item opens
 * a change/delete menu that leads to the edit dialog or a delete. The share button sends the
 * selected text to BaseShareActivity, and a successful share result closes this screen.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.albetia.hhbaseutils.ActivityStack;
import com.albetia.hhbaseutils.model.ImageModel;
import com.albetia.hhbaseutils.model.SaveModel;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.user.SignInShareWordAdapter;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.base.BaseShareActivity;
import com.zenvirix.jiaotadian.fragment.DialogFragment.EditDialogFragment;
import com.zenvirix.jiaotadian.model.user.ShareWordModel;
import com.zenvirix.jiaotadian.view.ColorDividerDecoration;
import com.zenvirix.jiaotadian.window.MenuPopupWindow;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import app.common.DensityUtil;
import app.common.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义分享文案
 */
public class CustomShareCopyActivity extends BaseActivity implements SignInShareWordAdapter.OnItemLongClickListener {

    XRecyclerView recyclerView;
    @SuppressLint("HandlerLeak")
    Handler handler = new CustomShareHandler(this);
    Context context;
    private final int requestCodeOne = 0x01;
    private final int requestCodeTwo = 0x02;
    private final int requestCodeThree = 0x03;
    private final int requestCodeFive = 0x05;
    /**
     * Request code used to start the share screen; onActivityResult matches on it to detect a
     * finished share.
     */
    private final int requestCodeFour = 0x04;
    /**
     * Created empty in initViews and handed to SignInShareWordAdapter. onItemLongClick and
     * shareSelectedWord both read it by adapter position.
     */
    List<ShareWordModel> wordList;
    SignInShareWordAdapter wordAdapter;
    TextView shareTv;
    ShareWordModel selectedWord;

    @Override
    protected View createContentView() {
        context = this;
        View view = layoutInflater.inflate(R.layout.activity_custom_share_copy, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews() {
        titleText.setText("自定义分享文案");
        navText.setText("新增");
        navText.setTextColor(getResources().getColor(R.color.mine_purple_one));
        navLayout.setOnClickListener(new CustomShareInputClick(this));
        shareTv.setOnClickListener(new CustomShareClick(this));
        wordList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new ColorDividerDecoration(8));
        wordAdapter = new SignInShareWordAdapter(context, wordList);
        recyclerView.setAdapter(wordAdapter);
        wordAdapter.setOnItemLongClickListener(this);
    }

    @Override
    protected void initData() {
        loadShareWords();
    }

    /**
     * 加载分享文案
     */
    final void loadShareWords() {
        // Each call starts a fresh thread. CustomShareLoader gets this activity, so nothing here
        // runs on the main thread.
        new Thread(new CustomShareLoader(this)).start();
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // The menu callback below captures word and position, so the choice applies to the item
        // that was pressed.
        ShareWordModel word = wordList.get(position);
        List<MenuPopupWindow.MenuItem> list = new ArrayList<>();
        list.add(new MenuPopupWindow.MenuItem(0, context.getResources().getString(R.string.change)));
        list.add(new MenuPopupWindow.MenuItem(0, context.getResources().getString(R.string.delete)));
        MenuPopupWindow window = new MenuPopupWindow(context, list);
        // These offsets centre the popup under the pressed view and lift it by 15 dp. Example:
        // view width 600 and popup width 200 give an x offset of -100 + 300 = 200 px. measure(0,
        // 0) must run first, because a popup that has not been shown yet has no measured width.
        int w = view.getMeasuredWidth();
        window.getContentView().measure(0, 0);
        int ww = window.getContentView().getMeasuredWidth();
        window.setFocusable(true);
        window.showAsDropDown(view, -ww / 2 + w / 2, -DensityUtil.dip2px(context, 15));
        window.setItemClickListener(index -> {
            // The edit dialog is prefilled with the stored text up to the last "下", which drops
            // that trailing part. The item's id is passed as showEditDialog's message argument.
            if (index == 0) {//修改
                showEditDialog("请输入分享内容",
                        word.getText().substring(0, word.getText().lastIndexOf("下")), "",
                        word.getId());
            } else if (index == 1) {//删除
                deleteWord(position);
            }
        });
    }

    /**
     * 分享选中的文案
     */
    final void shareSelectedWord() {
        // If more than one item is selected, the last one in list order wins. When nothing is
        // selected, or the selected text is empty, the user gets a toast and nothing is shared.
        String shareText = "";
        for (int i = 0; i < wordList.size(); i++) {
            if (wordList.get(i).isSelected()) {
                shareText = wordList.get(i).getText();
            }
        }
        if (TextUtils.isEmpty(shareText)) {
            ToastUtils.showToast(context, "请选择分享内容");
            return;
        }
        // Finishes any open SignInNowActivity through ActivityStack before the share screen
        // starts.
        ActivityStack.getInstance().finishActivity(SignInNowActivity.class);
        ImageModel imageModel = new ImageModel();
        imageModel.setDescription(shareText);
        imageModel.setTitle(shareText);
        imageModel.setImageResourceId(-1);
        Intent intent = new Intent(context, BaseShareActivity.class);
        intent.putExtra("model", imageModel);
        intent.putExtra("isSend", true);
        intent.putExtra("save_model", new SaveModel("5", "", "", ""));
        startActivityForResult(intent, requestCodeFour);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply for requestCodeFour closes this screen; a cancelled share leaves
        // the list open.
        if (requestCode == requestCodeFour && resultCode == RESULT_OK) {//分享成功
            finish();
        }
    }

    /**
     * The bundle carries the title, prefilled content, hint, a 100 edit height and a 100 max
     * length. message is not put in the bundle; it goes to CustomShareDialogListener together with
     * the dialog instance.
     */
    void showEditDialog(final String title, String content, String hint, String message) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("hint", hint);
        bundle.putInt("edit_height", 100);
        bundle.putInt("max_length", 100);
        EditDialogFragment dialogFragment = (EditDialogFragment) Fragment.instantiate(context,
                EditDialogFragment.class.getName(), bundle);
        dialogFragment.init(context, new CustomShareDialogListener(this, message, dialogFragment));
        dialogFragment.showDialog(getSupportFragmentManager(), "EditInfoFragmentDialog");
    }

    /**
     * 保存自定义分享文案
     */
    void saveWord(String id, String message) {
        // Each save runs on its own new thread; CustomShareSendTask receives the id and the text.
        new Thread(new CustomShareSendTask(this, id, message)).start();
    }

    /**
     * 删除自定义分享文案
     */
    private void deleteWord(final int position) {
        // CheckShareCopyTask receives the list position rather than the word itself, on a new
        // thread.
        new Thread(new CheckShareCopyTask(this, position)).start();
    }
}
