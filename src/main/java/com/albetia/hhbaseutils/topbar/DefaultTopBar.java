/*
 * Builds and styles an activity's top bar from the hh_include_top_default layout. getView inflates
 * the layout on its first call, looks up the title, back, more and line views, wires the back area
 * to BackClickListener and applies TopBarController.styleConfig through applyStyle. The other view
 * methods read fields that getView sets, so getView must run before them; until then those fields
 * are null. Styling comes from the shared static styleConfig, not from per-bar settings.
 */
package com.albetia.hhbaseutils.topbar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.DensityUtils;
import com.albetia.hhbaseutils.R;
import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.callbacks.ViewProvider;
import com.albetia.hhbaseutils.topbar.TopBarController.TitleAlignment;
import com.albetia.hhbaseutils.ui.BaseActivity;
import com.albetia.hhbaseutils.ui.ThemeApplication;

public class DefaultTopBar implements ViewProvider {

    /**
     * Package-visible so BackClickListener can track the click against this activity and finish
     * it.
     */
    BaseActivity activity;
    private TextView titleView;
    private RelativeLayout backLayout;
    private TextView backView;
    private LinearLayout moreLayout;
    private TextView moreView;
    private TextView lineView;
    private View rootView;


    public DefaultTopBar(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * The theme color is applied only when the Application is a ThemeApplication; otherwise the
     * layout's own background stays. It runs right after inflation, before applyStyle.
     */
    private void applyThemeColor() {
        if (activity.getApplication() instanceof ThemeApplication) {
            ThemeApplication themeApplication = (ThemeApplication) activity.getApplication();
            rootView.setBackgroundColor(themeApplication.getThemeColors().getTopBarColor());
        }
    }

    /**
     * 设置背景资源
     */
    public void setRootBackgroundResource(int id) {
        // Replaces any theme color set at inflation; rootView is null until getView has run.
        rootView.setBackgroundResource(id);
    }

    /**
     * 获取更多布局
     */
    public LinearLayout getMoreLayout() {
        return moreLayout;
    }

    public TextView getMoreView() {
        return moreView;
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * 获取标题
     */
    public TextView getTitleView() {
        return titleView;
    }

    /**
     * 应用全局顶部样式配置
     */
    public void applyStyle() {
        // Each nonzero styleConfig value overrides the layout default and zero keeps it;
        // paddingLeft is used here as the back view's background resource id.
        if (TopBarController.styleConfig.paddingLeft != 0) {
            backView.setBackgroundResource(TopBarController.styleConfig.paddingLeft);
        }

        if (TopBarController.styleConfig.paddingTop != 0) {
            // paddingTop, when nonzero, is a drawable id placed to the left of the back text.
            backView.setCompoundDrawablesWithIntrinsicBounds(TopBarController.styleConfig.paddingTop,
                    0,
                    0,
                    0);
        }

        // Only a positive textSize is applied, in scaled sp as setTextSize(float) uses.
        if (TopBarController.styleConfig.textSize > 0)
            titleView.setTextSize(TopBarController.styleConfig.textSize);

        // Text color and alignment have no zero guard and are applied on every call.
        titleView.setTextColor(TopBarController.styleConfig.textColor);
        alignTitle(TopBarController.styleConfig.align);

        // maxLines, when nonzero, is used as the divider line's color value.
        if (TopBarController.styleConfig.maxLines != 0) {
            lineView.setBackgroundColor(TopBarController.styleConfig.maxLines);
        }

        // lineSpacing, when nonzero, becomes the divider height in dp through setLineHeight.
        if (TopBarController.styleConfig.lineSpacing != 0) {
            setLineHeight(TopBarController.styleConfig.lineSpacing);
        }
    }

    @Override
    public View getView() {
        // One-time build: later calls return the same rootView without restyling it.
        if (rootView == null) {
            rootView = View.inflate(activity, R.layout.hh_include_top_default, null);
            // 设置主题颜色
            applyThemeColor();

            titleView = (TextView) ViewUtils.findView(rootView, R.id.hh_tv_top_title);
            backLayout = (RelativeLayout) ViewUtils.findView(rootView, R.id.back_relative);
            backView = (TextView) ViewUtils.findView(rootView, R.id.hh_tv_top_back);
            moreLayout = (LinearLayout) ViewUtils.findView(rootView, R.id.hh_ll_top_more);
            moreView = (TextView) ViewUtils.findView(rootView, R.id.hh_tv_top_more);
            lineView = (TextView) ViewUtils.findView(rootView, R.id.hh_tv_top_line);

            // The click target is the whole back area, not only the back text.
            backLayout.setOnClickListener(new BackClickListener(this));

            // Styling runs last because applyStyle needs every view field found above.
            applyStyle();
        }
        return rootView;
    }

    /**
     * 获取返回控件视图
     */
    public TextView getBackView() {
        return backView;
    }

    /**
     * 设置标题对齐方式
     *
     * @param align 对齐类型
     */
    public void alignTitle(TitleAlignment align) {
        // Uses a fixed 10 dp left margin when the alignment is LEFT.
        alignTitleWithMargin(align, 10);
    }

    /**
     * LEFT places the title right of the back view, vertically centered, with margin converted
     * from dp to px (10 dp at density 2 gives 20 px); any other value adds CENTER_IN_PARENT. Rules
     * are added to the existing params without removing earlier ones, so calling LEFT and then
     * CENTER leaves both sets of rules in place.
     */
    public void alignTitleWithMargin(TitleAlignment alignment, int margin) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        if (alignment == TitleAlignment.LEFT) {
            params.addRule(RelativeLayout.RIGHT_OF, backView.getId());
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params.leftMargin = DensityUtils.dpToPx(activity, margin);
        } else {
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        titleView.setLayoutParams(params);
    }

    /**
     * Stretches the divider to full width at the given dp height and pins it to the bar's bottom
     * edge.
     */
    public void setLineHeight(int height) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lineView.getLayoutParams();
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        params.height = DensityUtils.dpToPx(activity, height);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lineView.setLayoutParams(params);
    }
}
