package com.zendezo.manager.fragments;

/**
 * The retry action hides every layout, then loads the URL that failed again.
 */
class DataFragment$1$1 implements Runnable {
    final DataFragment$1 owner;
    final String url;

    DataFragment$1$1(DataFragment$1 owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void run() {
        owner.fragment.showLoading();
        owner.fragment.webView.loadUrl(url);
    }
}
