/*
 * Parcel calls createFromParcel once for each stored session and newArray to size typed arrays.
 * The array newArray returns has only null slots, left for the caller to fill.
 */
package com.zenvirix.jiaotadian.shop;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for FlashSaleSession; it rebuilds each session through the Parcel constructor.
 */
final class FlashSaleSessionCreator implements Parcelable.Creator<FlashSaleSession> {
    @Override
    public FlashSaleSession createFromParcel(Parcel source) {
        return new FlashSaleSession(source);
    }

    @Override
    public FlashSaleSession[] newArray(int size) {
        return new FlashSaleSession[size];
    }
}
