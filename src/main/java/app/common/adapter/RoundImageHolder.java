/*
 * Pager page that shows an image URL in a rounded image view. When the URL is empty, the
 * placeholder is set as the background instead. The corner radius is set once in createView, and
 * bind relies on it.
 */
package app.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.zenvirix.customview.pager.holder.PageHolder;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.view.ZQImageViewRoundOval;

import app.common.DensityUtil;
import app.image.loader.ImageLoader;
import app.image.loader.ImageLoader.ShapeType;

public class RoundImageHolder implements PageHolder<String> {

    private ZQImageViewRoundOval roundImageView;
    private ImageLoader.ShapeType shape;
    private int placeholderRes;

    public RoundImageHolder(ShapeType shape, int placeholderRes) {
        this.shape = shape;
        this.placeholderRes = placeholderRes;
    }

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_item_round_image, null);
        roundImageView = view.findViewById(R.id.image_view);
        roundImageView.setType(1);
        // The radius is 10 dp converted to pixels, for example 30 px at density 3.0.
        roundImageView.setRoundRadius(DensityUtil.dpToPx(context, 10));
        return view;
    }

    @Override
    public void bind(Context context, int position, String url) {
        // A null or empty URL skips the loader and only sets the placeholder as the background.
        if (TextUtils.isEmpty(url)) {
            roundImageView.setBackgroundResource(placeholderRes);
        } else {
            ImageLoader.getInstance().loadRounded(context, placeholderRes, url, roundImageView, 10);
        }
    }
}
