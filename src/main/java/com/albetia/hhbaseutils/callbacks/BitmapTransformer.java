/*
 * Maps one bitmap to another and returns the transformed result.
 */
package com.albetia.hhbaseutils.callbacks;

import android.graphics.Bitmap;

public interface BitmapTransformer {

    Bitmap transform(Bitmap bitmap);
}
