/*
 * Bottom-anchored, full-screen dialog for editing a list of spec names, shown as removable tags in
 * a flexbox. addSpec turns the input text into a new GoodsItem with id "0" unless the text is
 * empty or already present. Every change to the list ends in refreshTags, which rebuilds all tags
 * and stores each tag's list index on its delete button. A delete click opens a confirmation
 * dialog whose confirm listener removes that index and rebuilds the tags. The list arrives through
 * the arguments bundle or through setSpecs.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.goods.GoodsItem;
import com.zenvirix.jiaotadian.listener.DataCallback;
import com.zenvirix.jiaotadian.util.DialogUtils;

import app.common.ToastUtils;

import java.util.ArrayList;

/**
 * 增加规格对话框
 */
public class SpecInputDialogFragment extends DialogFragment implements DataCallback {
    EditText inputEdit;
    TextView titleView;
    LinearLayout contentLayout;
    RelativeLayout dialogContainer;
    /**
     * Edited in place by addSpec and by the delete confirmation; it must be set, from the
     * arguments or setSpecs, before any tag is built.
     */
    ArrayList<GoodsItem> specs;
    SpecsChangeListener listener;
    Context context;
    DialogInterface.OnKeyListener keyListener = new SpecInputBackKeyListener(this);
    private LayoutInflater inflater;
    private View rootView;
    private Window window;
    private FlexboxLayout tagContainer;
    RelativeLayout addSpecLayout;
    private TextView confirmButton;
    private LinearLayout.LayoutParams contentLayoutParams;

    final void addSpec() {
        // Only an empty string is rejected, so a name made of spaces is accepted.
        if (TextUtils.isEmpty(inputEdit.getText().toString())) {
            ToastUtils.show(context, "请输入内容");
            return;
        }
        // Duplicates are found by exact, case-sensitive name equality, so "Red" and "red" can both
        // be added.
        for (GoodsItem item : specs) {
            if (item.getName().equals(inputEdit.getText().toString())) {
                ToastUtils.show(context, "此规格已经存在");
                return;
            }
        }
        GoodsItem item = new GoodsItem();
        item.setId("0");
        item.setRemark("");
        item.setName(inputEdit.getText().toString());
        specs.add(item);
        inputEdit.setText("");
        refreshTags();
    }

    /**
     * Requires onCreateView to have run, since it uses inflater and tagContainer, which are set
     * there.
     */
    final void refreshTags() {
        // Rebuilding every tag keeps each delete button's tag equal to its current index: after B
        // is removed from A, B, C, the button for C holds 1.
        tagContainer.removeAllViews();
        for (int i = 0; i < specs.size(); i++) {
            View itemView = inflater.inflate(R.layout.item_label_tag, null);
            TextView tagName = itemView.findViewById(R.id.tv_label_name);
            ImageView tagDelete = itemView.findViewById(R.id.iv_label_delete);
            tagDelete.setOnClickListener(new DeleteClickListener());
            tagName.setText(specs.get(i).getName());
            tagDelete.setTag(i);
            tagContainer.addView(itemView);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requested before the dialog's content view is set, as Window requires.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        context = getContext();
        window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        rootView = inflater.inflate(R.layout.dialog_show_edittext,
                (ViewGroup) window.findViewById(android.R.id.content), false);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int winWidth = dm.widthPixels;
        int winHeight = dm.heightPixels;

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setLayout(winWidth, winHeight);
        window.getAttributes().windowAnimations = R.anim.dialog_enter;

        contentLayout = rootView.findViewById(R.id.rl_dialog_content);
        dialogContainer = rootView.findViewById(R.id.rl_dialog_container);
        titleView = rootView.findViewById(R.id.tv_dialog_title);
        addSpecLayout = rootView.findViewById(R.id.rl_dialog_inputText);
        tagContainer = rootView.findViewById(R.id.fl_tag_container);
        confirmButton = rootView.findViewById(R.id.btn_dialog_confirm);
        inputEdit = rootView.findViewById(R.id.et_dialog_inputText);
        // Names are capped at 20 characters.
        inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        // The window fills the screen, and this content area gets a quarter of its height, for
        // example 480 pixels on a 1920-pixel-tall screen.
        contentLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, winHeight / 4);
        contentLayout.setLayoutParams(contentLayoutParams);
        rootView.setFocusable(true);
        rootView.requestFocus();
        rootView.setFocusableInTouchMode(true);
        getDialog().setOnKeyListener(keyListener);

        initInflater();
        contentLayout.setOnClickListener(new DialogConfirmListener(this));
        dialogContainer.setOnClickListener(new DialogSubmitListener(this));
        addSpecLayout.setOnClickListener(new ValidatedClickListener(this));
        confirmButton.setOnClickListener(new AddSpecClickListener(this));

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, specs stays null until setSpecs is called.
            specs = bundle.getParcelableArrayList(GoodsImageDialog.skuListKey);
            initInflater();
            refreshTags();
        }
        return rootView;
    }

    private void initInflater() {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list itself, so adds and deletes change that list directly; the tags are
     * refreshed at once.
     */
    public void setSpecs(ArrayList<GoodsItem> specs) {
        this.specs = specs;
        refreshTags();
    }

    public void setListener(SpecsChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(Object data) {
    }

    public interface SpecsChangeListener {
        void onSpecsChanged(ArrayList<GoodsItem> specs);
    }

    /**
     * Reads the tag's index at click time and passes itself to the confirm and cancel listeners,
     * which reach the fragment through its fragment field.
     */
    class DeleteClickListener implements View.OnClickListener {
        final SpecInputDialogFragment fragment = SpecInputDialogFragment.this;

        public DeleteClickListener() {
        }

        @Override
        public void onClick(View view) {
            // Index stored by refreshTags when this tag was built.
            final int position = (int) view.getTag();
            DialogUtils.showOptionDialog(context, getString(R.string.text_sure_delete),
                    new SpecDeleteConfirmListener(this, position),
                    new SpecDeleteCancelListener(this), true);
        }
    }
}
