/*
 * Parcelable creator that rebuilds BrandItem objects from a Parcel through BrandItem's Parcel
 * constructor and allocates typed arrays for them.
 */
package com.zenvirix.jiaotadian.model.user;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelUserCreator implements Parcelable.Creator<BrandItem> {
    @Override
    public BrandItem createFromParcel(Parcel source) {
        return new BrandItem(source);
    }

    @Override
    public BrandItem[] newArray(int size) {
        return new BrandItem[size];
    }
}
