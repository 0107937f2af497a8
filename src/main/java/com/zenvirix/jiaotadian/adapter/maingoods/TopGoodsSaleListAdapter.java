package com.zenvirix.jiaotadian.adapter.maingoods;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvirix.jiaotadian.shop.GoodsInfo;
import com.zenvirix.jiaotadian.util.LoginChecker;
import com.zenvirix.jiaotadian.view.ZQImageViewRoundOval;

import app.common.DensityUtil;
import app.image.loader.ImageLoader;

import java.util.List;

/**
 * Lists top-selling goods; the rank label and sales text depend on the item's topNum string.
 */
public class TopGoodsSaleListAdapter extends BaseQuickAdapter<GoodsInfo, BaseViewHolder> {

    private Context context;

    public TopGoodsSaleListAdapter(Context context, List<GoodsInfo> data) {
        super(2131493558, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsInfo item) {

        helper.setText(2131296966, item.getGoodsName());
        helper.setText(2131298081, item.getSaleMoney());

        // Sales money and its companion view are hidden together when LoginChecker denies
        // permission.
        if (!LoginChecker.hasPermission(mContext)) {
            helper.getView(2131297801).setVisibility(View.GONE);
            helper.getView(2131298081).setVisibility(View.GONE);
        } else {
            helper.getView(2131297801).setVisibility(View.VISIBLE);
            helper.getView(2131298081).setVisibility(View.VISIBLE);
        }

        ImageView image = helper.getView(2131296957);
        ZQImageViewRoundOval imageView = (ZQImageViewRoundOval) image;
        imageView.setType(1);
        imageView.setRoundRadius(DensityUtil.dpToPx(mContext,5));//圆角半径5dp
        ImageLoader.getInstance().loadBitmap(mContext, 2131231095, item.getCover(),image);

        TextView tv_good = helper.getView(2131297876);
        TextView tv_good_rank = helper.getView(2131297877);
        TextView tv_sale_num = helper.getView(2131298014);

        String topnum = item.getTopNum();
        // A switch on a String throws NullPointerException if getTopNum returns null.
        switch (topnum) {
            // "0" marks a recommended item rather than a ranked one, so no rank number or monthly
            // sales are shown.
            case "0":
                tv_good.setVisibility(View.VISIBLE);
                tv_good_rank.setVisibility(View.GONE);
                tv_sale_num.setText("猜你喜欢");
                break;
            // Ranks 1 to 3 show the rank number itself; any other value shows only monthly sales.
            case "1":
            case "2":
            case "3":
                tv_good.setVisibility(View.GONE);
                tv_good_rank.setVisibility(View.VISIBLE);
                tv_good_rank.setText(item.getTopNum());
                tv_sale_num.setText("月销"+item.getMonthSaleNum()+"件");
                break;
            default:
                    tv_good.setVisibility(View.GONE);
                    tv_good_rank.setVisibility(View.GONE);
                    tv_sale_num.setText("月销"+item.getMonthSaleNum()+"件");
                break;
        }

    }
}
