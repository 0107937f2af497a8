/*
 * Wraps Glide behind one lazily created shared instance, so screens can load a URL or path into an
 * ImageView with a common placeholder and error drawable. Loads can also decode as ARGB_8888, or
 * apply a center crop followed by corner rounding or a circle. Every load except loadDiskCached
 * first checks that it runs on the main thread and otherwise does nothing. Every load and
 * pauseLoading catches and prints any exception instead of throwing it. The two browser launchers
 * pack an image list, start index, list size and flags into Intent extras and start
 * ImageBrowerActivity.
 */
package app.image.loader;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.util.Util;
import com.albetia.hhbaseutils.DensityUtils;
import com.albetia.hhbaseutils.model.ImageItem;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.ImageBrowerActivity;
import com.zenvirix.jiaotadian.view.RoundedCornerTransformation;

import java.util.ArrayList;

public class ImageLoader {
    private static ImageLoader instance;

    /**
     * Creates the instance on the first call and returns that same one on every later call.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /**
     * A resourceId of zero or less falls back to ic_image_loader for both placeholder and error;
     * for example, 0 shows ic_image_loader while loading and on failure. PREFER_ARGB_8888 asks
     * Glide to decode with full alpha and colour depth rather than its default format.
     */
    public void loadArgb8888(Context context, int resourceId, String url, ImageView imageView) {
        try {
            // Off the main thread the request is skipped silently, so the view is left untouched.
            if (Util.isOnMainThread()) {
                Glide.with(context).load(url).asBitmap().format(DecodeFormat.PREFER_ARGB_8888).placeholder(resourceId > 0 ? resourceId : R.drawable.ic_image_loader)
                        .error(resourceId > 0 ? resourceId : R.drawable.ic_image_loader)
                        .into(imageView);
            }
        } catch (Exception e) {
            // Failures, such as Glide refusing a destroyed activity, are only printed and never
            // reach the caller.
            e.printStackTrace();
        }
    }

    /**
     * Loads a path with no placeholder, error image or transformation.
     */
    public void loadSimple(Context context, String path, ImageView imageView) {
        try {
            if (Util.isOnMainThread()) {
                Glide.with(context).load(path).asBitmap().into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * CenterCrop runs before the corner transformation, so the bitmap is first sized to the view
     * and the 5 dp corners then land on its visible edges.
     */
    public void loadCircleWithBorder(Context context, int resourceId, String url, ImageView imageView) {
        try {
            if (Util.isOnMainThread()) {
                RoundedCornerTransformation transformation = new RoundedCornerTransformation(context, DensityUtils.dp2px(context, 5.0F));
                transformation.setSquareCorners(false, false, true, true);
                Glide.with(context).load(url).asBitmap().placeholder(resourceId > 0 ? resourceId : R.drawable.ic_image_loader).error(resourceId > 0 ? resourceId :
                        R.drawable.ic_image_loader).transform(new CenterCrop(context), transformation).into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as loadRounded with the default radius, because RoundedCornersTransformation(context)
     * passes 4 to its other constructor.
     */
    public void loadCenterCropped(Context context, int resourceId, String url, ImageView imageView) {
        try {
            if (Util.isOnMainThread()) {
                Glide.with(context).load(url).asBitmap().placeholder(resourceId > 0 ? resourceId : R.drawable.ic_image_loader).error(resourceId > 0 ? resourceId :
                        R.drawable.ic_image_loader).transform(new CenterCrop(context), new RoundedCornersTransformation(context)).into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * px is not used as pixels directly: RoundedCornersTransformation passes it through
     * DensityUtil.dp2px, and its cache id includes the rounded result, so each distinct radius
     * gets its own cache entries.
     */
    public void loadRounded(Context context, int resourceId, String url, ImageView imageView, int px) {
        try {
            if (Util.isOnMainThread()) {
                Glide.with(context).load(url).asBitmap().placeholder(resourceId > 0 ? resourceId : R.drawable.ic_image_loader).error(resourceId > 0 ? resourceId :
                        R.drawable.ic_image_loader).transform(new CenterCrop(context), new RoundedCornersTransformation(context, px)).into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plain bitmap load with the same placeholder and error fallback as the shaped loads, but no
     * transformation.
     */
    public void loadBitmap(Context context, int resourceId, String url, ImageView imageView) {
        try {
            if (Util.isOnMainThread()) {
                Glide.with(context).load(url).asBitmap().placeholder(resourceId > 0 ? resourceId : R.drawable.ic_image_loader).error(resourceId > 0 ? resourceId :
                        R.drawable.ic_image_loader).into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses only when called from the main thread; a background-thread call does nothing, and so
     * does a call for a destroyed activity (Glide refuses it), as from the image browser's onDestroy.
     */
    public void pauseLoading(Context context) {
        try {
            if (Util.isOnMainThread()) {
                Glide.with(context).pauseRequests();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other loads, this one has no main-thread check and no asBitmap, so animated
     * sources are not forced to a still bitmap. DiskCacheStrategy.RESULT keeps only the final
     * decoded image on disk, not the source data. Called off the main thread, Glide's into throws,
     * and the exception is only printed.
     */
    public void loadDiskCached(Context context, int resourceId, String url, ImageView imageView, int px) {
        try {
                Glide.with(context).load(url).placeholder(resourceId > 0 ? resourceId : R.drawable.ic_image_loader).error(resourceId > 0 ? resourceId :
                        R.drawable.ic_image_loader).diskCacheStrategy(DiskCacheStrategy.RESULT).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * CenterCrop runs before CircleTransformation, so the circle is cut from the already cropped
     * bitmap.
     */
    public void loadCircleCropped(Context context, int resourceId, String url, ImageView imageView) {
        try {
            if (Util.isOnMainThread()) {
                Glide.with(context).load(url).asBitmap().placeholder(resourceId > 0 ? resourceId : R.drawable.ic_image_loader).error(resourceId > 0 ? resourceId :
                        R.drawable.ic_image_loader).transform(new CenterCrop(context), new CircleTransformation(context)).into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * flag_image_length repeats the list size, so a null list throws at size() before any activity
     * starts. The list travels as a Serializable ArrayList extra.
     */
    public void openImageBrowser(Context context, ArrayList<? extends ImageItem> imageList, int position, boolean showSave) {
        Intent intent = new Intent(context, ImageBrowerActivity.class);
        intent.putExtra("flag_default_image_id", R.drawable.ic_image_loader);
        intent.putExtra("flag_image_list", imageList);
        intent.putExtra("flag_image_position", position);
        intent.putExtra("flag_image_length", imageList.size());
        intent.putExtra("is_show_save", showSave);
        context.startActivity(intent);
    }

    /**
     * Same Intent as openImageBrowser, plus flag_load_image_from carrying loadFrom.
     */
    public void openImageBrowserFrom(Context context, ArrayList<? extends ImageItem> imageList, int position,
            int loadFrom, boolean showSave) {
        Intent intent = new Intent(context, ImageBrowerActivity.class);
        intent.putExtra("flag_default_image_id", R.drawable.ic_image_loader);
        intent.putExtra("flag_image_list", imageList);
        intent.putExtra("flag_image_position", position);
        intent.putExtra("flag_image_length", imageList.size());
        intent.putExtra("flag_load_image_from", loadFrom);
        intent.putExtra("is_show_save", showSave);
        context.startActivity(intent);
    }

    public static enum ShapeType {
        RECTANGLE,
        ROUND,
        CIRCLE
    }
}
