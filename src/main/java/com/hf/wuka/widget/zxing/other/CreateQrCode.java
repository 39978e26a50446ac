/*
 * Renders text as a black-on-white QR bitmap with zxing's QRCodeWriter, then can composite it: a
 * logo scaled down and centred over the code, or the code placed near the bottom of a background
 * image. createCode makes the bitmap the other two methods take as input. Each composite method
 * draws onto a new ARGB_8888 bitmap of its base image's size.
 */
package com.hf.wuka.widget.zxing.other;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * 生成二维码图片，可加中间 logo 或合成到背景图上
 */
public class CreateQrCode {

	/**
	 * 生成 width x height 的二维码（黑码白底），失败返回 null
	 */
	public static Bitmap createCode(String text, int width, int height) {
		Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		// 高容错，中间盖上 logo 仍可识别
		hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
		// A one-module quiet zone instead of the writer's wider default, so more of the requested
		// size goes to the modules.
		hints.put(EncodeHintType.MARGIN, 1);
		BitMatrix matrix;
		try {
			matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
		} catch (WriterException e) {
			e.printStackTrace();
			return null;
		}
		// The bitmap takes the matrix's own size, which the writer can make larger than width x
		// height when the code needs more modules than fit.
		int w = matrix.getWidth();
		int h = matrix.getHeight();
		int[] pixels = new int[w * h];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
		return bitmap;
	}

	/**
	 * 在二维码中间画上 logo（logo 超过二维码宽高的 1/5 时按比例缩小）
	 */
	public static Bitmap createCodeWithLogo(Bitmap qr, Bitmap logo) {
		// No QR gives null; no logo returns the same qr bitmap, not a copy.
		if (qr == null) {
			return null;
		}
		if (logo == null) {
			return qr;
		}
		int qrW = qr.getWidth();
		int qrH = qr.getHeight();
		// Caps the logo at a fifth of each side and never enlarges it: for a 500x500 code and a
		// 200x100 logo, 100/200 = 0.5 and 100/100 = 1.0, so scale 0.5 and a 100x50 logo.
		float scale = Math.min(1f, Math.min(qrW / 5f / logo.getWidth(), qrH / 5f / logo.getHeight()));
		int logoW = Math.round(logo.getWidth() * scale);
		int logoH = Math.round(logo.getHeight() * scale);
		Bitmap result = Bitmap.createBitmap(qrW, qrH, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		canvas.drawBitmap(qr, 0, 0, null);
		// Integer halving rounds down, so an odd leftover pixel ends up on the right or bottom.
		int left = (qrW - logoW) / 2;
		int top = (qrH - logoH) / 2;
		canvas.drawBitmap(logo, null, new Rect(left, top, left + logoW, top + logoH), null);
		return result;
	}

	/**
	 * 把二维码合成到背景图下方居中（二维码宽为背景宽的 1/3）
	 */
	public static Bitmap createCodeWithbg(Bitmap background, Bitmap qr) {
		int bgW = background.getWidth();
		int bgH = background.getHeight();
		// For a 900x1600 background: size 300, left 300, top 1600 - 300 - 80 = 1220, so the code's
		// bottom edge sits 80 px, a twentieth of the height, above the bottom.
		int size = bgW / 3;
		Bitmap result = Bitmap.createBitmap(bgW, bgH, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		canvas.drawBitmap(background, 0, 0, null);
		int left = (bgW - size) / 2;
		int top = bgH - size - bgH / 20;
		canvas.drawBitmap(qr, null, new Rect(left, top, left + size, top + size), null);
		return result;
	}
}
