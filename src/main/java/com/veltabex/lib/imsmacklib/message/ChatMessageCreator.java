/*
 * Rebuilds ChatMessage objects for ChatMessage.CREATOR by passing the parcel to the
 * ChatMessage(Parcel) constructor, and allocates arrays of the requested size, all null.
 */
package com.veltabex.lib.imsmacklib.message;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * {@exclude} 供框架使用。
 */
final class ChatMessageCreator implements Parcelable.Creator {

    /**
     * @see android.os.Parcelable.Creator#createFromParcel(Parcel)
     */
    @Override
    public ChatMessage createFromParcel(Parcel in) {
        return new ChatMessage(in);
    }

    /**
     * @see android.os.Parcelable.Creator#newArray(int)
     */
    @Override
    public ChatMessage[] newArray(int size) {
        return new ChatMessage[size];
    }
}
