package com.zendezo.manager.adapter;

import android.view.View;

import com.zendezo.manager.model.Team;

/**
 * Fired only for team rows when the choice mode is 1.
 */
public interface SimpleAdapter$OnItemClickListener {
    public void onItemClick(View v, int position, Team team);
}
