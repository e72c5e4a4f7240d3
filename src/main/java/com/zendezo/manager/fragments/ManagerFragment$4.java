package com.zendezo.manager.fragments;

import android.os.Bundle;
import android.view.View;

import com.zendezo.manager.activities.CreateBallArenaActivity;

import io.nothing.utils.ActivityUtils;

class ManagerFragment$4 implements View.OnClickListener {
    final ManagerFragment fragment;

    ManagerFragment$4(ManagerFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Unlike the other buttons, this one needs no arena. "action" 1 is passed as an extra and 120
     * is the request code.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("action", 1);
        ActivityUtils.startActivityForResultWithBundle(fragment.getActivity(), CreateBallArenaActivity.class, 120, bundle);
    }
}
