/*
 * Builds a shared screen frame for activities. onCreate registers the activity with
 * ActivityRegistry and ActivityStack, inflates a layout with top, container and bottom areas,
 * creates the TopBarController, applies a default style and then calls initContent for subclasses.
 * Content goes into the FrameLayout container: setBaseView keeps one root view at index zero, and
 * addViewToContainer stacks more views above it. Messages sent through sendMessage reach
 * handleMessage via an ActivityHandler. Permission requests store a tag and per-permission states
 * that onRequestPermissionsResult later reads, and onStart and onStop keep a stored active flag
 * and post AppActiveEvent.
 */
package com.albetia.hhbaseutils.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.albetia.hhbaseutils.ActivityRegistry;
import com.albetia.hhbaseutils.ActivityStack;
import com.albetia.hhbaseutils.PermissionUtils;
import com.albetia.hhbaseutils.PreferenceUtils;
import com.albetia.hhbaseutils.R;
import com.albetia.hhbaseutils.SystemUtils;
import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.callbacks.BaseViewHost;
import com.albetia.hhbaseutils.callbacks.ViewProvider;
import com.albetia.hhbaseutils.model.ToggleState;
import com.albetia.hhbaseutils.model.WeakReferenceHandler;
import com.albetia.hhbaseutils.model.event.AppActiveEvent;
import com.albetia.hhbaseutils.permission.PermissionNames;
import com.albetia.hhbaseutils.topbar.DefaultTopBar;
import com.albetia.hhbaseutils.topbar.TopBarController;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity基类
 */

public abstract class BaseActivity2 extends BaseActivity implements BaseViewHost {

    private RelativeLayout parentLayout;

    private TopBarController stateManager;

    private LinearLayout bottomLayout, topLayout;

    private FrameLayout containerLayout;

    private View baseView;

    private Context context;

    /**
     * Created at field initialisation with this activity as both owner and activity; sendMessage
     * and obtainMessage both go through it.
     */
    private WeakReferenceHandler<Activity> handler = new ActivityHandler(this, this);

    private boolean destroyed = false;

    /**
     * Passed to the denied-permission dialog; overwritten only when a request is actually sent, so
     * it holds the tag of the last call that requested.
     */
    private String permissionTag = "";

    private Bundle savedState;

    /**
     * Static, so shared by every instance of every subclass; holds the states for the full
     * permissions array of the latest request and is read by index in handlePermissionResults.
     */
    private static List<ToggleState> pendingPermissions;

    /**
     * Must run after setContentView with hh_activity_main, since the four containers are looked up
     * by id in that layout.
     */
    private void initViews() {
        parentLayout = ViewUtils.findView(this, R.id.hh_rl_base_parent);

        bottomLayout = ViewUtils.findView(this, R.id.hh_ll_base_bottom);

        topLayout = ViewUtils.findView(this, R.id.hh_ll_base_top);

        containerLayout = ViewUtils.findView(this, R.id.hh_fl_base_container);
    }

    /**
     * 顶部容器（用于添加特定风格的顶部栏）
     */
    public LinearLayout getTopLayout() {
        return topLayout;
    }

