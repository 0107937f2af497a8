/*
 * Rebuilds SkuOption tiers from a parcel through their protected constructor; SkuOption.CREATOR
 * points here.
 */
package com.zenvirix.jiaotadian.data.product;

import android.os.Parcel;
import android.os.Parcelable;

final class LadderPriceCreator implements Parcelable.Creator<SkuOption> {

    @Override
    public SkuOption createFromParcel(Parcel in) {
        return new SkuOption(in);
    }

    @Override
    public SkuOption[] newArray(int size) {
        return new SkuOption[size];
    }
}
