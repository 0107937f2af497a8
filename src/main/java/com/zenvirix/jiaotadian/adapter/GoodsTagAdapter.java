/*
 * Turns each GoodsHint into a small centred label for a flow layout, choosing its background and
 * text colour from the hint's code. Six codes have fixed styles. Any other code, including null,
 * falls through to a bold style in the main blue colour. A new TextView is created on every call,
 * and the holder is not used.
 */
package com.zenvirix.jiaotadian.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.data.product.GoodsHint;
import com.zenvirix.jiaotadian.view.flowlayout.FlowAdapter;
import com.zenvirix.jiaotadian.view.flowlayout.FlowViewHolder;

import java.util.List;

public class GoodsTagAdapter extends FlowAdapter<GoodsHint> {
    private Context context;
    public GoodsTagAdapter(Context context, List<GoodsHint> hints) {
        super(hints);
        this.context = context;
    }

    @Override
    public View getView(FlowViewHolder holder, int position, GoodsHint hint) {

        TextView view = new TextView(context);
        // Comparing from the literal side means a null code does not throw and simply reaches the
        // default branch.
        if ("xyyx".equals(hint.getCode())) {
            view.setBackgroundResource(R.drawable.blue_hint_shape);
            view.setTextColor(Color.WHITE);
        } else if ("xyzy".equals(hint.getCode())) {
            view.setBackgroundResource(R.drawable.blue_hint_shape2);
            view.setTextColor(Color.WHITE);
        } else if ("zyck".equals(hint.getCode())) {
            view.setBackgroundResource(R.drawable.red_hint_shape);
            view.setTextColor(context.getResources().getColor(R.color.red));
        } else if ("yxck".equals(hint.getCode())) {
            view.setBackgroundResource(R.drawable.yellow_hint_shape);
            view.setTextColor(context.getResources().getColor(R.color.yellow));
        } else if ("cjzf".equals(hint.getCode())) {
            view.setBackgroundResource(R.drawable.green_hint_shape);
            view.setTextColor(context.getResources().getColor(R.color.green));
        } else if ("xyyanxuan".equals(hint.getCode())) {
            view.setBackgroundResource(R.drawable.purple_hint_shape);
            view.setTextColor(context.getResources().getColor(R.color.purple));
        } else {
            view.setBackgroundResource(R.drawable.blue_country_hint_shape);
            view.setTextColor(context.getResources().getColor(R.color.main_blue));
            view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        // getName() must not be null; trim() strips surrounding whitespace from the label.
        view.setText(hint.getName().trim());

        view.setGravity(Gravity.CENTER);

        // 8 sp, since the single-argument setTextSize uses sp.
        view.setTextSize(8);
        return view;
    }
}
