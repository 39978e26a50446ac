/*
 * Builds fixed directory paths under internal data and external storage, creates them on demand
 * and returns each path, or null when it cannot be created. The getters rely on mkdir, which
 * succeeds when the directory already exists or mkdirs creates it. mkDirs creates the external
 * roots together and falls back to internal directories only when that throws. getCacheFile maps
 * an image URI to a file in the image cache, named after the URI's last path segment.
 */
package com.hf.wuka.widget.zxing.other;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class FileManager {
	private static final String TAG = "itts.utils.FileManeger";

	/** 应用输入的文件根目录 */
	private static final String rootIn = "/data/data/com.itrace/itts/files/";
	/** 应用输入的文件临时目录 */
	private static final String tmpDirIn = rootIn + "tmp/";
	/** 应用输入的缓存文件根目录 */
	private static final String webviewCache = "/data/data/com.itrace/itts/cache/webviewCache/";
	/** 应用输入的临时音频目录 */
	private static final String tmpAudioDirIn = tmpDirIn + "audio/";

	/** 应用输出的文件根目录 */
	private static final String rootEx = Environment.getExternalStorageDirectory() + "/itrace/itts/";
	/** 应用输出的缓存文件根目录 */
	private static final String CacheRootEx = Environment.getExternalStorageDirectory() + "/.itraceCache/itts/";

	/** 应用下载文件输出目录 */
	private static final String DownloadDirEx = rootEx + "Download/";
	/** 应用图片输出文件根目录 */
	private static final String imagesDirEx = CacheRootEx + "img/";
	/** 应用扫描图片输出文件根目录 */
	private static final String ScanImagesEx = rootEx + "scan/";
	/** 动态二维码图片 */
	private static final String QRImagesEx = rootEx + "qr_img/";
	/** 其它文件扩展目录 */
	private static final String EternalimagesDirEx = CacheRootEx + "other";

	/** 应用输出的文件临时目录 */
	private static final String tmpDirEx = CacheRootEx + "tmp/";

	/**
	 * 创建文件夹.
	 * 
	 * @param filePath
	 * @return success to create file
	 */
	public static boolean mkdir(String filePath) {
		// Stays false when mkdirs fails or an exception is caught; the getters then return null.
		boolean result = false;
		try {
			File file = new File(filePath);
			if (!file.exists()) {
				result = file.mkdirs();
			} else {
				result = true;
			}
		} catch (Exception e) {
			Log.w(TAG, "创建目录失败：" + filePath);
			Log.w(TAG, "cause：" + e.getCause());
		}
		return result;
	}

	/**
	 * 初始化目录
	 */
	public static void mkDirs() {
		// mkdirs reports failure by returning false, which is ignored here; only a thrown
		// exception leads to the fallback directories.
		try {
			// 根目录
			new File(rootEx).mkdirs();
			new File(CacheRootEx).mkdirs();

			// 子目录
			new File(imagesDirEx).mkdirs();
			new File(EternalimagesDirEx).mkdirs();

			new File(tmpDirEx).mkdirs();

		} catch (Exception e) {
			try {
				new File("/data/data/com.wochacha/files/").mkdirs();
				new File("/data/data/com.wochacha/files/Images/").mkdirs();
				new File("/data/data/com.wochacha/files/Logs/").mkdirs();
				new File("/data/data/com.wochacha/files/tmp/").mkdirs();

			} catch (Exception e1) {
				Log.w(TAG, "初始化目录失败：");
				Log.w(TAG, "cause：" + e1.getCause());
			}
		}
	}

	/**
	 * Returns the external root without creating it, unlike the getters below.
	 */
	public static String getSDcachePath() {
		return rootEx;
	}

	/**
	 * 获取并创建图片缓存输出路径
	 * 
	 * @return 路径，创建失败时为 null
	 */
	public static String getExImagesPath() {
		return mkdir(imagesDirEx) ? imagesDirEx : null;
	}

	/**
	 * 获取并创建动态二维码图片输出路径
	 * 
	 * @return 路径，创建失败时为 null
	 */
	public static String getQRImagesPath() {
		return mkdir(QRImagesEx) ? QRImagesEx : null;
	}

	/**
	 * 获取并创建扫码图片输出路径
	 * 
	 * @return 路径，创建失败时为 null
	 */
	public static String getScanImagesPath() {
		return mkdir(ScanImagesEx) ? ScanImagesEx : null;
	}

	/**
	 * 以图片URL末尾名称作为文件名，获取图片缓存文件
	 * 
	 * @param imageUri
	 * @return 缓存文件，无SD卡或出错时为 null
	 */
	public static File getCacheFile(String imageUri) {
		File cacheFile = null;
		try {
			// 如果有SD卡
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

				String fileName = getFileName(imageUri);
				// imagesDirEx already starts with the storage root.
				File dir = new File(imagesDirEx);// 获取输出路径
				Log.e("output-Dir", dir.getAbsolutePath() + "------" + dir.getCanonicalPath());
				if (!dir.exists()) {
					dir.mkdirs();// 创建缓存路径
				}
				// Only a File object is built here; the file itself is not created.
				cacheFile = new File(dir, fileName);

				Log.i(TAG, "exists:" + cacheFile.exists() + ",dir:" + dir + ",file:" + fileName);

			}
		} catch (IOException e) {
			// getCanonicalPath in the log call above can throw IOException, and that case also
			// returns null.
			e.printStackTrace();
			Log.e(TAG, "getCacheFileError:" + e.getMessage());
		}

		return cacheFile;
	}

	/**
	 * 获取路径中最后一个 "/" 之后的名称
	 * 
	 * @param path
	 * @return 文件名
	 */
	public static String getFileName(String path) {
		// lastIndexOf returns -1 when there is no slash, so the whole string is returned;
		// "img/a.png" gives "a.png".
		int separatorIndex = path.lastIndexOf("/");
		return path.substring(separatorIndex + 1);
	}
}
