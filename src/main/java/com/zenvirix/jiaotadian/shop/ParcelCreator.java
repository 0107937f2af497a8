/*
 * Rebuilds GoodsInfo objects from a Parcel through GoodsInfo's Parcel constructor, and allocates
 * GoodsInfo arrays of the requested size.
 */
package com.zenvirix.jiaotadian.shop;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelCreator implements Parcelable.Creator<GoodsInfo> {

    @Override
    public GoodsInfo createFromParcel(Parcel in) {
        return new GoodsInfo(in);
    }

    @Override
    public GoodsInfo[] newArray(int size) {
        return new GoodsInfo[size];
    }
}
