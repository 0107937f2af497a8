/*
 * Builds a support Toolbar, makes it the activity's action bar and adds it to the content layout
 * at hh_top_height. The constructor does all the work, so creating an instance attaches a toolbar
 * at once.
 */
package com.albetia.hhbaseutils.topbar;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.R;
import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.ui.BaseActivity;

public class ToolbarTopBar {

    private BaseActivity activity;
    private Toolbar toolbar;
    private TextView titleView;

    public ToolbarTopBar(BaseActivity activity) {
        this.activity = activity;
        initToolbar();
    }

    private void initToolbar() {
        toolbar = (Toolbar) View.inflate(activity, R.layout.hh_item_base_toolbar, null);
        titleView = (TextView) ViewUtils.findView(toolbar, R.id.hh_id_top_title);
        // textSize and textColor from styleConfig are applied here with no zero or positive guard.
        titleView.setTextSize(TopBarController.styleConfig.textSize);
        titleView.setTextColor(TopBarController.styleConfig.textColor);
        toolbar.setTitleTextColor(TopBarController.styleConfig.textColor);
        // setSupportActionBar must run before getSupportActionBar is used below.
        activity.setSupportActionBar(toolbar);
        LinearLayout.LayoutParams toolbarLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, activity.getResources().getDimensionPixelSize(R.dimen.hh_top_height));
        activity.getContentLayout().addView(toolbar, toolbarLayout);
        // paddingTop, when nonzero, is a drawable id used as the navigation icon.
        if (TopBarController.styleConfig.paddingTop != 0) {
            toolbar.setNavigationIcon(TopBarController.styleConfig.paddingTop);
        }
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Menu items come from hh_top_menu.
        toolbar.inflateMenu(R.menu.hh_top_menu);
    }
}
