package com.zendezo.manager.widget;

/**
 * Marker for widgets that ZendezoLinearLayout separates with dividers.
 */
public interface ZendezoWidget
{
}
