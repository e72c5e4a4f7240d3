package com.zendezo.manager.fragments;

import android.view.View;

import com.zendezo.manager.activities.LeagueActivity;
import com.zendezo.manager.model.Arena;
import com.zendezo.manager.utils.ToastUtil;

import io.nothing.utils.ActivityUtils;

class ManagerFragment$2 implements View.OnClickListener {
    final ManagerFragment fragment;
    final Arena arena;

    ManagerFragment$2(ManagerFragment fragment, Arena arena) {
        this.fragment = fragment;
        this.arena = arena;
    }

    @Override
    public void onClick(View v) {
        // A null arena means none is stored yet, so a toast replaces the screen.
        if (arena == null) {
            ToastUtil.getInstance().showResource(2131099689);
        } else {
            // 116 is the request code that this launch's result comes back with.
            ActivityUtils.startActivityForResult(fragment.getActivity(), LeagueActivity.class, 116);
        }
    }
}
