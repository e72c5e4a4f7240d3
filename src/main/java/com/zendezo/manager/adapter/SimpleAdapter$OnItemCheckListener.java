package com.zendezo.manager.adapter;

import android.view.View;

import com.zendezo.manager.model.Team;

/**
 * Called after checkedTeams has changed. The adapter ignores both boolean results.
 */
public interface SimpleAdapter$OnItemCheckListener {
    public boolean onItemChecked(View v, SimpleAdapter$Item item, Team team);

    public boolean onItemUnchecked(View v, SimpleAdapter$Item item, Team team);
}
