/*
 * Lets the user confirm or correct a VIN before querying. The VIN and an optional photo path
 * arrive as intent extras. The VIN is spread over 17 one-character boxes rendered by
 * CodeInputAdapter, which reports validity back through onResult; that drives vinValid and the
 * status icon and text. Submitting joins the boxes, closes the camera, crop and VIN screens, and
 * starts a fresh VinActivity with the joined VIN and the photo path. Both the back button and the
 * back bar ask for confirmation before leaving.
 */
package com.zenvirix.jiaotadian.ui.vin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.albetia.hhbaseutils.ActivityStack;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.CodeInputAdapter;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.fragment.DialogFragment.PromptDialogFragment;
import com.zenvirix.jiaotadian.listener.DataCallback;
import com.zenvirix.jiaotadian.ui.TakePictureActivity;
import com.zenvirix.jiaotadian.ui.image.ImageCropActivity;

import app.common.ToastUtils;
import app.image.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class VinCheckActivity extends BaseActivity implements DataCallback {
    public static String EXTRA_VIN = "VIN";
    public static String EXTRA_LOCAL_PATH = "local_path";
    public static String EXTRA_FROM_TYPE = "from_type";
    Context context;
    private RecyclerView recyclerView;
    /**
     * Raw VIN from the intent; only its first 17 characters are used.
     */
    private String vin;
    private CodeInputAdapter adapter;
    /**
     * One entry per input box, always 17 after initViews, each either a single character or an
     * empty string.
     */
    private List<String> vinChars;
    private String localPath;
    private TextView clearButton;
    private ImageView pictureView;
    private TextView pictureHintView;
    private ImageView statusIcon;
    private TextView statusText;
    private TextView submitButton;
    private RelativeLayout backLayout5;
    private String fromType;
    /**
     * Gate for submit; set by onResult and by a full-length incoming VIN, and cleared by the clear
     * button.
     */
    private boolean vinValid = false;
    /**
     * Passed to CodeInputAdapter; VinCheckHandler itself acts on no message codes.
     */
    @SuppressLint("HandlerLeak")
    Handler handler=new VinCheckHandler(this);

    private void setListeners() {
        backLayout5.setOnClickListener(v -> showAbandonDialog());

        // Empties every box and resets the status to invalid, then moves focus to the first box so
        // typing can restart.
        clearButton.setOnClickListener(v -> {
            vinValid = false;
            List<EditText> editTexts = adapter.getEditTexts();
            for (int i = 0; i < editTexts.size(); i++) {
                EditText editText = editTexts.get(i);
                editText.setText("");
                vinValid = false;
                statusIcon.setBackgroundResource(R.drawable.ic_invalid_vin);
                statusText.setText(context.getResources().getString(R.string.invalidVin));
                statusText.setTextColor(getResources().getColor(R.color.red));
                editTexts.get(0).setFocusable(true);
                editTexts.get(0).setFocusableInTouchMode(true);
                editTexts.get(0).requestFocus();
            }
        });
        // Submit is refused until the boxes have been reported valid.
        submitButton.setOnClickListener(v -> {
            if (!vinValid) {
                ToastUtils.showToast(context, "请输入正确的车架号");
                return;
            }
            List<EditText> editTexts = adapter.getEditTexts();
            String vinNumber = "";
            // Joins the box texts in order, bounded by both vinChars and the adapter's EditText
            // list so a shorter list of views cannot go out of range.
            for (int i = 0; i < vinChars.size(); i++) {
                if (editTexts.size() > i) {
                    vinNumber += editTexts.get(i).getText().toString();
                }
            }
            // Earlier camera, crop and VIN screens are closed first, so the new VinActivity
            // replaces them rather than stacking on top.
            ActivityStack.getInstance().finishActivity(TakePictureActivity.class);
            ActivityStack.getInstance().finishActivity(ImageCropActivity.class);
            ActivityStack.getInstance().finishActivity(VinActivity.class);
            Intent intent = new Intent(context, VinActivity.class);
            intent.putExtra(VinActivity.EXTRA_VIN, vinNumber);
            // The photo path travels under this class's EXTRA_LOCAL_PATH key.
            intent.putExtra(VinCheckActivity.EXTRA_LOCAL_PATH, localPath);
            startActivity(intent);
            finish();
        });
    }

    /**
     * 创建确认放弃查询的对话框；
     */
    private void showAbandonDialog() {
        Bundle bundle = new Bundle();
        // When there is a photo, the prompt warns that abandoning also clears the image.
        if (TextUtils.isEmpty(localPath)) {
            bundle.putString(PromptDialogFragment.promptArg, "您确定要放弃查询吗?");
        } else {
            bundle.putString(PromptDialogFragment.promptArg, "您确定要放弃查询吗?放弃将会清除该图片。");
        }
        bundle.putString(PromptDialogFragment.cancelArg, "取消");
        bundle.putString(PromptDialogFragment.confirmArg, "确定");
        PromptDialogFragment dialog = (PromptDialogFragment) Fragment.instantiate(context, PromptDialogFragment.class.getName(), bundle);
        // On confirm, VinCheckDialogListener finishes this activity and the camera screen.
        dialog.setListener(new VinCheckDialogListener(this, dialog));
        dialog.show(getSupportFragmentManager(), "tipsCommonFragment");
    }

    @Override
    protected View createContentView() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 设置竖屏
        // context is set here first because initViews and the listeners use it.
        this.context = this;
        contentView = View.inflate(context, R.layout.activity_vin_check, null);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    protected void initViews() {
        hideLoading();
        // Registered in ActivityStack so that other screens can finish it by class.
        ActivityStack.getInstance().addActivity(this);
        anchorLayout.setVisibility(View.GONE);
        leftIcon.setVisibility(View.GONE);
        Bundle bundle = getIntent().getExtras();
        // Without extras, vin and localPath become empty strings and fromType stays null.
        if (bundle != null) {
            vin = bundle.getString(VinCheckActivity.EXTRA_VIN);
            fromType = bundle.getString(EXTRA_FROM_TYPE);
            localPath = bundle.getString(EXTRA_LOCAL_PATH);
        } else {
            vin = "";
            localPath = "";
        }

        clearButton = findViewById(R.id.tv_clear);
        pictureView = findViewById(com.umeng.umcrash.R.id.image);
        pictureHintView = findViewById(R.id.tv_picture);
        statusIcon = findViewById(R.id.iv_status);
        statusText = findViewById(R.id.tv_status);
        submitButton = findViewById(R.id.tv_submit);
        recyclerView = findViewById(R.id.recyclerView);
        backLayout5 = findViewById(R.id.back_layout);
        // With no photo, the image and its hint are hidden, though the tap listener is still
        // attached below.
        if (!TextUtils.isEmpty(localPath)) {
            ImageLoader.getInstance().loadBitmap(context, R.drawable.load_little, localPath, pictureView);
        } else {
            pictureView.setVisibility(View.GONE);
            pictureHintView.setVisibility(View.GONE);
        }
        pictureView.setOnClickListener(new TakePictureClickListener(this));

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);

        vinChars = new ArrayList<>();
        if (!TextUtils.isEmpty(vin)) {
            // Longer VINs are cut to 17 characters.
            if (vin.length() > 17) {
                for (int i = 0; i < 17; i++) {
                    vinChars.add(String.valueOf(vin.charAt(i)));
                }
            } else {
                for (int i = 0; i < vin.length(); i++) {
                    vinChars.add(String.valueOf(vin.charAt(i)));
                }
            }
            if (vinChars.size() < 17) {
                // Pads the list to 17 boxes: starting at size+1 and stopping before 18 adds 17 -
                // size entries, so a 5-character VIN gets 12 empty boxes.
                for (int i = vinChars.size() + 1; i < 18; i++) {
                    vinChars.add("");
                }
            }else {
                // A VIN of 17 or more characters is marked valid at once, without waiting for the
                // adapter's check.
                vinValid=true;
                statusIcon.setBackgroundResource(R.drawable.ic_vin_valid);
                statusText.setText(context.getResources().getString(R.string.validVin));
                statusText.setTextColor(getResources().getColor(R.color.main_light_blue));
            }
        } else {
            // With no VIN, 17 empty boxes are created.
            for (int i = 0; i < 17; i++) {
                vinChars.add("");
            }
        }
        // The adapter gets this activity as its DataCallback, so its validity checks land in
        // onResult.
        adapter = new CodeInputAdapter(context, vinChars,this,handler);
        recyclerView.setAdapter(adapter);
        setListeners();
    }

    @Override
    protected void initData() {

    }
    /**
     * Back does not close the screen directly; it opens the same abandon prompt as the back bar.
     */
    @Override
    public void onBackPressed(){
        showAbandonDialog();
    }

    @Override
    public void onResult(Object data) {
        // Only the exact string "1" counts as valid and any other value marks the VIN invalid; a
        // null data would throw on equals.
        if (data.equals("1")) {
            vinValid = true;
            statusIcon.setBackgroundResource(R.drawable.ic_vin_valid);
            statusText.setText(context.getResources().getString(R.string.validVin));
            statusText.setTextColor(getResources().getColor(R.color.main_light_blue));
        } else {
            vinValid = false;
            statusIcon.setBackgroundResource(R.drawable.ic_invalid_vin);
            statusText.setText(context.getResources().getString(R.string.invalidVin));
            statusText.setTextColor(getResources().getColor(R.color.red));
        }
    }
}
