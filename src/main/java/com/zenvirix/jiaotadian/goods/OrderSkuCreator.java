/*
 * Parcelable.Creator that rebuilds a StockRecord through its Parcel constructor and allocates
 * StockRecord arrays of the requested size.
 */
package com.zenvirix.jiaotadian.goods;

import android.os.Parcel;
import android.os.Parcelable;

final class OrderSkuCreator implements Parcelable.Creator<StockRecord> {

	@Override
	public StockRecord createFromParcel(Parcel source) {
		return new StockRecord(source);
	}

	@Override
	public StockRecord[] newArray(int size) {
		return new StockRecord[size];
	}

}
