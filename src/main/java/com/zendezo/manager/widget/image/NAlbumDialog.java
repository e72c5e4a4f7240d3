/*
 * Opens NAlbumActivity for a multi-image pick and hands the returned list to
 * OnImagesSelectedListener. openImageActivity passes the two limits as extras only when at least
 * one is non-zero. onImageResult reads "image_selected_list" back under request code 123.
 */
package com.zendezo.manager.widget.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import io.nothing.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class NAlbumDialog extends NImageDialog {

	/**
	 * 图片选中监听器。
	 */
	public interface OnImagesSelectedListener {
		/**
		 * 在用户确认选择图片后被调用。
		 * 
		 * @param list 选中的图片列表，该参数永远不为null。
		 */
		void onImagesSelected(List<ImageItem> list);
	}
	
	private int canSelected;
	
	private int maxSelected;
	
	private OnImagesSelectedListener onImagesSelectedListener;

	public NAlbumDialog(Context context, int requestCode, int canSelected, int maxSelected) {
		super(context, requestCode);
		this.canSelected = canSelected;
		this.maxSelected = maxSelected;
	}

	@Override
	public void openImageActivity() {
		if(canSelected == 0 && maxSelected == 0) {
			ActivityUtils.startActivityForResult(context, NAlbumActivity.class, 123);
		} else {
			Bundle bundle = new Bundle();
			bundle.putInt("can_selected", canSelected);
			bundle.putInt("max_selected", maxSelected);
			ActivityUtils.startActivityForResultWithBundle(context, NAlbumActivity.class, 123, bundle);
		}
	}

	@Override
	public void onImageResult(int requestCode, int resultCode, Intent data) {
		// The base handling runs first; only an OK result with data under code 123 is processed
		// here.
		super.onImageResult(requestCode, resultCode, data);
		Bundle extras;
		ArrayList<ImageItem> images;
		if (resultCode == Activity.RESULT_OK && data != null) {
			extras = data.getExtras();
			switch (requestCode) {
			case 123:
				images = extras.getParcelableArrayList("image_selected_list");
				// An absent list becomes an empty one, which keeps the listener's never-null
				// contract.
				if(images == null) {
					images = new ArrayList<>();
				}
				// Without a listener the result is dropped and the dialog is not dismissed.
				if(onImagesSelectedListener != null) {
					onImagesSelectedListener.onImagesSelected(images);
					dismiss();
				}
				break;
			}
		}
	}
	
	/**
	 * 设置图片选中的监听器。
	 * @param listener
	 */
	public void setOnImagesSelectedListener(OnImagesSelectedListener listener) {
		this.onImagesSelectedListener = listener;
	}

}
