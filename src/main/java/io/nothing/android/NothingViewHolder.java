/*
 * Subclass holders get their annotated view fields bound through ButterKnife.
 */
package io.nothing.android;

import android.view.View;

import butterknife.ButterKnife;

public class NothingViewHolder {

    public NothingViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
