/*
 * Builds and fills one banner page as a row: a square thumbnail on the left and up to two lines of
 * text taking the rest. createView makes the views and keeps them in the two fields, and bind
 * writes into those same views, so bind works only after createView has run on this holder. bind
 * accepts a market post or an order-flow item, and hides the thumbnail when the item has no image.
 */
package app.base.util.holder;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvirix.customview.pager.holder.PageHolder;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.market.response.CommodityDetail;
import com.zenvirix.jiaotadian.order.BannerItem;

import app.image.loader.ImageLoader;

/**
 * 轮播中的一条订单动态或一个帖子：左边是第一张图片，右边是动态内容或帖子简介
 */
public class BannerImageHolder implements PageHolder<Object> {

    private ImageView imageView;
    private TextView textView;

    @Override
    public View createView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // This is 48 dp in pixels: at density 2.0 it is 96 px, and the text's left padding below
        // is a quarter of that, 24 px.
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        layout.addView(imageView, new LinearLayout.LayoutParams(size, size));
        textView = new TextView(context);
        textView.setPadding(size / 4, 0, 0, 0);
        textView.setMaxLines(2);
        // Width 0 with weight 1 gives the text all the width the image leaves.
        layout.addView(textView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return layout;
    }

    @Override
    public void bind(Context context, int position, Object data) {
        String image = null;
        // 供求市场的轮播是板块里的帖子，个人中心的是订单动态
        if (data instanceof CommodityDetail) {
            CommodityDetail post = (CommodityDetail) data;
            textView.setText(post.getCommodityBrief());
            if (post.getImages() != null && !post.getImages().isEmpty()) {
                image = post.getImages().get(0).getThumbImage();
            }
        } else {
            // Any data that isn't a CommodityDetail is cast to BannerItem.
            BannerItem item = (BannerItem) data;
            textView.setText(item.getFlowLog());
            if (item.getImages() != null && !item.getImages().isEmpty()) {
                image = item.getImages().get(0);
            }
        }
        if (image != null) {
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadArgb8888(context, R.drawable.defaut_img, image, imageView);
        } else {
            // GONE rather than INVISIBLE, so the text moves into the image's space.
            imageView.setVisibility(View.GONE);
        }
    }
}
