/*
 * The Parcelable.Creator for BrandItem: createFromParcel rebuilds one item from a Parcel, and
 * newArray allocates the typed array the framework fills.
 */
package com.zenvirix.jiaotadian.model.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel factory for BrandItem, delegating to its Parcel constructor.
 */
final class BrandItemCreator implements Parcelable.Creator<BrandItem> {
    @Override
    public BrandItem createFromParcel(Parcel source) {
        return new BrandItem(source);
    }

    @Override
    public BrandItem[] newArray(int size) {
        return new BrandItem[size];
    }
}
