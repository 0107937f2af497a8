/*
 * Base for the app's fragments. onCreateView inflates a shared page holding a header, a content
 * frame, and loading and error layers, places the subclass view beneath those layers and finds the
 * views, then calls initViews and loadData in that order. Subclasses show their result with
 * showContentView, showLoadError, showEmptyState or showCustomEmpty, and a tap on the error layer
 * reruns loading through reload. The class also shows a full-screen popup message and custom
 * toasts, reports page start and end to MobclickAgent, and requests runtime permissions, passing
 * denials with the stored cache key to PermissionUtils.
 */
package com.zenvirix.jiaotadian.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.albetia.hhbaseutils.PermissionUtils;
import com.albetia.hhbaseutils.permission.PermissionNames;
import com.albetia.hhbaseutils.model.ToggleState;
import com.zenvirix.jiaotadian.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment基类
 * <p>
 * 该类定义了Fragment的基本方法，并集成了PopupWindow
 * 基层Fragment应该继承该类，以复用其中的功能
 *
 */
@SuppressLint({"ClickableViewAccessibility", "InflateParams"})
public abstract class BaseFragment extends Fragment {
    // 内容布局
    public FrameLayout contentLayout;
    // 根布局
    public View rootView;
    // 默认的pageSize
    public int defaultPageSize = 10;
    // 加载中布局
    public View loadingView;
    // 加载布局的动画
    AnimationDrawable loadingAnimation;
    // 占位布局
    public View placeholderView;
    // 背景图
    public ImageView backgroundImage;
    // 加载失败或空数据布局
    public View errorView;
    // Cache key from the last checkAndRequestPermissions call, passed to PermissionUtils when a
    // permission is denied.
    private String pendingRequestTag = "";
    private ImageView loadingImage;
    private ImageView errorImage;
    private TextView errorText;
    private Button retryButton;
    private Button secondaryButton;
    // Static, so it is shared by all fragments: it holds the permission states from the latest
    // request, which handlePermissionDenied reads by index.
    private static List<ToggleState> deniedPermissions;
    // Set while showPopupMessage's popup is up and cleared by dismissLoadingPopup; while it is
    // showing, no second popup is opened.
    private PopupWindow loadingPopup;
    protected RelativeLayout headerLayout;
    protected View headerDivider;
    protected RelativeLayout toolbarLayout;
    protected ImageView iconView;
    protected TextView titleText;
    protected RelativeLayout firstStatLayout;
    protected TextView firstStatText;
    protected RelativeLayout secondStatLayout;
    protected TextView secondStatText;
    // Called from onCreateView after all base views are found and before loadData, so subclasses
    // can use the header, title and stat views here.
    // Subclasses set up their views in initViews, or in initView, which it calls.
    public void initViews() {
        initView();
    }

    public void initView() {
    }

    // Called from onCreateView after initViews, and again from reload on each retry.
    public abstract void loadData();
    // Subclass content view; onCreateView inserts it at index 0 of contentLayout, beneath the
    // loading and error layers. Subclasses give it here, or in createView, which it returns.
    public View createContentView(LayoutInflater inflater, ViewGroup parent) {
        return createView(inflater, parent);
    }

