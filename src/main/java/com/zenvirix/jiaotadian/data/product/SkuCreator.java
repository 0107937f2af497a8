/*
 * Rebuilds SkuItem objects from a parcel through their protected constructor; SkuItem.CREATOR
 * points here.
 */
package com.zenvirix.jiaotadian.data.product;

import android.os.Parcel;
import android.os.Parcelable;

final class SkuCreator implements Parcelable.Creator<SkuItem> {
    @Override
    public SkuItem createFromParcel(Parcel in) {
        return new SkuItem(in);
    }

    @Override
    public SkuItem[] newArray(int size) {
        return new SkuItem[size];
    }
}
