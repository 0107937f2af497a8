/*
 * Parcelable factory for CarnivalInfo, exposed as CarnivalInfo.CREATOR; it calls the Parcel
 * constructor and allocates typed arrays.
 */
package com.zenvirix.jiaotadian.ui.carnival;

import android.os.Parcel;
import android.os.Parcelable;

final class CarnivalInfoCreator implements Parcelable.Creator<CarnivalInfo> {
    @Override
    public CarnivalInfo createFromParcel(Parcel source) {
        return new CarnivalInfo(source);
    }

    @Override
    public CarnivalInfo[] newArray(int size) {
        return new CarnivalInfo[size];
    }
}
