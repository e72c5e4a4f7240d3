/*
 * Binds the view with id webview of a MessageActivity to its webView field, through the library's
 * required-view check, and sets that field back to null in reset.
 */
package com.zendezo.manager.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.zendezo.manager.R;

public class MessageActivity$$ViewInjector<T extends com.zendezo.manager.activities.MessageActivity> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webView = finder.castView(view, R.id.webview, "field 'webview'");
  }

  @Override public void reset(T target) {
    target.webView = null;
  }
}
