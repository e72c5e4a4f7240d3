/*
 * Adds section indexing to SimpleAdapter for a fast-scroll list. One item per section is stored in
 * items2, and the SectionIndexer methods map between section indexes and row positions through
 * each item's itemIndex and sectionIndex.
 */
package com.zendezo.manager.adapter;

import android.content.Context;
import android.widget.SectionIndexer;

public class FastScrollAdapter extends SimpleAdapter implements SectionIndexer {

	private Item[] items2;

	public FastScrollAdapter(Context context) {
		super(context);
	}

	@Override
	protected void onSectionCountChanged(int sectionCount) {
		items2 = new FastScrollAdapter.Item[sectionCount];
	}

	@Override
	protected void onSectionAssigned(Item item, int sectionIndex) {
		// items2 must already have been sized by onSectionCountChanged with a count above
		// sectionIndex.
		items2[sectionIndex] = item;
	}

	public Item[] getItems2() {
		return items2;
	}

	@Override
	public int getPositionForSection(int index) {
		// An index at or past the end is clamped to the last section, so 30 with 26 sections gives
		// 25; getSectionForPosition clamps rows the same way.
		if (index >= items2.length) {
			index = items2.length - 1;
		}
		return items2[index].itemIndex;
	}

	@Override
	public int getSectionForPosition(int index) {
		if (index >= getCount()) {
			index = getCount() - 1;
		}
		return getItem(index).sectionIndex;
	}

	@Override
	public Object[] getSections() {
		return getItems2();
	}
}
