/*
 * Shows a bottom-anchored, full-screen dialog that lists addresses passed in its arguments and
 * reports which row the user picked. onCreateView sets up the window and reads the address list
 * and the hide-bottom-bar flag from the arguments. It then inflates the layout and calls
 * setupRecyclerView before setAddresses, so the list is configured before an adapter is attached.
 * setAddresses switches between two children of the switcher frame: the first holds the list and
 * the second the empty state. Row taps travel from the adapter through notifySelected to the
 * registered listener. Taps on the transparent top area, the empty-state cancel button or the
 * manage button hide the dialog.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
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
import com.zenvirix.jiaotadian.adapter.user.AddressSelectAdapter;
import com.zenvirix.module.address.ui.UserAddressListActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import app.goods.model.Address;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 可添加监听器的地址选择 Dialog.
 */
public class AddressSelectDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Callback interface for address select events.
     */
    public interface OnAddressSelectedListener {
        /**
         * Receives the position that the adapter reports for the tapped row.
         */
        void onAddressSelected(int position);
    }
    /**
     * Argument key for the parcelable address list that onCreateView reads.
     */
    public static String ARG_ADDRESS_LIST = "address_list";
    /**
     * Argument key for a boolean. When it is true, the bottom bar is removed and the list wraps
     * its rows; when it is missing, it counts as false.
     */
    public static String ARG_HIDE_BOTTOM_BTN = "is_hide_bottom_btn";
    private Context context;
    private AddressSelectAdapter adapter;
    private Window window;
    private View rootView;
    private RelativeLayout backgroundLayout;
    /**
     * Sizing for the transparent top area: the full screen width and one third of the screen
     * height.
     */
    private RelativeLayout.LayoutParams layoutParams;
    private XRecyclerView recyclerView;
    /**
     * Child 0 of this frame shows the list and child 1 shows the empty state; setAddresses makes
     * exactly one of them visible.
     */
    private FrameLayout switcher;
    private OnAddressSelectedListener listener;
    private TextView manageButton;
    private RelativeLayout bottomBar;
    /**
     * Comes from the arguments or from setAddresses; a null or empty list selects the empty state.
     */
    private ArrayList<Address> addresses;
    private boolean hideBottomButton;
    /**
     * 监听返回键按钮点击事件。
     */
    DialogInterface.OnKeyListener keyListener = new AddressBackKeyListener(this);
    /**
     * Used internally to handle address select
     * callbacks originated by the recycler view's adapter.
     */
    private void notifySelected(int position) {
        // The dialog is hidden only when a listener exists, so a row tap with no listener leaves
        // it open.
        if (listener != null) {
            listener.onAddressSelected(position);
            // hide() only makes the window invisible; the dialog and fragment stay alive, so a
            // later show can reuse them.
            if (getDialog() != null) {
                getDialog().hide();
            }
        }
    }
    /**
     * 设置 RecyclerView 属性。
     */
    @SuppressLint("SetTextI18n")
    private void setupRecyclerView() {
        // Plain vertical list. Pull-to-refresh and load-more are off, since setAddresses supplies
        // the whole list at once.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        // When the bottom bar is hidden, the list takes match-parent width and wrap-content height,
        // so it shrinks to its rows.
        if (hideBottomButton) {
            bottomBar.setVisibility(View.GONE);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            recyclerView.setLayoutParams(layoutParams);
        }
    }
    /**
     * Must run after onCreateView has found switcher and recyclerView, because it uses both
     * directly. Each non-empty call builds a new adapter over the given list. For example, a
     * two-item list shows child 0 and binds two rows. Null or an empty list shows child 1, and any
     * earlier adapter stays attached but hidden.
     */
    public void setAddresses(ArrayList<Address> addresses) {
        this.addresses = addresses;
        if (addresses == null || addresses.size() == 0) {
            switcher.getChildAt(0).setVisibility(View.GONE);
            switcher.getChildAt(1).setVisibility(View.VISIBLE);
        } else {
            switcher.getChildAt(0).setVisibility(View.VISIBLE);
            switcher.getChildAt(1).setVisibility(View.GONE);
            // The method reference routes every row tap back through notifySelected.
            adapter = new AddressSelectAdapter(this.addresses, getContext(),
                    this::notifySelected);
            recyclerView.setAdapter(adapter);
        }
    }
    @Override
    public void onClick(View v) {
        // Both the transparent area above the sheet and the empty-state cancel button just hide
        // the dialog.
        switch (v.getId()) {
            case R.id.rel_transparent:
            case R.id.btn_empty_cancel:
            if (getDialog() != null) {
                getDialog().hide();
            }
            break;
            // Hides the dialog, then opens the address list activity in choose mode. The activity
            // starts it, so the result with request code 3 goes to the host activity's
            // onActivityResult, not to this fragment.
            case R.id.btn_address_manage:
            if (getDialog() != null) {
                getDialog().hide();
            }
            Intent intent = new Intent(context, UserAddressListActivity.class);
            intent.putExtra("isChooseAddress", true);
            Objects.requireNonNull(getActivity()).startActivityForResult(intent, 3);
            break;
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature has to be requested before content is attached, which is why it
        // comes first.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        context = getContext();
        window = getDialog().getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // Clearing the decor padding and anchoring gravity to the bottom lets the sheet span edge
        // to edge.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.setBackgroundDrawable(new ColorDrawable());
        getDialog().setCanceledOnTouchOutside(true);
        // The screen size in pixels sizes both the window and the transparent top area.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int windowWidth = dm.widthPixels;
        int windowHeight = dm.heightPixels;
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setStatusBarColor(Color.TRANSPARENT);
        // The window fills the whole screen, and its top third is the tap-to-close area.
        window.setLayout(windowWidth, windowHeight);
        window.getAttributes().windowAnimations = R.style.ShareDialogAnim;
        // Arguments are optional. Without them, addresses stays null and hideBottomButton stays
        // false, so the empty state shows.
        Bundle arguments = getArguments();
        if (arguments != null) {
            addresses = arguments.getParcelableArrayList(ARG_ADDRESS_LIST);
            hideBottomButton = arguments.getBoolean(ARG_HIDE_BOTTOM_BTN, false);
        }
        rootView = inflater.inflate(R.layout.layout_select_address,
                (ViewGroup) window.findViewById(android.R.id.content), false);
        backgroundLayout = rootView.findViewById(R.id.rel_transparent);
        // Example: on a screen 1920 pixels high, the transparent area is 640 pixels tall.
        int backgroundHeight = windowHeight / 3;
        this.layoutParams = new RelativeLayout.LayoutParams(windowWidth, backgroundHeight);
        backgroundLayout.setLayoutParams(this.layoutParams);
        backgroundLayout.setOnClickListener(this);
        recyclerView = rootView.findViewById(R.id.xrv_list);
        switcher = rootView.findViewById(R.id.frm_switcher);
        rootView.findViewById(R.id.btn_empty_cancel).setOnClickListener(this);
        manageButton = rootView.findViewById(R.id.btn_address_manage);
        bottomBar = rootView.findViewById(R.id.rel_bottom);
        manageButton.setOnClickListener(this);
        // 监听返回键按钮事件
        rootView.setFocusable(true);
        // Making the root focusable lets key presses arrive while the dialog is up; the dialog's
        // keyListener handles the back key.
        rootView.requestFocus();
        rootView.setFocusableInTouchMode(true);
        getDialog().setOnKeyListener(keyListener);
        // Order matters: setupRecyclerView sets the layout manager and the bar visibility before
        // setAddresses attaches the adapter.
        setupRecyclerView();
        setAddresses(addresses);
        return rootView;
    }
    /**
     * 设置地址点击事件。
     */
    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        // Can be set before or after showing, because notifySelected reads the field at tap time.
        this.listener = listener;
    }
}
