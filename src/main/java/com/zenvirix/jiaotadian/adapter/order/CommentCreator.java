/*
 * Rebuilds CommentBean instances from a Parcel through the protected constructor, and allocates
 * typed arrays for Android parceling.
 */
package com.zenvirix.jiaotadian.adapter.order;

import android.os.Parcel;
import android.os.Parcelable;

final class CommentCreator implements Parcelable.Creator<CommentBean> {
    @Override
    public CommentBean createFromParcel(Parcel parcel) {
        return new CommentBean(parcel);
    }

    @Override
    public CommentBean[] newArray(int size) {
        return new CommentBean[size];
    }
}