    public View createView(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    public void hideErrorView() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    // Only a popup that is showing is dismissed and released, so calling this with none open does
    // nothing.
    public void dismissLoadingPopup() {
        if (loadingPopup != null && loadingPopup.isShowing()) {
            loadingPopup.dismiss();
            loadingPopup = null;
        }
    }

    // Stops the frame animation before hiding the layer; loadingView must already have been set by
    // onCreateView.
    public void hideLoading() {
        if (null != loadingAnimation) {
            if (loadingAnimation.isRunning()) {
                loadingAnimation.stop();
            }
        }
        loadingView.setVisibility(View.GONE);
    }

    // True when there is no host activity or that activity is finishing.
    public boolean isActivityUnavailable() {
        return getActivity() == null || getActivity().isFinishing();
    }

    // Retry path: restarts the loading animation on the next frame, shows the loading layer, hides
    // the error layer and runs loadData again.
    public void reload() {
        if (loadingImage.getBackground() instanceof AnimationDrawable) {
            loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
            // Posted to the view's queue so that start runs once the view is attached, rather than
            // during setup.
            loadingImage.post(new Runnable() {

                @Override
                public void run() {
                    if (null != loadingAnimation) {
                        if (!loadingAnimation.isRunning()) {
                            loadingAnimation.start();
                        }
                    }
                }
            });
        }
        showLoadingDefault();
        hideErrorView();
        loadData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // content_base holds the header, the content frame, and the loading and error layers that
        // the fields below point to.
        View baseView = rootView = inflater.inflate(R.layout.content_base, container, false);
        contentLayout = (FrameLayout) findView(R.id.fl_fragment_base_content_layout);
        contentLayout.addView(createContentView(inflater,container),0);
        // Subclasses that keep their own view in rootView while creating it get the whole page back.
        rootView = baseView;
        backgroundImage = (ImageView) findView(R.id.iv_bfcb_background);
        headerLayout = (RelativeLayout) findView(R.id.rl_content_header);
        headerDivider = findView(R.id.v_content_header_divider);
        toolbarLayout = (RelativeLayout) findView(R.id.rl_content_toolbar);
        titleText = (TextView) findView(R.id.tv_content_title);
        iconView = (ImageView) findView(R.id.iv_content_back);
        firstStatLayout = (RelativeLayout) findView(R.id.rl_content_stat_one);
        firstStatText = (TextView) findView(R.id.tv_content_stat_one);
        secondStatLayout = (RelativeLayout) findView(R.id.rl_content_stat_two);
        secondStatText = (TextView) findView(R.id.tv_content_stat_two);
        loadingImage = (ImageView) findView(R.id.iv_brc_loading_image);
        loadingView = findView(R.id.fl_bf_loading_layout);
        errorView = findView(R.id.rl_pb_error_layout);
        // The error layer starts hidden; only the show methods make it visible.
        errorView.setVisibility(View.GONE);
        errorImage = (ImageView) findView(R.id.iv_brc_empty_image);
        errorText = (TextView) findView(R.id.tv_pea_state_text);
        retryButton = (Button) findView(R.id.btn_bf_toolbar_left);
        secondaryButton = (Button) findView(R.id.btn_bf_toolbar_right);
        // 加载中时拦截触摸事件
        loadingView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Default retry on tap; bindRetryListener later swaps in RefreshClickListener when a load
        // fails.
        errorView.setOnClickListener(view -> reload());
        if (loadingImage.getBackground() instanceof AnimationDrawable) {
            loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
            loadingImage.post(new Runnable() {

                @Override
                public void run() {
                    if (null != loadingAnimation) {
                        if (!loadingAnimation.isRunning()) {
                            loadingAnimation.start();
                        }
                    }
                }
            });
        }
        // initViews runs before loadData so views are ready when data arrives. Both run on every
        // onCreateView, so a recreated view loads again.
        initViews();
        loadData();
        return rootView;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pages are tracked by class name, so each subclass is reported as its own page; onResume
        // starts the page and onPause ends it.
        MobclickAgent.onPageEnd(getClass().getName());
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code used by checkAndRequestPermissions is handled here; other codes go
        // to the superclass alone.
        if (requestCode == PermissionNames.initialValue) {
            handlePermissionDenied(grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    void bindRetryListener() {
        errorView.setOnClickListener(new RefreshClickListener(this));
    }

    public void showLoadError() {
        // getResources below needs an attached fragment, so the method returns early when the
        // fragment is not attached.
        if (!isAdded() || isDetached()) {
            return;
        }
        bindRetryListener();
        errorView.setVisibility(View.VISIBLE);
        errorText.setTextColor(getResources().getColor(R.color.error_text_color));
        errorImage.setVisibility(View.VISIBLE);
        errorText.setText("加载失败,请重试");
        retryButton.setVisibility(View.VISIBLE);
        secondaryButton.setVisibility(View.INVISIBLE);
    }

    public void showLoadingDefault() {
        // Passes an empty text, so the loading label and animation stay as they are (see
        // showLoading).
        showLoading("");
    }

    // Shows the no-data text with the image and both buttons hidden. getResources needs the
    // fragment to be attached.
    public void showEmptyState() {
        errorView.setVisibility(View.VISIBLE);
        errorImage.setVisibility(View.INVISIBLE);
        errorText.setText("暂无数据");
        errorText.setTextColor(getResources().getColor(R.color.grey_4d));
        retryButton.setVisibility(View.INVISIBLE);
        secondaryButton.setVisibility(View.INVISIBLE);
    }

    // Makes the loading layer visible. A non-empty text replaces the label and starts the
    // animation if it is stopped; an empty one returns before doing either.
    public void showLoading(String string) {
        loadingView.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(string)) {
            return;
        }
        ((TextView) loadingView.findViewById(R.id.tv_rl_loading_layout_text)).setText(string);
        if (null != loadingAnimation) {
            if (!loadingAnimation.isRunning()) {
                loadingAnimation.start();
            }
        }
    }

    // Shows a full-screen popup with message, or the default text when message is empty. It does
    // nothing if a popup is already showing or no activity is attached. isShowFicusable is passed
    // to setFocusable.
    protected void showPopupMessage(String message, boolean isShowFicusable) {
        if (loadingPopup != null && loadingPopup.isShowing()) {
            return;
        }
        if (getActivity() == null || !isAdded()) {
            return;
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_custom_toast, null);
        TextView contentText = view.findViewById(R.id.tv_hct_content);
        if (!TextUtils.isEmpty(message)) {
            contentText.setText(message);
        } else {
            contentText.setText("正在提交");
        }
        contentText.setVisibility(View.VISIBLE);
        loadingPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        loadingPopup.setOutsideTouchable(false);
        loadingPopup.setFocusable(isShowFicusable);
        // headerLayout serves only to reach its window; CENTER with zero offsets centres the popup
        // in that window.
        loadingPopup.showAtLocation(headerLayout, Gravity.CENTER, 0, 0);
    }

    public void showEmptyOrError(int resId, String content, String buttonText) {
        showCustomEmpty(resId, content, buttonText);
    }

    public void showErrorView() {
        showLoadError();
    }

    public void showContentView() {
        hideLoading();
        hideErrorView();
    }

    // Looks up views inside rootView, so it works only after onCreateView has set rootView.
    public View findView(int viewId) {
        View findViewById = rootView.findViewById(viewId);
        return findViewById;
    }

    // A resId of 0 falls back to the common empty image, and an empty content falls back to the
    // no-data text. The secondary button shows only when buttonText is given, and the retry button
    // stays hidden.
    public void showCustomEmpty(int resId, String content, String buttonText) {
        errorView.setVisibility(View.VISIBLE);
        if (resId != 0) {
            errorImage.setBackgroundResource(resId);
        } else {
            errorImage.setBackgroundResource(R.drawable.bg_empty_common);
        }
        if (!TextUtils.isEmpty(content)) {
            errorText.setText(content);
        } else {
            errorText.setText("暂无数据");
        }
        if (TextUtils.isEmpty(buttonText)) {
            secondaryButton.setVisibility(View.INVISIBLE);
        } else {
            secondaryButton.setVisibility(View.VISIBLE);
            secondaryButton.setText(buttonText);
        }
        errorImage.setVisibility(View.VISIBLE);
        errorText.setTextColor(getResources().getColor(R.color.error_text_color));
        retryButton.setVisibility(View.INVISIBLE);
    }

    @SuppressLint("InflateParams")
    public void showToast(String text, int duration, int gravity) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_base_fragment, null);
        TextView contentText = view.findViewById(R.id.msg);
        contentText.setText(text);
        Toast toast = Toast.makeText(getActivity(), text, duration);
        toast.setView(view);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    /**
     * 处理PermissionUtils.class那返回来的权限列表
     */
    public boolean checkAndRequestPermissions(String[] permissionList, String cacheKey) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> ungrantedList = PermissionUtils.getUngrantedPermissions(getContext(), permissionList);
            if (ungrantedList != null && ungrantedList.size() > 0) {
                requestPermissions(ungrantedList.toArray(new String[ungrantedList.size()]),
                        PermissionNames.initialValue);
                this.pendingRequestTag = cacheKey;
                deniedPermissions = PermissionUtils.getPermissionStates(getActivity(), permissionList);
                return true;
            }
        }
        return false;
    }
    // For each denied result, collects the state at the same index in deniedPermissions; if any
    // are collected, PermissionUtils handles the denial with the stored cache key. Example:
    // results {granted, denied} collect the state at index 1.
    private void handlePermissionDenied(int[] grantResults) {
        List<ToggleState> deniedList = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                List<ToggleState> toggles = deniedPermissions;
                if (toggles != null && toggles.size() > 0) {
                    deniedList.add(toggles.get(i));
                }
            }
        }
        if (deniedList.size() > 0) {
            PermissionUtils.handlePermissionsDenied(getActivity(), getContext(), pendingRequestTag);
        }
    }

}
