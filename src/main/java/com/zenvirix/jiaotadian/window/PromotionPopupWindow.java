/*
 * Full-screen popup listing GoodsAttribute entries through a KeyValueAdapter, with a custom
 * animation style set. Taps on the root view and on the footer text dismiss it, while taps on the
 * inner container are consumed so they do not. setItems fills its own list rather than taking the
 * caller's.
 */
package com.zenvirix.jiaotadian.window;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.albetia.hhbaseutils.ViewUtils;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.counter.KeyValueAdapter;
import com.zenvirix.jiaotadian.data.product.GoodsAttribute;

import java.util.ArrayList;
import java.util.List;

public class PromotionPopupWindow extends PopupWindow {
    private KeyValueAdapter adapter;
    private ListView listView;

    /**
     * Owned list that setItems clears and refills; it is not reassigned in this class, and the
     * adapter is built from it.
     */
    private ArrayList<GoodsAttribute> items = new ArrayList<GoodsAttribute>();

    public PromotionPopupWindow(Context context) {
        super(context);

        View view = View.inflate(context, R.layout.popup_kv_list, null);
        LinearLayout tlLayout = (LinearLayout) ViewUtils.findView(view, R.id.ll_kv_container);
        listView = (ListView) ViewUtils.findView(view, R.id.lv_kv_list);
        TextView dismissView = (TextView) ViewUtils.findView(view, R.id.tv_kv_dismiss);
        this.setContentView(view);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.login_popup_window_anim);
        this.setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.half_transparent)));
        this.setBackgroundDrawable(new BitmapDrawable());

        tlLayout.setOnClickListener(new ListPopupEmptyClickListener(this));
        view.setOnClickListener(new ListPopupDismissClickListener(this));
        dismissView.setOnClickListener(new ListPopupFooterDismissListener(this));
    }

    /**
     * The first call creates the adapter with c and the owned list; later calls ignore c and only
     * notify the existing adapter. Example: calling with two entries and then with five leaves
     * five entries in the owned list.
     */
    public void setItems(Context c, List<GoodsAttribute> items) {
        this.items.clear();
        this.items.addAll(items);

        if (adapter == null) {
            adapter = new KeyValueAdapter(c, this.items);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
