package com.zendezo.manager.widget;

import android.view.View;

import com.zendezo.manager.model.Square;

/**
 * Delete handler: clears the parent's child_no and every child's parent_no before the listener
 * runs, so the listener sees the squares already unlinked.
 */
class SquareGroupCard$1 implements View.OnClickListener {
    final SquareGroupCard this$0;

    SquareGroupCard$1(SquareGroupCard squareGroupCard) {
        this.this$0 = squareGroupCard;
    }

    @Override
    public void onClick(View view) {
        if (this.this$0.getCardParent() != null) {
            this.this$0.getCardParent().child_no = null;
        }
        if (this.this$0.getCardChild() != null) {
            for (Square child : this.this$0.getCardChild()) {
                child.parent_no = null;
            }
        }
        if (this.this$0.deleteListener != null) {
            this.this$0.deleteListener.onDeleteClick(view);
        }
    }
}
