/*
 * Builds and fills one pager page that shows an image. createView inflates the layout and keeps
 * its ImageView, and bind later loads the item's default image into that same view. bind therefore
 * depends on createView having run on this holder first.
 */
package app.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.albetia.hhbaseutils.interfaces.ImageInfo;
import com.zenvirix.customview.pager.holder.PageHolder;
import com.zenvirix.jiaotadian.R;

import app.image.loader.ImageLoader;
import app.image.loader.ImageLoader.ShapeType;

/**
 * Pager page for an image (an advert) shown in its default size.
 */
public class ImageHolder implements PageHolder<ImageInfo> {

    private ImageView imageView;
    private ImageLoader.ShapeType shape;
    private int placeholderRes;

    public ImageHolder(ShapeType shape, int placeholderRes) {
        this.shape = shape;
        this.placeholderRes = placeholderRes;
    }

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_item_image, null);
        imageView = view.findViewById(R.id.image_view);
        return view;
    }

    @Override
    public void bind(Context context, int position, ImageInfo item) {
        // A ROUND shape loads the image center-cropped. Every other shape, including null, uses
        // the ARGB_8888 loader.
        if (ShapeType.ROUND == shape) {
            ImageLoader.getInstance().loadCenterCropped(context, placeholderRes, item.getDefaultImage(), imageView);
        } else {
            ImageLoader.getInstance().loadArgb8888(context, placeholderRes, item.getDefaultImage(), imageView);
        }
    }
}
