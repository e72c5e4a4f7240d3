package com.zendezo.manager.widget;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * array holds the chosen indices in childOptions and charSequence holds their nos; the card
 * applies them before the listener reads getCardChild.
 */
class SquareGroupCard$3$1
implements MaterialDialog.ListCallbackMultiChoice
{
    final SquareGroupCard$3 this$1;

    SquareGroupCard$3$1(final SquareGroupCard$3 this$1) {
        this.this$1 = this$1;
    }
    
    @Override
    public boolean onSelection(final MaterialDialog dialog, final Integer[] array, final CharSequence[] charSequence) {
        this.this$1.this$0.applyChildSelection(array, charSequence);
        if (this.this$1.this$0.cardClickListener != null) {
            this.this$1.this$0.cardClickListener.onChildrenSelected(this.this$1.this$0.getCardChild(), array);
        }
        return true;
    }
}
