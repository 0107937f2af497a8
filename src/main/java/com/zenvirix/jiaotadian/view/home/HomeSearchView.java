/*
 * Home-page search header inflated from layout_home_search with three tap targets. The container
 * opens SearchNewActivity with the ALL search mark. The search bar posts an empty-string
 * EventMessage on the default EventBus. The action icon calls the registered OnViewClickListener
 * once the user is logged in.
 */
package com.zenvirix.jiaotadian.view.home;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.constant.SearchMarkType;
import com.zenvirix.jiaotadian.data.holder.EventMessage;
import com.zenvirix.jiaotadian.ui.user.LoginActivity;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.module.search.ui.SearchNewActivity;

import common.base.utils.IntentUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 主页搜索
 */
public class HomeSearchView extends FrameLayout {
    private RelativeLayout container;
    private LinearLayout searchBar;
    private ImageView actionIcon;
    private OnViewClickListener clickListener;

    public HomeSearchView(Context context) {
        this(context, null);
    }

    public HomeSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.layout_home_search, this);

        container = findViewById(R.id.rl_search_container);
        actionIcon = findViewById(R.id.iv_action_icon);
        searchBar = findViewById(R.id.search_bar);
        // The search screen receives SearchMarkType.ALL's value under the "mark" extra.
        container.setOnClickListener(v -> {
            Intent searchIntent = new Intent(context, SearchNewActivity.class);
            searchIntent.putExtra("mark", SearchMarkType.ALL.getValue());
            context.startActivity(searchIntent);
        });
      // Posts the same empty-string EventMessage as HomeCategoryView's "spfl" entry, so both reach
      // the same subscribers.
      searchBar.setOnClickListener(v -> {
          EventMessage message = new EventMessage("");
          EventBus.getDefault().post(message);
      });
        actionIcon.setOnClickListener(v -> {
            // Logged-out users go to LoginActivity, and the listener is not called.
            if (!UserUtils.isLoggedIn(getContext())) {
                IntentUtils.startActivity(getContext(), LoginActivity.class);
            } else {
                // Until setOnViewClick is called the listener is null, and a tap by a logged-in
                // user does nothing.
                if (clickListener != null) {
                    clickListener.onAction();
                }

            }

        });
    }

    public void setOnViewClick(OnViewClickListener listener) {
        clickListener = listener;
    }

    public interface OnViewClickListener {
        void onAction();
    }
}
