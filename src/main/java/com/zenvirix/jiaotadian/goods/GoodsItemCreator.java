/*
 * Parcelable.Creator for GoodsItem: it rebuilds an instance through GoodsItem's protected Parcel
 * constructor and allocates GoodsItem arrays.
 */
package com.zenvirix.jiaotadian.goods;

import android.os.Parcel;
import android.os.Parcelable;

final class GoodsItemCreator implements Parcelable.Creator<GoodsItem> {

	@Override
	public GoodsItem createFromParcel(Parcel source) {
		return new GoodsItem(source);
	}

	@Override
	public GoodsItem[] newArray(int size) {
		return new GoodsItem[size];
	}

}
