/*
 * Manages one arena with one action-bar tab per sub-field, each tab hosting a SquareFragment that
 * is given the Square and the Arena. loadRichInfo fetches the arena's details using the arena id
 * saved in preferences, stores the reply, rebuilds all tabs and reselects the wanted one. It runs
 * on create, after a square is added and on a connection retry. The menu adds a square, with
 * result code 107 carrying the new square's number back, or opens square-group management.
 */
package com.zendezo.manager.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.zendezo.manager.R;
import com.zendezo.manager.eventbus.ArenaUpdateEvent;
import com.zendezo.manager.eventbus.ExceptionEvent;
import com.zendezo.manager.fragments.SquareFragment;
import com.zendezo.manager.http.HttpApi;
import com.zendezo.manager.http.ZendezoNothingResponse;
import com.zendezo.manager.model.Arena;
import com.zendezo.manager.model.Square;
import com.zendezo.manager.model.request.ArenaRichInfoRequest;
import com.zendezo.manager.model.response.RichInfoResponse;
import com.zendezo.manager.utils.PreferencesUtils;
import com.zendezo.manager.utils.SupportFragmentTabListener;
import com.zendezo.manager.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import io.nothing.http.Result;
import io.nothing.utils.ActivityUtils;

/**
 * 球馆管理主界面
 * 将球馆的各个球场以ActionBar Tab展示，每个Tab对应一个SquareFragment
 */
public class ArenaManagerActivity extends BaseIndicatorActivity {

    /** 正在管理的球馆 */
    Arena arena;

    /**
     * Number of the square to select after the next reload; empty or null selects the first tab.
     */
    String selectedSquareNo;

    /**
     * Captures the arena field as it is at call time; handleRichInfo assigns it before building
     * tabs, so each fragment gets the freshly loaded arena. The square's number is both the tab
     * label and a string passed to the tab listener.
     */
    private ActionBar.Tab createTab(Square square) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("Square", square);
        bundle.putSerializable("Arena", arena);

        /** 创建Tab */
        return getSupportActionBar().newTab().setText(square.no)
                .setTabListener(new SupportFragmentTabListener<SquareFragment>(R.id.realtabcontent,
                        this, square.no, SquareFragment.class, bundle));
    }

    private void initActionBar() {
        /** ActionBar 填充视图与作用 */
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Tabs that loadRichInfo adds later appear only in tab navigation mode, which this sets.
        configureNavigation();
    }

    private void loadRichInfo(final boolean loading) {
        if (loading)
            showLoading();
        /** 根据球馆ID请求数据 */
        ArenaRichInfoRequest request = new ArenaRichInfoRequest();
        // The id comes from the arena stored in preferences, not from the arena field, so the
        // first load works before any reply has arrived.
        request.arenaid = PreferencesUtils.getArena().id;
        request.user = PreferencesUtils.getUser();
        request.sign = PreferencesUtils.getSign();
        request.reqtype = "0";
        HttpApi.getInstance().getArenaRichInfo(new ZendezoNothingResponse<RichInfoResponse>() {
            @Override
            public void onSuccess(RichInfoResponse result) {
                handleRichInfo(result);
            }

            public void handleRichInfo(RichInfoResponse response) {

                /** 解析响应，并为每个球场添加ActionBar Tab */
                arena = response.arena;
                PreferencesUtils.saveArena(arena);
                // Existing tabs are removed first, so a reload rebuilds the tab bar instead of
                // appending duplicates.
                getSupportActionBar().removeAllTabs();
                int index = 0;
                ActionBar.Tab selectedTab = null;
                for (Square specificSquare : response.arena.sub_field) {
                    ActionBar.Tab tab = createTab(specificSquare);

                    /** 自定义不同的选中TabItem */
                    if (index == 0 && TextUtils.isEmpty(selectedSquareNo)) {
                        selectedTab = tab;
                    } else if (!TextUtils.isEmpty(selectedSquareNo) && specificSquare.no.equals(selectedSquareNo)) {
                        selectedTab = tab;
                    }
                    getSupportActionBar().addTab(tab);
                    index++;
                }

                if (selectedTab != null) {
                    getSupportActionBar().selectTab(selectedTab);
                }

                // Hides the indicator only when this call showed it.
                if (loading)
                    hideLoading();
                // Posted after the arena is saved, so subscribers that read preferences see the
                // reloaded data.
                EventBus.getDefault().post(new ArenaUpdateEvent());
                success();
            }

            @Override
            public void onFailure(RichInfoResponse result) {
                handleRichInfoFailed(result);
            }

            public void handleRichInfoFailed(RichInfoResponse response) {
                // super is the response base class here, so its default failure handling runs.
                super.onFailure(response);
            }
        }, request);
    }

    private void configureNavigation() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        actionBar.setDisplayShowTitleEnabled(true);
    }

    /**
     * Only RESULT_OK replies to request 107, from the add-square screen, are handled; the returned
     * "no" makes the rebuilt tab bar select the new square.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            switch (requestCode) {
                case 107:
                {
                    selectedSquareNo = bundle.getString("no");
                    loadRichInfo(true);
                    break;
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arena_manager);
        // Navigation must be configured before loadRichInfo adds tabs.
        initActionBar();

        loadRichInfo(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.arena_manager_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Connection-refused and socket-timeout errors offer a retry that reloads the arena details
     * with the indicator; other errors show their message as a toast.
     */
    @Override
    public void onEventMainThread(ExceptionEvent event) {
        hideLoading();
        final String errorType = event.code;
        if (errorType.equals("HTTP_CONNECTION_REFUSED") || errorType
                .equals("SOCKET_TIMEOUT")) {
            connectFail(new Runnable() {
                @Override
                public void run() {
                    loadRichInfo(true);
                }
            });
        } else {
            ToastUtil.getInstance().show(event.message);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add_arena:
                // Adding a square needs the loaded arena, so this item does nothing until the
                // first reply has set it.
                if (arena != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Arena", arena);
                    // Opened in add-square mode with request code 107, which onActivityResult
                    // answers with a reload.
                    bundle.putInt(CreateBallSquareActivity.EXTRA_ACTION, CreateBallSquareActivity.MODE_ADD_SQUARE);
                    ActivityUtils.startActivityForResultWithBundle(this, CreateBallSquareActivity.class, 107, bundle);
                }
                break;
            case android.R.id.home:
                ActivityUtils.finishActivity(this);
                break;
            case R.id.action_mange_square_group:
                // Passes the arena last set by handleRichInfo.
                Bundle extra3 = new Bundle();
                extra3.putSerializable("Arena", arena);
                ActivityUtils.startActivityForResultWithBundle(ArenaManagerActivity.this,
                        SquareGroupManagerActivity.class, 115,
                        extra3);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
