/*
 * Parcelable creator behind VinDetail.CREATOR: rebuilds an instance through VinDetail's Parcel
 * constructor and allocates typed arrays.
 */
package com.zenvirix.jiaotadian.data;

import android.os.Parcel;
import android.os.Parcelable;

final class AlertResultCreator implements Parcelable.Creator<VinDetail> {
    @Override
    public VinDetail createFromParcel(Parcel source) {
        return new VinDetail(source);
    }

    @Override
    public VinDetail[] newArray(int size) {
        return new VinDetail[size];
    }
}
