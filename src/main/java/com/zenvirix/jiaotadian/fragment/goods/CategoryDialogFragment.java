/*
 * Shows a bottom-anchored, full-window dialog for picking a two-level category. Page 0 of a pager
 * lists top-level categories, and page 1 lists items for the chosen one. Both child fragments
 * report clicks through onResult, which uses the pager's current page to decide which level was
 * picked. The first pick is kept in firstSelected and passed to the goods page before the pager
 * moves on. The second pick goes to the registered SelectionCallback together with the first
 * pick's id, and the dialog is then hidden.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.order.OrderPagerAdapter;
import com.zenvirix.jiaotadian.listener.DataCallback;
import com.zenvirix.jiaotadian.listener.ItemChangeListener;
import com.zenvirix.jiaotadian.model.user.GoodsResponse;
import com.zenvirix.jiaotadian.view.MineWealthViewPager;

import java.util.ArrayList;
import java.util.List;

public class CategoryDialogFragment
        extends DialogFragment implements DataCallback, ItemChangeListener {
    private Context context;
    private Window window;
    /**
     * Receives the finished selection. It must be set before a second-level pick, because onResult
     * calls it without a null check.
     */
    CategoryDialogFragment.SelectionCallback selectionListener;
    MineWealthViewPager viewPager;
    private CategoryFragment categoryFragment;
    private GoodsListFragment2 goodsFragment;
    LinearLayout dismissLayout;
    private LinearLayout.LayoutParams layoutParams;
    private View contentView;
    GoodsResponse firstSelected;
    GoodsResponse secondSelected;
    RelativeLayout backLayout;
    TextView closeText;
    RelativeLayout footerLayout;
    private TextView titleText;
    DialogInterface.OnKeyListener keyListener = new DialogKeyListener(this);

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removing the title has to happen before the dialog gets its content, which is why it is
        // the first step.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = getContext();
        this.window = getDialog().getWindow();
        this.window.setGravity(Gravity.BOTTOM);
        this.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // Inflated without attaching, because the view returned from onCreateView becomes the
        // dialog's content.
        this.contentView = inflater.inflate(R.layout.dialog_category, (ViewGroup) this.window.findViewById(android.R.id.content), false);
        DisplayMetrics dm = this.context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        this.window.setBackgroundDrawable(new ColorDrawable(0));
        this.window.setStatusBarColor(0);
        // The window takes the full display size; the transparent background set above lets the
        // inflated layout decide what is visible.
        this.window.setLayout(width, height);
        this.window.getAttributes().windowAnimations = R.anim.dialog_enter;
        titleText = this.contentView.findViewById(R.id.title_text);
        dismissLayout = this.contentView.findViewById(R.id.dismiss_layout);
        backLayout = this.contentView.findViewById(R.id.back_layout);
        closeText = this.contentView.findViewById(R.id.close_text);
        footerLayout = this.contentView.findViewById(R.id.footer_layout);
        viewPager = this.contentView.findViewById(R.id.viewPager);
        // The tap-to-dismiss strip takes a quarter of the display height, for example 480 px on a
        // 1920 px tall screen.
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height / 4);
        dismissLayout.setLayoutParams(layoutParams);
        this.contentView.setFocusable(true);
        this.contentView.requestFocus();
        this.contentView.setFocusableInTouchMode(true);
        getDialog().setOnKeyListener(this.keyListener);
        dismissLayout.setOnClickListener(new DismissClickListener(this));
        backLayout.setOnClickListener(new BackClickListener(this));
        footerLayout.setVisibility(View.GONE);
        // The empty listener still makes the hidden footer clickable, so taps on it stop there
        // instead of reaching views beneath.
        footerLayout.setOnClickListener(new NoOpClickListener(this));
        titleText.setText("类别");
        // Both children call back into this fragment through setListener. Their order in the list
        // fixes page 0 as categories and page 1 as goods, which onResult and PageChangeListener
        // rely on.
        this.categoryFragment = (CategoryFragment) Fragment.instantiate(getContext(),
                CategoryFragment.class.getName());
        this.categoryFragment.setListener(this);
        this.goodsFragment = new GoodsListFragment2();
        this.goodsFragment.setListener(this);
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(this.categoryFragment);
        fragments.add(this.goodsFragment);
        // Child fragment manager, because the pages live inside this dialog fragment rather than
        // directly in the activity.
        FragmentManager fm =
                getChildFragmentManager();
        OrderPagerAdapter adapter =
                new OrderPagerAdapter(fm, fragments, getContext());
        viewPager.setAdapter(adapter);
        viewPager.setNoScroll(true);
        // With only two pages, a limit of 2 keeps both pages alive while the pager moves between
        // them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new PageChangeListener());
        return this.contentView;
    }

    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResult(Object object) {
        // The current page tells which level was picked. For example, on page 0 a click on a
        // category with id 5 stores it, asks the goods page for id 5 and moves to page 1. A click
        // there then reports 5, that item's id and its name. Any other page index is ignored.
        int currentItem = this.viewPager.getCurrentItem();
        if (currentItem == 0) {
            firstSelected = (GoodsResponse) object;
            goodsFragment.requestGoods(firstSelected.getId());
            viewPager.setCurrentItem(1);
        } else if (currentItem == 1) {
            secondSelected = (GoodsResponse) object;
            selectionListener.onSelected(firstSelected.getId(), secondSelected.getId(), secondSelected.getName());
            getDialog().hide();
        }
    }

    /**
     * Required by ItemChangeListener; the body is empty, so numbered selections have no effect
     * here.
     */
    @Override
    public void onSelect(int num) {

    }

    public void setSelectionListener(CategoryDialogFragment.SelectionCallback listener) {
        this.selectionListener = listener;
    }

    public interface SelectionCallback {
        void onSelected(String firstCategoryID, String secondCategoryID, String secondCategoryName);
    }

    /**
     * Relabels the close control for the page now shown: one text on page 0, where
     * BackClickListener hides the dialog, and another on page 1, where it steps back a page.
     */
    class PageChangeListener implements ViewPager.OnPageChangeListener {
        public void onPageScrollStateChanged(int state) {
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
            if (position == 0) {
                closeText.setText("关闭");
            } else if (position == 1) {
                closeText.setText("返回");
            }
        }
    }
}
