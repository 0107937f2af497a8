/*
 * Centered dialog that shows up to two tip lines chosen from two integer flags in the arguments,
 * and reports close, confirm and dismissal to a PrizeDialogListener. onCreateView inflates the
 * layout and calls initViews, which styles the window, reads the flags, fills the texts and wires
 * both buttons. The sure button picks onClose or onConfirm from the same flags. Every dismissal
 * ends in onDismiss, through a button or otherwise.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.wildma.idcardcamera.utils.ScreenUtils;

/**
 * 中奖后的对话框
 *
 */
public class PrizeDialog extends BaseDialogFragment implements View.OnClickListener {



    private ImageView closeIv;
    private PrizeDialogListener listener;
    /**
     * Both flags stay 0 without arguments or when a key is absent. Only values above 0 count as
     * set.
     */
    private int activeCanFlag = 0,hasModelFlag = 0;

    public interface PrizeDialogListener {

        void onConfirm();

        void onClose();

        void onDismiss();
    }

    public PrizeDialog(){

        // Set in the constructor because setStyle must run before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.prohibit_main_dialog);

    }

    private void initViews(View parent) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // 控制文本框显示的位置
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);
        // Width comes from ScreenUtils.getScreenWidth and height wraps the content; a later setBackgroundDrawable
        // replaces the transparent one set above.
        getDialog().getWindow().setLayout( ScreenUtils.getScreenWidth(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable());
        // Parsing the arguments must come before the tip texts below, which depend on both flags.
        getDialog().setCanceledOnTouchOutside(false);
        //参数解析
        Bundle b = getArguments();
        if(b != null){
            activeCanFlag = b.getInt("active_can_tag",0);
            hasModelFlag = b.getInt("has_model_tag",0);
        }

        closeIv = parent.findViewById(R.id.iv_close);
        TextView sureTv = parent.findViewById(R.id.sure_tv);
        TextView tipOneTv = parent.findViewById(R.id.tip_one_tv);
        TextView tipTwoTv = parent.findViewById(R.id.tip_two_tv);



        // Worked cases: active 1, model 0 shows only tip one. Active 1, model 1 shows both tips.
        // Active 0, model 1 puts the gift text in tip one, hides tip two and relabels the button
        // "知道了". Both 0 shows no tips.
        if (activeCanFlag > 0) {
            //有优惠券
            tipOneTv.setText("1、您有抽取必中优惠券资格未使用，请尽快使用");
            tipOneTv.setVisibility(View.VISIBLE);
        }else{
            tipOneTv.setVisibility(View.GONE);
        }

        if (hasModelFlag > 0  && activeCanFlag > 0) {
            //获得模特
            tipTwoTv.setText("2、您获得一份神秘礼包。");
            tipTwoTv.setVisibility(View.VISIBLE);
        }else if(hasModelFlag > 0){
            tipOneTv.setText("1、您获得一份神秘礼包。");
            tipOneTv.setVisibility(View.VISIBLE);
            tipTwoTv.setVisibility(View.GONE);
            sureTv.setText("知道了");
        }else{
            tipTwoTv.setVisibility(View.GONE);
        }

        closeIv.setOnClickListener(this);
        sureTv.setOnClickListener(this);
    }

    public void setListener(PrizeDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                if (listener != null) {
                    listener.onClose();
                }
                if (getDialog() != null && getDialog().isShowing()){
                    // dismissAllowingStateLoss still works after the host has saved its state,
                    // where dismiss would throw.
                    dismissAllowingStateLoss();
                }
                break;
            case R.id.sure_tv:
                if (listener != null) {
                    // For example, model 1 with active 0 calls onClose. Any other mix, including
                    // both 0, calls onConfirm.
                    if( hasModelFlag > 0  && activeCanFlag < 1)
                        listener.onClose();//有模特牌的 优惠券已用完， 速效返回
                    else
                        listener.onConfirm();
                }
                if (getDialog() != null && getDialog().isShowing())
                    dismissAllowingStateLoss();
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle state) {
        View rootView = inflater.inflate(R.layout.dialog_prize, null);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Fires for every dismissal, so a button tap produces onClose or onConfirm followed by
        // onDismiss.
        if(listener != null)
            listener.onDismiss();
        super.onDismiss(dialog);
    }
}
