/*
 * An ImageView that attaches a ScaleImageAttacher to itself and re-fits the image on every new
 * drawable or size change.
 */
package com.albetia.utils.view.scaleimage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 可缩放的ImageView，手势见{@link ScaleImageAttacher}
 */
public class ScaleImageView extends ImageView {

    private final ScaleImageAttacher attacher;

    public ScaleImageView(Context context) {
        this(context, null);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attacher = new ScaleImageAttacher(this);
    }

    public void setOnViewTapListener(ScaleImageAttacher.OnViewTapListener listener) {
        attacher.setOnViewTapListener(listener);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Called from the super constructor too, before the attacher exists.
        if (attacher != null) {
            // Every new drawable resets the zoom and the pan.
            attacher.update();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit depends on the view size, which can still be 0 when the drawable is first set,
        // so it is redone here; this also clears any zoom.
        attacher.update();
    }
}
