/*
 * Shows a bottom-anchored, full-screen dialog that splits a coupon list into usable and unusable
 * tabs and reports the user's pick. onCreateView reads the coupon list and total price from the
 * arguments, sizes and styles the window, and wires the click targets. It then calls initTabs,
 * which sorts the coupons, builds one CouponListFragment per tab, and hands them to a
 * CouponPagerAdapter that reads listFragments and tabTitles directly. A tapped coupon travels from
 * the child fragment through onCouponSelected to the CouponPickListener given by the caller, while
 * the clear button reports null instead; both paths call that listener, so setPickListener has to
 * come first.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.CouponInstructionsDialogFragment;
import com.zenvirix.jiaotadian.model.user.CouponModel;
import com.zenvirix.jiaotadian.view.MineWealthViewPager;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 使用优惠券的弹窗
 * <p>
 * 使用tabLayout+ViewPager+viewPager适配器+Fragment实现切换tab时左右切换的动画效果
 * {@link CouponPagerAdapter}
 */

public class CouponDialogFragment extends DialogFragment implements View.OnClickListener, CouponListFragment.CouponSelectListener {

    /**
     * Argument key for the coupon list, used both in this dialog's arguments and in the bundle
     * built for each child list fragment.
     */
    public static String couponListKey = "coupon_list";
    /**
     * Argument key for the total price string, read here and passed on unchanged to each child.
     */
    public static String groupTotalPriceKey = "group_total_price";

    private Context context;
    private View rootView;
    private RelativeLayout rootLayout;
    private Window window;
    private RelativeLayout.LayoutParams layoutParams;
    private TabLayout tabLayout;
    private MineWealthViewPager viewPager;
    private TextView clearButton;
    private ArrayList<CouponModel> usableCoupons = new ArrayList<>();
    private ArrayList<CouponModel> unusableCoupons = new ArrayList<>();
    private ArrayList<CouponModel> coupons;
    private String totalPrice;
    /**
     * Tab titles, with index 0 for usable and index 1 for unusable coupons; the pager adapter
     * returns them as page titles, so their order must match listFragments.
     */
    String[] tabTitles = new String[2];
    CouponListFragment[] listFragments;
    /**
     * Fixed US symbols keep the decimal separator a dot in every device locale, so the formatted
     * text can be parsed by BigDecimal; for example, 12.5 becomes "12.50".
     */
    DecimalFormat priceFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
    private CouponPickListener pickListener;
    /**
     * Makes the back key dismiss this dialog; the clear button only hides it.
     */
    DialogInterface.OnKeyListener backKeyListener = new DismissOnBackListener(this);

