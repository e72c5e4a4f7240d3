/*
 * Grid adapter that shows ImageItems as thumbnails and tracks which ones the user has picked.
 * Selection is kept in selectedImages and matched by imagePath rather than object identity. Each
 * bind loads the image with Picasso, sets the mark from the current selection and installs a click
 * handler that toggles selection within the limit and reports through OnImageClickListener.
 */
package com.zendezo.manager.widget.image;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.zendezo.manager.utils.ToastUtil;
import com.squareup.picasso.Picasso;

import io.nothing.android.NothingAdapter;
import io.nothing.android.NothingViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** 图片Adapter */
public class NAlbumAdapter extends NothingAdapter<ImageItem> {
	
	public static interface OnImageClickListener {
		void onImageClick(ImageItem item, boolean select);
	}
	
	final List<ImageItem> selectedImages;
	
	/**
	 * With the Context-only constructor both limits stay 0, which the click handler treats as no
	 * limit.
	 */
	int canSelected;
	
	int maxSelected;
	
	OnImageClickListener imageClickListener;

	public NAlbumAdapter(Context context) {
		super(context);
		selectedImages = new ArrayList<>();
	}
	
	public NAlbumAdapter(Context context, int canSelected, int maxSelected) {
		super(context);
		// canSelected is only an initial capacity here; a negative value makes the ArrayList
		// constructor throw.
		selectedImages = new ArrayList<>(canSelected);
		this.canSelected = canSelected;
		this.maxSelected = maxSelected;
	}
	
	private void addSelected(ImageItem item) {
		// Adding a path that is already present is ignored, so the list holds each path at most
		// once.
		if(!isSelected(item.imagePath)) {
			selectedImages.add(item);
		}
	}
	
	private boolean isSelected(String path) {
		for (ImageItem item : selectedImages) {
			if (item.imagePath.equals(path)) {
				return true;
			}
		}
		return false;
	}

	private void removeSelected(ImageItem item) {
		for(int i = 0; i < selectedImages.size(); i++) {
			if(selectedImages.get(i).imagePath.equals(item.imagePath)) {
				// Only the first entry with a matching path is removed; addSelected keeps paths
				// unique, so there is at most one.
				selectedImages.remove(i);
				break;
			}
		}
	}

	@Override
	public int getDefaultLayoutId() {
		return 2130968718;
	}

	class ViewHolder extends NothingViewHolder {
		
		NSquareImageView imageView;
		
		ImageView selectedImageView;
		
		ViewHolder(View view) {
			super(view);
		}
	}
	
	@Override
	public NothingViewHolder createViewHolder(View view) {
		return newViewHolder(view);
	}

	@Override
	public void bindViewHolder(int position,
			final NothingViewHolder viewHolder, final ImageItem item) {
		final ViewHolder holder = (ViewHolder) viewHolder;

		// 显示图片
		if (item.thumbnailPath != null) {
			Picasso.with(context)
				.load(new File(item.thumbnailPath))
				.placeholder(2130837595)
				.error(2130837595)
				.fit()
				.centerCrop()
				.into(holder.imageView);
		} else {
			Picasso.with(context)
				.load(new File(item.imagePath))
				.placeholder(2130837595)
				.error(2130837595)
				.fit()
				.centerCrop()
				.into(holder.imageView);

		}

		// 显示选择状态
		if (isSelected(item.imagePath)) {
			holder.selectedImageView.setImageResource(2130903065);
		} else {
			holder.selectedImageView.setImageResource(2130903064);
		}

		holder.imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(isSelected(item.imagePath)) {
					removeSelected(item);
					holder.selectedImageView.setImageResource(2130903064);
					if(imageClickListener != null) {
						imageClickListener.onImageClick(item, false);
					}
				} else {
					if(canSelected == 0 && maxSelected == 0) {
						addSelected(item);
						holder.selectedImageView.setImageResource(2130903065);
						if(imageClickListener != null) {
							imageClickListener.onImageClick(item, true);
						}
					} else if (selectedImages.size() < canSelected) {
						addSelected(item);
						holder.selectedImageView.setImageResource(2130903065);
						if(imageClickListener != null) {
							imageClickListener.onImageClick(item, true);
						}
					} else {
						ToastUtil.getInstance().show(context.getString(2131099705) + maxSelected + context.getString(2131099706));
					}
				}
			}
		});

	}
	
	public void setOnImageClickListener(OnImageClickListener listener) {
		this.imageClickListener = listener;
	}
	
	public int getRemainingCount() {
		// Slots taken in total, counting those used before plus the current picks: max 9, can 3
		// and two picked gives 8.
		return maxSelected - canSelected + selectedImages.size();
	}
	
	public ViewHolder newViewHolder(View view) {
		return new ViewHolder(view);
	}

	public int getMaxSelected() {
		return maxSelected;
	}

	public List<ImageItem> getSelectedImages() {
		return selectedImages;
	}
}
