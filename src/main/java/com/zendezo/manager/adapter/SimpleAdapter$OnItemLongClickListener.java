package com.zendezo.manager.adapter;

import android.view.View;

import com.zendezo.manager.model.Team;

/**
 * The returned value becomes the long-click result; true consumes it.
 */
public interface SimpleAdapter$OnItemLongClickListener {
    public boolean onItemLongClick(View v, int position, Team team);
}
