package com.zendezo.manager.fragments;

import android.view.View;

/**
 * Nothing is hidden here, so the action must restore the views itself.
 */
class ZendezoFragment$2 implements View.OnClickListener {
    final ZendezoFragment fragment;
    final Runnable retryAction;

    ZendezoFragment$2(ZendezoFragment fragment, Runnable retryAction) {
        this.fragment = fragment;
        this.retryAction = retryAction;
    }

    @Override
    public void onClick(View v) {
        retryAction.run();
    }
}
