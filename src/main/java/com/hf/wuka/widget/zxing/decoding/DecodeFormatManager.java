/*
 * Fixed sets of barcode formats the scanner accepts, grouped as product codes, all one-dimensional
 * codes and QR codes. The decode thread uses ONE_D_FORMATS together with QR_CODE_FORMATS when it
 * is given no formats.
 */
package com.hf.wuka.widget.zxing.decoding;

import com.google.zxing.BarcodeFormat;

import java.util.Collection;
import java.util.EnumSet;

/**
 * The barcode formats the scanner looks for, by kind. ONE_D_FORMATS includes PRODUCT_FORMATS.
 */
public final class DecodeFormatManager {

	public static final Collection<BarcodeFormat> PRODUCT_FORMATS = EnumSet.of(
			BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
			BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED);

	public static final Collection<BarcodeFormat> ONE_D_FORMATS;

	public static final Collection<BarcodeFormat> QR_CODE_FORMATS = EnumSet.of(BarcodeFormat.QR_CODE);

	static {
		// The set is built in a static block because it must add PRODUCT_FORMATS, which is
		// declared above it and so is already set when this block runs in textual order.
		EnumSet<BarcodeFormat> oneD = EnumSet.of(BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
				BarcodeFormat.CODE_128, BarcodeFormat.ITF, BarcodeFormat.CODABAR);
		oneD.addAll(PRODUCT_FORMATS);
		ONE_D_FORMATS = oneD;
	}

	private DecodeFormatManager() {
	}
}
