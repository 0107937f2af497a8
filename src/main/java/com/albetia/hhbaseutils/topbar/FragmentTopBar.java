/*
 * Fragment form of the default top bar: the same layout and styleConfig rules as DefaultTopBar,
 * but the context comes from the fragment's activity and the back view is hidden with no click
 * handler. getView inflates once, collects the child views and styles them; alignTitle,
 * setLineHeight and applyStyle need getView to have run first. Every context lookup goes through
 * fragment.getActivity(), so the fragment must be attached when these methods run.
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
import com.albetia.hhbaseutils.fragment.BaseFragment;
import com.albetia.hhbaseutils.topbar.TopBarController.TitleAlignment;
import com.albetia.hhbaseutils.ui.ThemeApplication;

public class FragmentTopBar implements ViewProvider {

    private BaseFragment fragment;
    private TextView titleView;
    private TextView backView;
    private LinearLayout moreLayout;
    private TextView moreView;
    private TextView lineView;
    private View rootView;

    public FragmentTopBar(BaseFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The theme color is read from the Application of the fragment's activity and skipped unless
     * it is a ThemeApplication.
     */
    private void applyThemeColor() {
        if (fragment.getActivity().getApplication() instanceof ThemeApplication) {
            ThemeApplication themeApplication = (ThemeApplication) fragment.getActivity().getApplication();
            rootView.setBackgroundColor(themeApplication.getThemeColors().getTopBarColor());
        }
    }

    @Override
    public View getView() {
        if (rootView == null) {
            rootView = View.inflate(fragment.getActivity(), R.layout.hh_include_top_default, null);
            // 设置主题颜色
            applyThemeColor();

            titleView = (TextView) ViewUtils.findView(rootView, R.id.hh_tv_top_title);
            backView = (TextView) ViewUtils.findView(rootView, R.id.hh_tv_top_back);
            moreLayout = (LinearLayout) ViewUtils.findView(rootView, R.id.hh_ll_top_more);
            moreView = (TextView) ViewUtils.findView(rootView, R.id.hh_tv_top_more);
            lineView = (TextView) ViewUtils.findView(rootView, R.id.hh_tv_top_line);

            // INVISIBLE keeps the back view's space in the layout, so a LEFT-aligned title, placed
            // right of it, sits at the same offset as in DefaultTopBar.
            backView.setVisibility(View.INVISIBLE);

            applyStyle();
        }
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
        // Same zero-means-keep-default rules as DefaultTopBar.applyStyle; the back view is still
        // styled even though it is hidden.
        if (TopBarController.styleConfig.paddingLeft != 0) {
            backView.setBackgroundResource(TopBarController.styleConfig.paddingLeft);
        }

        if (TopBarController.styleConfig.paddingTop != 0) {
            backView.setCompoundDrawablesWithIntrinsicBounds(TopBarController.styleConfig.paddingTop, 0, 0, 0);
        }

        if (TopBarController.styleConfig.textSize > 0)
            titleView.setTextSize(TopBarController.styleConfig.textSize);

        titleView.setTextColor(TopBarController.styleConfig.textColor);
        alignTitle(TopBarController.styleConfig.align);

        if (TopBarController.styleConfig.maxLines != 0) {
            lineView.setBackgroundColor(TopBarController.styleConfig.maxLines);
        }

        if (TopBarController.styleConfig.lineSpacing != 0) {
            setLineHeight(TopBarController.styleConfig.lineSpacing);
        }

    }

    /**
     * 设置标题对齐方式
     *
     * @param align 对齐类型
     */
    public void alignTitle(TitleAlignment align) {
        // Uses a 10 dp left margin when the alignment is LEFT.
        alignTitleWithMargin(align, 10);
    }

    /**
     * LEFT adds RIGHT_OF the back view, vertical centering and a dp margin converted to px;
     * anything else adds CENTER_IN_PARENT. Earlier rules are never removed.
     */
    public void alignTitleWithMargin(TitleAlignment alignment, int margin) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        if (alignment == TitleAlignment.LEFT) {
            params.addRule(RelativeLayout.RIGHT_OF, backView.getId());
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params.leftMargin = DensityUtils.dpToPx(fragment.getActivity(), margin);
        } else {
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        titleView.setLayoutParams(params);
    }

    /**
     * The divider spans the full width at the given dp height and is pinned to the bottom.
     */
    public void setLineHeight(int height) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lineView.getLayoutParams();
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        params.height = DensityUtils.dpToPx(fragment.getActivity(), height);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lineView.setLayoutParams(params);
    }
}
