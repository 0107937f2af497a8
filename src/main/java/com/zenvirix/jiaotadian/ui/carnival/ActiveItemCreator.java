/*
 * Parcelable factory for ActiveItem, exposed as ActiveItem.CREATOR; it delegates to the Parcel
 * constructor and allocates typed arrays.
 */
package com.zenvirix.jiaotadian.ui.carnival;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 从 Parcel 创建 ActiveItem
 */
final class ActiveItemCreator implements Parcelable.Creator<ActiveItem> {
    @Override
    public ActiveItem createFromParcel(Parcel source) {
        return new ActiveItem(source);
    }

    @Override
    public ActiveItem[] newArray(int size) {
        return new ActiveItem[size];
    }
}
