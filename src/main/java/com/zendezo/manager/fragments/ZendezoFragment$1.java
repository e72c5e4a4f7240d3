package com.zendezo.manager.fragments;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

/**
 * Sends toolbar menu clicks to onOptionsItemSelected, where subclasses handle them.
 */
class ZendezoFragment$1 implements Toolbar.OnMenuItemClickListener {
    final ZendezoFragment fragment;

    ZendezoFragment$1(ZendezoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return fragment.onOptionsItemSelected(item);
    }
}
