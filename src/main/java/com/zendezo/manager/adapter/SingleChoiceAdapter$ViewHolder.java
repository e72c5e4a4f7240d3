package com.zendezo.manager.adapter;

import android.view.View;

import butterknife.InjectView;

import com.zendezo.manager.R;
import com.zendezo.manager.widget.ZendezoCheckableTextView;

import io.nothing.android.NothingViewHolder;

/**
 * Holds the one checkable text view of a row; its id must match the injector.
 */
class SingleChoiceAdapter$ViewHolder extends NothingViewHolder {

    final SingleChoiceAdapter adapter;
    @InjectView(R.id.text)
    ZendezoCheckableTextView textView;

    public SingleChoiceAdapter$ViewHolder(SingleChoiceAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
    }
}
