/*
 * Turns a Bitmap into the one-byte-per-pixel array that ZXing reads, stored row after row.
 */
package com.zenvirix.huahansoftqrcodeutils.decode;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/**
 *
 * function:<B>概要：</B>对图片进行处理<BR>
 */
public class BitmapLuminanceSource extends LuminanceSource {
	private byte bitmapPixels[];

	protected BitmapLuminanceSource(Bitmap bitmap) {
		super(bitmap.getWidth(), bitmap.getHeight());
		// 首先，要取得该图片的像素数组内容
		int[] data = new int[bitmap.getWidth() * bitmap.getHeight()];
		this.bitmapPixels = new byte[bitmap.getWidth() * bitmap.getHeight()];
		// 取得数组内容
		bitmap.getPixels(data, 0, getWidth(), 0, 0, getWidth(), getHeight());
		// 将int数组转换为byte数组，也就是取像素值中蓝色值部分作为辨析内容
		for (int i = 0; i < data.length; i++) {
			// The cast keeps the low 8 bits of each ARGB int: 0xFF336699 becomes 0x99.
			this.bitmapPixels[i] = (byte) data[i];
		}

	}

	@Override
	public byte[] getMatrix() {
		return bitmapPixels;
	}

	@Override
	public byte[] getRow(int y, byte[] row) {
		// Row y starts at y * width: width 100 and y 3 copy bytes 300 to 399 into row, which must
		// already hold width bytes.
		System.arraycopy(bitmapPixels, y * getWidth(), row, 0, getWidth());
		return row;
	}

}
