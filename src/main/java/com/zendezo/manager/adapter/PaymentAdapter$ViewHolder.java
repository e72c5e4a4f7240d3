package com.zendezo.manager.adapter;

import android.view.View;
import android.widget.TextView;

import io.nothing.android.NothingViewHolder;

/**
 * Both buttons are typed TextView, so the layout's cancel and comfirm views must be TextViews or
 * subclasses.
 */
class PaymentAdapter$ViewHolder extends NothingViewHolder {
    final PaymentAdapter adapter;
    TextView nameTextView;
    TextView squareNameTextView;
    TextView timeTextView;
    TextView moneyTextView;
    TextView cancelButton;
    TextView comfirmButton;

    public PaymentAdapter$ViewHolder(PaymentAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
