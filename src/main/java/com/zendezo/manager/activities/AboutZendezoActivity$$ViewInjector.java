/*
 * Binds AboutZendezoActivity's two dropdown fields and version label to views found by integer id
 * through ButterKnife's Finder, which fails with the quoted field description when a view is
 * missing or of the wrong type.
 */
package com.zendezo.manager.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

/**
 * Fills the three view fields of an AboutZendezoActivity; reset clears exactly the same three.
 */
public class AboutZendezoActivity$$ViewInjector<T extends AboutZendezoActivity> implements Injector<T> {
  @Override
  public void inject(final Finder finder, T target, Object source) {
    // The quoted names only label error messages, so they need not match the Java field names.
    target.featureButton = finder.castView((View) finder.findRequiredView(source, 2131558496, "field 'btnFeatrue'"), 2131558496, "field 'btnFeatrue'");
    target.feedbackButton = finder.castView((View) finder.findRequiredView(source, 2131558497, "field 'btnFeedback'"), 2131558497, "field 'btnFeedback'");
    target.versionText = finder.castView((View) finder.findRequiredView(source, 2131558495, "field 'version'"), 2131558495, "field 'version'");
  }

  public void reset(T target) {
    target.featureButton = null;
    target.feedbackButton = null;
    target.versionText = null;
  }
}
