/*
 * Overlays a loading, no-data, failed or no-network panel on a host's FrameLayout container and
 * takes it down on success. setState first rewires click listeners, then showState picks an icon
 * and message (per-state default first, then the BadgeRegistry entry, then built-in resources),
 * adds the panel to the container if absent and hides the content child. For LOADING it starts any
 * AnimationDrawable background through AnimationStarter and calls loadable.dismiss2(). SUCCESS
 * removes the panel and makes child 0 visible again, asking the host to restore its base view when
 * needed.
 */
package com.albetia.hhbaseutils.topbar;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.R;
import com.albetia.hhbaseutils.ScreenUtils;
import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.callbacks.BaseViewHost;
import com.albetia.hhbaseutils.callbacks.Loadable;
import com.albetia.hhbaseutils.config.BadgeRegistry;
import com.albetia.hhbaseutils.model.Badge;
import com.albetia.hhbaseutils.model.ClickItem;
import com.albetia.hhbaseutils.model.LoadState;

import java.util.HashMap;
import java.util.Map;

/**
 * 加载状态视图
 */

public class LoadingStateView {

    private Button cartButton;
    private Button reloadButton;
    private BaseViewHost host;
    /**
     * Package-visible so AnimationStarter can start it; kept so later states can stop it.
     */
    AnimationDrawable loadingAnimation;
    private ImageView iconView;
    /**
     * Icon params for offset images: horizontally centered with a top margin of one fifth of the
     * screen height, e.g. a 2000 px screen gives 400 px.
     */
    private RelativeLayout.LayoutParams containerParams;
    private TextView messageView;
    /**
     * Per-state click overrides from setCustomView; LOADING and SUCCESS never get an entry.
     */
    private Map<LoadState, ClickItem> customViews = new HashMap<>();
    /**
     * Per-state icon and message overrides from setDefaultView; the Badge count holds the drawable
     * id and the Badge text the message.
     */
    private Map<LoadState, Badge> defaultViews = new HashMap<>();
    private View rootView;
    private Loadable loadable;
    /**
     * Icon params centered in the parent, used first for built-in and registry images; FAILED then
     * switches to containerParams.
     */
    private RelativeLayout.LayoutParams fullParams;

    /**
     * Inflates the panel once and styles both buttons; the panel is attached to the container only
     * later, in showState.
     */
    public LoadingStateView(BaseViewHost host, Loadable loadable) {
        this.containerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        this.fullParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        this.host = host;
        this.loadable = loadable;
        rootView = View.inflate(host.getContext(), R.layout.hh_include_base_loadding, null);
        iconView = (ImageView) ViewUtils.findView(rootView, R.id.hh_img_loadding);
        messageView = (TextView) ViewUtils.findView(rootView, R.id.hh_tv_loadding);
        cartButton = (Button) ViewUtils.findView(rootView,R.id.cart_relative);
        reloadButton = (Button) ViewUtils.findView(rootView , R.id.reload_btn);



        // The cart button gets a rounded white background with a 3 px border in nadata_color.
        GradientDrawable gradientDrawable=new GradientDrawable();    //创建drawable
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(80);
        gradientDrawable.setColor(getColor(R.color.white));
        gradientDrawable.setStroke(3,getColor(R.color.nadata_color));
        cartButton.setBackground(gradientDrawable);



        containerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        fullParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The top margin is computed once here from the screen height and is not updated
        // afterwards.
        containerParams.topMargin = ScreenUtils.getScreenHeight(host.getContext()) / 5;

        // The reload button gets a rounded common_red fill with no border.
        GradientDrawable reloadBackground=new GradientDrawable();    //创建drawable
        reloadBackground.setShape(GradientDrawable.RECTANGLE);
        reloadBackground.setCornerRadius(80);
        reloadBackground.setColor(getColor(R.color.common_red));
        reloadButton.setBackground(reloadBackground);
    }

