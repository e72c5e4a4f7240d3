/*
 * Shows one day's booking grid for the current arena and lets the manager step between days and
 * open bookings, matches and locks. init takes the arena saved in preferences, or fetches the
 * arena list and keeps the one flagged current. It then calls refreshTimeTable to set the grid's
 * sub-field headers, time rows and click handler, and loadBookingState to fetch that day's
 * bookings, auto locks and manual locks for queryDate and load them into the grid. The arena,
 * queryDate and the two millisecond counters are shared state that the day buttons, event handlers
 * and menu items read and rewrite. Every path calls refreshTimeTable before loadBookingState, and
 * auto-lock durations are computed from the grid's time indexes.
 */
package com.zendezo.manager.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zendezo.manager.ZendezoActivity;
import com.zendezo.manager.R;
import com.zendezo.manager.activities.AddBookingActivity;
import com.zendezo.manager.activities.AddOpponentActivity;
import com.zendezo.manager.activities.BatchBookingActivity;
import com.zendezo.manager.activities.CreateBallArenaActivity;
import com.zendezo.manager.activities.LockSquaresActivity;
import com.zendezo.manager.activities.OrderActivity;
import com.zendezo.manager.activities.PickDayActivity;
import com.zendezo.manager.eventbus.ActivityRefreshEvent;
import com.zendezo.manager.eventbus.ArenaUpdateEvent;
import com.zendezo.manager.eventbus.ExceptionEvent;
import com.zendezo.manager.http.HttpApi;
import com.zendezo.manager.http.ZendezoNothingResponse;
import com.zendezo.manager.model.Arena;
import com.zendezo.manager.model.FieldBook;
import com.zendezo.manager.model.FieldBookInfo;
import com.zendezo.manager.model.LockData;
import com.zendezo.manager.model.request.FieldBookStateRequest;
import com.zendezo.manager.model.request.LockInfoRequest;
import com.zendezo.manager.model.request.OrderInfoRequest;
import com.zendezo.manager.model.response.ArenasResponse;
import com.zendezo.manager.model.response.FieldBookStateResponse;
import com.zendezo.manager.model.response.LockInfoResponse;
import com.zendezo.manager.model.response.OrderInfoResponse;
import com.zendezo.manager.utils.PreferencesUtils;
import com.zendezo.manager.utils.ZendezoActivityUtils;
import com.zendezo.manager.utils.ToastUtil;
import com.zendezo.manager.widget.card.TimeTableView;
import com.zendezo.manager.widget.card.TimeTableView.OnCellListener;
import com.zendezo.manager.widget.dialog.ShareDialog;

import io.nothing.http.Result;
import io.nothing.utils.ActivityUtils;
import io.nothing.utils.StringUtils;
import io.nothing.widget.NAlertDialog;
import io.nothing.widget.NListAlertDialog;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Supplies its layout and menu through getLayoutId and getMenuResId and does its setup in init;
 * other screens are opened for a result with request codes 108, 120, 127, 131, 133 and 137.
 */
public class BookingFragment extends ZendezoFragment {

    private static final String TAG = BookingFragment.class.getSimpleName();

    private Context context;

    @InjectView(R.id.today_idle_text)
    TextView todayIdleTextView;
    @InjectView(R.id.this_week_idle_text)
    TextView thisWeekIdleTextView;
    @InjectView(R.id.next_week_idle_text)
    TextView nextWeekIdleTextView;
    @InjectView(R.id.btn_empty_create_arena)
    TextView btnEmptyCreateArena;
    @InjectView(R.id.empty_layout)
    RelativeLayout emptyLayout;

    @InjectView(R.id.date_text)
    TextView dateTextView;
    @InjectView(R.id.btn_previous_day)
    Button previousDay;
    @InjectView(R.id.btn_next_day)
    Button nextDay;


    /**
     * Current arena, null until one is saved; refreshTimeTable, loadBookingState and loadLockInfo
     * dereference it, so each caller checks it for null first.
     */
    Arena arena;
    /**
     * Displayed day as yyyy-MM-dd; it is sent with the state request, copied into new bookings and
     * passed to the share dialog.
     */
    String queryDate;
    /**
     * Reused both to compute today's midnight and, in the day buttons, to look up the weekday of
     * the displayed day.
     */
    Calendar calendar = Calendar.getInstance();
    /**
     * Midnight of the day init ran; compared with currentMillis to decide whether the date label
     * gets the "today" prefix.
     */
    long todayMillis;
    /**
     * Midnight of the displayed day, moved by whole days in the previous and next buttons.
     */
    long currentMillis;

