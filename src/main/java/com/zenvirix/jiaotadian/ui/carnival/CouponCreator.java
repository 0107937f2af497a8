/*
 * Rebuilds Coupon objects from a Parcel through the Coupon(Parcel) constructor and creates typed
 * arrays for Parcelable unmarshalling.
 */
package com.zenvirix.jiaotadian.ui.carnival;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Coupon 的 Parcelable.Creator
 */
final class CouponCreator implements Parcelable.Creator<Coupon> {
    @Override
    public Coupon createFromParcel(Parcel source) {
        return new Coupon(source);
    }

    @Override
    public Coupon[] newArray(int size) {
        return new Coupon[size];
    }
}
