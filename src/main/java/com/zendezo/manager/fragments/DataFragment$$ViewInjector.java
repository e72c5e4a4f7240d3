/*
 * ButterKnife injector that finds the required web view under a fixed id, casts it into
 * DataFragment.webView, and clears that field on reset.
 */
package com.zendezo.manager.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.zendezo.manager.widget.webview.ZendezoWebView;

public class DataFragment$$ViewInjector<T extends DataFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when no view has this id.
        view = (View) finder.findRequiredView(source, 2131558732, "field 'webview'");
        target.webView = (ZendezoWebView) finder.castView(view, 2131558732, "field 'webview'");
    }

    @Override public void reset(T target) {
        target.webView = null;
    }
}