    /**
     * Requires rootView to be inflated and coupons and totalPrice to be set, since it looks up the
     * tab views and parses each amount.
     */
    @SuppressLint("SetTextI18n")
    private void initTabs() {
        tabLayout = rootView.findViewById(R.id.coupon_tabs);
        viewPager = rootView.findViewById(R.id.coupon_viewpager);
        // 分离可用优惠券和不可用优惠券
        for (CouponModel coupon : coupons) {
            // Only coupons with status "0" can be usable; a coupon with any other status goes
            // straight to the unusable tab.
            if (coupon.getStatus().equals("0")) {
                String minimum = coupon.getMinimumAmount();
                // Both amounts are rounded to two decimals before comparing, so a minimum of "100"
                // and a total of "99.999" both become 100.00, compare equal, and make the coupon
                // usable.
                BigDecimal big_min = new BigDecimal(priceFormat.format(Double.parseDouble(minimum)));
                BigDecimal big_group = new BigDecimal(priceFormat.format(Double.parseDouble(totalPrice)));
                // The two checks are complementary, so each status-"0" coupon lands in exactly one
                // list: usable when total >= minimum, otherwise unusable.
                if (big_group.compareTo(big_min) >= 0) {
                    usableCoupons.add(coupon);
                }
                if (big_group.compareTo(big_min) < 0) {
                    unusableCoupons.add(coupon);
                }
            } else {
                unusableCoupons.add(coupon);
            }
        }
        // The titles carry the counts; for example, 3 usable and 2 unusable coupons give
        // "可用优惠券(3)" and "不可用优惠券(2)".
        tabTitles[0] = "可用优惠券(" + usableCoupons.size() + ")";
        tabTitles[1] = "不可用优惠券(" + unusableCoupons.size() + ")";
        listFragments = new CouponListFragment[tabTitles.length];
        for (int i = 0; i < tabTitles.length; i++) {
            Bundle bundle = new Bundle();
            if (i == 0) {
                bundle.putParcelableArrayList(couponListKey, usableCoupons);
            } else {
                bundle.putParcelableArrayList(couponListKey, unusableCoupons);
            }
            bundle.putString(groupTotalPriceKey, totalPrice);
            // Tells the child which tab it shows (0 usable, 1 unusable); the child passes this on
            // to its CouponAdapter.
            bundle.putInt(CouponListFragment.typeKey, i);
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles[i]));
            listFragments[i] = (CouponListFragment) Fragment
                    .instantiate(getContext(), CouponListFragment.class.getName(), bundle);
            // Each child reports taps back to this dialog, which forwards them to pickListener.
            listFragments[i].setSelectListener(this);
        }
        viewPager.setNoScroll(false);
        // A limit equal to the tab count keeps both pages alive, so switching tabs doesn't rebuild
        // either list.
        viewPager.setOffscreenPageLimit(listFragments.length);
        // Uses the child fragment manager because the pages live inside this dialog fragment.
        viewPager.setAdapter(new CouponPagerAdapter(this, getChildFragmentManager()));
        // setupWithViewPager fills the tab labels from the adapter's getPageTitle, so the labels
        // come from tabTitles.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * 弹出使用说明的提示框
     */
    private void showInstructionsDialog() {
        // Source tag 1 and the title are read by the instructions dialog; it is shown through the
        // child manager so it stacks above this dialog.
        Bundle bundle = new Bundle();
        bundle.putInt("source_tag", 1);
        bundle.putString("title_tag", "优惠券使用说明");
        CouponInstructionsDialogFragment instructionsDialogFragment = (CouponInstructionsDialogFragment) Fragment.instantiate(getContext(), CouponInstructionsDialogFragment.class.getName(), bundle);
        instructionsDialogFragment.show(getChildFragmentManager(), "copounInstructionsDialog");
    }

    @Override
    public void onClick(View view) {
        // Cancel and a tap on the root layout dismiss the dialog, the question mark opens the
        // instructions, and clear reports no coupon.
        switch (view.getId()) {
            // rl_coupon_root is the root layout sized in onCreateView, so a tap on it closes the
            // dialog as cancel does.
            case R.id.tv_coupon_cancel:
            case R.id.rl_coupon_root:
                if (getDialog() != null) {
                    getDialog().dismiss();
                }
                break;
            case R.id.tv_coupon_ques:
                showInstructionsDialog();
                break;
            case R.id.tv_coupon_clear:
                // A null coupon tells the caller that no coupon is chosen; the dialog is then
                // hidden, not dismissed.
                pickListener.onCouponSelected(null);
                if (getDialog() != null) {
                    getDialog().hide();
                }
                break;
            default:
                break;
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The no-title feature has to be requested before content is set, which is why this runs
        // first.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        context = getContext();
        window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setPadding(0, 0, 0, 0);
        // The content view is passed only for layout parameters and is not attached (false);
        // DialogFragment attaches the returned view itself.
        rootView = inflater.inflate(R.layout.layout_coupon_dialog_fragment, (ViewGroup) window.findViewById(android.R.id.content), false);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setStatusBarColor(Color.TRANSPARENT);
        // With a transparent background and bottom gravity, the window spans the whole screen.
        window.setLayout(widthPixels, heightPixels);
        window.getAttributes().windowAnimations = R.anim.dialog_enter;

        // 获取优惠券列表和总价
        Bundle arguemnt = getArguments();
        // Both arguments are needed, since initTabs iterates coupons and parses totalPrice.
        if (arguemnt != null) {
            coupons = arguemnt.getParcelableArrayList(couponListKey);
            totalPrice = arguemnt.getString(groupTotalPriceKey);
        }
        rootLayout = rootView.findViewById(R.id.rl_coupon_root);
        // The root layout takes the full width and a third of the height; for example, a 1080x1920
        // screen gives 1080x640.
        layoutParams = new RelativeLayout.LayoutParams(widthPixels, heightPixels / 3);
        rootLayout.setLayoutParams(layoutParams);
        rootLayout.setOnClickListener(this);

        TextView cancelView = rootView.findViewById(R.id.tv_coupon_cancel);
        cancelView.setOnClickListener(this);
        TextView questionView = rootView.findViewById(R.id.tv_coupon_ques);
        questionView.setOnClickListener(this);
        clearButton = rootView.findViewById(R.id.tv_coupon_clear);
        clearButton.setOnClickListener(this);

        rootView.setFocusable(true);
        rootView.requestFocus();
        rootView.setFocusableInTouchMode(true);
        // 点击物理返回键销毁dialog
        getDialog().setOnKeyListener(backKeyListener);

        // Runs last because it needs the inflated rootView and the coupons and total price read
        // above.
        initTabs();
        return rootView;
    }

    public void setPickListener(CouponPickListener listener) {
        this.pickListener = listener;
    }


    /**
     * CouponListFragment的回调接口
     * 当子Fragment中某张优惠券条目被选中时，父Dialog调用监听器方法将结果传出
     *
     * @param coupon 被选中的优惠券
     */
    @Override
    public void onCouponSelected(CouponModel coupon) {
        // Forwards a child's pick to the caller.
        pickListener.onCouponSelected(coupon);
    }

    /**
     * DialogFragment的回调接口，选中优惠券时，将结果返回调用方
     */
    public interface CouponPickListener {
        void onCouponSelected(CouponModel coupon);
    }
}
