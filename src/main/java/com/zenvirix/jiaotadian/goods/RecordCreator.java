/*
 * Rebuilds PlantOperationLog objects and arrays from a Parcel, through that class's Parcel
 * constructor.
 */
package com.zenvirix.jiaotadian.goods;

import android.os.Parcel;
import android.os.Parcelable;

final class RecordCreator implements Parcelable.Creator<PlantOperationLog> {
    @Override
    public PlantOperationLog createFromParcel(Parcel source) {
        return new PlantOperationLog(source);
    }

    @Override
    public PlantOperationLog[] newArray(int size) {
        return new PlantOperationLog[size];
    }
}
