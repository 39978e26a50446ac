/*
 * Bitmap helpers: a QR code with a logo, sized from dp to pixels, and a scaled copy of a bitmap.
 */
package com.hf.wuka.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.hf.wuka.widget.zxing.other.CreateQrCode;

/**
 * 图片工具
 */
public class BitmapUtil {

    /** 二维码边长（dp） */
    private static final int QR_SIZE_DP = 250;

    private BitmapUtil() {
    }

    /**
     * 生成中间带 logo 的二维码，边长 250dp，失败返回 null
     */
    public static Bitmap encodeAsBitmap(Context context, String text, Bitmap logo) {
        // Converts dp to px: at density 2.0 the side is 500 px; the cast drops any fraction.
        int size = (int) (QR_SIZE_DP * context.getResources().getDisplayMetrics().density);
        return CreateQrCode.createCodeWithLogo(CreateQrCode.createCode(text, size, size), logo);
    }

    /**
     * 缩放到 newWidth x newHeight
     */
    public static Bitmap zoomImage(Bitmap bitmap, int newWidth, int newHeight) {
        Matrix matrix = new Matrix();
        // Separate x and y factors, so the aspect ratio is not kept; e.g. 100x50 to 200x200 scales
        // by 2 and 4. The filter flag smooths the result.
        matrix.postScale((float) newWidth / bitmap.getWidth(), (float) newHeight / bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
