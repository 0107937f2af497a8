/*
 * Rebuilds CategoryGroup objects from a parcel through its protected parcel constructor, and sizes
 * arrays for Android's Parcelable machinery.
 */
package com.zenvirix.jiaotadian.model.tag;

import android.os.Parcel;
import android.os.Parcelable;

final class GroupCreator implements Parcelable.Creator<CategoryGroup> {
    @Override
    public CategoryGroup createFromParcel(Parcel source) {
        return new CategoryGroup(source);
    }

    @Override
    public CategoryGroup[] newArray(int size) {
        return new CategoryGroup[size];
    }
}
