/*
 * Renders one ladder-price tier as a chip for a flow layout. The chip shows the price with a yen
 * prefix, a quantity range followed by the source's unit name, and a red, icon-marked state when
 * the tier is flagged.
 */
package com.zenvirix.jiaotadian.adapter.counter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.data.product.SkuOption;
import com.zenvirix.jiaotadian.view.flowlayout.FlowAdapter;
import com.zenvirix.jiaotadian.view.flowlayout.FlowViewHolder;

import java.util.List;

class PriceTagAdapter2 extends FlowAdapter<SkuOption> {
    final SpecEditAdapter adapter;
    final List ranges;

    PriceTagAdapter2(SpecEditAdapter adapter, List mlists, List ranges) {
        super(mlists);
        this.adapter = adapter;
        this.ranges = ranges;
    }

    @Override
    public View getView(FlowViewHolder holder, int position, SkuOption item) {
        // Inflating with a null parent means the chip root's own layout params from XML are not
        // applied.
        View itemView = LayoutInflater.from(this.adapter.context).inflate(R.layout.item_dialog_spec_price, null);
        ImageView newTipIcon = itemView.findViewById(R.id.iv_spec_price_checked);
        TextView priceText = itemView.findViewById(R.id.tv_spec_price_value);
        TextView tipText = itemView.findViewById(R.id.item_dialog_spec_num);
        priceText.setText(String.format("¥ %s", item.getPrice()));
        // Every position before the last shows its range, collapsed to one number when min equals
        // max, e.g. "10 ~ 49" or "10"; the last position shows "≥ min" as the open-ended tier. An
        // empty ranges list sends every position to the "≥" form.
        if (position < ranges.size() - 1) {
            if (item.getMinNum() == item.getMaxNum()) {
                tipText.setText(item.getMinNum() + this.adapter.source.getOneName());
            } else {
                tipText.setText(item.getMinNum() + " ~ " + item.getMaxNum() + this.adapter.source.getOneName());
            }
        } else {
            tipText.setText("≥ " + item.getMinNum() + this.adapter.source.getOneName());
        }

        if (item.isFlagged()) {
            newTipIcon.setVisibility(View.VISIBLE);
            priceText.setTextColor(Color.parseColor("#EC2021"));
            tipText.setTextColor(Color.parseColor("#EC2021"));
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so flagged and unflagged chips
            // keep the same layout.
            newTipIcon.setVisibility(View.INVISIBLE);
            priceText.setTextColor(this.adapter.context.getResources().getColor(R.color.black_333333));
            tipText.setTextColor(this.adapter.context.getResources().getColor(R.color.black_333333));
        }
        return itemView;
    }
}
