/*
 * Pager page that loads an image URL into an ImageView, rounding its corners when the shape is
 * ROUND. createView must run before bind, since bind writes to the ImageView that createView
 * stores.
 */
package app.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.zenvirix.customview.pager.holder.PageHolder;
import com.zenvirix.jiaotadian.R;

import app.image.loader.ImageLoader;
import app.image.loader.ImageLoader.ShapeType;

public class RadiusImageHolder implements PageHolder<String> {

    private ImageView imageView;
    private ImageLoader.ShapeType shape;
    private int placeholderRes;
    /**
     * Zero means no radius was given, and bind substitutes 5 in that case.
     */
    private int radius = 0;

    public RadiusImageHolder(ShapeType shape, int placeholderRes) {
        this.shape = shape;
        this.placeholderRes = placeholderRes;
    }

    public RadiusImageHolder(ShapeType shape, int placeholderRes,int radius) {
        this.shape = shape;
        this.placeholderRes = placeholderRes;
        this.radius = radius;
    }

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_item_radius_image, null);
        imageView = view.findViewById(R.id.image_view);
        return view;
    }

    @Override
    public void bind(Context context, int position, String item) {
        if (shape == ImageLoader.ShapeType.ROUND) {
            // A radius of 0 sends 5 to the rounded loader, and a radius of 12 sends 12. Shapes
            // other than ROUND ignore the radius.
            ImageLoader.getInstance().loadRounded(context, placeholderRes, item, imageView,radius==0?5:radius);
        } else {
            ImageLoader.getInstance().loadArgb8888(context, placeholderRes, item, imageView);
        }
    }
}
