/*
 * Connects ProducePushActivity to its layout: it finds each required view by id in the source
 * view, casts it and stores it in the activity's fields. The four clickable views (plant row,
 * warehouse row, add-goods row and commit button) each get their own listener object, and the
 * binding keeps those views so unbind can detach the listeners. unbind must be called at most
 * once, because a second call throws.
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

public class ProducePushActivity_ViewBinding implements Unbinder {
  private ProducePushActivity target;

  /**
   * These four views are kept only so that unbind can remove their click listeners.
   */
  private View linearProduceView;

  private View linearWaitWarehouseView;

  private View linearAddGoodsView;

  private View tvCommitView;

  public ProducePushActivity_ViewBinding(final ProducePushActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the layout has no view with this id,
    // so a renamed id shows up at bind time.
    view = Utils.findRequiredView(source, R.id.linearProduce, "field 'linearProduce' and method 'onClick'");
    target.linearProduce = Utils.castView(view, R.id.linearProduce, "field 'linearProduce'", LinearLayout.class);
    linearProduceView = view;
    // Each listener object receives both this binding and the activity.
    view.setOnClickListener(new ProducePushFirstClickListener(this, target));
    target.tvProduce = Utils.findRequiredViewAsType(source, R.id.tv_produce, "field 'tvProduce'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linearWaitWarehouse, "field 'linearWaitWarehouse' and method 'onClick'");
    target.linearWaitWarehouse = Utils.castView(view, R.id.linearWaitWarehouse, "field 'linearWaitWarehouse'", LinearLayout.class);
    linearWaitWarehouseView = view;
    view.setOnClickListener(new ProducePushSecondClickListener(this, target));
    target.tvWaitWarehouse = Utils.findRequiredViewAsType(source, R.id.tv_waitWarehouse, "field 'tvWaitWarehouse'", TextView.class);
    target.expandableListViewGood = Utils.findRequiredViewAsType(source, R.id.expandableListViewGood, "field 'expandableListViewGood'", MyExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.linearAddGoods, "field 'linearAddGoods' and method 'onClick'");
    target.linearAddGoods = Utils.castView(view, R.id.linearAddGoods, "field 'linearAddGoods'", LinearLayout.class);
    linearAddGoodsView = view;
    view.setOnClickListener(new ProducePushThirdClickListener(this, target));
    target.editText = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'editText'", EditText.class);
    target.numberWordsTv = Utils.findRequiredViewAsType(source, R.id.numberWordsTv, "field 'numberWordsTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new ProducePushFourthClickListener(this, target));
  }

  @Override
  public void unbind() {
    ProducePushActivity target = this.target;
    // The target is set to null on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearProduce = null;
    target.tvProduce = null;
    target.linearWaitWarehouse = null;
    target.tvWaitWarehouse = null;
    target.expandableListViewGood = null;
    target.linearAddGoods = null;
    target.editText = null;
    target.numberWordsTv = null;
    target.tvCommit = null;

    // Listeners are removed through the stored views, because the activity fields were already set
    // to null above.
    linearProduceView.setOnClickListener(null);
    linearProduceView = null;
    linearWaitWarehouseView.setOnClickListener(null);
    linearWaitWarehouseView = null;
    linearAddGoodsView.setOnClickListener(null);
    linearAddGoodsView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
