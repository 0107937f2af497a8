/*
 * Parcelable.Creator for GoodsInfo: it rebuilds an instance through GoodsInfo's protected Parcel
 * constructor and allocates GoodsInfo arrays.
 */
package com.zenvirix.jiaotadian.goods;

import android.os.Parcel;
import android.os.Parcelable;

final class GoodsInfoCreator implements Parcelable.Creator<GoodsInfo> {

	@Override
	public GoodsInfo createFromParcel(Parcel source) {
		return new GoodsInfo(source);
	}

	@Override
	public GoodsInfo[] newArray(int size) {
		return new GoodsInfo[size];
	}

}
