/*
 * On click, opens the store screen for the current order, passing the business id from the
 * activity's orderDetail under "business_id_tag".
 */
package com.zenvirix.jiaotadian.ui.order;

import android.content.Intent;
import android.view.View;
import com.zenvirix.jiaotadian.ui.StoreActivity;


class OrderDetailStoreClickListener implements View.OnClickListener{
    final OrderDetailActivity activity;
    OrderDetailStoreClickListener(OrderDetailActivity a){activity=a;}

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, StoreActivity.class);
        intent.putExtra("business_id_tag", activity.orderDetail.getBusinessId());
        activity.startActivity(intent);
    }
}