    /**
     * Returns true when a ClickItem exists for the state. An enabled item gives the listener only
     * to the icon and clears the panel's click; a disabled one puts the same listener on both the
     * icon and the panel.
     */
    private boolean applyCustomState(LoadState state) {
        if (customViews != null && customViews.get(state) != null) {
            ClickItem clickItem = customViews.get(state);
            if (clickItem.isEnabled()) {
                iconView.setOnClickListener(clickItem.getListener());
                rootView.setOnClickListener(null);
            } else {
                iconView.setOnClickListener(clickItem.getListener());
                rootView.setOnClickListener(clickItem.getListener());
            }
            return true;
        }
        return false;
    }

    /**
     * Runs before the state is drawn so the previous state's handlers are replaced. FAILED without
     * a custom entry makes the panel and icon retry through setState(LOADING); NONETWORK and
     * NODATA without one become unclickable; LOADING and SUCCESS always clear both.
     */
    private void resetListeners(LoadState state) {
        switch (state) {
            case FAILED:
                if (!applyCustomState(state)) {
                    RetryClickListener clickListener = new RetryClickListener();
                    rootView.setOnClickListener(clickListener);
                    iconView.setOnClickListener(clickListener);
                }
                break;
            case NONETWORK:
            case NODATA:
                if (!applyCustomState(state)) {
                    iconView.setOnClickListener(null);
                    rootView.setOnClickListener(null);
                }
                break;
            case LOADING:
            case SUCCESS:
                rootView.setOnClickListener(null);
                iconView.setOnClickListener(null);
                break;
        }
    }

    @SuppressLint("ResourceAsColor")
    private void showState(LoadState state) {
        // A running loading animation is stopped before the icon background is swapped.
        stopAnimation();
        int background = 0;
        String message = "";
        Badge defaultView = defaultViews.get(state);
        // Lookup order: defaultViews, then the global BadgeRegistry, then built-in resources.
        if (defaultView == null) {
            iconView.setLayoutParams(fullParams);

            Badge badge = BadgeRegistry.badges.get(state);


            if (badge == null) {
                // The color resource is resolved to a color value before use.
                messageView.setTextColor(getColor(R.color.black_dim));
                // NONETWORK and SUCCESS fall to the default branch, leaving background 0, which
                // clears the icon image, and an empty message.
                switch (state) {
                    case LOADING:
                        background = R.drawable.zenvirix_loading_progress_bar;
                        message = getString(R.string.hh_loading);
                        break;
                    case FAILED:
                        background = R.drawable.no_network;
                        message = getString(R.string.hh_load_failed);
                        // FAILED moves the icon to the top-offset position instead of centering
                        // it.
                        iconView.setLayoutParams(containerParams);
                        break;
                    case NODATA:
                        background = R.drawable.zenvirix_loading_error;

                        message = getString(R.string.hh_no_data);
                        break;
                    default:
                        break;
                }
            } else {
                // Registry badges keep fullParams; their count is used as the drawable id.
                background = badge.getCount();
                message = badge.getText();
            }
        } else {
            background = defaultView.getCount();
            message = defaultView.getText();
            // Per-state defaults use the top-offset params, like the built-in FAILED state.
            iconView.setLayoutParams(containerParams);
        }

        iconView.setBackgroundResource(background);
        messageView.setText(message);

        // Button visibility is keyed on the message text: the cart button shows only when the
        // message equals the shop_nodata_str string, so a default view set with that text reveals
        // it.
        if(message.equals(getString(R.string.shop_nodata_str))){
            cartButton.setVisibility(View.VISIBLE);

        } else {
            cartButton.setVisibility(View.GONE);

        }

        // The reload button shows whenever the message equals hh_load_failed, which the built-in
        // FAILED state always uses.
        if(message.equals(getString(R.string.hh_load_failed))){
            reloadButton.setVisibility(View.VISIBLE);

        } else {
            reloadButton.setVisibility(View.GONE);

        }

        FrameLayout container = host.getContainer();
        // The panel is added once; later states reuse the attached panel.
        if (container.indexOfChild(rootView) == -1) {
            host.addViewToContainer(rootView);
        }
        // With exactly two children, content plus panel, the content at index 0 is hidden; with
        // any other count nothing is hidden.
        if (container.getChildCount() == 2)
            container.getChildAt(0).setVisibility(View.GONE);
    }

