/*
 * Rebuilds CategoryTag objects from a parcel through its protected parcel constructor, and sizes
 * arrays for Android's Parcelable machinery.
 */
package com.zenvirix.jiaotadian.model.tag;

import android.os.Parcel;
import android.os.Parcelable;

final class TagCreator implements Parcelable.Creator<CategoryTag> {
    @Override
    public CategoryTag createFromParcel(Parcel source) {
        return new CategoryTag(source);
    }

    @Override
    public CategoryTag[] newArray(int size) {
        return new CategoryTag[size];
    }
}
