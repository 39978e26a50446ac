/*
 * Passes text and size unchanged to the CreateQrCode in the other package and returns its bitmap,
 * or null when encoding fails.
 */
package com.hf.wuka.widget.zxing.decoding;

import android.graphics.Bitmap;

/**
 * 同 zxing.other.CreateQrCode
 */
public class CreateQrCode {

	public static Bitmap createCode(String text, int width, int height) {
		return com.hf.wuka.widget.zxing.other.CreateQrCode.createCode(text, width, height);
	}
}
