/*
 * Carries one quantity-button press from a goods row to the count handler: the row's views to
 * update, the sku, the step text and the press type. The button code fills it through setters and
 * the handler reads it back through getters. It holds references to the row's live views, so
 * writing to them changes the row on screen.
 */
package frame.base.ui.count.model;

import android.view.View;
import android.widget.TextView;
import com.zenvirix.jiaotadian.data.product.SkuItem;

/**
 * What a quantity button press hands to the count handler: the row's views, its sku, the step
 * (limit) and whether it adds (type 1) or removes (type 2).
 */
public class CountMessage {
    /**
     * 1 adds and 2 removes; this class checks no value and stores whatever int it is given.
     */
    private int type;
    private TextView countView;
    private View itemView;
    private TextView priceView;
    private TextView stockView;
    private TextView unit;
    private SkuItem sku;
    /**
     * Kept as text, so the handler must parse it before using it in arithmetic.
     */
    private String limit;
    private boolean selected;
    private int position;

    public int getType() {
        return type;
    }

    public TextView getCountView() {
        return countView;
    }

    public View getItemView() {
        return itemView;
    }

    public SkuItem getSku() {
        return sku;
    }

    public String getLimit() {
        return limit;
    }

    public TextView getPriceView() {
        return priceView;
    }

    public int getPosition() {
        return position;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCountView(TextView countView) {
        this.countView = countView;
    }

    public void setItemView(View itemView) {
        this.itemView = itemView;
    }

    public void setPriceView(TextView priceView) {
        this.priceView = priceView;
    }

    public void setStockView(TextView stockView) {
        this.stockView = stockView;
    }

    public void setUnit(TextView unit) {
        this.unit = unit;
    }

    public void setSku(SkuItem sku) {
        this.sku = sku;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
