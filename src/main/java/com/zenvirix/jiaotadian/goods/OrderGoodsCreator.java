/*
 * Parcelable.Creator for OrderGoods: it rebuilds an instance through OrderGoods' protected Parcel
 * constructor and allocates OrderGoods arrays.
 */
package com.zenvirix.jiaotadian.goods;

import android.os.Parcel;
import android.os.Parcelable;

final class OrderGoodsCreator implements Parcelable.Creator<OrderGoods> {

	@Override
	public OrderGoods createFromParcel(Parcel source) {
		return new OrderGoods(source);
	}

	@Override
	public OrderGoods[] newArray(int size) {
		return new OrderGoods[size];
	}

}
