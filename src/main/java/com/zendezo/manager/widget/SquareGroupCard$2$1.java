package com.zendezo.manager.widget;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * n indexes parentOptions and charSequence is the chosen no; the parent is applied before the
 * listener, so getCardParent already returns it.
 */
class SquareGroupCard$2$1
implements MaterialDialog.ListCallbackSingleChoice
{
    final SquareGroupCard$2 this$1;

    SquareGroupCard$2$1(final SquareGroupCard$2 this$1) {
        this.this$1 = this$1;
    }
    
    @Override
    public boolean onSelection(final MaterialDialog dialog, final View view, final int n, final CharSequence charSequence) {
        this.this$1.this$0.selectParent(n, charSequence.toString());
        if (this.this$1.this$0.cardClickListener != null) {
            this.this$1.this$0.cardClickListener.onParentSelected(this.this$1.this$0.getCardParent(), n);
        }
        return true;
    }
}
