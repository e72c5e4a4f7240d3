/*
 * Shows a two-choice list that lets the user either take a camera photo or pick an image through
 * NImageActivity, then hands the chosen ImageItem to an OnSelectDownListener. capturePhoto starts
 * its activity with request code 10 and openImageActivity with 140, and onImageResult must receive
 * the matching results to build the item and dismiss the dialog. photoName is the state shared
 * between the two camera steps: capturePhoto sets it before launching, and onImageResult rebuilds
 * the output path from it.
 */
package com.zendezo.manager.widget.image;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.zendezo.manager.ZendezoApplication;

import io.nothing.utils.ActivityUtils;
import io.nothing.widget.NAlertDialog;
import io.nothing.widget.NListAlertDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NImageDialog extends NListAlertDialog {
    protected String photoName;
    protected Context context = null;
    protected OnSelectDownListener listener = null;

    public interface OnSelectDownListener {
        void onImageSelected(Intent intent, ImageItem item);
    }

    /**
     * The item labels come from a string-array resource, and their order has to match the position
     * check in init, where position 0 means camera.
     */
    public NImageDialog(Context context, int theme) {
        super(context, context.getResources().getStringArray(2131427328), theme);

        init(context);
    }


    private void init(final Context context) {
        this.context = context;

        // First item takes a photo with the camera, the other opens the image picker
        setOnItemClickListener(new NAlertDialog.OnItemClickListener() {
            @Override
            public void onItemClick(DialogInterface dialogInterface, int position) {
                if (position == 0)
                    capturePhoto();
                else
                    openImageActivity();
            }
        });

        dialog.setCanceledOnTouchOutside(true);
    }

    protected String resolvePath(String photoName) {
        return ZendezoApplication.getInstance().storagePath + "/" + photoName;
    }

    public void openImageActivity() {
        ActivityUtils.startActivityForResult(this.context, NImageActivity.class, 140);
    }

    // Request code 140 comes from NImageActivity, 10 from the camera
    public void onImageResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, as are unknown request codes and any result
        // while no listener is set, and in those cases the dialog stays open.
        if (resultCode == Activity.RESULT_OK) {
            ImageItem item = new ImageItem();
            switch (requestCode) {
                case 140:
                    // A missing data intent or extras bundle throws here; the exception is only
                    // printed and the dialog stays open.
                    try {
                        item = data.getExtras().getParcelable("image_item");
                        if (listener != null) {
                            listener.onImageSelected(data, item);
                            dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case 10:
                    if (listener != null) {
                        // The camera wrote to the EXTRA_OUTPUT file, so its path is rebuilt from
                        // the photoName stored before launch. Both paths get it.
                        item.imagePath = resolvePath(photoName);
                        item.thumbnailPath = item.imagePath;

                        listener.onImageSelected(data, item);
                        dismiss();
                    }
                    break;
            }
        }
    }

    public void setOnSelectDownListener(OnSelectDownListener listener) {
        this.listener = listener;
    }

    /**
     * Produces names of the form IMG_yyyyMMdd_HHmmss.jpg in the default time zone, so two captures
     * within the same second get the same name and the same file.
     */
    protected String createImageFileName() {
        long dateTaken = System.currentTimeMillis();
        Date date = new Date(dateTaken);

        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    public void capturePhoto() {
        // The context must be an Activity for the cast below, and the camera result returns to
        // that Activity with request code 10.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        photoName = this.createImageFileName();
        // The camera app writes the full-size picture straight to this file under the app's
        // storage path.
        Uri uri = Uri.fromFile(new File(resolvePath(photoName)));

        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        ((Activity) this.context).startActivityForResult(intent, 10);
    }
}
