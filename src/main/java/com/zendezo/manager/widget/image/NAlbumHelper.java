/*
 * Builds an Album from the device's MediaStore images: a map from bucket name to its images, plus
 * the ordered list of folder names. Rows are read newest first. Entries whose path is empty or
 * whose file has zero length are skipped. Each kept ImageItem goes both into its bucket and into
 * an all-images list stored under allImagesLabel.
 */
package com.zendezo.manager.widget.image;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class NAlbumHelper {

    public static class Album {
    	public LinkedHashMap<String, ArrayList<ImageItem>> imagesByFolder;

    	public ArrayList<String> folderNames;

        public Album(LinkedHashMap<String, ArrayList<ImageItem>> imagesByFolder, ArrayList<String> folderNames) {
            this.imagesByFolder = imagesByFolder;
            this.folderNames = folderNames;
        }
    }

    private static String allImagesLabel = "所有图片";

    public static Album loadAlbums(Context context) {
        ArrayList<String> allFoldName = new ArrayList<>();
        LinkedHashMap<String, ArrayList<ImageItem>> folderImages = new LinkedHashMap<>();
        String[] projection = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};

        //获取手机上的所有图片
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, "", null, MediaStore.Images.Media.DATE_ADDED + " DESC");


        ArrayList<ImageItem> allImages = new ArrayList<>();

        // The label is added before any bucket, so folderNames index 0 is always the all-images
        // entry that the activities open on.
        allFoldName.add(allImagesLabel);

        while (cursor.moveToNext()) {
            String id = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            String bucketName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));

            if (!TextUtils.isEmpty(path)) {
                ImageItem imageEntity = new ImageItem(path);
                java.io.File file = new File(imageEntity.imagePath);

                //获取到的资源文件在手机中可能已经删除，依然还有记录
                if (file.length() > 0) {
                	ArrayList<ImageItem> folderImageList = folderImages.get(bucketName);
                    // Folder names are appended in order of first appearance: rows from Camera,
                    // Screens, Camera give folderNames [allImagesLabel, Camera, Screens].
                    if (folderImageList == null) {
                        folderImageList = new ArrayList<>();
                        folderImages.put(bucketName, folderImageList);
                        allFoldName.add(bucketName);
                    }
                    allImages.add(imageEntity);
                    folderImageList.add(imageEntity);
                }
            }
        }
        cursor.close();

        // The all-images entry is put last in the map, but the shown callers look it up by name,
        // so its position does not matter.
        folderImages.put(allImagesLabel, allImages);
        return new Album(folderImages, allFoldName);
    }
}
