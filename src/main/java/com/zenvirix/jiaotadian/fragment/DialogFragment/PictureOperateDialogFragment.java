/*
 * Picture dialog that loads the "image" argument with Glide into a transparent, untitled window.
 * Close, save and share all share one handler. With an OnOperateClickListener set, it gets the
 * clicked view and decides by id. Without one, each of them just closes the dialog.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenvirix.jiaotadian.R;

/**
 * 类描述：图片对话框
 * 显示参数 image 的图片，下面是"保存到相册"（R.id.tv_save_album）和"分享"（R.id.tv_share），
 * 右上角关闭（R.id.img_select_dialog_cancel）；点击都交给 OnOperateClickListener。
 */
public class PictureOperateDialogFragment extends BaseDialogFragment {
    private OnOperateClickListener operateListener;

    public interface OnOperateClickListener {
        void onClick(View view);
    }

    public void setListener(OnOperateClickListener listener) {
        operateListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.zj_dialog_picture_operate, null);
        // Read from the "image" argument; null when there are no arguments or no such key.
        String image = getArguments() == null ? null : getArguments().getString("image");
        // Glide with the fragment's context; the load ends asynchronously, after the view is
        // returned.
        Glide.with(getContext()).load(image).into((ImageView) view.findViewById(R.id.zj_picture_operate_image));
        // With a listener set, even the close button does not close the dialog by itself.
        View.OnClickListener clickListener = v -> {
            if (operateListener != null) {
                operateListener.onClick(v);
            } else {
                dismissAllowingStateLoss();
            }
        };
        // All three controls share one handler, so the listener must look at the view id.
        view.findViewById(R.id.img_select_dialog_cancel).setOnClickListener(clickListener);
        view.findViewById(R.id.tv_save_album).setOnClickListener(clickListener);
        view.findViewById(R.id.tv_share).setOnClickListener(clickListener);
        return view;
    }
}
