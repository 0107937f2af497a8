/*
 * Binds the lack-goods screen's views into the activity's package-visible fields and wires three
 * of them to listener objects built with this binding and the activity. Each clickable view is
 * also kept in a field of its own so unbind can detach its listener. unbind clears every bound
 * field and listener reference. A second call throws IllegalStateException because the activity
 * reference is already null.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.view.ExpandableView.MyExpandableListView;

/**
 * 添加缺货记录页面的视图绑定
 */
public class LackGoodsPushActivity_ViewBinding implements Unbinder {
    private LackGoodsPushActivity activity;
    private View linearProduceListener;
    private View linearAddGoodsListener;
    private View tvCommitListener;

    /**
     * 绑定ui
     */
    public LackGoodsPushActivity_ViewBinding(LackGoodsPushActivity activity, View view) {
        this.activity = activity;
        // findRequiredView fails with the given description if the id is missing from the layout;
        // castView then checks the view's type before it is stored.
        View linearProduceView = Utils.findRequiredView(view, R.id.linear_produce, "field 'linearProduce' and method 'onClick'");
        activity.linearProduce = Utils.castView(linearProduceView, R.id.linear_produce, "field 'linearProduce'", LinearLayout.class);
        this.linearProduceListener = linearProduceView;
        // The first listener is built with this binding and the activity; the second and third
        // below follow the same pattern for linear_add_goods and tv_commit.
        linearProduceView.setOnClickListener(new LackGoodsPushFirstClickListener(this, activity));
        activity.tvProduce = Utils.findRequiredViewAsType(view, R.id.tv_produce, "field 'tvProduce'", TextView.class);
        activity.expandableListViewGood = Utils.findRequiredViewAsType(view, R.id.expandable_list_view_good, "field 'expandableListViewGood'", MyExpandableListView.class);
        View linearAddGoodsView = Utils.findRequiredView(view, R.id.linear_add_goods, "field 'linearAddGoods' and method 'onClick'");
        activity.linearAddGoods = Utils.castView(linearAddGoodsView, R.id.linear_add_goods, "field 'linearAddGoods'", LinearLayout.class);
        this.linearAddGoodsListener = linearAddGoodsView;
        linearAddGoodsView.setOnClickListener(new LackGoodsPushSecondClickListener(this, activity));
        activity.editText = Utils.findRequiredViewAsType(view, R.id.editText, "field 'editText'", EditText.class);
        activity.numberWordsTv = Utils.findRequiredViewAsType(view, R.id.number_words_tv, "field 'numberWordsTv'", TextView.class);
        View tvCommitView = Utils.findRequiredView(view, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
        activity.tvCommit = Utils.castView(tvCommitView, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        this.tvCommitListener = tvCommitView;
        tvCommitView.setOnClickListener(new LackGoodsPushThirdClickListener(this, activity));
    }

    @Override
    public void unbind() {
        // The activity reference doubles as the bound flag: it is nulled first, so the guard above
        // trips on any later call.
        LackGoodsPushActivity target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            target.linearProduce = null;
            target.tvProduce = null;
            target.expandableListViewGood = null;
            target.linearAddGoods = null;
            target.editText = null;
            target.numberWordsTv = null;
            target.tvCommit = null;
            // Listeners are removed from the kept views so those views no longer hold the listener
            // objects after unbind.
            this.linearProduceListener.setOnClickListener(null);
            this.linearProduceListener = null;
            this.linearAddGoodsListener.setOnClickListener(null);
            this.linearAddGoodsListener = null;
            this.tvCommitListener.setOnClickListener(null);
            this.tvCommitListener = null;
        }
    }
}
