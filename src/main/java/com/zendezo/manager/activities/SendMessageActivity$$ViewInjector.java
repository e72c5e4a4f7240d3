/*
 * Binds the eight view fields of SendMessageActivity from a source view hierarchy and clears them
 * again. inject looks up each view by its numeric resource id as a required view, casts it to the
 * field's declared type and assigns it. reset nulls the same eight fields so the activity keeps no
 * view references after unbinding.
 */
package com.zendezo.manager.activities;

import android.view.View;

import butterknife.ButterKnife;

public class SendMessageActivity$$ViewInjector<T extends SendMessageActivity> implements ButterKnife.Injector<T> {
  /**
   * Runs in field order. A missing id makes findRequiredView fail, and its error message names the
   * field in the quoted description.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two calls: findRequiredView on the source, then castView on the view it found.
    view = finder.findRequiredView(source, 2131558644, "field 'leagueTextView'");
    target.leagueTextView = finder.castView(view, 2131558644, "field 'leagueTextView'");
    view = finder.findRequiredView(source, 2131558645, "field 'btnAdd'");
    target.btnAdd = finder.castView(view, 2131558645, "field 'btnAdd'");
    view = finder.findRequiredView(source, 2131558646, "field 'contentEditText'");
    target.contentEditText = finder.castView(view, 2131558646, "field 'contentEditText'");
    view = finder.findRequiredView(source, 2131558647, "field 'templateLayout'");
    target.templateLayout = finder.castView(view, 2131558647, "field 'templateLayout'");
    view = finder.findRequiredView(source, 2131558648, "field 'weatherTextView'");
    target.weatherTextView = finder.castView(view, 2131558648, "field 'weatherTextView'");
    view = finder.findRequiredView(source, 2131558649, "field 'squareTextView'");
    target.squareTextView = finder.castView(view, 2131558649, "field 'squareTextView'");
    view = finder.findRequiredView(source, 2131558650, "field 'rebuildTextView'");
    target.rebuildTextView = finder.castView(view, 2131558650, "field 'rebuildTextView'");
    view = finder.findRequiredView(source, 2131558651, "field 'longTimeTextView'");
    target.longTimeTextView = finder.castView(view, 2131558651, "field 'longTimeTextView'");
  }

  /**
   * Mirrors inject field for field. Any field added to inject needs a matching null here.
   */
  @Override public void reset(T target) {
    target.leagueTextView = null;
    target.btnAdd = null;
    target.contentEditText = null;
    target.templateLayout = null;
    target.weatherTextView = null;
    target.squareTextView = null;
    target.rebuildTextView = null;
    target.longTimeTextView = null;
  }
}
