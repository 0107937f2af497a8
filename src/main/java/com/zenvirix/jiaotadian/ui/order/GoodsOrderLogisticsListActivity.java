/*
 * Shows an order-tracking screen with a back row that closes the activity, a fixed title, and an
 * OrderSummaryFragment in ll_act that receives the order id from the launch intent.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.delivery.OrderSummaryFragment;

public class GoodsOrderLogisticsListActivity extends AppCompatActivity {

    /**
     * Key of the intent extra holding the order id; if the extra is missing, loadData receives
     * null.
     */
    public static String ORDER_ID_KEY = "order_id";
    private String orderId;
    protected RelativeLayout backLayout;
    protected ImageView backIcon;
    protected TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       setContentView(R.layout.layout_goods_order_logistics_list_activity);
        backLayout = findViewById(R.id.lay_common_return);
        backIcon = findViewById(R.id.iv_common_return);
        titleText = findViewById(R.id.tv_common_title);
        backLayout.setOnClickListener(view -> finish());
        backIcon.setBackgroundResource(R.drawable.ic_albetia_application);
        titleText.setText("订单追踪");

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        new Bundle();

        OrderSummaryFragment orderSummaryFragment = (OrderSummaryFragment) Fragment.instantiate(this,
                OrderSummaryFragment.class.getName());
        fragmentTransaction.add(R.id.ll_act, orderSummaryFragment);
        // commit() only schedules the transaction, so loadData below reaches the fragment before
        // it is attached to this activity.
        fragmentTransaction.commit();
        orderId = getIntent().getStringExtra(ORDER_ID_KEY);
        orderSummaryFragment.loadData(orderId);

    }
}
