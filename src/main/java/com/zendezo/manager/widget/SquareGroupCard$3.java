package com.zendezo.manager.widget;

import android.content.Context;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zendezo.manager.model.Square;
import com.zendezo.manager.utils.ToastUtil;

import java.util.List;

class SquareGroupCard$3 implements View.OnClickListener {
    final SquareGroupCard this$0;
    final Context val$c;

    SquareGroupCard$3(SquareGroupCard squareGroupCard, Context context) {
        this.this$0 = squareGroupCard;
        this.val$c = context;
    }

    @Override
    public void onClick(View view) {
        // With a filter listener the options are rebuilt from the filtered items on every click;
        // without one, the public childOptions must already be set.
        if (this.this$0.filterListener != null) {
            List<Square> filterChildren = this.this$0.filterListener.filterChildren(this.this$0.items);
            this.this$0.childOptions = new String[filterChildren.size()];
            int i = 0;
            for (Square square : filterChildren) {
                this.this$0.childOptions[i] = square.no;
                i++;
            }
        }
        // With no options a toast is shown and no dialog opens.
        if(this.this$0.childOptions.length == 0) {
            ToastUtil.getInstance().show("暂无可用的子场");
            return ;
        }
        // The current children are preselected by their indices in childOptions.
        new MaterialDialog.Builder(this.val$c).title("操作").items(this.this$0.childOptions).itemsCallbackMultiChoice(this.this$0.indicesOf(this.this$0.getCardChild(), this.this$0.childOptions), new SquareGroupCard$3$1(this)).positiveText("选择").show();
    }
}
