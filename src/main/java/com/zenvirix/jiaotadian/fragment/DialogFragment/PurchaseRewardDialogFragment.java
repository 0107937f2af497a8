/*
 * Shows a bottom dialog, three fifths of the screen high, that holds a two-column table of
 * purchase-quantity ranges and their gifts. The table is a 7-span grid in which
 * AlternatingSpanSizeLookup gives each label 4 spans and each gift 3. FirstTwoHighlightAdapter
 * colours the header pair. Cells are separated by 2 px grey dividers, and the close icon dismisses
 * the dialog.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.view.GridDividerDecoration;
import com.wildma.idcardcamera.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class PurchaseRewardDialogFragment extends BaseDialogFragment {
    private View rootView;
    private RecyclerView recyclerView;
    private BaseQuickAdapter adapter;

    private List<String> rewards;

    /**
     * setStyle is called here because it must run before the dialog is created.
     */
    public PurchaseRewardDialogFragment() {
        // 设置模式和主题
        setStyle(STYLE_NORMAL, R.style.dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(lp);
        // This width and height are overridden by the second setLayout call a few lines below.
        getDialog().getWindow().setLayout(ScreenUtils.getScreenWidth(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable());//背景透明
        getDialog().setCanceledOnTouchOutside(true);

        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // For example, a display 2000 px high gives a window 1200 px high, with the full display
        // width.
        int height = dm.heightPixels * 3 / 5;
        getDialog().getWindow().setLayout(dm.widthPixels, height);


        rootView = inflater.inflate(R.layout.purchase_reward_layout, null);
        rootView.setFocusable(true);
        rootView.requestFocus();
        rootView.setFocusableInTouchMode(true);

        recyclerView = rootView.findViewById(R.id.rv_list);

        rootView.findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (getDialog() != null && getDialog().isShowing()) {
                getDialog().dismiss();
            }
        });

        getArguments();

        // Seven spans split 4 + 3 per row, so each label and its gift share one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 7);
        gridLayoutManager.setSpanSizeLookup(new AlternatingSpanSizeLookup(this));

        recyclerView.setLayoutManager(gridLayoutManager);

        GridDividerDecoration gridDividerDecoration = new GridDividerDecoration(getContext(), true);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor("#BBBBBB"));
        // Gives the divider drawable an intrinsic size of 2 by 2 px.
        drawable.setSize(2, 2);
        gridDividerDecoration.setHorizontalDivider(drawable);
        gridDividerDecoration.setVerticalDivider(drawable);
        recyclerView.addItemDecoration(gridDividerDecoration);

        // The entries alternate label then gift, so the 10 entries fill 5 rows; the first pair is
        // the header, and "\n" stacks several gifts in one cell.
        rewards = new ArrayList<>();
        rewards.add("购买数量");
        rewards.add("赠品");
        rewards.add("1000<购买数量≤5000");
        rewards.add("橡皮锤 x1\n橡皮锤 x2");
        rewards.add("5000<购买数量≤10000");
        rewards.add("橡皮锤 x1");
        rewards.add("10000<购买数量≤15000");
        rewards.add("橡皮锤 x1\n橡皮锤 x1");
        rewards.add("15000<购买数量≤20000");
        rewards.add("橡皮锤 x1\n橡皮锤 x1\n橡皮锤 x1");

        adapter = new FirstTwoHighlightAdapter(this, R.layout.purchase_reward_list_item, rewards);

        recyclerView.setAdapter(adapter);

        return rootView;
    }
}
