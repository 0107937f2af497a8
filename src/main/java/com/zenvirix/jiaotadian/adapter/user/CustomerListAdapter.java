/*
 * Fills one row per customer with registration phone, consignee and consignee phone, putting a
 * placeholder in any field that is null or empty.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.model.user.CustomerListResult;

import java.util.List;

public class CustomerListAdapter extends BaseQuickAdapter<CustomerListResult, BaseViewHolder> {

    public CustomerListAdapter(Context context, List<CustomerListResult> datas) {
        super(R.layout.customer_list_item_layout, datas);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CustomerListResult customerListResult) {
        // Views are looked up again on each bind; BaseViewHolder's getView returns the view with
        // that id in the row.
        TextView t_register_phone = baseViewHolder.getView(R.id.t_register_phone);
        TextView t_consignee = baseViewHolder.getView(R.id.t_consignee);
        TextView t_consignee_phone = baseViewHolder.getView(R.id.t_consignee_phone);
        // TextUtils.isEmpty treats null and "" alike, so both get the placeholder.
        if (!TextUtils.isEmpty(customerListResult.getRegPhone())) {
            t_register_phone.setText(customerListResult.getRegPhone());
        } else {
            t_register_phone.setText("--");
        }
        if (!TextUtils.isEmpty(customerListResult.getConsignee())) {
            t_consignee.setText(customerListResult.getConsignee());
        } else {
            t_consignee.setText("--");
        }
        // The placeholder for this field is a single dash, while the two fields above use two.
        if (!TextUtils.isEmpty(customerListResult.getConsigneePhone())) {
            t_consignee_phone.setText(customerListResult.getConsigneePhone());
        } else {
            t_consignee_phone.setText("-");
        }
    }
}
