package com.zendezo.manager.widget;

import com.zendezo.manager.model.Square;

import java.util.List;

/**
 * Both callbacks run after the card has already applied the selection.
 */
public interface SquareGroupCard$OnCardClickListener
{
    /**
     * 选中父场回调
     *
     * @param square 被选中的父场
     */
    void onParentSelected(Square square, int n);
    
    /**
     * 选中子场回调
     *
     * @param list 被选中的子场(多选)
     */
    void onChildrenSelected(List<Square> list, Integer[] array);
}
