/*
 * Rebuilds ChatSession objects for ChatSession.CREATOR by passing the parcel to the
 * ChatSession(Parcel) constructor, and allocates arrays of the requested size, all null.
 */
package com.veltabex.lib.imsmacklib.message;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * {@exclude} 供框架使用。
 */
final class MessageInfoCreator implements Parcelable.Creator {

    /**
     * @see android.os.Parcelable.Creator#createFromParcel(Parcel)
     */
    @Override
    public ChatSession createFromParcel(Parcel in) {
        return new ChatSession(in);
    }

    /**
     * @see android.os.Parcelable.Creator#newArray(int)
     */
    @Override
    public ChatSession[] newArray(int size) {
        return new ChatSession[size];
    }
}
