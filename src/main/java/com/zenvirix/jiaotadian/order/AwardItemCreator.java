/*
 * Parcelable creator that rebuilds an OrderImage through its Parcel constructor and allocates
 * OrderImage arrays of the requested size.
 */
package com.zenvirix.jiaotadian.order;

import android.os.Parcel;
import android.os.Parcelable;

final class AwardItemCreator implements Parcelable.Creator<OrderImage> {
	@Override
	public OrderImage createFromParcel(Parcel source) {
		return new OrderImage(source);
	}

	@Override
	public OrderImage[] newArray(int size) {
		return new OrderImage[size];
	}
}
