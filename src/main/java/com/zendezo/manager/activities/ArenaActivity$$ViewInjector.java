/*
 * Binds the list view and the swipe-refresh layout of an ArenaActivity from a source view
 * hierarchy, and clears both references again on reset.
 */
package com.zendezo.manager.activities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

public class ArenaActivity$$ViewInjector<T extends ArenaActivity> implements ButterKnife.Injector<T> {
   @Override
   public void inject(ButterKnife.Finder finder, T target, Object source) {
      // findRequiredView fails with the quoted field description when the id is absent, so a
      // layout that lacks either view cannot be bound.
      View view = (View)finder.findRequiredView(source, 2131558534, "field \'listview\'");
      target.listView = ((ListView)finder.castView(view, 2131558534, "field \'listview\'"));
      view = (View)finder.findRequiredView(source, 2131558533, "field \'swipeRefreshLayout\'");
      target.swipeRefreshLayout = ((SwipeRefreshLayout)finder.castView(view, 2131558533, "field \'swipeRefreshLayout\'"));
   }

   public void reset(T target) {
      target.listView = null;
      target.swipeRefreshLayout = null;
   }
}
