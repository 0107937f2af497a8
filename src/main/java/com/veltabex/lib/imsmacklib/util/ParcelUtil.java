/*
 * Static helpers over android.os.Parcel; writeInteger stores null as 0 and readInteger boxes the
 * int back, so a written null reads back as 0.
 */
package com.veltabex.lib.imsmacklib.util;

import android.os.Parcel;

import java.io.Serializable;

public class ParcelUtil {
    public static void writeString(Parcel dest, String value) {
        dest.writeString(value);
    }

    public static Integer readInteger(Parcel source) {
        return source.readInt();
    }

    public static void writeInteger(Parcel dest,Integer value) {
        dest.writeInt(value != null ? value.intValue() : 0);
    }

    public static void writeSerializable(Parcel dest, Serializable value) {
        dest.writeSerializable(value);
    }

    public static String readString(Parcel source) {
        return source.readString();
    }
}
