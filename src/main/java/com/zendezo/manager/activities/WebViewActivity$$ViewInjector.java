/*
 * Binds WebViewActivity's webView field by view id through findRequiredView, which throws if the
 * view is absent; reset nulls the field.
 */
package com.zendezo.manager.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

public class WebViewActivity$$ViewInjector<T extends com.zendezo.manager.activities.WebViewActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    target.webView = finder.castView((View) finder.findRequiredView(source, 2131558660, "field 'webView'"), 2131558660, "field 'webView'");
  }

  @Override public void reset(T target) {
    target.webView = null;
  }
}
