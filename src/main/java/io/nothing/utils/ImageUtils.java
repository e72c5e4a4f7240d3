/*
 * Reads a path's extension, decodes an image file into a Bitmap whole or downsampled, and writes a
 * Bitmap out as a JPEG, all through BitmapFactory and Bitmap.compress. decodeBitmap reads the file
 * twice, once for its size only and once for the pixels.
 */
package io.nothing.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;

/**
 * Bitmap file helpers; ZendezoImageUtils adds the app's cache paths.
 */
public class ImageUtils {

    /**
     * Text after the last '.', or "" when there is none.
     */
    public static String getFileExtension(String path) {
        int i = path.lastIndexOf('.');
        return i < 0 ? "" : path.substring(i + 1);
    }

    public static Bitmap loadBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Decodes with the largest power-of-two sample size that keeps the image at least width x
     * height.
     */
    public static Bitmap decodeBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, this first decode only fills outWidth and outHeight.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Each pass doubles the sample while one more halving still meets both sizes: a 4000x3000
        // file asked for 1000x700 goes 1, 2, 4 and stops, since 4000/8 is 500. It then decodes at
        // 1000x750.
        while (options.outWidth / (options.inSampleSize * 2) >= width && options.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static void saveBitmap(Bitmap bitmap, String path) {
        saveBitmap(bitmap, path, 100);
    }

    /**
     * Writes a JPEG; a failure, a null bitmap included, is only logged.
     */
    public static void saveBitmap(Bitmap bitmap, String path, int quality) {
        try {
            FileOutputStream out = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
