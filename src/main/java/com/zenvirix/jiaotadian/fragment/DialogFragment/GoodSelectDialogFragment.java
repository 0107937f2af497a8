/*
 * Shows a bottom-anchored dialog that lists the goods passed in the "goods_list_tag" argument and
 * reports the goods id of a tapped row to a GoodPickListener. onCreateView sizes the window, reads
 * the list and hands that same list to WHSendGoodSelectAdapter, so the adapter's row positions
 * index straight into goods. The close area only hides the window.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.warehouse.WHSendGoodSelectAdapter;
import com.zenvirix.jiaotadian.goods.GoodsItem;
import com.zenvirix.jiaotadian.view.ColorDividerDecoration;
import com.wildma.idcardcamera.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodSelectDialogFragment extends BaseDialogFragment {
    private View rootView;
    RelativeLayout closeArea;
    private RecyclerView goodList;
    private WHSendGoodSelectAdapter adapter;
    private List<GoodsItem> goods;
    private GoodPickListener listener;

    public GoodSelectDialogFragment() {
        setStyle(STYLE_NORMAL, R.style.Style_category_dialog_fragment);
    }

    /**
     * Rows tapped while no listener is set are ignored.
     */
    public void setListener(GoodPickListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(layoutParams);
        getDialog().getWindow().setLayout(ScreenUtils.getScreenWidth(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable());
        getDialog().setCanceledOnTouchOutside(true);
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // The final size is full width and four fifths of the screen height, e.g. 1536 px of 1920.
        int h = dm.heightPixels * 4 / 5;
        getDialog().getWindow().setLayout(dm.widthPixels, h);
        rootView =
                inflater.inflate(R.layout.layout_good_select_dialog_fragment, null);
        closeArea = rootView.findViewById(R.id.ry_close);
        goodList = rootView.findViewById(R.id.rl_good);
        rootView.setFocusable(true);
        rootView.requestFocus();
        rootView.setFocusableInTouchMode(true);
        // hide() makes the dialog invisible but keeps the fragment attached.
        closeArea.setOnClickListener(v -> getDialog().hide());
        // With no arguments the list is empty and no rows are shown.
        Bundle args = getArguments();
        if (args != null) {
            goods = args.getParcelableArrayList("goods_list_tag");
        } else {
            goods = new ArrayList<>();
        }
        goodList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new WHSendGoodSelectAdapter(getContext(), goods);
        goodList.setAdapter(adapter);
        goodList.addItemDecoration(new ColorDividerDecoration(1));
        // The adapter reports a position and the item is read from the list the adapter was given,
        // so the two must hold the same entries in the same order.
        adapter.setListener(position -> {
            if (listener != null) {
                GoodsItem item = goods.get(position);
                listener.onGoodPicked(item.getGoodsId());
            }
        });

        return rootView;
    }

    public interface GoodPickListener {
        void onGoodPicked(String goodsId);
    }
}
