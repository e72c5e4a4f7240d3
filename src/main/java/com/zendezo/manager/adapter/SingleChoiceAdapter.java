/*
 * Lists String choices one per row, each shown in a checkable text view. bindViewHolder only
 * copies the item's text into that view.
 */
package com.zendezo.manager.adapter;

import android.content.Context;
import android.view.View;

import butterknife.InjectView;

import com.zendezo.manager.R;
import com.zendezo.manager.widget.ZendezoCheckableTextView;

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
        return new ViewHolder(this, v);
    }

    @Override
    public void bindViewHolder(int position, NothingViewHolder nothingViewHolder, String o) {
        ViewHolder viewHolder = (ViewHolder) nothingViewHolder;
        // Only the text is set here; the view's checked state is not touched.
        viewHolder.textView.setText(o);
    }

    /**
     * Holds the row's text view, filled by SingleChoiceAdapter$ViewHolder$$ViewInjector.
     */
    static class ViewHolder extends NothingViewHolder {

        final SingleChoiceAdapter adapter;
        @InjectView(R.id.text)
        ZendezoCheckableTextView textView;

        public ViewHolder(SingleChoiceAdapter adapter, View v) {
            super(v);
            this.adapter = adapter;
        }
    }
}
