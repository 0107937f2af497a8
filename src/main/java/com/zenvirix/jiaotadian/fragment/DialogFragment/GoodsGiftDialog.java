/*
 * Gift dialog that inflates its layout and closes when its close control is tapped.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvirix.jiaotadian.R;

/**
 * 类描述：商品详情的赠品说明对话框（赠品列表 GiftView，点关闭消失）
 */
public class GoodsGiftDialog extends BaseDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated into the container without attaching; the fragment attaches the view.
        View view = inflater.inflate(R.layout.dialog_goods_gift, container, false);
        // dismiss() here, not dismissAllowingStateLoss, so it assumes state has not been saved.
        view.findViewById(R.id.tv_goods_gift_close).setOnClickListener(v -> dismiss());
        return view;
    }
}
