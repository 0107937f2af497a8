/*
 * Shows a struck-through original price, a sale price and a discount text. The constructors chain
 * into initView, which inflates the layout and strikes through the old price once; setPrices then
 * fills all three text views and prefixes both prices with ¥.
 */
package com.zenvirix.jiaotadian.view.goods;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;

public class GoodBrokenLineView extends RelativeLayout {
    private TextView oldPriceView;
    private TextView salePriceView;
    private TextView descriptionView;

    public GoodBrokenLineView(Context context) {
        this(context, null);
    }

    public GoodBrokenLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodBrokenLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.layout_good_broken_line_view, this);
        oldPriceView = findViewById(R.id.tv_goods_old_price);
        salePriceView = findViewById(R.id.tv_goods_sales_price);
        descriptionView = findViewById(R.id.tv_goods_description);
        // setFlags replaces the paint's flags rather than adding to them, so anti-aliasing is
        // listed again alongside strike-through.
        oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    public void setPrices(String oldPrice, String price, String discount) {
        // For oldPrice "99.00" the text reads "¥99.00"; a null argument becomes "¥null" through
        // String.format.
        oldPriceView.setText(String.format("¥%s", oldPrice));
        salePriceView.setText(String.format("¥%s", price));
        descriptionView.setText(discount);
    }
}
