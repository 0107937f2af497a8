/*
 * Parcelable.Creator that rebuilds a Sku through its Parcel constructor and allocates Sku arrays.
 */
package com.zenvirix.jiaotadian.goods;

import android.os.Parcel;
import android.os.Parcelable;

final class SkuCreator implements Parcelable.Creator<Sku> {

	@Override
	public Sku createFromParcel(Parcel source) {
		return new Sku(source);
	}

	@Override
	public Sku[] newArray(int size) {
		return new Sku[size];
	}

}
