/*
 * Binds QuestionGoodsActivity's image, name, count and container views. Taps on the question
 * button go to questionBtn() through a listener that holds this binding and the activity. unbind()
 * undoes all of it once and throws on a second call.
 */
package com.zenvirix.jiaotadian.ui.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;

public class QuestionGoodsActivity_ViewBinding implements Unbinder {
    private QuestionGoodsActivity activity;
    private View questionBtnView;

    public QuestionGoodsActivity_ViewBinding(final QuestionGoodsActivity activity, View source) {
        this.activity = activity;
        // Each lookup throws if its id is missing or the view is of another type, so the layout
        // must contain all four.
        activity.goodsImage = Utils.findRequiredViewAsType(source, R.id.goods_image, "field 'goodsImage'", ImageView.class);
        activity.goodsNameTv = Utils.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'goodsNameTv'", TextView.class);
        activity.questionNumTv = Utils.findRequiredViewAsType(source, R.id.question_num, "field 'questionNumTv'", TextView.class);
        activity.fragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'fragment'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.question_btn, "method 'questionBtn'");
        questionBtnView= view;
        view.setOnClickListener(new QuestionGoodsClickAction(this ,activity));
    }

    @Override
    public void unbind() {
        QuestionGoodsActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.activity = null;
        activity.goodsImage = null;
        activity.goodsNameTv = null;
        activity.questionNumTv = null;
        activity.fragment = null;
        // The listener is detached before the stored view is dropped.
        questionBtnView.setOnClickListener(null);
        this.questionBtnView = null;
    }
}
