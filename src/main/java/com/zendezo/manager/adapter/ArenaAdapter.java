/*
 * Lists arenas with logo, name and location, and marks one as current. The mark follows the
 * adapter's selectedItem when that is set; otherwise an arena whose is_curr is "1" gets it,
 * becomes selectedItem and is saved through PreferencesUtils. setSelectedItem and updateArena
 * rewrite is_curr so that the chosen arena is the one carrying "1".
 */
package com.zendezo.manager.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.zendezo.manager.R;
import com.zendezo.manager.model.Arena;
import com.zendezo.manager.utils.PreferencesUtils;
import com.squareup.picasso.Picasso;

import io.nothing.android.NothingAdapter;
import io.nothing.android.NothingViewHolder;

public class ArenaAdapter extends NothingAdapter<Arena> {
	public ArenaAdapter(Context context) {
		super(context);
	}

	@Override
	public int getDefaultLayoutId() {
		return 2130968643;
	}

	@Override
	public NothingViewHolder createViewHolder(View view) {
		return new ViewHolder(view);
	}

	static class ViewHolder extends NothingViewHolder {
		RoundedImageView iconView;
		TextView nameView;
		TextView addressView;
		ImageView selectedView;
		View dividerView;

		public ViewHolder(View view) {
			super(view);
		}

	}

	@Override
	public void bindViewHolder(int position, NothingViewHolder vh, Arena item) {
		ViewHolder holder = (ViewHolder)vh;

		if (!TextUtils.isEmpty(item.logo)) {
			Picasso.with(context).load(item.logo).into(holder.iconView);
		} else {
			// A recycled row may still show the logo of the arena it was bound to before.
			Picasso.with(context).load(R.drawable.ic_image_placeholder).into(holder.iconView);
		}

		holder.nameView.setText(item.name);
		holder.addressView.setText(item.location);

		// Matching by id rather than by identity keeps the mark on the arena even when its row
		// holds a different object for it. is_curr must be non-null whenever this test fails.
		if (selectedItem != null && selectedItem.id.equals(item.id)) {
			holder.selectedView.setVisibility(View.VISIBLE);
		} else if (item.is_curr.equals("1")) {
			selectedItem = item;
			holder.selectedView.setVisibility(View.VISIBLE);

			// Save the arena.
			PreferencesUtils.saveArena(item);
		} else {
			holder.selectedView.setVisibility(View.INVISIBLE);
		}

		// The last row hides its divider; every other row shows it again, since a recycled row may
		// have had it hidden.
		if (position == getCount() - 1) {
			holder.dividerView.setVisibility(View.GONE);
		} else {
			holder.dividerView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void setSelectedItem(Arena item) {
		// Clearing every row first leaves the passed arena as the only one with is_curr "1".
		for (Arena _item : getItems()) {
			_item.is_curr = "0";
		}
		item.is_curr = "1";
		super.setSelectedItem(item);
	}

	/**
	 * Puts the arena in place of the row with the same id and makes it the selected one.
	 */
	public void updateArena(Arena arena) {
		// There is no break, so every row with a matching id is replaced; if none matches, the
		// list is unchanged but the arena still becomes the selected item.
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).id.equals(arena.id)) {
				items.set(i, arena);
			}
		}
		setSelectedItem(arena);
	}
}
