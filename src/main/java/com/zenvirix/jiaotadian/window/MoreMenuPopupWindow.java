/*
 * Full-screen menu popup with two tappable rows, the first carrying a favorite icon and label.
 * Each row's click listener reports that row's view id to the FavoritePopupListener and dismisses
 * the popup, while a click on the root view only dismisses it. setFavorite switches the icon and
 * label between the favorited and normal states.
 */
package com.zenvirix.jiaotadian.window;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.ViewUtils;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.data.product.GoodsAttribute;

import java.util.ArrayList;

public class MoreMenuPopupWindow extends PopupWindow {

    /**
     * Package-private so the row click listeners can read the row view ids they report.
     */
    RelativeLayout firstRow;

    RelativeLayout secondRow;

    /**
     * Read directly by the row click listeners, so it must be set before either row is tapped.
     */
    FavoritePopupListener listener;
    private ImageView favoriteIcon;
    private TextView favoriteText;

    private ArrayList<GoodsAttribute> items = new ArrayList<GoodsAttribute>();

    public MoreMenuPopupWindow(Context context) {
        super(context);

        View view = View.inflate(context, R.layout.popup_action_2_row, null);
        firstRow = (RelativeLayout) ViewUtils.findView(view, R.id.rl_favorite);
        secondRow = (RelativeLayout) ViewUtils.findView(view, R.id.rl_second_row);

        favoriteIcon = (ImageView) ViewUtils.findView(view, R.id.iv_favorite_icon);
        favoriteText = (TextView) ViewUtils.findView(view, R.id.tv_favorite_text);
        this.setContentView(view);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.half_transparent)));

        firstRow.setOnClickListener(new FavoritePopupFirstClickListener(this));
        secondRow.setOnClickListener(new FavoritePopupSecondClickListener(this));

        view.setOnClickListener(new FavoritePopupDismissClickListener(this));

    }

    public void setFavorite(String isCollect) {
        // Only the string "1" counts as favorited and shows the label meaning already favorited;
        // null or any other value falls to the normal icon with the label meaning favorite.
        if ("1".equals(isCollect)) {
            //已收藏
            favoriteIcon.setBackgroundResource(R.drawable.icon_favorite_highlight);
            favoriteText.setText("已收藏");
        } else {
            favoriteIcon.setBackgroundResource(R.drawable.icon_favorite_normal);
            favoriteText.setText("收藏");
        }
    }

    public void setListener(FavoritePopupListener listener) {
        this.listener = listener;
    }

    public interface FavoritePopupListener {
        void onButtonClick(int id);
    }
}