    @InjectView(R.id.area_timetable)
    TimeTableView mTimaTableView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_booking;
    }

    /**
     * With a saved arena the grid is drawn at once; otherwise a loading indicator covers the arena
     * request and the grid is drawn from its reply.
     */
    @Override
    protected void init() {
        context = getActivity();

        setToolbarTitle("订场管理");

        arena = PreferencesUtils.getArena();

        // Runs in both branches so queryDate is set before any state request is made.
        initDate();

        if(arena != null) {
            setToolbarTitle(arena.name);
            refreshTimeTable();
            loadBookingState();

            emptyLayout.setVisibility(View.GONE);
        }
        else {
            activity.showLoading();
            HttpApi.getInstance().getArenaIds(new ZendezoNothingResponse<ArenasResponse>() {
                public void onArenasLoaded(ArenasResponse response) {
                    // Each arena flagged is_curr "1" is saved and drawn; if several are flagged,
                    // each is drawn in turn and the last one stays in preferences and in the
                    // field.
                    for(Arena arena : response.data.arena) {
                        if(arena.is_curr.equals("1")) {
                            PreferencesUtils.saveArena(arena);

                            BookingFragment.this.arena = arena;

                            setToolbarTitle(arena.name);

                            refreshTimeTable();
                            loadBookingState();

                            emptyLayout.setVisibility(View.GONE);
                        }
                    }

                    // Preferences are checked rather than the field, so this is true only when no
                    // arena in the list was flagged current.
                    if(PreferencesUtils.getArena() == null) {
                        showArenaDialog();

                        emptyLayout.setVisibility(View.VISIBLE);
                    }

                    // The user info in the reply is saved whether or not a current arena was
                    // found.
                    PreferencesUtils.saveUserInfo(response.data.user);

                    activity.hideLoading();
                }

                @Override
                public void onSuccess(ArenasResponse result) {
                    onArenasLoaded(result);
                }
            });
        }

    }

    @Override
    public int getMenuResId() {
        return R.menu.menu_booking;
    }

    /**
     * Without setHasOptionsMenu, onOptionsItemSelected would not receive the booking menu items.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * Re-reads the arena and redraws, but unlike the ArenaUpdateEvent handler it keeps the toolbar
     * title and does not hide the empty layout.
     */
    @Override
    public void onEventMainThread(ActivityRefreshEvent event) {
        arena = PreferencesUtils.getArena();

        if(arena == null)
            emptyLayout.setVisibility(View.VISIBLE);
        else {
            refreshTimeTable();
            loadBookingState();
        }
    }

    /**
     * Runs after the saved arena changes: the title is updated and the grid redrawn, or the empty
     * layout is shown when no arena is saved.
     */
    public void onEventMainThread(ArenaUpdateEvent event) {
        arena = PreferencesUtils.getArena();

        if(arena != null) {
            emptyLayout.setVisibility(View.GONE);

            setToolbarTitle(arena.name);

            refreshTimeTable();
            loadBookingState();
        }
        else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Connection refused and socket timeout offer a retry that rebuilds the grid and reloads the
     * state; every other code just shows the event's message in a toast.
     */
    public void onEventMainThread(ExceptionEvent event) {
        activity.hideLoading();

        if(event.code.equals("HTTP_CONNECTION_REFUSED") ||
                event.code.equals("SOCKET_TIMEOUT")) {
            showRetry(new Runnable() {
                @Override
                public void run() {
                    refreshTimeTable();
                    loadBookingState();
                }
            });
        }
        else {
            ToastUtil.getInstance().show(event.message);
        }
    }

    /**
     * Each call replaces the headers, time rows and cell listener. Headers are set only when
     * sub_field is present, and the rows run from weekday_bh to weekday_eh as produced by
     * getTimeSlots.
     */
    final void refreshTimeTable() {
        if(arena.sub_field != null)
            mTimaTableView.setHeaders(arena.sub_field);

        List<String> timesList = Arrays.asList(ZendezoActivityUtils.getTimeSlots(arena.weekday_bh, arena.weekday_eh));

        mTimaTableView.setTimes(timesList);

        mTimaTableView.setOnCellListener(new OnCellListener() {
            @Override
            public void onCellClicked(final FieldBookInfo info, String row, String col, double duration, String fno) {
                // A null info means an empty cell; a null col means the selected span crosses into
                // the next day, which is refused with a toast saying matches cannot cross days.
                if(info == null) { // show add booking
                    if(col == null)
                        ToastUtil.getInstance().show("比赛不能跨天");
                    else {
                        Bundle bundle = new Bundle();

                        // Prefills the new booking with the clicked sub-field, duration, start
                        // hour and displayed day, then opens the add-booking screen with code 108.
                        FieldBook fieldBook = new FieldBook();
                        fieldBook.fno = fno;
                        fieldBook.duration = String.valueOf(duration);
                        fieldBook.bhour = row;
                        fieldBook.bk_date = queryDate;

                        bundle.putSerializable(FieldBook.BUNDLE_NAME, fieldBook);

                        ActivityUtils.startActivityForResultWithBundle(getActivity(), AddBookingActivity.class, 108, bundle);
                    }
                }
                else {
                    // Type 3 marks bookings and type 1 manual locks, as tagged in
                    // loadBookingState; a click on a type 2 auto lock does nothing.
                    if(info.type == 3) {
                        if(info.bk_type.equals("0")) { // 普通订单
                            loadOrderInfo(info.ht_bookid);
                        }
                        else if(info.bk_type.equals("1")) { // 比赛订单
                            // An empty visiting booking id means only the home team has booked, so
                            // the dialog offers to view the home order or add an opponent. If both
                            // ids are empty, this branch still runs.
                            if(StringUtils.isEmpty(info.vt_bookid)) {
                                String[] items = {String.format("查看主队（%s）订单", info.ht_name), "添加对手"};

                                NListAlertDialog ld = new NListAlertDialog(getActivity(), items, "操作");
                                ld.setOnItemClickListener(new NAlertDialog.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(DialogInterface dialog, int which) {
                                        if(which == 0)
                                            loadOrderInfo(info.ht_bookid);
                                        else if(which == 1) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("ht_bookid", info.ht_bookid);
                                            // The price is formatted with two decimals from
                                            // getMoney with the saved arena; if it throws, the
                                            // trace is printed and the opponent screen opens
                                            // without a "money" entry.
                                            try {
                                                bundle.putString("money", String.format("%.2f", info.getMoney(PreferencesUtils.getArena())));
                                            }
                                            catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            ActivityUtils.startActivityForResultWithBundle(getActivity(), AddOpponentActivity.class, 137, bundle);
                                        }
                                    }
                                });
                                ld.show();
                            }
                            else if(StringUtils.isEmpty(info.ht_bookid)) {
                                String[] items = {String.format("查看客队（%s）订单", info.vt_name), "添加对手"};

                                NListAlertDialog ld = new NListAlertDialog(getActivity(), items, "操作");
                                ld.setOnItemClickListener(new NAlertDialog.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(DialogInterface dialog, int which) {
                                        if(which == 0)
                                            loadOrderInfo(info.vt_bookid);
                                        else if(which == 1) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("ht_bookid", info.vt_bookid);
                                            try {
                                                bundle.putString("money", String.format("%.2f", info.getMoney(PreferencesUtils.getArena())));
                                            }
                                            catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            ActivityUtils.startActivityForResultWithBundle(getActivity(), AddOpponentActivity.class, 137, bundle);
                                        }
                                    }
                                });
                                ld.show();
                            }
                            else { // show match dialog
                                String[] items = {String.format("查看主队（%s）订单", info.ht_name), String.format("查看客队（%s）订单", info.vt_name)};

                                NListAlertDialog ld = new NListAlertDialog(getActivity(), items, "操作");
                                ld.setOnItemClickListener(new NAlertDialog.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(DialogInterface dialog, int which) {
                                        if(which == 0)
                                            loadOrderInfo(info.ht_bookid);
                                        else if(which == 1)
                                            loadOrderInfo(info.vt_bookid);
                                    }
                                });
                                ld.show();
                            }
                        }
                    }
                    else if(info.type == 1) {
                        loadLockInfo(info.lockid);
                    }
                }
            }
        });
    }

    /**
     * Fetches a lock by id and opens the lock screen with code 131 and action 1, passing the whole
     * response; the lock menu opens the same screen with action 0.
     */
    final void loadLockInfo(String lockid) {
        LockInfoRequest req = new LockInfoRequest();
        req.arenaid = arena.id;
        req.lockid = lockid;
        req.sign = PreferencesUtils.getSign();
        req.user = PreferencesUtils.getUser();

        // The indicator is hidden only in the success callback.
        activity.showLoading();

        HttpApi.getInstance().getFieldLockInfo(new ZendezoNothingResponse<LockInfoResponse>() {
            public void onLockInfo(LockInfoResponse response) {
                activity.hideLoading();

                Bundle bundle = new Bundle();
                bundle.putInt("action", 1);
                bundle.putSerializable(LockInfoResponse.BUNDLE_NAME, response);

                ActivityUtils.startActivityForResultWithBundle(getActivity(), LockSquaresActivity.class, 131, bundle);
            }

            @Override
            public void onSuccess(LockInfoResponse result) {
                onLockInfo(result);
            }
        }, req);
    }

    /**
     * Reads the arena id from preferences rather than the field and casts the host activity to
     * ZendezoActivity to show loading.
     */
    final void loadOrderInfo(String bookid) {
        ((ZendezoActivity)getActivity()).showLoading();

        OrderInfoRequest req = new OrderInfoRequest();
        req.arenaid = PreferencesUtils.getArena().id;
        req.bookid = bookid;
        req.sign = PreferencesUtils.getSign();
        req.user = PreferencesUtils.getUser();

        HttpApi.getInstance().getBookInfo(new ZendezoNothingResponse<OrderInfoResponse>() {
            public void onOrderInfo(OrderInfoResponse response) {
                // On a null response nothing opens and the loading indicator stays visible;
                // otherwise the order goes to the order screen under "order" with code 133.
                if(response != null) {
                    ((ZendezoActivity) getActivity()).hideLoading();

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("order", response.field_book);

                    ActivityUtils.startActivityForResultWithBundle(getActivity(), OrderActivity.class, 133, bundle);
                }
            }

            @Override
            public void onSuccess(OrderInfoResponse result) {
                onOrderInfo(result);
            }
        }, req);
    }

    /**
     * Merges the reply's three lists into one list of FieldBookInfo, each tagged by type, and
     * hands it to the grid along with the idle counts.
     */
    final void loadBookingState() {
        FieldBookStateRequest request = new FieldBookStateRequest();

        request.arenaid  = arena.id;
        request.query_date = this.queryDate;
        request.user = PreferencesUtils.getUser();
        request.sign = PreferencesUtils.getSign();

        activity.showLoading();

        Map<String, String> header = new HashMap<>();

        HttpApi.getInstance().getFieldBookState(new ZendezoNothingResponse<FieldBookStateResponse>() {
                public void onBookStateLoaded(FieldBookStateResponse response) {
                    List<FieldBookInfo> infos = new ArrayList<>();

                    // Bookings are tagged type 3. field_books is iterated without a null check,
                    // unlike the two lock lists below.
                    for(FieldBookInfo info : response.data.field_books) {
                        info.type = 3;
                        infos.add(info);
                    }

                    if(response.data.auto_lock != null) {
                        for (FieldBookInfo info : response.data.auto_lock) {
                            info.type = 2;
                            // Duration is half the number of grid rows between start and end:
                            // start at index 4 and end at index 10 give (10 - 4) / 2.0 = "3.0".
                            info.duration = String.valueOf((mTimaTableView.indexOfTime(info.ehour) - mTimaTableView.indexOfTime(info.bhour)) / 2.0);

                            infos.add(info);
                        }
                    }

                    if(response.data.lock_data != null) {
                        // A lock covering several sub-fields becomes one cell per fno, all sharing
                        // the same lockid, so clicking any of them opens the same lock.
                        for (LockData data : response.data.lock_data) {
                            for(String fno : data.fnos) {
                                FieldBookInfo info = new FieldBookInfo();
                                info.bhour = data.bhour;
                                info.duration = data.duration;
                                info.fno = fno;
                                info.reason = data.reason;
                                info.remark = data.remark;
                                info.lockid = data.lockid;
                                info.type = 1;

                                infos.add(info);
                            }
                        }
                    }

                    mTimaTableView.setTimeTable(infos);

                    // The idle figures are shown as the server sends them.
                    todayIdleTextView.setText(response.data.today_idle);
                    thisWeekIdleTextView.setText(response.data.this_week_idle);
                    nextWeekIdleTextView.setText(response.data.next_week_idle);

                    activity.hideLoading();
                    // Runs after the grid and counts are filled, so the content appears already
                    // populated.
                    BookingFragment.this.showContent();
                }

                @Override
                public void onSuccess(FieldBookStateResponse result) {
                    onBookStateLoaded(result);
                }
            }, request);
    }

    /**
     * Sets today's midnight, the date label and the click handlers for the two day buttons and the
     * empty-state button.
     */
    private void initDate() {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);

        // set() with hour, minute and second leaves milliseconds untouched, so clear() is what
        // zeroes them; without it todayMillis would keep a fraction of a second and would not
        // match the stepped values.
        calendar.clear();
        calendar.set(year, month, day, 0, 0, 0);
        todayMillis = calendar.getTimeInMillis();
        currentMillis = todayMillis;

        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // DAY_OF_WEEK runs from 1 for Sunday, so index 0 of WEEK_DAYS is read for Sunday.
        String week = PickDayActivity.WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        queryDate = dateFormat.format(new Timestamp(todayMillis));

        dateTextView.setText(String.format("今天 %s (%s)", queryDate, week));

        previousDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stepping days needs a saved arena because loadBookingState uses arena.id.
                if(PreferencesUtils.getArena() == null) {
                    ToastUtil.getInstance().showResource(R.string.first_add_arena);
                }
                else {
                    // Steps back by a fixed 86,400,000 ms, so after three steps from today
                    // currentMillis is todayMillis minus 259,200,000.
                    currentMillis -= 24 * 3600 * 1000;
                    calendar.setTime(new Timestamp(currentMillis));
                    String week = PickDayActivity.WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];

                    queryDate = dateFormat.format(new Timestamp(currentMillis));

                    // The "today" prefix returns only when the steps add back up exactly to
                    // todayMillis.
                    if (currentMillis == todayMillis)
                        dateTextView.setText(String.format("今天 %s (%s)", queryDate, week));
                    else
                        dateTextView.setText(String.format("%s (%s)", queryDate, week));

                    // Only the booking state is reloaded; the grid's headers and time rows stay as
                    // they were.
                    loadBookingState();
                }
            }
        });

        nextDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(PreferencesUtils.getArena() == null) {
                    ToastUtil.getInstance().showResource(R.string.first_add_arena);
                }
                else {
                    // Steps forward by the same fixed 86,400,000 ms as the previous button.
                    currentMillis += 24 * 3600 * 1000;
                    calendar.setTime(new Timestamp(currentMillis));

                    queryDate = dateFormat.format(new Timestamp(currentMillis));

                    String week = PickDayActivity.WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];

                    if (currentMillis == todayMillis)
                        dateTextView.setText(String.format("今天 %s (%s)", queryDate, week));
                    else
                        dateTextView.setText(String.format("%s (%s)", queryDate, week));

                    loadBookingState();
                }
            }
        });

        // The empty-state button opens arena creation with action 1 and code 120, the same as the
        // dialog's confirm button.
        btnEmptyCreateArena.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("action", 1);

                ActivityUtils.startActivityForResultWithBundle(getActivity(), CreateBallArenaActivity.class, 120, bundle);
            }
        });
    }

    /**
     * Prompts to create an arena when none is flagged current; cancel dismisses it, while confirm
     * opens arena creation without dismissing the dialog.
     */
    final void showArenaDialog() {
        final MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .customView(R.layout.dialog_empty_arena, true)
                .build();

        Button button = (Button) dialog.findViewById(R.id.btn_ok);
        TextView dialogCancel = (TextView) dialog.findViewById(R.id.dialog_cancel);

        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("action", 1);

                ActivityUtils.startActivityForResultWithBundle(getActivity(), CreateBallArenaActivity.class, 120, bundle);
            }
        });

        dialog.show();
    }

    /**
     * Shares the displayed day (queryDate), which can differ from today after stepping days.
     */
    private void shareArena() {
        if(arena != null) {
            new ShareDialog(getActivity(), arena, queryDate).show();
        }
        else ToastUtil.getInstance().showResource(R.string.first_add_arena);
    }

    /**
     * Each booking and lock item needs an arena and otherwise shows a toast. Every item still
     * returns the result of the superclass call.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch(id) {
            case R.id.menu_add_booking_field:
                if(arena == null) {
                    ToastUtil.getInstance().showResource(R.string.first_add_arena);
                    break;
                }
                // Opened with a null bundle, so no cell values are prefilled, unlike a click on an
                // empty cell.
                ActivityUtils.startActivityForResultWithBundle(getActivity(), AddBookingActivity.class, 108, null);
                break;
            case R.id.menu_batch_booking:
                if(arena == null) {
                    ToastUtil.getInstance().showResource(R.string.first_add_arena);
                    break;
                }
                ActivityUtils.startActivityForResultWithBundle(getActivity(), BatchBookingActivity.class, 127, null);
                break;
            case R.id.menu_lock_field:
                if(arena == null) {
                    ToastUtil.getInstance().showResource(R.string.first_add_arena);
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("action", 0);

                // Action 0 opens the lock screen to create a lock, while loadLockInfo uses action
                // 1 with an existing lock.
                ActivityUtils.startActivityForResultWithBundle(getActivity(), LockSquaresActivity.class, 131, bundle);
                break;

            case R.id.menu_share_today:
                shareArena();
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
