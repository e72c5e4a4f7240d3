package com.zendezo.manager.adapter;

/**
 * One list row, either a header or a team. buildSections sets itemIndex and sectionIndex. Without
 * an equals override, each Item is a distinct map key.
 */
public class SimpleAdapter$Item {
    final SimpleAdapter adapter;
    public int itemIndex;
    public int sectionIndex;
    public final String text;
    public final int viewType;

    public SimpleAdapter$Item(final SimpleAdapter simpleAdapter, int viewType, String text) {
        adapter = simpleAdapter;
        this.viewType = viewType;
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
