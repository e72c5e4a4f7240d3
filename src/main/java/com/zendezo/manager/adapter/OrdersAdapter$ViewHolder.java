package com.zendezo.manager.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.nothing.android.NothingViewHolder;

/**
 * Keeps the adapter that created it. The view fields stay package-private so the injector in this
 * package can assign them.
 */
class OrdersAdapter$ViewHolder extends NothingViewHolder {
    final OrdersAdapter adapter;
    TextView nameTextView;
    TextView stateTextView;
    TextView squareNameTextView;
    TextView timeTextView;
    ImageView host;

    OrdersAdapter$ViewHolder(OrdersAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
