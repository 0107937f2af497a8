/*
 * Builds one tag view per tier-price option for a flow layout. Each tag shows the price with a
 * yuan sign and the quantity range followed by the unit name from the spec adapter's settings.
 * Flagged options get a highlighted style. The tag at the last index of ranges shows an open-ended
 * range.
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

class PriceTagAdapter extends FlowAdapter<SkuOption> {

    final SpecSelectAdapter adapter;
    final List ranges;

    PriceTagAdapter(SpecSelectAdapter adapter, List option, List ranges) {
        super(option);
        this.adapter = adapter;
        this.ranges = ranges;
    }

    @Override
    public View getView(FlowViewHolder flowViewHolder, int ray, SkuOption option) {
        View tagView = LayoutInflater.from(adapter.context).inflate(R.layout.price_tag_item, null);
        ImageView flag = tagView.findViewById(R.id.discount_label);
        TextView price = tagView.findViewById(R.id.tag_price);
        TextView quantityScope = tagView.findViewById(R.id.tag_quantity);
        price.setText(String.format("¥ %s", option.getPrice()));

        // Every tag before the last index of ranges shows a bounded range, or just the minimum
        // when min equals max; the last tag shows "≥ min". With three ranges, index 0 with min 1
        // and max 9 shows "1 ~ 9", and index 2 with min 50 shows "≥ 50", each followed by the unit
        // name.
        if (ray < ranges.size() - 1) {
            if (option.getMinNum() == option.getMaxNum()) {
                quantityScope.setText(option.getMinNum() + adapter.settings.getOneName());
            } else {
                quantityScope.setText(option.getMinNum() + " ~ " + option.getMaxNum() + adapter.settings.getOneName());
            }
        } else {
            quantityScope.setText("≥ " + option.getMinNum() + adapter.settings.getOneName());
        }

        if (option.isFlagged()) {
            flag.setVisibility(View.VISIBLE);
            price.setTextColor(Color.parseColor("#EC2021"));
            quantityScope.setTextColor(Color.parseColor("#EC2021"));
        } else {
            // INVISIBLE, rather than GONE, keeps the label's space, so flagged and plain tags
            // share the same layout.
            flag.setVisibility(View.INVISIBLE);
            price.setTextColor(adapter.context.getResources().getColor(R.color.black_1));
            quantityScope.setTextColor(adapter.context.getResources().getColor(R.color.black_1));
        }

        return tagView;
    }
}
