/*
 * Parcelable creator behind SimpleInfo.CREATOR: rebuilds a SimpleInfo through its protected Parcel
 * constructor and allocates typed arrays of the requested size.
 */
package com.zenvirix.jiaotadian.data;

import android.os.Parcel;
import android.os.Parcelable;

final class SimpleInfoCreator implements Parcelable.Creator<SimpleInfo> {
    @Override
    public SimpleInfo createFromParcel(Parcel source) {
        return new SimpleInfo(source);
    }

    @Override
    public SimpleInfo[] newArray(int size) {
        return new SimpleInfo[size];
    }
}
