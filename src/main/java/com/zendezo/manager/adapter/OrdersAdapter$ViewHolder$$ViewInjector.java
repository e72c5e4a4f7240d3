/*
 * Implements ButterKnife's Injector for OrdersAdapter.ViewHolder. inject finds each required view
 * by id in source, casts it to the holder field's type and assigns it. If an id is missing, the
 * quoted field description goes into findRequiredView's failure message. reset nulls every field
 * that inject set.
 */
package com.zendezo.manager.adapter;

import android.view.View;

import com.zendezo.manager.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class OrdersAdapter$ViewHolder$$ViewInjector<T extends OrdersAdapter.ViewHolder> implements Injector<T> {

  @Override
  public void inject(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'nameTextView'");
    target.nameTextView = finder.castView(view, R.id.name, "field 'nameTextView'");
    view = finder.findRequiredView(source, R.id.state, "field 'stateTextView'");
    target.stateTextView = finder.castView(view, R.id.state, "field 'stateTextView'");
    view = finder.findRequiredView(source, R.id.square_name, "field 'squareNameTextView'");
    target.squareNameTextView = finder.castView(view, R.id.square_name, "field 'squareNameTextView'");
    view = finder.findRequiredView(source, R.id.time, "field 'timeTextView'");
    target.timeTextView = finder.castView(view, R.id.time, "field 'timeTextView'");
    view = finder.findRequiredView(source, R.id.host, "field 'host'");
    // castView infers its target type from the field, so host becomes an ImageView while the other
    // fields become TextViews.
    target.host = finder.castView(view, R.id.host, "field 'host'");
  }

  @Override
  public void reset(T target) {
    // Clearing the fields releases the views so the holder no longer references them.
    target.nameTextView = null;
    target.stateTextView = null;
    target.squareNameTextView = null;
    target.timeTextView = null;
    target.host = null;
  }
}
