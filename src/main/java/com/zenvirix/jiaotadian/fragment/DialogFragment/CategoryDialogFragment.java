/*
 * Shows a bottom-anchored dialog that hosts CategoryGoodsFragment as a child and passes whatever
 * goods id that child reports on to a CategoryPickListener. The dialog itself is the child's
 * GoodsSelectListener, so a pick travels from the child through onGoodsSelected to the listener
 * given to setListener. Picks made while no listener is set are dropped.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.warehouse.CategoryGoodsFragment;
import com.zenvirix.jiaotadian.fragment.warehouse.GoodsSelectListener;
import com.wildma.idcardcamera.utils.ScreenUtils;

public class CategoryDialogFragment extends BaseDialogFragment implements GoodsSelectListener {

    private View rootView;
    RelativeLayout closeArea;
    private CategoryPickListener listener;

    public CategoryDialogFragment() {
        // The style is applied in the constructor so it is in place before the dialog is created,
        // as DialogFragment requires.
        setStyle(STYLE_NORMAL, R.style.Style_category_dialog_fragment);
    }

    public void setListener(CategoryPickListener listener) {
        this.listener = listener;
    }

    /**
     * Called by the child fragment; the id is passed through unchanged.
     */
    @Override
    public void onGoodsSelected(String goodsId) {
        if (listener != null) {
            listener.onCategoryPicked(goodsId);
        }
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
        // Sets the final window size to full screen width and four fifths of the screen height,
        // e.g. 1536 px on a 1920 px tall screen; integer division drops any fraction.
        int h = dm.heightPixels * 4 / 5;
        getDialog().getWindow().setLayout(dm.widthPixels, h);
        rootView =
                inflater.inflate(R.layout.layout_category_dialog_fragment, null);
        closeArea = rootView.findViewById(R.id.ry_close);
        rootView.setFocusable(true);
        rootView.requestFocus();
        rootView.setFocusableInTouchMode(true);
        // hide() only makes the dialog window invisible; the fragment and its child stay attached.
        closeArea.setOnClickListener(v -> getDialog().hide());

        // The child is added only on a fresh start; after recreation the child fragment manager
        // restores the child it already holds, and adding again would put a second copy in the
        // container.
        if (savedInstanceState == null) {
            FragmentTransaction tx = getChildFragmentManager().beginTransaction();
            CategoryGoodsFragment frag = new CategoryGoodsFragment();
            frag.setArguments(getArguments());
            frag.setListener(this);
            tx.add(R.id.ll_contains, frag);
            tx.commit();
        }
        return rootView;
    }

    public interface CategoryPickListener {
        void onCategoryPicked(String goodsId);
    }
}
