package com.zendezo.manager.widget;

import android.widget.AbsListView;

/**
 * Scroll listener that calls {@link #onLoadMore()} when scrolling stops
 * with the last item of the list visible.
 */
public abstract class EndlessScrollListener implements AbsListView.OnScrollListener {

	/** Whether the list view scroll until the last item. */
	private boolean reachedEnd = false;

	private boolean enabled = true;

	public abstract void onLoadMore();

	@Override
	public void onScroll(AbsListView view, int firstItem, int visibleItemCount,
			int totalItemCount) {
		reachedEnd = false;
		// totalItemCount > 0 keeps an empty list (0 + 0 == 0) from counting as the end.
		if (firstItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
			reachedEnd = true;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// State 0 is idle. Clearing the flag allows one load per stop, until onScroll reports the
		// end again.
		if (reachedEnd && scrollState == 0) {
			onLoadMore();
			reachedEnd = false;
		}
	}
}
