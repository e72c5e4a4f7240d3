package com.zendezo.manager.widget;

import android.content.Context;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zendezo.manager.model.Square;
import com.zendezo.manager.utils.ToastUtil;

import java.util.List;

class SquareGroupCard$2 implements View.OnClickListener {
    final SquareGroupCard this$0;
    final Context val$c;

    SquareGroupCard$2(SquareGroupCard squareGroupCard, Context context) {
        this.this$0 = squareGroupCard;
        this.val$c = context;
    }

    @Override
    public void onClick(View view) {
        // With a filter listener the options are rebuilt from the filtered items on every click;
        // without one, the public parentOptions must already be set.
        if (this.this$0.filterListener != null) {
            List<Square> filterParents = this.this$0.filterListener.filterParents(this.this$0.items);
            this.this$0.parentOptions = new String[filterParents.size()];
            int i = 0;
            for (Square square : filterParents) {
                this.this$0.parentOptions[i] = square.no;
                i++;
            }
        }
        // With no options a toast is shown and no dialog opens.
        if (this.this$0.parentOptions.length == 0) {
            ToastUtil.getInstance().show("暂无可用的父场");
            return;
        }
        // The current parent's index in the options is preselected.
        new MaterialDialog.Builder(this.val$c).title("操作").items(this.this$0.parentOptions).itemsCallbackSingleChoice(this.this$0.indexOfNo(this.this$0.getCardParent(), this.this$0.parentOptions), new SquareGroupCard$2$1(this)).positiveText("选择").show();
    }
}
