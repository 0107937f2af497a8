/*
 * A public bitmap with a selection flag, starting null and false.
 */
package com.albetia.hhbaseutils.model;

import android.graphics.Bitmap;

public class BitmapState {
    public Bitmap bitmap = null;
    public boolean selected = false;
}
