package com.zendezo.manager.adapter;

import android.view.View;

/**
 * Long click on a team row. It returns false for header rows or when no listener is set, leaving
 * the event unconsumed.
 */
class SimpleAdapter$3 implements View.OnLongClickListener {
    final SimpleAdapter adapter;
    final SimpleAdapter.Item item;
    final int position;

    SimpleAdapter$3(SimpleAdapter adapter, SimpleAdapter.Item item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.onItemLongClickListener != null && item.viewType != 1) {
            return adapter.onItemLongClickListener.onItemLongClick(v, position, adapter.itemTeams.get(item));
        }
        return false;
    }
}
