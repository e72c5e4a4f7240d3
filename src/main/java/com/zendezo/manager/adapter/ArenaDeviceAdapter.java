/*
 * Shows devices as toggle buttons and tracks the chosen ones in itemsById, keyed by id.
 * setSelectedItems seeds the map from a list, each click adds or removes the row's device, and
 * getSelectedItems rebuilds selectedItems from the map's values. The returned order therefore
 * follows the HashMap, not the list that was passed in.
 */
package com.zendezo.manager.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zendezo.manager.model.ZendezoRes;

import io.nothing.android.NothingAdapter;
import io.nothing.android.NothingViewHolder;
import io.nothing.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ArenaDeviceAdapter extends NothingAdapter<ZendezoRes> {
	public ArrayList<ZendezoRes> selectedItems;
	/**
	 * Holds the chosen devices; binding and clicks read and write this map, not selectedItems.
	 */
	public Map<String,ZendezoRes> itemsById = new HashMap<String,ZendezoRes>();

	public ArenaDeviceAdapter(Context context) {
		super(context);
	}

	/**
	 * Picks one of two background and text-colour pairs; bindViewHolder and the click handler call
	 * it before flipping holder.selected.
	 */
	final void applyStyle(TextView v, boolean selected) {
		if (selected) {
			v.setBackgroundResource(2130837649);
			v.setTextColor(ActivityUtils.getColor2(context, 2131492881));
		} else {
			v.setBackgroundResource(2130837613);
			v.setTextColor(ActivityUtils.getColor2(context, 2131493011));
		}
	}

	@Override
	public int getDefaultLayoutId() {
		return 2130968642;
	}

	@Override
	public NothingViewHolder createViewHolder(View view) {
		return new ViewHolder(view);
	}

	public class ViewHolder extends NothingViewHolder {
		public Button button;

		public boolean selected = false;

		public ViewHolder(View view) {
			super(view);
		}

	}

	@Override
	public void bindViewHolder(int position, NothingViewHolder vh, final ZendezoRes item) {
		final ViewHolder holder  = (ViewHolder)vh;
		holder.button.setText(item.name);

		// A device in itemsById gets the look applyStyle gives for false and ends with
		// holder.selected true; a device not in the map gets the other look and ends with false.
		if (itemsById.get(item.id) != null) {
			holder.selected = false;
			applyStyle(holder.button, holder.selected);
			holder.selected = true;
		} else {
			// A recycled holder may come from a selected device.
			holder.selected = true;
			applyStyle(holder.button, holder.selected);
			holder.selected = false;
		}

		holder.button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each branch styles with the current flag and then flips it, so the look switches
				// together with the map entry.
				if (holder.selected) {
					applyStyle(holder.button, holder.selected);
					holder.selected = false;
					itemsById.remove(item.id);
				} else {
					applyStyle(holder.button, holder.selected);
					holder.selected = true;
					itemsById.put(item.id, item);
				}
			}
		});
	}

	public void setSelectedItems(ArrayList<ZendezoRes> items) {
		selectedItems = items;
		itemsById.clear();
		// When two items share an id, the map keeps the later one.
		for (int i = 0; i < items.size(); i++) {
			ZendezoRes item = items.get(i);
			itemsById.put(item.id, item);
		}
	}

	public ArrayList<ZendezoRes> getSelectedItems() {
		selectedItems = new ArrayList<ZendezoRes>(itemsById.values());
		return selectedItems;
	}
}
