package com.zendezo.manager.adapter;

import android.content.Context;
import android.view.View;

import com.zendezo.manager.R;

import io.nothing.android.NothingAdapter;
import io.nothing.android.NothingViewHolder;

/**
 * Shows each String item in a ZendezoCheckableTextView. The adapter itself keeps no selection state.
 */
public class SingleChoiceAdapter extends NothingAdapter<String> {
    public SingleChoiceAdapter(Context context) {
        super(context);
    }

    @Override
    public int getDefaultLayoutId() {
        return R.layout.additional_quesiton_item;
    }

    @Override
    public NothingViewHolder createViewHolder(View v) {
        return new SingleChoiceAdapter$ViewHolder(this, v);
    }

    @Override
    public void bindViewHolder(int position, NothingViewHolder nothingViewHolder, String o) {
        SingleChoiceAdapter$ViewHolder viewHolder = (SingleChoiceAdapter$ViewHolder) nothingViewHolder;
        viewHolder.textView.setText(o);
    }
}
