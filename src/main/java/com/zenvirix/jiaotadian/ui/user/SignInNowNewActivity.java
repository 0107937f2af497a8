/*
 * Builds a share picture from a chosen text, a chosen background color and a QR code, then either
 * saves it or shares it. The texts come from ApiClient2 on a background thread, which stores the
 * reply in response and posts to SignInNewHandler. The handler fills the horizontal text list and
 * preselects one text at random. initViews generates the ten background colors locally and
 * preselects one. A tap on either list clears every selection in that list, marks the tapped item
 * and passes its value to signInView. saveOrShare writes signInView's rendered bitmap to a file,
 * and a RESULT_OK from the share screen closes this one.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.albetia.hhbaseutils.ActivityStack;
import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.ImageUtils;
import com.albetia.hhbaseutils.model.ImageModel;
import com.albetia.hhbaseutils.model.SaveModel;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.user.SignInNewBgAdapter;
import com.zenvirix.jiaotadian.adapter.user.SignInNewTextAdapter;
import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.base.BaseShareActivity;
import com.zenvirix.jiaotadian.model.user.ShareWordModel;
import com.zenvirix.jiaotadian.util.UserUtils;
import app.common.KeyboardWatcher;
import com.zenvirix.jiaotadian.view.signin.SignInBackground;
import com.zenvirix.jiaotadian.view.signin.SignInView;

import app.common.DensityUtil;
import app.common.QrCodeUtils;
import app.common.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SignInNowNewActivity extends BaseActivity implements KeyboardWatcher.OnKeyboardChangeListener {
    RecyclerView recyclerViewText;
    RecyclerView recyclerViewBg;

    TextView tvCommit;

    /**
     * Receives the text, the background color and the QR image; saveOrShare renders it to a
     * bitmap.
     */
    SignInView signInView;

    TextView tv_save_pic;


    private Context context;

    private List<ShareWordModel> shareWords;
    private List<SignInBackground> bgList;
    private SignInNewTextAdapter textAdapter;
    private SignInNewBgAdapter bgAdapter;

    private Random random;
    //加载中的数据
    private ShareWordModel response;
    private SignInNewHandler handler;
    private int pageNum = 1;


    /**
     * Code 100 is success. Any other code posts what 2, so the handler shows the server message.
     */
    private void loadShareWords() {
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
     * Marks the picked text without clearing others, and it only runs right after a load fills the
     * list. Example: with 8 texts, nextInt(8) gives 0 to 7, and the list scrolls there so the
     * highlighted item is visible.
     */
    private void pickRandomText() {
        int pos = random.nextInt(shareWords.size());
        ShareWordModel word = shareWords.get(pos);
        word.setSelected(true);
        textAdapter.notifyDataSetChanged();
        recyclerViewText.scrollToPosition(pos);

        signInView.setText(word.getText());
    }

    @Override
    protected void initData() {
        loadShareWords();
    }

    @Override
    public void onKeyboardHide(int heightChange) {
        signInView.onKeyboardHide();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful share closes the screen; saving alone leaves it open.
        if (requestCode == requestCode3 && resultCode == RESULT_OK) {
            finish();
        }
    }

    public void onClick(View v) {
        // The commit button shares and the save button only saves; both render the current picture
        // first.
        switch (v.getId()) {
            case R.id.tv_commit_sign_in_now_new:
                saveOrShare(true);
                break;
            case R.id.tv_save_pic_sign_in_now_new:
                saveOrShare(false);
                break;
        }
    }

    @Override
    public void onKeyboardShow(int heightChange) {
        signInView.onKeyboardShow();

    }

    @Override
    protected View createContentView() {
        View view = layoutInflater.inflate(R.layout.activity_sign_in_now_new, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews() {
        ActivityStack.getInstance().addActivity(this);
        context = this;
        titleText.setText("选择分享文案");
        hideLoading();
        handler = new SignInNewHandler(this);
        // Registers this activity as the listener for keyboard show and hide.
        KeyboardWatcher.watch(this, this);
        shareWords = new ArrayList<>();
        random = new Random();

        LinearLayoutManager llm = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewText.setLayoutManager(llm);
        textAdapter = new SignInNewTextAdapter(context, shareWords);
        recyclerViewText.setAdapter(textAdapter);

        LinearLayoutManager bgLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewBg.setLayoutManager(bgLayoutManager);
        bgList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            SignInBackground item = new SignInBackground();
            // Each channel is nextInt(125) + 121, so its value runs from 121 to 245: a draw of 0
            // gives 121 and a draw of 124 gives 245.
            int red = random.nextInt(125) + 121;
            int green = random.nextInt(125) + 121;
            int blue = random.nextInt(125) + 121;
            int color = Color.rgb(red, green, blue);
            item.setColor(color);
            bgList.add(item);
        }
        // nextInt(9) gives an index from 0 to 8 for the preselected background.
        int pos = random.nextInt(bgList.size() - 1);
        SignInBackground item = bgList.get(pos);
        // The selection is set before the adapter is created, so its first bind already shows it,
        // and signInView starts with that color.
        item.setSelected(true);
        signInView.setRelativeTopBg(item.getColor());
        recyclerViewBg.scrollToPosition(pos);

        bgAdapter = new SignInNewBgAdapter(context, bgList);
        recyclerViewBg.setAdapter(bgAdapter);


        textAdapter.setOnItemClickListener(position -> {
            // Clears every text's flag before setting the tapped one, so exactly one text is
            // marked.
            for (int i = 0; i < shareWords.size(); i++) {
                shareWords.get(i).setSelected(false);
            }
            ShareWordModel word = shareWords.get(position);
            word.setSelected(true);
            textAdapter.notifyDataSetChanged();
            signInView.setText(word.getText());
        });

        bgAdapter.setListener(position -> {

            // Backgrounds follow the same single-selection rule, and the chosen color goes to
            // signInView.
            for (int i = 0; i < bgList.size(); i++) {
                bgList.get(i).setSelected(false);
            }
            SignInBackground background = bgList.get(position);
            background.setSelected(true);
            bgAdapter.notifyDataSetChanged();
            signInView.setRelativeTopBg(background.getColor());


        });

        // This icon bitmap is passed to QrCodeUtils along with the link.
        Bitmap sig = BitmapFactory.decodeResource(getResources(), R.drawable.signin_icon_qr);

        // The link carries the current user id. The size is 100dp in pixels, for example 300 px at
        // density 3.
        Bitmap qrBitmap = QrCodeUtils.createQrCode(context, "http://web.demo-app.example/recommendregist.html?uid=" + UserUtils.getUserId(context), sig, DensityUtil.dip2px(context, 100));

        signInView.setImgQcode(qrBitmap);
    }

    /**
     * Request code for the share screen, checked in onActivityResult.
     */
    private final int requestCode3 = 3;

    private void saveOrShare(boolean isShare) {
        // Renders signInView to a bitmap and writes it through ImageUtils.saveBitmap; the returned
        // path is what gets shared.
        Bitmap bm = signInView.createBitmap();
        String imageUrl = ImageUtils.saveBitmap(context, bm);
        Log.e("Path : ", imageUrl);
        if (isShare) {
            shareImage(imageUrl);
        } else {
            showToastMessage("保存图片成功");

        }
    }


    private void shareImage(String imageUrl) {

        // The share model carries the saved image path plus a title and the same user link as the
        // QR code. The result comes back under requestCode3.
        ImageModel model = new ImageModel();
        model.setTitle("查车架号，买辅料，推荐使用示例APP。");
        model.setLinkUrl("http://web.demo-app.example/recommendregist.html?uid=" + UserUtils.getUserId(context));
        model.setIsWebPage(false);
        model.setImagePath(imageUrl);
        model.setShareType(1);

        Intent it = new Intent(context, BaseShareActivity.class);
        it.putExtra("model", model);
        it.putExtra("isSend", true);
        it.putExtra("save_model", new SaveModel("5", "", "", ""));
        startActivityForResult(it, requestCode3);
    }

    private class SignInNewHandler extends Handler {
        private WeakReference<SignInNowNewActivity> activityRef;

        public SignInNewHandler(SignInNowNewActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Dismisses the progress dialog only while the activity is not finishing.
            if (!activityRef.get().isFinishing()) {
                DialogManager.getInstance().dismissProgressDialog();
            }
            switch (msg.what) {
                case 1: //成功回调
                    shareWords.addAll(response.parseShareItems());
                    textAdapter.notifyDataSetChanged();
                    // Guards pickRandomText, whose nextInt throws on an empty list.
                    if (shareWords.size() > 0) {
                        pickRandomText();
                    }
                    break;
                case 2: //加载失败
                    // response here is the failed reply that the worker thread stored.
                    ToastUtils.showToast(context, response.getMessage());
                    break;
            }
        }
    }
}
