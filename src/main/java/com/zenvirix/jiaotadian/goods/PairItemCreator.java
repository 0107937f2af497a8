/*
 * Parcelable.Creator for PairItem: it rebuilds an instance through PairItem's protected Parcel
 * constructor and allocates PairItem arrays.
 */
package com.zenvirix.jiaotadian.goods;

import android.os.Parcel;
import android.os.Parcelable;

final class PairItemCreator implements Parcelable.Creator<PairItem> {

	@Override
	public PairItem createFromParcel(Parcel source) {
		return new PairItem(source);
	}

	@Override
	public PairItem[] newArray(int size) {
		return new PairItem[size];
	}

}
