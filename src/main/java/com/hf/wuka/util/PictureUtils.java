/*
 * Writes a Bitmap to a file path, creating missing parent folders and choosing the format from the
 * extension; every failure ends as false rather than an exception.
 */
package com.hf.wuka.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片文件工具
 */
public class PictureUtils {

    private PictureUtils() {
    }

    /**
     * 把图片保存到 path（.png 存为 PNG，其他存为 JPEG），成功返回 true
     */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return false;
        }
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // Case-insensitive: "a.PNG" is saved as PNG, while ".jpg", ".webp" or no extension all
        // fall back to JPEG. PNG ignores the quality value 90.
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        FileOutputStream out = null;
        try {
            // If mkdirs failed, opening the stream throws FileNotFoundException, which the catch
            // turns into false.
            out = new FileOutputStream(file);
            boolean ok = bitmap.compress(format, 90, out);
            out.flush();
            return ok;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
