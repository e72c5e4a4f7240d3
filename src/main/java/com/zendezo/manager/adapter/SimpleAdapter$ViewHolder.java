package com.zendezo.manager.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.zendezo.manager.R;

import io.nothing.android.NothingViewHolder;

/**
 * Holder for both row types. Header rows use headerText; team rows use leagueLayout with
 * leagueText and checkIcon.
 */
class SimpleAdapter$ViewHolder extends NothingViewHolder {
    final SimpleAdapter adapter;
    @InjectView(R.id.check)
    public ImageView checkIcon;
    /**
     * The id divier must match the row layout and the injector exactly.
     */
    @InjectView(R.id.divier)
    View divider;
    @InjectView(R.id.text)
    public TextView headerText;
    @InjectView(R.id.leagueLayout)
    LinearLayout leagueLayout;
    @InjectView(R.id.league)
    public TextView leagueText;


    public SimpleAdapter$ViewHolder(SimpleAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
    }
}
