/*
 * Lets the user pick one AlterType reason from a list shown at the bottom of the screen and passes
 * it to a callback on confirm. onCreateView sets the window up, reads the reasons from the
 * arguments, inflates the layout, binds the view fields through ButterKnife and then calls
 * initViews. ReasonAdapter keeps the checked flag on the AlterType items themselves and copies the
 * checked one into selectedReason, which onClick reads. Confirm and close hide the dialog window
 * rather than dismissing the fragment.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.model.user.AlterType;
import com.wildma.idcardcamera.utils.ScreenUtils;

import app.common.ToastUtils;

import java.util.Iterator;
import java.util.List;

public class ModifyPriceNumDialog extends DialogFragment implements View.OnClickListener {

    private View rootView;
    private OnReasonSelectedListener listener;
    private Context context;

    /**
     * These fields are package-private so that ModifyPriceNumDialog_ViewBinding can assign them.
     * They stay null until ButterKnife.bind runs.
     */
    TextView sureTextView;
    ImageView closeIv;
    RecyclerView recyclerView;

    List<AlterType> reasons;

    /**
     * Set on a row click and also whenever an already-checked item is drawn, so a reason passed in
     * pre-checked counts as selected once its row is shown.
     */
    private AlterType selectedReason;

    private void initViews() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置屏幕意外的区域不能取消对话框
        getDialog().setCanceledOnTouchOutside(false);
        sureTextView.setOnClickListener(this);
        closeIv.setOnClickListener(this);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        ModifyPriceNumDialog.ReasonAdapter adapter = new ModifyPriceNumDialog.ReasonAdapter(reasons);
        recyclerView.setAdapter(adapter);
    }



    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.txt_sure) {
            // With nothing selected, confirm only shows a toast, and the dialog stays open.
            if (selectedReason == null) {
                ToastUtils.showToast(getContext(), "请选择修改原因");
                return;
            }

            // The window is hidden before the callback runs. hide leaves the fragment attached,
            // unlike dismiss.
            getDialog().hide();
            listener.onReasonSelected(selectedReason, view);

        }else if(view.getId() == R.id.iv_close){
            getDialog().hide();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle state) {
        WindowManager.LayoutParams p = getDialog().getWindow().getAttributes();
        // 控制文本框显示的位置
        p.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(p);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable());
        // 设置屏幕意外的区域不能取消对话框
        getDialog().setCanceledOnTouchOutside(false);



        Bundle arguments = getArguments();
        // Unchecked cast: the list must be stored as a Serializable under "list_for_reason", and
        // the arguments must be non-null.
        reasons = (List<AlterType>) arguments.getSerializable("list_for_reason");


        rootView = inflater.inflate(R.layout.dialog_modify_price_num, null);
        // Must run before initViews, which uses sureTextView, closeIv and recyclerView.
        ButterKnife.bind(this, rootView);

        initViews();
        return rootView;
    }

    @Override
    public void onResume() {
        //此处设置的是弹窗的大小
        getDialog().getWindow().setLayout( ScreenUtils.getScreenWidth(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT);
        super.onResume();
    }

    /**
     * Must be called before a confirm with a selection, since onClick calls listener without a
     * null check.
     */
    public void bindCallback(Context context, OnReasonSelectedListener callback) {
        listener = callback;
        this.context = context;
    }

    ///////////////////////////////////////原因选择弹窗
    public interface OnReasonSelectedListener {

        void onReasonSelected(AlterType alterType, View view);
    }

    class ReasonAdapter extends BaseQuickAdapter<AlterType, BaseViewHolder> {

        public ReasonAdapter(List<AlterType> data) {
            super(R.layout.item_text_pic, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, AlterType item) {
            TextView title = (TextView) holder.getView(R.id.txt_title_reason);
            title.setText(item.getAlterTypeName());

            ImageView icon = (ImageView) holder.getView(R.id.iv_reason_icon);

            // The item's checked flag chooses both the icon and whether it becomes selectedReason.
            if (item.getChecked()) {
                selectedReason = item;
                icon.setBackgroundResource(R.drawable.reason_selected_icon);
            } else {
                icon.setBackgroundResource(R.drawable.reason_selection_icon);
            }

            // Clears every item's flag, checks this one and redraws all rows, so exactly one
            // reason is checked afterwards. For example, tapping the second of three reasons
            // leaves the flags false, true, false.
            holder.itemView.setOnClickListener(view -> {
                Iterator<AlterType> iterator=getData().iterator();
                while (iterator.hasNext()){
                    AlterType str=iterator.next();
                    str.setChecked(false);
                }
                item.setChecked(true);

                selectedReason = item;
                notifyDataSetChanged();
            });
        }
    }

}