    public void setState(LoadState state) {
        resetListeners(state);
        switch (state) {
            case LOADING:
                showState(state);
                // Only an AnimationDrawable background animates; the start is posted to the icon
                // view so it runs from the view's queue once the view is attached.
                if (iconView.getBackground() instanceof AnimationDrawable) {
                    loadingAnimation = (AnimationDrawable) iconView.getBackground();
                    iconView.post(new AnimationStarter(this));
                }
                // dismiss2 is called after the loading panel has been shown.
                loadable.dismiss2();
                break;
            case NODATA:
            case FAILED:
                showState(state);
                break;
            case SUCCESS:
                if (host.getTopView() == null) showBaseView();
                FrameLayout container = host.getContainer();
                int i = container.indexOfChild(rootView);
                // The panel is removed only when it is actually attached.
                if (i != -1)
                    container.removeViewAt(i);
                // A screen that cleared the container while its content was set up (SUCCESS asked
                // for before any content existed) gets its base view back as child 0.
                if (container.getChildCount() == 0)
                    host.setBaseView(host.getTopView());
                // Child 0 is the content that showState hid; it is made visible again here.
                container.getChildAt(0).setVisibility(View.VISIBLE);
                // Stops an animation still running from LOADING.
                stopAnimation();
                break;
            case NONETWORK:
                showState(state);
                break;
        }
    }

    /**
     * Does nothing when no animation was captured or it is not running.
     */
    private void stopAnimation() {
        if (loadingAnimation != null && loadingAnimation.isRunning())
            loadingAnimation.stop();
    }

    private String getString(int resource) {
        return host.getContext().getString(resource);
    }

    /**
     * Uses the one-argument Resources.getColor, which does not take a theme.
     */
    private int getColor(int resource) {
        return host.getContext().getResources().getColor(resource);
    }

    /**
     * 为指定状态设置默认视图，无需触发监听事件
     *
     * @param state   状态
     * @param imgRes  图标资源id
     * @param message 提示信息
     */
    public void setDefaultView(LoadState state, int imgRes, String message) {
        // An existing Badge is updated in place, so the next showState picks up the new icon and
        // message; imgRes goes into the Badge count.
        Badge badge = defaultViews.get(state);
        if (badge == null) {
            badge = new Badge(message, imgRes);
            defaultViews.put(state, badge);
        } else {
            badge.setCount(imgRes);
            badge.setText(message);
        }
    }

    /**
     * 为指定状态添加自定义视图，单独配置
     *
     * @param state     状态
     * @param listener  点击监听
     * @param willClick 为true时仅图标响应点击
     */
    public void setCustomView(LoadState state, View.OnClickListener listener, boolean willClick) {
        // LOADING and SUCCESS cannot be customized; the call is ignored for them.
        if (state == LoadState.LOADING || state == LoadState.SUCCESS) {
            return;
        }
        ClickItem clickItem = customViews.get(state);
        if (clickItem == null) {
            clickItem = new ClickItem(listener, willClick);
            customViews.put(state, clickItem);
        } else {
            // willClick is stored as the ClickItem's enabled flag, which applyCustomState reads to
            // decide whether only the icon is clickable.
            clickItem.setEnabled(willClick);
            clickItem.setListener(listener);
        }
    }

    /**
     * Calls the host in a fixed order: hand its base view back to it, show it, then
     * removeBaseView; afterwards any loading animation is stopped.
     */
    private void showBaseView() {
        View baseView = host.getBaseView();
        host.setBaseView(baseView);
        host.showBase();
        host.removeBaseView();
        stopAnimation();
    }

    /**
     * 单击事件监听
     */
    private class RetryClickListener implements View.OnClickListener {

        public RetryClickListener() {
        }

        @Override
        public void onClick(View v) {
            // Retry re-enters LOADING, which shows the loading panel, restarts its animation and
            // calls loadable.dismiss2().
            LoadingStateView.this.setState(LoadState.LOADING);
        }
    }
}
