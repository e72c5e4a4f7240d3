/*
 * Builds cache file paths under the app's storagePath, named by the MD5 of the URL (plus requested
 * size) and keeping the URL's file extension, and creates scaled thumbnails at those paths.
 */
package com.zendezo.manager.utils;

import android.graphics.Bitmap;

import com.zendezo.manager.ZendezoApplication;

import io.nothing.utils.ImageUtils;
import io.nothing.utils.Md5;

public class ZendezoImageUtils extends ImageUtils {
	public static String getImagePath(String url) {
	    return ZendezoApplication.getInstance().storagePath + "/" + Md5.md5(url) +"."+ ImageUtils.getFileExtension(url);
	}

	public static String getImagePath(String url, int size_x, int size_y) {
	    return ZendezoApplication.getInstance().storagePath + "/" + Md5.md5(String.format("%s%d%d", url, size_x, size_y)) +"."+ ImageUtils.getFileExtension(url);
	}

	/**
	 * Writes at quality 100 to the same path getImagePath(bmp, x, y) returns, and recycles the
	 * decoded bitmap afterwards.
	 */
	public static String createThumbnail(String bmp, int x, int y){
		Bitmap src = ImageUtils.decodeBitmap(bmp, x, y);
		String path = ZendezoApplication.getInstance().storagePath + "/" + Md5.md5(String.format("%s%d%d", bmp, x, y)) +"."+ ImageUtils.getFileExtension(bmp);
		ImageUtils.saveBitmap(src, path, 100);
		if(src != null){
			src.recycle();
			System.gc();
		}
		return path;
	}
	
}
