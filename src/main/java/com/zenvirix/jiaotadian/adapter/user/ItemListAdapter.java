/*
 * Fills a ListView of GoodsInfo products with a cover image, name, price and sales-count label,
 * and reuses row views through an ItemViewHolder stored in each view's tag. Whether the price
 * shows depends on the login check. The sales label depends on the sales count and sales state
 * strings.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.adapter.HHBaseAdapter;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.shop.GoodsInfo;
import com.zenvirix.jiaotadian.util.LoginChecker;

import app.image.loader.ImageLoader;

import java.util.List;

public class ItemListAdapter extends HHBaseAdapter<GoodsInfo> {
    public ItemListAdapter(Context context, List<GoodsInfo> list) {
        super(context, list);
    }

    /**
     * Caches the row's child views, so getView looks them up only when a row is first inflated.
     */
    private class ItemViewHolder {
        ImageView imageView;
        TextView nameView;
        TextView spacerView;
        TextView tagView;
        TextView countView;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String tempCount;
        ItemViewHolder holder;
        // A null convertView means a new row: it is inflated, its views are found once and the
        // holder is stored as the tag. A reused row gets its holder back from the tag.
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.layout_item_list_adapter, null);
            holder = new ItemViewHolder();
            holder.imageView = (ImageView) ViewUtils.findView(convertView, R.id.img_iucg);
            holder.nameView = (TextView) ViewUtils.findView(convertView, R.id.tv_iucg_name);
            holder.spacerView = (TextView) ViewUtils.findView(convertView, R.id.tv_iucg_collect_count);
            holder.tagView = (TextView) ViewUtils.findView(convertView, R.id.tv_iucg_price);
            holder.countView = (TextView) ViewUtils.findView(convertView, R.id.tv_iucg_sale_count);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        GoodsInfo bean = getList().get(position);
        // The cover is loaded center-cropped into the image view, with ic_item_list_adapter as the
        // drawable argument.
        ImageLoader.getInstance().loadCenterCropped(getContext(), R.drawable.ic_item_list_adapter, bean.getCover(), holder.imageView);
        holder.nameView.setText(bean.getGoodsName());
        holder.spacerView.setText("");
        // the price is only shown to logged-in users
        if (LoginChecker.isLogin(context)) {

            holder.tagView.setVisibility(View.VISIBLE);
            // The price is formatted through the format_price string resource.
            String mPrice = String.format(getContext().getString(R.string.format_price), new Object[]{bean.getSellPrice()});
            holder.tagView.setText(mPrice);
        } else {
            holder.tagView.setVisibility(View.GONE);

        }
        holder.countView.setVisibility(View.VISIBLE);
        // A count that is non-empty and not "0" is parsed with Integer.valueOf, which throws
        // NumberFormatException for text that is not a whole number.
        if (!(TextUtils.isEmpty(bean.getSalesCount()) || bean.getSalesCount().equals("0"))) {
            int count = Integer.valueOf(bean.getSalesCount());

            // Counts below 10 print the parsed number. Counts of 100000 and above are shown in
            // units of 10000 plus a suffix literal, so 123456 becomes 12 through integer division.
            // All other counts show the original string.
            if (count < 10) {
                holder.countView.setText(getContext().getResources().getString(R.string.format_sale_count, new StringBuilder().append(count).toString()));
            } else if (count >= 100000) {
                tempCount =  count / 10000 + "万+";
                holder.countView.setText(getContext().getResources().getString(R.string.format_sale_count, tempCount));
            } else {
                holder.countView.setText(getContext().getResources().getString(R.string.format_sale_count, bean.getSalesCount()));
            }
        } else if (TextUtils.isEmpty(bean.getSalesState()) || !bean.getSalesState().equals("0")) {
            // Reached when the count is empty or "0": the label is hidden unless the sales state
            // is exactly "0", in which case it shows a count of 0.
            holder.countView.setVisibility(View.GONE);
        } else {
            holder.countView.setText(context.getResources().getString(R.string.format_sale_count, "0"));
        }



        return convertView;
    }
}
