package com.zendezo.manager.adapter;

import android.view.View;

/**
 * Click on a team row in choice mode 1. It reports the position captured at bind time; header rows
 * never reach the listener.
 */
class SimpleAdapter$1 implements View.OnClickListener {
    final SimpleAdapter adapter;
    final SimpleAdapter.Item item;
    final int position;

    SimpleAdapter$1(SimpleAdapter adapter, SimpleAdapter.Item item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.onItemClickListener != null && item.viewType != 1) {
            adapter.onItemClickListener.onItemClick(v, position, adapter.itemTeams.get(item));
        }
    }
}
