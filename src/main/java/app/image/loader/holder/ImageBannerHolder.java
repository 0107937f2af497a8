/*
 * Banner page showing one image URL. createView makes a center-cropped ImageView kept in a field,
 * and bind loads the URL into it with the placeholder given at construction. The shape decides
 * which ImageLoader call is made.
 */
package app.image.loader.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.zenvirix.customview.pager.holder.PageHolder;

import app.image.loader.ImageLoader;

/**
 * 轮播中的一张图片（地址）：圆角或直角，加载前显示占位图
 */
public class ImageBannerHolder implements PageHolder<String> {

    private final ImageLoader.ShapeType shape;
    private final int placeholderRes;
    private ImageView imageView;

    public ImageBannerHolder(ImageLoader.ShapeType shape, int placeholderRes) {
        this.shape = shape;
        this.placeholderRes = placeholderRes;
    }

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void bind(Context context, int position, String url) {
        // Only ROUND takes loadRounded with the extra argument 5; every other shape falls through
        // to the plain loadArgb8888 call.
        if (shape == ImageLoader.ShapeType.ROUND) {
            ImageLoader.getInstance().loadRounded(context, placeholderRes, url, imageView, 5);
        } else {
            ImageLoader.getInstance().loadArgb8888(context, placeholderRes, url, imageView);
        }
    }
}
