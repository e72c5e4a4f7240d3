/*
 * Shows the manager's arenas in a pull-to-refresh list with an add footer. Tapping a row asks the
 * server to make it the current arena, stores the reply in preferences, posts an ArenaUpdateEvent
 * and closes. Long-pressing a row offers a delete; once confirmed, it sends a modify request and
 * reloads the whole list. loadArenas fetches the list on start, on pull and on a connection retry.
 * The row chosen by a long press is kept in the arena field for the shared delete dialog.
 */
package com.zendezo.manager.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zendezo.manager.ZendezoActivity;
import com.zendezo.manager.R;
import com.zendezo.manager.adapter.ArenaAdapter;
import com.zendezo.manager.eventbus.ArenaUpdateEvent;
import com.zendezo.manager.eventbus.ExceptionEvent;
import com.zendezo.manager.http.HttpApi;
import com.zendezo.manager.http.ZendezoNothingResponse;
import com.zendezo.manager.model.Arena;
import com.zendezo.manager.model.ResponseResult;
import com.zendezo.manager.model.request.ModifyArenaRequest;
import com.zendezo.manager.model.request.SetCurrArenaRequest;
import com.zendezo.manager.model.response.ArenaResponse;
import com.zendezo.manager.model.response.ArenasResponse;
import com.zendezo.manager.utils.PreferencesUtils;
import com.zendezo.manager.utils.ToastUtil;

import butterknife.ButterKnife;
import butterknife.InjectView;

import de.greenrobot.event.EventBus;

import io.nothing.http.Result;
import io.nothing.utils.ActivityUtils;
import io.nothing.widget.NAlertDialog;
import io.nothing.widget.NListAlertDialog;

public class ArenaActivity extends BaseIndicatorActivity {

    @InjectView(R.id.listview)
    ListView listView;

    @InjectView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Filled by loadArenas and by the refresh after a delete; row positions index straight into
     * its items.
     */
    ArenaAdapter adapter;

    /**
     * Kept so the set-current callback can finish this activity.
     */
    Context context;

    /**
     * Row picked by the last long press; the delete dialog reads its id when confirmed, so it must
     * be set before the dialog shows.
     */
    Arena arena;

    /**
     * Holds the views of the inflated footer, bound once from that footer.
     */
    static class ViewHolder {

        /**
         * 添加按钮
         */
        @InjectView(R.id.btnAdd)
        LinearLayout addButton;

        ViewHolder(final View convertView) {
            ButterKnife.inject(this, convertView);
        }
    }

