/*
 * Rebuilds Welfare objects from a parcel through Welfare's Parcel constructor, and makes arrays of
 * the requested size.
 */
package com.zenvirix.jiaotadian.model.user;

import android.os.Parcel;
import android.os.Parcelable;

final class WelfareCreator implements Parcelable.Creator<Welfare> {
    @Override
    public Welfare createFromParcel(Parcel source) {
        return new Welfare(source);
    }

    @Override
    public Welfare[] newArray(int size) {
        return new Welfare[size];
    }
}
