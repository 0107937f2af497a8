/*
 * Shows the customer card as a bottom dialog as large as the screen. onCreateView shapes the
 * dialog window, inflates the layout and wires both the dim strip and the close text to dismiss.
 * On first creation it adds CustomerInfoPageFragment into fl_customer_info_page, passing this
 * dialog's own arguments.
 */
package com.zenvirix.modules.smack.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.zenvirix.jiaotadian.R;

/**
 * 客户信息弹窗: the chat screens' customer card, a bottom sheet holding CustomerInfoPageFragment
 * (without the bought-goods entry). Its arguments are handed to the page as they are.
 */
public class CustomerInfoDialogFragment extends DialogFragment {
    /**
     * The same key as OrderDetailDialogFragment.ARG_CUSTOMER_ID: the chat screens fill one Bundle.
     */
    public static final String CUSTOMER_ID_KEY = "customer_id";
    public static final String CUSTOMER_PHONE_KEY = "customer_phone";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requested here, before the dialog's content view is set, because a window feature cannot
        // be requested after that.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        // A transparent window background means only the inflated layout draws anything.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The window takes the full screen size; for example, a 1080 by 1920 screen gets a 1080 by
        // 1920 window.
        window.setLayout(displayMetrics.widthPixels, displayMetrics.heightPixels);
        View rootView = inflater.inflate(R.layout.fragment_customer_info_dialog, container, false);
        // The dim strip takes the top quarter of the screen, as in the order dialog.
        View dimLayout = rootView.findViewById(R.id.ll_customer_info_dim);
        // For example, with heightPixels at 1920 the strip is 480 px tall, and tapping it
        // dismisses just like the close text.
        dimLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, displayMetrics.heightPixels / 4));
        dimLayout.setOnClickListener(view -> dismiss());
        rootView.findViewById(R.id.tv_customer_info_close).setOnClickListener(view -> dismiss());
        // After a recreation the child fragment manager restores the page by itself, so adding it
        // again would stack a second page.
        if (savedInstanceState == null) {
            // The page reads these arguments without a null check, so this dialog must be created
            // with an arguments Bundle.
            Fragment page = Fragment.instantiate(getContext(), CustomerInfoPageFragment.class.getName(), getArguments());
            getChildFragmentManager().beginTransaction().add(R.id.fl_customer_info_page, page).commit();
        }
        return rootView;
    }
}