    private ViewHolder viewHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arena);

        context = this;

        setupViews();
    }

    /**
     * 设置视图并添加事件
     */
    private void setupViews() {
        /** 此处获取下标View */
        final View footerView = getLayoutInflater().inflate(R.layout.listview_btn_add, null);

        viewHolder = new ViewHolder(footerView);

        /** 添加下标View */
        // Not selectable, so the list never reports the footer as an arena row; the footer's own
        // click listener below still opens the create screen.
        listView.addFooterView(footerView, null, false);
        // The footer is added before setAdapter, which older Android versions require for header
        // and footer views.
        adapter = new ArenaAdapter(this);
        listView.setAdapter(adapter);

        // The first load shows the blocking loading indicator; pull-to-refresh passes false
        // instead.
        loadArenas(true);

        /** 添加按钮点击事件 */
        viewHolder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle extras = new Bundle();
                // The create screen receives action 1 and is started for a result with request
                // code 120.
                extras.putInt("action", 1);
                ActivityUtils.startActivityForResultWithBundle(ArenaActivity.this,
                        CreateBallArenaActivity.class, 120,
                        extras);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(final AdapterView<?> parent, final View view,
                                    final int position, final long id) {
                // Indexing items by position works because the only extra row, the footer, comes
                // after the items and is not selectable.
                final Arena selectedArena = (Arena) adapter.getItems().get(position);
                showLoading();
                // The request carries only the chosen arena's id; the server's reply, not the
                // tapped row, is what gets shown and stored.
                HttpApi.getInstance().setCurrentArena(ArenaActivity.this, new ZendezoNothingResponse<ArenaResponse>() {
                    @Override
                    public void onSuccess(ArenaResponse result) {
                        handleArenaUpdated(result);
                    }

                    private void handleArenaUpdated(ArenaResponse response) {
                        hideLoading();
                        // The adapter gets the server's copy and the same copy is saved, so the
                        // stored current arena comes from the reply.
                        adapter.updateArena(response.arena);
                        adapter.notifyDataSetChanged();
                        PreferencesUtils.saveArena(response.arena);
                        // Posted after saving, so any subscriber that reads preferences sees the
                        // new current arena.
                        EventBus.getDefault().post(new ArenaUpdateEvent());
                        // Finishes only once the server has answered; after a failure the list
                        // stays open.
                        ActivityUtils.finishActivity(context);
                    }
                }, SetCurrArenaRequest.getRequest(selectedArena.id));
            }
        });

        /** 弹窗点击事件 */
        final MaterialDialog dialog = new MaterialDialog.Builder(this).title("删除球馆")
                .content("该操作将删除所有球馆、球场、球队、订单资料，您确定要删除球馆吗？").positiveText(R.string.positive_button)
                .negativeText(R.string.negative_button).callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(final MaterialDialog dialog) {
                        // The dialog is built once and shared by all long presses, so it deletes
                        // whichever arena the latest long press stored.
                        final ModifyArenaRequest req = new ModifyArenaRequest();
                        req.sign = PreferencesUtils.getSign();
                        req.user = PreferencesUtils.getUser();
                        req.arenaid = arena.id;
                        // reqtype is sent as the string "1", together with the stored sign and
                        // user.
                        req.reqtype = "1";

                        showLoading();
                        HttpApi.getInstance().modifyArenaWithResult(ArenaActivity.this,
                                new ZendezoNothingResponse<ResponseResult>() {
                                    @Override
                                    public void onSuccess(ResponseResult result) {
                                        handleModifyResult(result);
                                    }

                                    public void handleModifyResult(ResponseResult response) {
                                        // After the modify call succeeds, the list is fetched
                                        // again instead of the row being removed locally, and the
                                        // current arena is taken from that fresh list.
                                        HttpApi.getInstance().getArenaIds(
                                                new ZendezoNothingResponse<ArenasResponse>() {
                                                    @Override
                                                    public void onSuccess(ArenasResponse result) {
                                                        handleArenasRefreshed(result);
                                                    }

                                                    public void handleArenasRefreshed(
                                                            ArenasResponse response) {
                                                        hideLoading();
                                                        // Every arena flagged with is_curr "1" is pushed to
                                                        // the adapter and saved. With none flagged, the
                                                        // stored arena stays as it was; with several
                                                        // flagged, preferences keep the last one.
                                                        for (Arena arena : response.data.arena) {
                                                            if (arena.is_curr.equals("1")) {
                                                                adapter.updateArena(arena);
                                                                PreferencesUtils.saveArena(arena);
                                                            }
                                                        }
                                                        // The list is replaced only after the current-arena
                                                        // pass, so the user sees the whole fetched list.
                                                        adapter.setItems(response.data.arena);
                                                        adapter.notifyDataSetChanged();
                                                        EventBus.getDefault().post(
                                                                new ArenaUpdateEvent());
                                                    }
                                                });
                                    }
                                }, req);
                    }
                }).build();

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view,
                                           int position,
                                           long id) {
                arena = (Arena) adapter.getItem(position);
                NListAlertDialog listDialog = new NListAlertDialog(ZendezoActivity.context,
                        new String[]{"删除"}, "操作");
                // The options list has one entry, so any choice opens the delete confirmation.
                listDialog.setOnItemClickListener(new NAlertDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogInterface dialogInterface, int i) {
                        dialog.show();
                    }
                });
                listDialog.show();
                /** 消费长按事件，避免随后触发条目点击 */
                return true;
            }
        });

        swipeRefreshLayout.setColorSchemeColors(
                ActivityUtils.getColor2(this, R.color.general_color));
        // Pull-to-refresh passes false because the swipe spinner already shows progress; the load
        // callbacks stop that spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadArenas(false);
            }
        });
    }

    /**
     * Fetches the arena list and replaces the adapter contents. loading chooses whether the
     * blocking indicator is shown, and both the success and the failure callback stop the swipe
     * spinner.
     */
    final void loadArenas(boolean loading) {
        if (loading)
            showLoading();

        /** 加载球馆列表 */
        HttpApi.getInstance().getArenaIds(new ZendezoNothingResponse<ArenasResponse>() {
            @Override
            public void onSuccess(ArenasResponse result) {
                handleArenasLoaded(result);
            }

            public void handleArenasLoaded(ArenasResponse response) {
                adapter.setItems(response.data.arena);
                adapter.notifyDataSetChanged();
                // hideLoading runs even after a pull refresh, where no indicator was shown.
                hideLoading();
                success();
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(ArenasResponse result) {
                handleArenasFailed(result);
            }

            public void handleArenasFailed(ArenasResponse response) {
                // Inside the anonymous class, super is the response base class, so its default
                // failure handling runs before the spinner is stopped.
                super.onFailure(response);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Connection-refused and socket-timeout errors offer a retry; any other error is shown as a
     * toast of its message. The retry reloads the arena list with the indicator, whichever request
     * raised the error.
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
                    loadArenas(true);
                }
            });
        } else {
            ToastUtil.getInstance().show(event.message);
        }
    }
}
