package com.zendezo.manager.widget;

import com.zendezo.manager.model.Square;

import java.util.List;

/**
 * Results are read on each dropdown click and must not be null.
 */
public interface SquareGroupCard$OnFilterListener
{
    List<Square> filterParents(List<Square> list);
    
    List<Square> filterChildren(List<Square> list);
}
