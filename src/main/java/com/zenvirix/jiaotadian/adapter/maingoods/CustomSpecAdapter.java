/*
 * Binds label/value pairs into rows made of a label TextView and an editable value field. Data
 * flows one way only: text typed into the field is not written back to the KeyValue here.
 */
package com.zenvirix.jiaotadian.adapter.maingoods;

import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.shop.KeyValue;

public class CustomSpecAdapter extends BaseQuickAdapter<KeyValue, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, KeyValue item) {
        TextView label = helper.getView(R.id.tv_name);
        EditText value = helper.getView(R.id.value);
        label.setText(item.getLabel());
        value.setText(item.getValue());
    }

    /**
     * Protected, so instances come from a subclass or from this package.
     */
    protected CustomSpecAdapter() {
        super(0);
    }
}
