/*
 * Gets an image from the camera or a chooser, crops it to a square and returns it as a saved file.
 * onImageResult routes by request code. A camera shot (10) or a chosen item (140) is sent to the
 * system crop action. The crop result (12) carries a bitmap that is written to a new file and
 * passed to the listener.
 */
package com.zendezo.manager.widget.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import io.nothing.utils.ImageUtils;

import java.io.File;

public class NCropImageDialog extends NImageDialog {

    public NCropImageDialog(Context context, int requestCode) {
        super(context, requestCode);
    }

    /**
     * 裁剪图片方法实现
     */
    private void startCrop(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // Asks for a 1:1 crop of 256 by 256 pixels returned inline as a bitmap, which case 12
        // reads from the "data" extra. The context must be an Activity for the cast below.
        intent.putExtra("crop", "true");

        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 256);
        intent.putExtra("outputY", 256);
        intent.putExtra("return-data", true);
        ((Activity) context).startActivityForResult(intent, 12);
    }
    
    @Override
    public void onImageResult(int requestCode, int resultCode, Intent data) {

    	if (resultCode != Activity.RESULT_OK) {
    		return;
    	}
    	
        ImageItem item;

        switch (requestCode) {
            case 10:
                //拍照的情况
                File f = new File(resolvePath(photoName));
                startCrop(Uri.fromFile(f));
                break;

            case 12:
                Bitmap bitmap = data.getExtras().getParcelable("data");
                String fileName = createImageFileName();
                // The bitmap is saved under a freshly created file name, and the ImageItem points
                // at that file.
                ImageUtils.saveBitmap(bitmap, resolvePath(fileName));

                item = new ImageItem();
                item.imagePath = resolvePath(fileName);

                if (listener != null) {
                    listener.onImageSelected(data, item);
                    dismiss();
                }
                break;
            case 140:
                //如果是选择图片，需要裁剪图片
                try {
                    // A missing extra or a null item throws here and is only logged, so no crop
                    // starts.
                    Bundle extras = data.getExtras();
                    item = extras.getParcelable("image_item");             //获取返回结果
                    startCrop(Uri.fromFile(new File(item.imagePath)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
