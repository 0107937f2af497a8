/*
 * Shows a bottom-anchored dialog for choosing quantities of a goods item's SKUs and returns the
 * chosen ones to a SpecSelectListener. onCreateView reads the GoodsInfo and show type from the
 * arguments and preloads selectedItems with SKUs that already carry a count. setupTabs then builds
 * one WHGoodSpecItemFragment per specification, or a single one when there are none. Each child
 * reports count edits through onNumberChanged, which keeps selectedItems up to date. Confirm hands
 * over the list once it is non-empty; the separate confirm area only asks the listener to add.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.ComplaintsPagerAdapter;
import com.zenvirix.jiaotadian.adapter.warehouse.WHGoodSpecItemAdapter;
import com.zenvirix.jiaotadian.fragment.warehouse.WHGoodSpecItemFragment;
import com.zenvirix.jiaotadian.goods.GoodsInfo;
import com.zenvirix.jiaotadian.goods.Sku;
import com.wildma.idcardcamera.utils.ScreenUtils;

import app.common.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SpecDialogFragment extends BaseDialogFragment implements
        WHGoodSpecItemAdapter.SpecItemListener {


    private View rootView;
    private RelativeLayout closeArea, confirmArea;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private FrameLayout emptyContainer;
    private TextView confirmButton;
    private GoodsInfo specGroup;
    /**
     * Holds the SKUs that have a positive count; it is built in onCreateView and updated by
     * onNumberChanged.
     */
    private List<Sku> selectedItems;
    private SpecSelectListener listener;
    /**
     * 规格显示类型，用作区分
     */
    private int showType;

    public SpecDialogFragment() {
        setStyle(STYLE_NORMAL, R.style.Style_category_dialog_fragment);
    }

    /**
     * Needs specGroup and the views to be set; it is called from onCreateView after selectedItems
     * exists, because the children it creates report into that list.
     */
    private void setupTabs() {
        ArrayList<Sku> specItems = specGroup.getSpecifications();
        // With no specifications the tabs and pager are hidden and one child in fl_container lists
        // all of the item's SKUs.
        if (specItems.isEmpty()) {
            emptyContainer.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);

            FragmentTransaction tx = getChildFragmentManager().beginTransaction();
            WHGoodSpecItemFragment frag = new WHGoodSpecItemFragment();
            frag.setListener(this);
            Bundle args = new Bundle();
            args.putInt("show_type_tag", showType);
            args.putParcelableArrayList("item", specGroup.getSkus());
            frag.setArguments(args);
            tx.add(R.id.fl_container, frag);
            // commitAllowingStateLoss lets the commit go through even after state has been saved,
            // and the change can then be lost if the fragment is restored.
            tx.commitAllowingStateLoss();
        } else {
            emptyContainer.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            String[] titles = new String[specItems.size()];

            int index = 0;
            List<Fragment> goodSpecFragments = new ArrayList<>();
            // Each specification gets one tab, one child and one title at the same index, e.g.
            // three specifications give three tabs, three pages and a three-entry titles array.
            for (Sku spec : specItems) {
                tabLayout.addTab(tabLayout.newTab().setText(spec.getSpecificationValueName()));
                WHGoodSpecItemFragment frag = new WHGoodSpecItemFragment();
                frag.setListener(this);
                Bundle args = new Bundle();
                args.putInt("show_type_tag", showType);
                args.putParcelableArrayList("item", specItems.get(index).getSkus());
                frag.setArguments(args);
                goodSpecFragments.add(frag);
                titles[index] = specItems.get(index).getSpecificationValueName();
                index = index + 1;
            }


            ComplaintsPagerAdapter adapter = new ComplaintsPagerAdapter(getChildFragmentManager(),
                    getContext(), goodSpecFragments, titles);
            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            // Keeps up to two pages on each side of the current one alive instead of the default
            // one.
            viewPager.setOffscreenPageLimit(2);
            tabLayout.getTabAt(0).select();

        }

    }

    public void setListener(SpecSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAddClick(Sku item) {
    }

    @Override
    public void onSubtractClick(Sku item) {
    }

    /**
     * A SKU counts as already selected when an entry has the same first and second value ids.
     */
    @Override
    public void onNumberChanged(Sku item, String number) {
        boolean isAdded = false;
        for (int i = 0; i < selectedItems.size(); i++) {
            if (selectedItems.get(i).getFirstValueId().equals(item.getFirstValueId()) && selectedItems.get(i).getSecondValueId().equals(item.getSecondValueId())) isAdded = true;
        }
        // For a SKU already selected, an empty count or one below 1 removes it, and a positive
        // count overwrites its extra.
        if (isAdded) {
            // The count field and the number dialog take at most nine digits, so Long.parseLong
            // always reads the number.
            if (TextUtils.isEmpty(number) || Long.parseLong(number) < 1) {
                selectedItems.remove(item);
            } else {
                item.setExtra(number);
            }
        } else {
            // A new SKU is added only with a positive count, which is stored in extra first; e.g.
            // "3" adds it with extra "3", while empty or "0" is ignored.
            if (!TextUtils.isEmpty(number) && Long.parseLong(number) > 0) {
                item.setExtra(number);
                selectedItems.add(item);
            }
        }
    }

    public interface SpecSelectListener {
        void onSpecsConfirmed(GoodsInfo item, List<Sku> selected);

        void onAddRequested();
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
        int h = dm.heightPixels * 4 / 5;
        getDialog().getWindow().setLayout(dm.widthPixels, h);

        // With no arguments showType falls back to 0 and specGroup stays unset.
        Bundle args = getArguments();
        if (args != null) {
            showType = args.getInt("show_type_tag", 0);
            specGroup = args.getParcelable("spec_list_tag");
        } else {
            showType = 0;
        }
        rootView = inflater.inflate(R.layout.layout_spec_dialog_fragment, null);
        emptyContainer = rootView.findViewById(R.id.fl_container);
        closeArea = rootView.findViewById(R.id.ry_close);
        confirmArea = rootView.findViewById(R.id.ry_confirm);
        rootView.setFocusable(true);
        rootView.requestFocus();
        rootView.setFocusableInTouchMode(true);
        closeArea.setOnClickListener(v -> getDialog().hide());
        tabLayout = rootView.findViewById(R.id.rb_group);
        viewPager = rootView.findViewById(R.id.vp_view);
        confirmButton = rootView.findViewById(R.id.bt_confirm);
        // Created fresh on each onCreateView, so the starting selection comes only from the SKUs'
        // extra values.
        selectedItems = new ArrayList<>();

        // 预先选中已带有数量的规格
        List<Sku> tempSkus = specGroup.getSkus();
        // SKUs whose extra already holds a count start out selected, so confirming without edits
        // still returns them.
        for (int i = 0; i < tempSkus.size(); i++) {
            if (!TextUtils.isEmpty(tempSkus.get(i).getExtra())) {
                selectedItems.add(tempSkus.get(i));
            }
        }

        setupTabs();
        confirmArea.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAddRequested();
            }
        });
        // With nothing selected a toast is shown and the listener is not called; otherwise the
        // listener gets this dialog's own list object.
        confirmButton.setOnClickListener(v -> {
            if (selectedItems == null || selectedItems.isEmpty()) {
                ToastUtils.showToast(getContext(), "请商品规格");
            } else {
                if (listener != null) {
                    listener.onSpecsConfirmed(specGroup, selectedItems);
                }
            }
        });
        return rootView;
    }
}
