// Stand-in for com.yalantis.ucrop.view.widget.AspectRatioTextView (uCrop, not served here): a
// TextView showing an aspect ratio (ucrop_artv_ratio_x : ucrop_artv_ratio_y); selected again it
// turns the ratio round.
package com.yalantis.ucrop.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.yalantis.ucrop.R;

/**
 * The view shows text only, while uCrop's AspectRatioTextView also draws a dot under the selected
 * ratio and tints itself with the active colour.
 */
public class AspectRatioTextView extends TextView {

    private float aspectRatioX;
    private float aspectRatioY;

    public AspectRatioTextView(Context context) {
        this(context, null);
    }

    public AspectRatioTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ucrop_AspectRatioTextView);
        String title = a.getString(R.styleable.ucrop_AspectRatioTextView_ucrop_artv_ratio_title);
        aspectRatioX = a.getFloat(R.styleable.ucrop_AspectRatioTextView_ucrop_artv_ratio_x, 0);
        aspectRatioY = a.getFloat(R.styleable.ucrop_AspectRatioTextView_ucrop_artv_ratio_y, 0);
        a.recycle();
        setText(title != null ? title : (int) aspectRatioX + ":" + (int) aspectRatioY);
    }

    /** The ratio x / y; with toggleRatio (a second tap on a selected ratio) x and y swap first. */
    public float getAspectRatio(boolean toggleRatio) {
        if (toggleRatio && aspectRatioX != 0 && aspectRatioY != 0) {
            float x = aspectRatioX;
            aspectRatioX = aspectRatioY;
            aspectRatioY = x;
            setText((int) aspectRatioX + ":" + (int) aspectRatioY);
        }
        return aspectRatioX == 0 || aspectRatioY == 0 ? 0 : aspectRatioX / aspectRatioY;
    }
}
