/*
 * Fills a settings screen from the arena and user stored through PreferencesUtils and wires each
 * row to another screen. init shows the stored arena name, logo and user nickname, and attaches
 * the click listeners. The logout button calls the server and, on success, clears the stored sign,
 * user and arena before it starts LoginActivity. The account, arena and manager rows check for a
 * stored arena at click time and show a toast when there is none. onEventMainThread updates the
 * name and logo when an ArenaUpdateEvent arrives.
 */
package com.zendezo.manager.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.makeramen.RoundedImageView;
import com.zendezo.manager.R;
import com.zendezo.manager.activities.AboutZendezoActivity;
import com.zendezo.manager.activities.ArenaActivity;
import com.zendezo.manager.activities.CreateBallArenaActivity;
import com.zendezo.manager.activities.LoginActivity;
import com.zendezo.manager.activities.ManagerActivity;
import com.zendezo.manager.activities.RegisterActivity;
import com.zendezo.manager.eventbus.ArenaUpdateEvent;
import com.zendezo.manager.http.HttpApi;
import com.zendezo.manager.http.ZendezoNothingResponse;
import com.zendezo.manager.model.Arena;
import com.zendezo.manager.model.ResponseResult;
import com.zendezo.manager.model.request.NoPramsRequest;
import com.zendezo.manager.utils.PreferencesUtils;
import com.zendezo.manager.utils.ToastUtil;
import com.zendezo.manager.widget.ZendezoDropdown;
import com.zendezo.manager.widget.ZendezoLinearLayout;
import com.squareup.picasso.Picasso;

import io.nothing.utils.ActivityUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SettingFragment extends ZendezoFragment {

    /**
     * These fields are set by SettingFragment$$ViewInjector.inject and nulled by its reset. init
     * and onEventMainThread use them without null checks, so binding has to happen before either
     * of them runs.
     */
    ZendezoDropdown versionDropdown;
    ZendezoDropdown deviceDropdown;
    Button btnLogout;
    ZendezoDropdown accountDropdown;
    RoundedImageView arenaIcon;
    ZendezoDropdown arenaDropdown;
    ZendezoDropdown managerDropdown;
    ZendezoDropdown safeDropdown;
    ZendezoDropdown aboutDropdown;
    ZendezoLinearLayout debugLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void init() {
        setToolbarTitle("设置");

        String now = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").format(new Date(1459349416982l));

        // The arena is read once here for the labels. The click listeners below read the stored
        // arena when clicked, so they also see one stored after this.
        final Arena arena = PreferencesUtils.getArena();

        // Nothing in this class shows the debug layout again, so it stays hidden on this screen.
        debugLayout.setVisibility(View.GONE);

        btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading indicator shown here is hidden in onSuccess, which is the only
                // response callback this class overrides.
                activity.showLoading();
                HttpApi.getInstance().logout(activity, new ZendezoNothingResponse<ResponseResult>() {
                    @Override
                    public void onSuccess(ResponseResult result) {
                        activity.hideLoading();
                        // The sign, user and arena are cleared only after a successful logout
                        // response. If the request does not succeed, the stored session stays in
                        // place.
                        PreferencesUtils.clearSign();
                        PreferencesUtils.clearUser();
                        PreferencesUtils.clearArena();
                        ActivityUtils.startActivityWithTaskFlags(activity, LoginActivity.class,
                                103, null, true, true);
                    }
                }, NoPramsRequest.getRequest());
            }
        });

        accountDropdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PreferencesUtils.getArena() == null) {
                    ToastUtil.getInstance().showResource(R.string.arena_not_exists);
                } else {
                    ActivityUtils.startActivityForResult(activity, ArenaActivity.class,
                            119);
                }
            }
        });

        // An exception from the icon, logo or listener setup in this block is printed and then
        // swallowed. init still goes on to wire the manager and password rows, but any listener in
        // this block that was not yet attached when the exception was thrown stays unset.
        try {
            arenaDropdown.setIcon(arenaIcon);
            if (arena != null) {
                // A null or empty logo skips the image load and keeps whatever image the row
                // already shows. The name is set either way.
                if (!TextUtils.isEmpty(arena.logo)) {
                    Picasso.with(getActivity()).load(arena.logo).into(arenaDropdown.getImageView());
                }
                // The arena name goes on the account row, not the arena row, and onEventMainThread
                // updates this same row.
                accountDropdown.setText(arena.name);
            }

            arenaDropdown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PreferencesUtils.getArena() == null) {
                        ToastUtil.getInstance().showResource(R.string.arena_not_exists);
                    } else {
                        Bundle bundle = new Bundle();
                        // CreateBallArenaActivity receives the key "action" with the value 2. The
                        // password row below passes the same key and value to RegisterActivity.
                        bundle.putInt("action", 2);
                        ActivityUtils.startActivityForResultWithBundle(getActivity(),
                                CreateBallArenaActivity.class, 120,
                                bundle);
                    }
                }
            });

            aboutDropdown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.startActivityForResult(getActivity(), AboutZendezoActivity.class,
                            141);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        managerDropdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PreferencesUtils.getArena() == null) {
                    ToastUtil.getInstance().showResource(R.string.arena_not_exists);
                } else {

                    ActivityUtils.startActivityForResult(activity, ManagerActivity.class,
                            123);
                }
            }
        });
        // With no stored user the row keeps the text it already has. getUserInfo is read a second
        // time to get the nickname.
        if (PreferencesUtils.getUserInfo() != null) {
            safeDropdown.setText(PreferencesUtils.getUserInfo().nickname);
        }
        safeDropdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 修改密码
                Bundle bundle = new Bundle();
                // Unlike the account, arena and manager rows, this listener opens its screen
                // without checking for a stored arena. The bundle carries the action value and the
                // screen title.
                bundle.putInt("action", 2);
                bundle.putString("title", "修改密码");
                ActivityUtils.startActivityForResultWithBundle(activity,
                        RegisterActivity.class, 100, bundle);
            }
        });
    }

    /**
     * Re-reads the arena from preferences because the copy captured in init is final. An arena
     * must already be stored when this event arrives, since its name is read without a null check.
     * An arena with no logo, or an empty one, leaves the image untouched, as in init.
     */
    public void onEventMainThread(ArenaUpdateEvent event) {
        Arena arena = PreferencesUtils.getArena();
        accountDropdown.setText(arena.name);
        if (!TextUtils.isEmpty(arena.logo)) {
            Picasso.with(getActivity()).load(arena.logo).into(arenaDropdown.getImageView());
        }
    }
}
