/*
 * Builds every page from one shared shell layout: a title bar with back and right-side controls,
 * and a container that holds the subclass content under loading and empty/error overlays. onCreate
 * inflates the shell and looks up the shared views. It then calls createContentView, initViews and
 * initData in that fixed order, so the last two can rely on the bar, the overlays and contentView
 * already existing. The show and hide helpers only change the overlays' visibility, and
 * showEmptyOrError also fills in the picture, text and optional button. The permission and toast
 * helpers wrap the shared utility classes for subclasses.
 */
package com.zenvirix.jiaotadian.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvirix.jiaotadian.R;
import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.PermissionUtils;

/**
 * 类描述：页面基类
 * 标题栏（返回、标题、右侧按钮）在上，页面内容在下；内容之上盖着加载中和空/错误视图。
 * 子类在 createContentView 里给出内容，在 initViews 里找控件，在 initData 里取数据。
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set before createContentView runs, so subclasses can inflate their content with it.
     */
    public LayoutInflater layoutInflater;
    /** 子类 createContentView 返回的内容视图 */
    public View contentView;
    /** 标题栏 */
    public RelativeLayout anchorLayout;
    public RelativeLayout backLayout;
    public ImageView leftIcon;
    public TextView titleText;
    /** 标题栏右侧按钮 */
    public RelativeLayout navLayout;
    public TextView navText;
    public ImageView rightIcon;
    public View loadingView;
    /** 空数据和加载失败时显示的视图 */
    public View errorView;
    /** 列表每页条数 */
    public int requestCode = 10;
    private ImageView errorImage;
    private TextView errorText;
    private TextView errorButton;

    protected abstract View createContentView();

    protected abstract void initViews();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutInflater = LayoutInflater.from(this);
        setContentView(R.layout.zj_base_activity);
        anchorLayout = findViewById(R.id.zj_base_title_bar);
        backLayout = findViewById(R.id.zj_base_back_layout);
        leftIcon = findViewById(R.id.zj_base_left_icon);
        titleText = findViewById(R.id.zj_base_title_text);
        navLayout = findViewById(R.id.zj_base_nav_layout);
        navText = findViewById(R.id.zj_base_nav_text);
        rightIcon = findViewById(R.id.zj_base_right_icon);
        loadingView = findViewById(R.id.zj_base_loading_view);
        errorView = findViewById(R.id.zj_base_error_view);
        errorImage = findViewById(R.id.zj_base_error_image);
        errorText = findViewById(R.id.zj_base_error_text);
        errorButton = findViewById(R.id.zj_base_error_button);
        // The back area only finishes the activity; a subclass can set a different listener on
        // backLayout in initViews to change that.
        backLayout.setOnClickListener(v -> finish());

        // A null content view is allowed: contentView then stays null and nothing is added to the
        // container.
        View view = createContentView();
        if (view != null) {
            contentView = view;
            FrameLayout container = findViewById(R.id.zj_base_container);
            // Index 0 makes the content the first child, which FrameLayout draws first, so any
            // views already in the container draw above it.
            container.addView(view, 0, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        // initViews runs after the content is attached, so findViewById reaches the subclass's
        // views; initData comes last so data can be bound to the views found there.
        initViews();
        initData();
    }

    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * 显示空数据或错误提示
     *
     * @param imageResId 提示图片
     * @param message    提示文字
     * @param buttonText 按钮文字，为空时不显示按钮
     */
    public void showEmptyOrError(int imageResId, String message, String buttonText) {
        // Hiding the loading view first keeps it from staying on top of the message after a failed
        // load.
        hideLoading();
        errorImage.setImageResource(imageResId);
        errorText.setText(message);
        // Null and "" both mean no button, as TextUtils.isEmpty decides; a button shown by an
        // earlier call is hidden again.
        if (TextUtils.isEmpty(buttonText)) {
            errorButton.setVisibility(View.GONE);
        } else {
            errorButton.setText(buttonText);
            errorButton.setVisibility(View.VISIBLE);
        }
        // Only errorView is made visible; contentView keeps its own visibility, so the caller
        // decides whether old content stays behind it.
        errorView.setVisibility(View.VISIBLE);
    }

    public void showEmptyView() {
        // A null button text means the empty state never shows a button; showLoadError below does
        // the same.
        showEmptyOrError(R.drawable.bg_empty_common, getString(R.string.zj_base_empty), null);
    }

    public void showLoadError() {
        showEmptyOrError(R.drawable.ic_empty_info, getString(R.string.zj_base_load_error), null);
    }

    public void hideErrorView() {
        errorView.setVisibility(View.GONE);
    }

    public void dismissPopup() {
        // Closes DialogManager's shared loading dialog, not this page's loadingView.
        DialogManager.getInstance().dismissLoadingDialog();
    }

    /**
     * 还有未授予的权限时提示rationale并申请，返回true；都已授予时返回false
     */
    public boolean requestPermissionsIfNeeded(String[] permissions, String rationale) {
        // Returns false when every permission is granted, so the caller can go on at once.
        // Otherwise the rationale toast is shown before the system request, and true tells the
        // caller the grant is still pending.
        if (PermissionUtils.hasPermissions(this, permissions)) {
            return false;
        }
        showToastMessage(rationale);
        PermissionUtils.requestPermissions(this, this, permissions);
        return true;
    }

    public void showToastMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * @param duration Toast.LENGTH_SHORT 或 Toast.LENGTH_LONG
     * @param gravity  显示位置
     */
    public void showToast(String message, int duration, int gravity) {
        Toast toast = Toast.makeText(this, message, duration);
        // Zero x and y offsets place the toast exactly at the gravity; for example, Gravity.CENTER
        // puts it in the middle of the screen.
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }
}
