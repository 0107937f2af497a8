/*
 * Builds one banner page for a BannerItem: a fixed-size square image on the left and up to two
 * lines of text beside it. createView makes the row once and keeps both child views in fields.
 * bind then fills them for each item, so bind must only follow createView on the same holder.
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
import com.zenvirix.jiaotadian.order.BannerItem;

import app.image.loader.ImageLoader;

/**
 * 轮播中的一条订单动态：左边是动态的第一张图片，右边是动态内容
 */
public class BannerImageHolder implements PageHolder<BannerItem> {

    private ImageView imageView;
    private TextView textView;

    @Override
    public View createView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // 48 dp in pixels, e.g. 96 px at density 2. The same value sizes the image square and,
        // divided by four, gives the text's left padding (24 px there).
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        layout.addView(imageView, new LinearLayout.LayoutParams(size, size));
        textView = new TextView(context);
        textView.setPadding(size / 4, 0, 0, 0);
        textView.setMaxLines(2);
        layout.addView(textView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return layout;
    }

    @Override
    public void bind(Context context, int position, BannerItem item) {
        textView.setText(item.getFlowLog());
        if (item.getImages() != null && !item.getImages().isEmpty()) {
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadArgb8888(context, R.drawable.defaut_img, item.getImages().get(0), imageView);
        } else {
            // GONE rather than INVISIBLE, so the weighted text also spreads into the image's
            // space.
            imageView.setVisibility(View.GONE);
        }
    }
}
