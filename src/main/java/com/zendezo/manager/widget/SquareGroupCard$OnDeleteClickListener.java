package com.zendezo.manager.widget;

import android.view.View;

/**
 * Called after the card has unlinked its parent and children.
 */
public interface SquareGroupCard$OnDeleteClickListener
{
    /**
     * 删除按钮点击回调函数
     *
     * @param p0 传入的点击View(deleteButton)
     */
    void onDeleteClick(View p0);
}