    /**
     * 顶部栏放在顶部容器中
     */
    @Override
    public LinearLayout getContentLayout() {
        // Returns the same object as getTopLayout; for BaseViewHost the content layout is the top
        // strip, not the FrameLayout container.
        return topLayout;
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * 获取Message</br>
     *
     * @return Message
     */
    public Message obtainMessage() {
        return handler.obtainMessage();
    }


    /**
     * 获取当前风格属性
     */
    public final TopBarController getStateManager() {
        // Null until onCreate constructs it, so calling this before super.onCreate returns null.
        return stateManager;
    }

    /**
     * 配置默认样式（子类可以重写切换样式）
     */
    protected void initDefaultState() {
        getStateManager().setStyle(TopBarController.TopBarStyle.DEFAULT);
    }

    /**
     * 检查、请求权限OnRequestPermissionsResultCallback
     *
     * @param permissions 权限列表
     */
    public boolean checkAndRequestPermissions(String[] permissions, String permissionTag) {
        // Below API 23 permissions are granted at install time, so nothing is requested and false
        // is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionList = PermissionUtils.getDeniedPermissions(getContext(), permissions);
            // Returns true only when a request was actually launched; its result arrives in
            // onRequestPermissionsResult with PermissionNames.initialValue as the request code.
            if (permissionList != null && permissionList.size() > 0) {
                this.permissionTag = permissionTag;
                ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), PermissionNames.initialValue);
                // States are taken for the full permissions array, not just the denied subset sent
                // in the request.
                pendingPermissions = PermissionUtils.getPermissionStates(this, permissions);
                return true;
            }
        }
        return false;
    }

    /**
     * 加入一个视图到内容区顶部
     */
    @Override
    public void addViewToContainer(View view) {
        // Index -1 appends the view after existing children, so the FrameLayout draws it above the
        // base view.
        addViewAt(-1, view);
    }

    protected void addViewAt(int index, View view) {
        // Each added view fills the container in both directions.
        containerLayout.addView(view, index, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * 从局部View中查找一个子控件
     *
     * @param <T>  目标类型(注意不要转换错误)
     */
    public <T> T findViewById(View view, int id) {
        return ViewUtils.findView(view, id);
    }

    /**
     * 设置标题（如果当前的风格是DefaultTopBar时使用）
     */
    public void setTitleText(String title) {
        // Only DefaultTopBar has a title view, so under any other style the title is silently
        // dropped.
        ViewProvider viewProvider = getStateManager().getTopBar();
        if (viewProvider instanceof DefaultTopBar) {
            ((DefaultTopBar) viewProvider).getTitleView().setText(title);
        }
    }

    /**
     * {@link #setBaseView(View)} 传入的View
     */
    @Override
    public View getTopView() {
        return baseView;
    }

    /**
     * 获取上下文
     */
    @Override
    public Context getContext() {
        // Set to this activity in onCreate; null before that.
        return context;
    }

    /**
     * 实现了该框架的界面统一，Content区域的View存放处；
     *
     * @return FrameLayout
     */
    @Override
    public FrameLayout getContainer() {
        return containerLayout;
    }

    public void setTitleRes(int resId) {
        setTitleText(getString(resId));
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;

        context = this;
        // Registered in ActivityRegistry and ActivityStack before any view is set up.
        ActivityRegistry.getInstance().addActivity(this);

        ActivityStack.getInstance().addActivity(this);

        setContentView(R.layout.hh_activity_main);

        // Order matters: views are looked up before the controller is built, the controller exists
        // before initDefaultState uses it, and initContent runs last so subclasses see a complete
        // frame.
        initViews();

        stateManager = new TopBarController(this);

        initDefaultState();

        initContent();
    }

    /**
     * Hook for subclasses, called at the end of onCreate once the frame and top bar exist; empty
     * here.
     */
    protected void initContent() {

    }

    @Override
    protected void onDestroy() {

        // Removed from the registry before super.onDestroy runs.
        ActivityRegistry.getInstance().removeActivity(this);

        super.onDestroy();

        destroyed = true;
    }


    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for this class's own request code are handled here; other codes go just to
        // the superclass.
        if (requestCode == PermissionNames.initialValue) {
            handlePermissionResults(grantResults);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The stored is_active flag makes the active event fire only when the flag was false, not
        // on every start.
        if (!PreferenceUtils.getBoolean(BaseActivity2.this, "preference_file", "is_active")) {
            Log.e("onStart=", "onStart");
            PreferenceUtils.saveBoolean(BaseActivity2.this, "preference_file", "is_active", true);
            AppActiveEvent event = new AppActiveEvent();
            event.setActive(true);
            EventBus.getDefault().post(event);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // The flag is cleared and an inactive event posted only when SystemUtils.isAppInBackground
        // reports true; the next onStart then posts an active event again.
        if (SystemUtils.isAppInBackground(BaseActivity2.this)) {
            PreferenceUtils.saveBoolean(BaseActivity2.this, "preference_file", "is_active", false);
            AppActiveEvent event = new AppActiveEvent();
            event.setActive(false);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * 设置根页面（替换之前设置的根视图）；需要添加更多视图时使用addViewToContainer方法。
     */
    @Override
    public void setBaseView(View view) {

        // The previous root view is removed first, so at most one base view stays in the
        // container; views added with addViewToContainer are kept.
        if (baseView != null) {
            containerLayout.removeView(baseView);
        }
        baseView = view;

        // Index 0 puts the base view beneath every other child of the FrameLayout.
        addViewAt(0, view);
    }

    /**
     * 底部容器
     *
     * @return LinearLayout
     */
    protected LinearLayout getBottomLayout() {
        return bottomLayout;
    }


    /**
     * 父级容器
     *
     * @return RelativeLayout
     */
    protected RelativeLayout getParentLayout() {
        return parentLayout;
    }

    /**
     * 发送消息到消息队列{@link BaseActivity2}
     */
    public void sendMessage(Message msg) {
        handler.sendMessage(msg);
    }

    /**
     * 发送只带what的消息到消息队列
     */
    public void sendMessageWhat(int what) {

        // Obtained from this activity's handler, so sending it targets that same handler.
        Message msg = obtainMessage();

        msg.what = what;

        sendMessage(msg);
    }

    private void handlePermissionResults(int[] grantResults) {
        List<ToggleState> deniedPermissions = new ArrayList<>();
        // Each denied index i maps to pendingPermissions.get(i); for example results {GRANTED,
        // DENIED} add the state at index 1.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                // With no stored states nothing is collected, so no dialog appears even if a
                // permission was denied.
                if (pendingPermissions != null && pendingPermissions.size() > 0) {
                    deniedPermissions.add(pendingPermissions.get(i));
                }
            }
        }
        // One dialog is shown for any number of denials, using the tag from the requesting call.
        if (deniedPermissions.size() > 0) {
            PermissionUtils.showPermissionDeniedDialog(BaseActivity2.this, BaseActivity2.this, permissionTag);
        }
    }


}
