/*
 * Binds SquareGroupCard's four widget fields to the views found by id in the given source, and
 * clears them again. inject must run before the card touches any of these fields. findRequiredView
 * fails when an id is absent, and each found view is cast to its field's type.
 */
package com.zendezo.manager.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zendezo.manager.R;

public class SquareGroupCard$$ViewInjector<T extends SquareGroupCard> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'titleTextView'"), R.id.title, "field 'titleTextView'");
    target.titleTextView = (TextView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.btn_target, "field 'parentDropdown'"), R.id.btn_target, "field 'parentDropdown'");
    target.parentDropdown = (ZendezoDropdown) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.btn_source, "field 'childDropdown'"), R.id.btn_source, "field 'childDropdown'");
    target.childDropdown = (ZendezoDropdown) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete'"), R.id.btn_delete, "field 'btnDelete'");
    target.deleteButton = (ImageView) view;
  }

  /**
   * Nulls the four fields so the card no longer holds its views, and any later use of them throws
   * NullPointerException.
   */
  @Override public void reset(T target) {
    target.titleTextView = null;
    target.parentDropdown = null;
    target.childDropdown = null;
    target.deleteButton = null;
  }
}
