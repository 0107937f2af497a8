/*
 * Shows a list of comments in a full-screen, transparent dialog with a content panel at the
 * bottom, a quarter of the screen high. The list comes from the argument bundle under
 * ARG_COMMENTS, so callers must set arguments before showing. Tapping either the panel or the
 * surrounding background hides the dialog rather than dismissing it. Tapping a comment copies its
 * text through ItemClickListener. Back-key handling is delegated to CommentBackKeyListener.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.order.CommonetWaitAdapter;
import com.zenvirix.jiaotadian.adapter.order.CommentBean;
import com.zenvirix.jiaotadian.listener.ItemChangeListener;

import java.util.ArrayList;

public class CommentDialogFragment extends BaseDialogFragment {
    Context context;
    private View rootView;
    private Window window;

    LinearLayout contentLayout;
    private LinearLayout.LayoutParams contentParams;

    RelativeLayout backgroundLayout;
    TextView cancelTv;

    /**
     * The bundle key under which callers put the ArrayList of CommentBean read in onCreateView.
     */
    public static String ARG_COMMENTS = "data_comment";
    ArrayList<CommentBean> comments;
    RecyclerView recyclerView;

    ItemChangeListener callback;

    /**
     * Built once with the fragment and attached to the dialog in onCreateView.
     */
    DialogInterface.OnKeyListener keyListener = new CommentBackKeyListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //去掉dialog的标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        context = getContext();
        window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);

        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // Inflated against the window's content view with attachToRoot false, so the root's layout
        // params are resolved but the view is only attached once returned.
        rootView = inflater.inflate(R.layout.comment_modal_dialog, (ViewGroup) window.findViewById(android.R.id.content), false);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // 设置背景完全透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置状态栏色
        window.setStatusBarColor(Color.TRANSPARENT);
        // The window covers the whole display; the background layout fills whatever the content
        // panel leaves free.
        window.setLayout(width, height);

        // 设置窗口动画
        window.getAttributes().windowAnimations = R.anim.bottom_dialog;

        // 找到上面自定义view的对应控件
        contentLayout = rootView.findViewById(R.id.modal_content_layout);
        backgroundLayout = rootView.findViewById(R.id.view_bg_layout);
        cancelTv = rootView.findViewById(R.id.modal_cancle_text);
        recyclerView = rootView.findViewById(R.id.rv_list);
        // 高度设为屏幕高度的四分之一
        contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height / 4);
        contentLayout.setLayoutParams(contentParams); // 设置高度

        // Focus is placed on the root view so that key events reach the dialog's key listener.
        rootView.setFocusable(true);
        rootView.requestFocus();
        rootView.setFocusableInTouchMode(true);
        getDialog().setOnKeyListener(keyListener);

        // Both views hide the dialog; hide keeps the fragment and its dialog alive, unlike
        // dismiss.
        contentLayout.setOnClickListener(new SafeHideClickListener(this));
        backgroundLayout.setOnClickListener(new HideClickListener(this));

        // The same list is handed to the adapter and read by ItemClickListener, so adapter
        // positions index it directly.
        comments = getArguments().getParcelableArrayList(ARG_COMMENTS);

        BaseQuickAdapter<CommentBean, BaseViewHolder> adapter = new CommonetWaitAdapter(context, comments);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new ItemClickListener(this));

        return rootView;
    }

    /**
     * Adds nothing beyond the default start behaviour.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    public void setCallback(ItemChangeListener callback) {
        this.callback = callback;
    }
}
