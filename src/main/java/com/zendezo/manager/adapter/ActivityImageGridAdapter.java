/*
 * Drives a grid of picked images whose last cell, while remainingCount is above zero, is a blank
 * ImageItem used as an add tile. setItems appends that tile when the list is shorter than
 * maxCount. Tapping the tile opens an album dialog whose picks are inserted before the tile, and
 * tapping any other cell offers to delete it. remainingCount is recomputed from maxCount after
 * each pick and raised by one on each delete, and the tile is dropped or re-added as the count
 * reaches or leaves zero. setMaxCount should come before setItems, since setItems compares the
 * list against maxCount.
 */
package com.zendezo.manager.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.zendezo.manager.ZendezoActivity;
import com.zendezo.manager.utils.ZendezoImageUtils;
import com.zendezo.manager.utils.ToastUtil;
import com.zendezo.manager.widget.image.ImageItem;
import com.zendezo.manager.widget.image.NAlbumDialog;
import com.zendezo.manager.widget.image.NImageDialog;
import com.zendezo.manager.widget.image.NSquareImageView;
import com.squareup.picasso.Picasso;

import io.nothing.android.NothingAdapter;
import io.nothing.android.NothingViewHolder;
import io.nothing.utils.ActivityUtils;
import io.nothing.widget.NAlertDialog;
import io.nothing.widget.NListAlertDialog;

import java.io.File;
import java.util.List;

public class ActivityImageGridAdapter extends NothingAdapter<ImageItem> {

	/**
	 * Free slots left; set from outside through setRemainingCount and kept in step by the pick and
	 * delete handlers.
	 */
	int remainingCount;
	int maxCount;
	ActivityImageGridAdapter.OnDeleteListener deleteListener;
	NAlbumDialog albumDialog;

	public ActivityImageGridAdapter(Context context) {
		super(context);
	}

	@Override
	public int getDefaultLayoutId() {
		return 2130968718;
	}

	@Override
	public NothingViewHolder createViewHolder(View view) {
		return new ViewHolder(view);
	}

	public void setRemainingCount(int count) {
		remainingCount = count;
	}

	class ViewHolder extends NothingViewHolder {
		NSquareImageView imageView;

		ViewHolder(View view) {
			super(view);
		}

	}

	public interface OnDeleteListener {
		public void onDelete(int position, ImageItem item);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void bindViewHolder(final int position, NothingViewHolder vh, final ImageItem item) {
		final ViewHolder holder  = (ViewHolder)vh;

		// The add tile sits at the last position only while slots remain; with a full grid the
		// last cell is a real image and takes the else branch.
		if (position == items.size() - 1 && remainingCount > 0) {
			Picasso.with(context)
				.load(2130903067)
				.placeholder(2130903067)
				.error(2130903067)
				.into(holder.imageView);

			holder.imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// While the tile is in the list, items.size() - 1 is the number of real
					// images.
					if (items.size() - 1 < maxCount) {
						// context must be a ZendezoActivity, or the cast below throws
						// ClassCastException.
						albumDialog = new NAlbumDialog(context, 2131099685, remainingCount, maxCount);
						albumDialog.setOnSelectDownListener(new NImageDialog.OnSelectDownListener() {
							@Override
							public void onImageSelected(Intent intent, ImageItem item) {
								// Inserting at size - 1 keeps the tile as the last item.
								items.add(items.size() - 1, item);
								// Example: maxCount 9 with three images plus the tile (size 4);
								// picking one gives size 5, so remainingCount = 9 - 4 = 5. At zero
								// the tile is removed so no add cell is shown.
								remainingCount = maxCount - (items.size() - 1);
								if (remainingCount == 0) {
									items.remove(items.size() - 1);
								}
								notifyDataSetChanged();
							}
						});
						albumDialog.setOnImagesSelectedListener(new NAlbumDialog.OnImagesSelectedListener() {
							@Override
							public void onImagesSelected(List<ImageItem> images) {
								// Same bookkeeping as the single-pick handler, applied to a whole
								// batch inserted before the tile.
								items.addAll(items.size() - 1, images);
								remainingCount = maxCount - (items.size() - 1);
								if (remainingCount == 0) {
									items.remove(items.size() - 1);
								}
								notifyDataSetChanged();
							}
						});
						((ZendezoActivity)context).setHasImageDialog(albumDialog);
						albumDialog.show();
					} else  {
						// Shown when the grid already holds maxCount images; the limit is placed
						// between two string resources.
						ToastUtil.getInstance().show(context.getString(2131099705) + maxCount + context.getString(2131099706));
					}
				}
			});

		} else {

			if (item.imagePath != null) {
				if (item.imagePath.startsWith("http://")) {
					String url = item.imagePath;
					Picasso.with(context)
						.load(url)
						.placeholder(2130837595)
						.error(2130837595)
						.into(holder.imageView);
				} else {
					// Start lazy load the image.
					int size = ActivityUtils.dipToPx(context, 48);
					String localPath = ZendezoImageUtils.getImagePath(item.imagePath, size, size);
					File thumbnail = new File(localPath);
					// Reuses the 48dp-square thumbnail file when it is already on disk and creates
					// it otherwise; either way localPath names the file Picasso loads.
					if (!thumbnail.exists()) {
						localPath = ZendezoImageUtils.createThumbnail(item.imagePath, size, size);
					} else {
						localPath = ZendezoImageUtils.getImagePath(item.imagePath, size, size);
					}

					Picasso.with(context)
						.load(new File(localPath))
						.placeholder(2130837595)
						.error(2130837595)
						.into(holder.imageView);
				}
			}

			holder.imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					NListAlertDialog dialog = new NListAlertDialog(context, new String[] {"删除"}, "操作");
					dialog.setOnItemClickListener(new NAlertDialog.OnItemClickListener() {
						@Override
						public void onItemClick(DialogInterface dialog, int which) {
							// Uses the position captured when this cell was bound; the
							// notifyDataSetChanged below rebinds every cell, so later taps get
							// current positions.
							items.remove(position);
							remainingCount = remainingCount + 1;
							if (deleteListener != null) {
								deleteListener.onDelete(position, item);
							}

							// A full grid has no placeholder; setItems appends a fresh one when the
							// list is now below maxCount.
							if (remainingCount == 1) {
								setItems(items);
							}
							notifyDataSetChanged();
						}
					});
					dialog.show();
				}
			});

		}
	}

	public void setDeleteListener(ActivityImageGridAdapter.OnDeleteListener deleteListener) {
		this.deleteListener = deleteListener;
	}

	@Override
	public void setItems(List<ImageItem> items) {
		// Adds the tile to the list passed in before handing it to the superclass; a list already
		// at maxCount gets no tile.
		if (items.size() < maxCount) {
			items.add(new ImageItem());
		}
		super.setItems(items);
	}

	public void setMaxCount(int count) {
		this.maxCount = count;
	}
}
