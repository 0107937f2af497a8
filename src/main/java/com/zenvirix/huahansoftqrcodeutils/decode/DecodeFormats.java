/*
 * Groups ZXing barcode formats into one-dimensional, two-dimensional and other sets; the private
 * constructor means the class only exposes these constants to its package.
 */
package com.zenvirix.huahansoftqrcodeutils.decode;

import com.google.zxing.BarcodeFormat;

import java.util.EnumSet;
import java.util.Set;

/**
 * 解码支持的编码：一维码、二维码和其他
 */
final class DecodeFormats {

    static final Set<BarcodeFormat> ONE_D_FORMATS = EnumSet.of(BarcodeFormat.UPC_A, BarcodeFormat.UPC_E,
            BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED,
            BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.ITF,
            BarcodeFormat.CODABAR);

    /**
     * Only QR and Data Matrix count as two-dimensional here; Aztec, PDF417 and MaxiCode are kept
     * in OTHER_FORMATS.
     */
    static final Set<BarcodeFormat> TWO_D_FORMATS = EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX);

    static final Set<BarcodeFormat> OTHER_FORMATS = EnumSet.of(BarcodeFormat.AZTEC, BarcodeFormat.PDF_417,
            BarcodeFormat.MAXICODE);

    private DecodeFormats() {
    }
}
