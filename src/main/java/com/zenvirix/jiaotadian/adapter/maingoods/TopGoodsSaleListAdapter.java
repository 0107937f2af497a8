/*
 * BaseQuickAdapter for ranked best-seller rows. It binds the name and sale money, hides the price
 * tag and price unless LoginChecker grants permission, and loads the cover into a 5dp-rounded
 * image. It then picks the recommend tag, rank badge and sales line from getTopNum().
 */
package com.zenvirix.jiaotadian.adapter.maingoods;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.shop.GoodsInfo;
import com.zenvirix.jiaotadian.util.LoginChecker;
import com.zenvirix.jiaotadian.view.ZQImageViewRoundOval;

import app.common.DensityUtil;
import app.image.loader.ImageLoader;

import java.util.List;

public class TopGoodsSaleListAdapter extends BaseQuickAdapter<GoodsInfo, BaseViewHolder> {

    private Context context;

    public TopGoodsSaleListAdapter(Context context, List<GoodsInfo> data) {
        super(R.layout.layout_top_goods_sale_list_adapter, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsInfo item) {

        helper.setText(R.id.goods_name_tv, item.getGoodsName());
        helper.setText(R.id.sell_price_tv, item.getSaleMoney());

        // Visibility is set both ways on every bind, so a recycled row never keeps the state of
        // its earlier item.
        if (!LoginChecker.hasPermission(mContext)) {
            helper.getView(R.id.price_tag_tv).setVisibility(View.GONE);
            helper.getView(R.id.sell_price_tv).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.price_tag_tv).setVisibility(View.VISIBLE);
            helper.getView(R.id.sell_price_tv).setVisibility(View.VISIBLE);
        }

        ImageView image = helper.getView(R.id.goods_image);
        // The layout's goods_image must be a ZQImageViewRoundOval, or this cast throws
        // ClassCastException.
        ZQImageViewRoundOval imageView = (ZQImageViewRoundOval) image;
        imageView.setType(1);
        // Round settings are applied again on every bind, before the image loads.
        imageView.setRoundRadius(DensityUtil.dpToPx(mContext,5));//圆角半径5dp
        ImageLoader.getInstance().loadBitmap(mContext, R.drawable.ic_found_goods_adapter, item.getCover(),image);

        TextView tv_good = helper.getView(R.id.recommond_tag_Tv01);
        TextView tv_good_rank = helper.getView(R.id.recommond_tag_Tv02);
        TextView tv_sale_num = helper.getView(R.id.sale_number_tv);

        // getTopNum() must not be null, because a switch on a null String throws
        // NullPointerException.
        String topnum = item.getTopNum();
        switch (topnum) {
            // "0" shows the recommend tag and the fixed text 猜你喜欢 in place of a sales figure.
            case "0":
                tv_good.setVisibility(View.VISIBLE);
                tv_good_rank.setVisibility(View.GONE);
                tv_sale_num.setText("猜你喜欢");
                break;
            // Ranks 1 to 3 show the rank badge with the number itself plus a monthly sales line;
            // for example, monthSaleNum 35 gives 月销35件.
            case "1":
            case "2":
            case "3":
                tv_good.setVisibility(View.GONE);
                tv_good_rank.setVisibility(View.VISIBLE);
                tv_good_rank.setText(item.getTopNum());
                tv_sale_num.setText("月销"+item.getMonthSaleNum()+"件");
                break;
            // Any other value hides both tags but still shows the monthly sales line.
            default:
                    tv_good.setVisibility(View.GONE);
                    tv_good_rank.setVisibility(View.GONE);
                    tv_sale_num.setText("月销"+item.getMonthSaleNum()+"件");
                break;
        }

    }
}
