/*
 * Field-less tip model that is both Serializable and Parcelable, so it can be put into either kind
 * of Bundle argument. Its parcel form is empty: writeToParcel writes nothing and createFromParcel
 * builds a fresh instance without reading. Any field added here must be written and read in both
 * places to survive the trip.
 */
package com.zenvirix.jiaotadian.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A tip shown on the order confirmation; handed to the tips dialog in its arguments.
 */
public class TipsItemModel implements Serializable, Parcelable {

    public static final Creator<TipsItemModel> CREATOR = new Creator<TipsItemModel>() {
        @Override
        public TipsItemModel createFromParcel(Parcel in) {
            return new TipsItemModel();
        }

        @Override
        public TipsItemModel[] newArray(int size) {
            return new TipsItemModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
