/*
 * Binds OrderBaseFragment's list view and swipe refresh layout to views found by id in source, and
 * reset nulls both again. The lookups fail when an id is absent, and init uses both views, so
 * every layout used must define listview and swipeRefreshLayout.
 */
package com.zendezo.manager.fragments.order;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.zendezo.manager.R;

public class OrderBaseFragment$$ViewInjector<T extends OrderBaseFragment> implements Injector<T> {

    @Override
    @SuppressWarnings("unchecked")
    public void inject(final Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source,R.id.listview, "field 'listview'"); target.listView = (ListView) finder.castView(view, R.id.listview, "field 'listview'");
        view = (View) finder.findRequiredView(source,R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'"); target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    }

    @Override public void reset(T target) {
        target.listView = null;
        target.swipeRefreshLayout = null;
    }
}
