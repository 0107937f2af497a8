/*
 * Shows a bottom sheet with two wheels for picking a category and its subcategory. onCreateView
 * binds the views, sets a listener on the big wheel and starts loading the top level with id "0".
 * loadCategories fetches on a new thread, stores the parsed list in bigCategories or
 * smallCategories, and sends a message code to CategoryHandler. On confirm, onViewClicked looks up
 * the selected wheel positions in those lists and reports the ids and names. Every click dismisses
 * the dialog, and onDismiss then notifies the listener.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.weigan.loopview.LoopView;
import com.wildma.idcardcamera.utils.ScreenUtils;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.model.user.GoodsResponse;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * 类描述：供需发布的两级分类选择
 * 左边的滚轮是大类，右边是所选大类下的小类；打开时选中上次的大类名 parentId 和小类名 parentName。
 */
public class SelectCategoryDialog extends BaseDialogFragment {
    /**
     * May be null, as it is with the no-argument constructor. Every call on it is guarded.
     */
    private final OnCategorySelectListener listener;
    /** 上次选的大类名 */
    String parentId;
    /** 上次选的小类名 */
    String parentName;
    /**
     * The loader thread replaces this list as a whole rather than changing it. The big wheel's
     * selected position is used as an index into it.
     */
    List<GoodsResponse> bigCategories = new ArrayList<>();
    List<GoodsResponse> smallCategories = new ArrayList<>();
    List<String> bigCategoryNames = new ArrayList<>();
    List<String> smallCategoryNames = new ArrayList<>();
    LoopView wvBigCategory;
    LoopView wvSmallCategory;

    /**
     * Receives the message codes that loadCategories sends from its worker thread.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new CategoryHandler(this);

    public interface OnCategorySelectListener {
        void onCategorySelected(String bigId, String bigName, String smallId, String smallName);

        void onDialogDismiss();
    }

    public SelectCategoryDialog() {
        // Passes nulls, meaning no listener and no previous selection.
        this(null, null, null);
    }

    @SuppressLint("ValidFragment")
    public SelectCategoryDialog(OnCategorySelectListener listener, String parentId, String parentName) {
        this.listener = listener;
        this.parentId = parentId;
        this.parentName = parentName;
        // setStyle has to run before the dialog is created, so it is called here in the
        // constructor.
        setStyle(STYLE_NORMAL, R.style.prohibit_main_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
        // Sets the full screen width and a height that fits the content. Together with BOTTOM
        // gravity, this docks the sheet at the foot of the screen.
        getDialog().getWindow().setLayout(ScreenUtils.getScreenWidth(getContext()), WindowManager.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable());
        View view = inflater.inflate(R.layout.zj_dialog_select_category, null);
        ButterKnife.bind(this, view);
        wvBigCategory.setListener(new CategoryWheelListener(this));
        // "0" takes the top-level branch in loadCategories, which fills bigCategories and sends
        // message 11.
        loadCategories("0");
        return view;
    }

    /**
     * 加载 categoryId 下的分类，"0" 为大类；结果交给 CategoryHandler（9 小类，11 大类，10 失败）
     */
    void loadCategories(String categoryId) {
        new Thread(() -> {
            GoodsResponse response = new GoodsResponse(ApiClient2.fetchCategoryJson(categoryId));
            Message msg = Message.obtain();
            // Only code 100 counts as success. Any other code sends 10, with the server message in
            // obj.
            if (response.getCode() == 100) {
                // Any id other than "0" is treated as a big category, and its subcategories are
                // loaded.
                if ("0".equals(categoryId)) {
                    bigCategories = response.parseCategories();
                    msg.what = 11;
                } else {
                    smallCategories = response.parseCategories();
                    msg.what = 9;
                }
            } else {
                msg.what = 10;
                msg.obj = response.getMessage();
            }
            // Sent from the worker thread. The handler processes it on its own looper, not on this
            // thread.
            handler.sendMessage(msg);
        }).start();
    }

    public void onViewClicked(View view) {
        // If no big categories have loaded, a confirm tap reports nothing and only dismisses.
        if (view.getId() == R.id.zj_select_category_confirm && !bigCategories.isEmpty()) {
            GoodsResponse big = bigCategories.get(wvBigCategory.getSelectedItem());
            String smallId = "", smallName = "";
            // An empty subcategory list still confirms, with an empty id and name. For example, a
            // big category with no children gives onCategorySelected(bigId, bigName, "", "").
            if (!smallCategories.isEmpty()) {
                GoodsResponse small = smallCategories.get(wvSmallCategory.getSelectedItem());
                smallId = small.getCategoryId();
                smallName = small.getCategoryName();
            }
            if (listener != null) {
                listener.onCategorySelected(big.getCategoryId(), big.getCategoryName(), smallId, smallName);
            }
        }
        // Runs for both buttons. The state-loss variant still dismisses after the host has saved
        // its state.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            // Fires on every dismissal: after onCategorySelected on confirm, and also on cancel.
            listener.onDialogDismiss();
        }
    }
}
