/*
 * Rebuilds CouponModel objects from a parcel through CouponModel's Parcel constructor, and makes
 * arrays of the requested size.
 */
package com.zenvirix.jiaotadian.model.user;

import android.os.Parcel;
import android.os.Parcelable;

final class CouponCreator implements Parcelable.Creator<CouponModel> {
    @Override
    public CouponModel createFromParcel(Parcel source) {
        return new CouponModel(source);
    }

    @Override
    public CouponModel[] newArray(int size) {
        return new CouponModel[size];
    }
}
