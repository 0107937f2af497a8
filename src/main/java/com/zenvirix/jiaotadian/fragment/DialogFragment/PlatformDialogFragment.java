/*
 * Bottom dialog that lets the user pick one platform from a two-column grid and hand it to a
 * listener. The selection lives in the MarketItem objects themselves: a tap clears every item's
 * flag and sets the tapped one, and submitSelection later scans the list for a flagged item. Back
 * presses and outside touches are blocked, so its own controls close it only after a platform has
 * been chosen and submitted.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.data.MarketItem;
import com.zenvirix.jiaotadian.view.GridDividerItemDecoration;
import com.wildma.idcardcamera.utils.ScreenUtils;

import app.common.DensityUtil;
import app.common.ToastUtils;

import java.util.List;

public class PlatformDialogFragment extends BaseDialogFragment {
    /**
     * Source of the grid layout manager, the divider sizes and the toast; it is set only by the
     * three-argument constructor.
     */
    private Context context;
    private List<MarketItem> platforms;
    private PlatformSelectListener listener;
    private RecyclerView recyclerView;

    /**
     * The arguments are kept in fields rather than in a Bundle, so a fragment re-created by the
     * system (through the no-argument one) gets no context, list or listener and closes itself in
     * onCreateView.
     */
    public PlatformDialogFragment() {
    }

    @SuppressLint("ValidFragment")
    public PlatformDialogFragment(Context context, List<MarketItem> platforms, PlatformSelectListener listener) {
        setStyle(STYLE_NORMAL, R.style.AppTheme_Dialog);
        this.context = context;
        this.platforms = platforms;
        this.listener = listener;
    }

    private void initViews(View rootView) {
        // The close icon also submits, so with nothing selected it shows the toast and the dialog
        // stays open.
        rootView.findViewById(R.id.image_view_close).setOnClickListener(view -> {
            submitSelection();
        });
        recyclerView = rootView.findViewById(R.id.recycler_view_platform);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);
        GridDividerItemDecoration decoration = new GridDividerItemDecoration(context, false);
        // No colour is set on this drawable; it only supplies an intrinsic size of 12dp by 10dp,
        // shared by both divider directions.
        GradientDrawable drawble = new GradientDrawable();
        drawble.setSize(DensityUtil.dpToPx(context, 12), DensityUtil.dpToPx(context, 10));
        decoration.setVerticalDivider(drawble);
        decoration.setHorizontalDivider(drawble);
        recyclerView.addItemDecoration(decoration);
        PlatformAdapter adapter = new PlatformAdapter(platforms);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            // After a tap exactly one item is flagged. A full refresh is needed because both the
            // old and the new choice change appearance.
            for (int n = 0; n < platforms.size(); n++) {
                platforms.get(n).setSelected(false);
            }
            platforms.get(i).setSelected(true);
            adapter.notifyDataSetChanged();
        });
        rootView.findViewById(R.id.text_view_submit).setOnClickListener(view -> submitSelection());
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            // Back is consumed for both key-down and key-up, so it never closes the dialog.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            }
            return false;

        });
    }

    private void submitSelection() {
        MarketItem platform = null;
        // The loop does not stop at the first match, so if several items arrive already flagged,
        // the last one in list order is returned.
        for (int i = 0; i < platforms.size(); i++) {
            MarketItem item = platforms.get(i);
            if (item.isSelected()) {
                platform = item;
            }
        }
        // For example, a list with no flagged item, as before any tap, ends here with the "please
        // choose a platform" toast.
        if (platform == null) {
            ToastUtils.showToast(context, "请选择平台");
            return;
        }
        if (listener != null) {
            listener.onPlatformSelected(platform);
        }
        if (getDialog().isShowing()) {
            // dismissAllowingStateLoss closes the dialog even after the host's state has been
            // saved, where dismiss would throw.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (platforms == null) {
            dismiss();
            return null;
        }
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable());
        // Outside touches do not cancel, matching the blocked back key.
        getDialog().setCanceledOnTouchOutside(false);
        View rootView = inflater.inflate(R.layout.dialog_platform, null);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        // The width is applied on every resume, before the superclass call, so the window spans
        // the full screen width.
        getDialog().getWindow().setLayout(ScreenUtils.getScreenWidth(getContext()),
                WindowManager.LayoutParams.WRAP_CONTENT);
        super.onResume();
    }

    public interface PlatformSelectListener {
        void onPlatformSelected(MarketItem item);
    }

    /**
     * Draws each platform card. A flagged item gets the themed stroke background, a visible check
     * icon and 6dp elevation; an unflagged one gets a white stroke, a hidden icon and no
     * elevation.
     */
    class PlatformAdapter extends BaseQuickAdapter<MarketItem, BaseViewHolder> {

        public PlatformAdapter(List<MarketItem> platformItems) {
            super(R.layout.item_recycler_view_platform, platformItems);
        }

        @Override
        protected void convert(BaseViewHolder helper, MarketItem item) {
            // The name is shown with the suffix "平台" appended.
            helper.setText(R.id.text_view_name, String.format("%s平台", item.getPlatformName()));
            CardView cardView = helper.getView(R.id.card_view);
            RelativeLayout layout = helper.getView(R.id.relative_layout);
            ImageView imageView = helper.getView(R.id.image_view_selected);
            if (item.isSelected()) {
                layout.setBackgroundResource(R.drawable.bg_stroke_theme_background_fill_radius4);
                imageView.setVisibility(View.VISIBLE);
                cardView.setCardElevation(DensityUtil.dpToPx(mContext, 6));
            } else {
                layout.setBackgroundResource(R.drawable.bg_stroke_white_radius4);
                imageView.setVisibility(View.GONE);
                cardView.setCardElevation(0);
            }
        }
    }
}
