package com.zendezo.manager.adapter;

import android.view.View;

import com.zendezo.manager.R;

/**
 * Toggles a team row's check: updates checkedTeams and the icon at once, then tells the listener.
 */
class SimpleAdapter$2 implements View.OnClickListener {
    final SimpleAdapter adapter;
    final SimpleAdapter.Item item;
    final SimpleAdapter$ViewHolder viewHolder;

    SimpleAdapter$2(SimpleAdapter adapter, SimpleAdapter.Item item, SimpleAdapter$ViewHolder viewHolder) {
        this.adapter = adapter;
        this.item = item;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // A row is checked when it has an entry in checkedTeams.
        if (adapter.checkedTeams.get(item) == null) {
            adapter.checkedTeams.put(item, adapter.itemTeams.get(item));
            viewHolder.checkIcon.setImageResource(R.drawable.ic_zendezo_radio_checked);
            if (adapter.onItemCheckListener != null && item.viewType != 1) {
                adapter.onItemCheckListener.onItemChecked(v, item, adapter.itemTeams.get(item));
            }
        } else {
            adapter.checkedTeams.remove(item);
            viewHolder.checkIcon.setImageResource(R.drawable.ic_zendezo_radio_notchecked);
            if (adapter.onItemCheckListener != null && item.viewType != 1) {
                adapter.onItemCheckListener.onItemUnchecked(v, item, adapter.itemTeams.get(item));
            }

        }
        // Rebinds all rows so every visible holder matches checkedTeams. The listener's boolean
        // result is not used.
        adapter.notifyDataSetChanged();
    }
}
