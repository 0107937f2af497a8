package app.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.albetia.hhbaseutils.callbacks.ShareContent;
import com.zenvirix.customview.pager.holder.PageHolder;
import com.zenvirix.jiaotadian.R;

import app.image.loader.ImageLoader;
import app.image.loader.ImageLoader.ShapeType;

/**
 * Pager page for a ShareContent whose subtitle holds the image URL.
 */
public class ImageHolder implements PageHolder<ShareContent> {

    private ImageView imageView;
    private ImageLoader.ShapeType shape;
    private int placeholderRes;

    public ImageHolder(ShapeType shape, int placeholderRes) {
        this.shape = shape;
        this.placeholderRes = placeholderRes;
    }

    @Override
    public View createView(Context context) {
        // A null parent means the layout's root layout params are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_item_image, null);
        imageView = (ImageView) view.findViewById(R.id.image_view);
        return view;
    }

    @Override
    public void bind(Context context, int position, ShareContent item) {
        // ROUND shape means center-cropped loading here, not rounded corners.
        if (ShapeType.ROUND == shape) {
            ImageLoader.getInstance().loadCenterCropped(context, placeholderRes, item.getSubtitle(), imageView);
        } else {
            ImageLoader.getInstance().loadArgb8888(context, placeholderRes, item.getSubtitle(), imageView);
        }
    }
}
