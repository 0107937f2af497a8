/*
 * On click, hands the PromotionItemView, context and SupplyDemandList captured at construction
 * back to that view's showDetailDialog, so each click opens the dialog for the item bound when the
 * listener was made.
 */
package app.common.adapter;

import android.content.Context;
import android.view.View;

import com.zenvirix.jiaotadian.market.response.SupplyDemandList;

class ItemClickListener implements View.OnClickListener {

  final PromotionItemView owner;
  final Context context;
  final SupplyDemandList item;

  ItemClickListener(PromotionItemView owner, Context context, SupplyDemandList item) {
    this.owner = owner;

    this.context = context;
    this.item = item;
  }

  @Override
  public void onClick(View view) {
    owner.showDetailDialog(context, item);
  }
}
