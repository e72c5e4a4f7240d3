/*
 * Lets a user lock courts (sub-fields) of the stored arena over a repeating period, or view an
 * existing lock and release it when opened with action 1. initData reads the extras, builds lookup
 * maps from the global reason and weekday lists, and sets up click handlers. In create mode the
 * arena picker (request 111) and the period screen (request 130) return through onActivityResult.
 * That method stores the selected positions and Period, then updatePeriodLabel renders the summary
 * and updateMatchCount recounts. The save menu checks the input and sends a LockSquareRequest; on
 * success, as with unlocking, it posts a refresh event for BookingFragment and finishes.
 */
package com.zendezo.manager.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.InjectView;

import com.zendezo.manager.R;
import com.zendezo.manager.adapter.SimpleGridViewAdapter;
import com.zendezo.manager.eventbus.ActivityRefreshEvent;
import com.zendezo.manager.fragments.BookingFragment;
import com.zendezo.manager.http.HttpApi;
import com.zendezo.manager.http.ZendezoNothingResponse;
import com.zendezo.manager.model.Arena;
import com.zendezo.manager.model.BatchPeriod;
import com.zendezo.manager.model.FieldLock;
import com.zendezo.manager.model.Global;
import com.zendezo.manager.model.Period;
import com.zendezo.manager.model.ZendezoRes;
import com.zendezo.manager.model.ResponseResult;
import com.zendezo.manager.model.request.LockSquareRequest;
import com.zendezo.manager.model.request.UnlockRequest;
import com.zendezo.manager.model.response.LockInfoResponse;
import com.zendezo.manager.model.response.LockSquareResponse;
import com.zendezo.manager.utils.PreferencesUtils;
import com.zendezo.manager.utils.ZendezoActivityUtils;
import com.zendezo.manager.utils.ToastUtil;
import com.zendezo.manager.widget.ZendezoDropdown;
import com.zendezo.manager.widget.ZendezoEditItemView;

import de.greenrobot.event.EventBus;

import io.nothing.http.Result;
import io.nothing.utils.ActivityUtils;
import io.nothing.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Keeps the selection state between picker round trips so that the save handler can build the
 * request from it.
 */
public class LockSquaresActivity extends BaseIndicatorActivity {
    private static final String TAG = LockSquaresActivity.class.getSimpleName();

    @InjectView(R.id.chooseArenaLayout)
    ZendezoDropdown chooseArenaLayout;

    @InjectView(R.id.periodInfo)
    ZendezoEditItemView periodInfo;

    @InjectView(R.id.periodItem)
    ZendezoDropdown periodItem;

    @InjectView(R.id.matchesCount)
    TextView matchesCount;

    @InjectView(R.id.remarks_edit)
    EditText remarkEditText;

    @InjectView(R.id.lockReasonLayout)
    ZendezoDropdown lockReasonLayout;

    @InjectView(R.id.unlock)
    TextView unlock;

    /**
     * Mode read from the "action" extra: 0 is create mode with pickers and a save menu, 1 is view
     * mode with an unlock button.
     */
    public int action;
    private Calendar calendar;
    /**
     * Number of bookings the lock covers, set only by updateMatchCount; it stays 0 until a period
     * is chosen, and save refuses a value of 0 or less.
     */
    private int matchCount;

    Context context;

    /**
     * Maps each lock reason name to its id so save can turn the shown label back into an id; the
     * reverse map below shows a stored lock's reason. A duplicated name keeps the last id.
     */
    private Map<String, String> reasonNameToId = new HashMap<>();
    private Map<String, String> reasonIdToName = new HashMap<>();
    /**
     * Weekday maps are keyed by the global weekday ids; updatePeriodLabel looks names up with
     * dayInWeek + 1 as the key.
     */
    private Map<String, String> weekdayNameToId = new HashMap<>();
    private Map<String, String> weekdayIdToName = new HashMap<>();
    Period period;
    /**
     * Indices into arena.sub_field returned by the arena picker; null until a first pick, which
     * the period click and save both check.
     */
    int[] selectedPositions;
    Arena arena;
    /**
     * Becomes true after the first picker result so that reopening the picker passes the previous
     * selection back.
     */
    boolean arenaChanged;
    /**
     * Grid index of the chosen lock reason; null means none was chosen and blocks saving.
     */
    Integer reasonPosition;
    /**
     * Time-slot labels built from the arena's opening hours or the defaults; updatePeriodLabel
     * uses them to work out the end time.
     */
    String[] weekdayLabels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_squares);
        context = this;
        initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // initData has already run in onCreate and set action, so only create mode gets the save
        // item.
        if (action == 0) {
            getMenuInflater().inflate(R.menu.save, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_save:
                // Builds the lock request from the stored arena, sign and user, then fills it only
                // if every check below passes.
                LockSquareRequest request = new LockSquareRequest();
                request.arenaid = PreferencesUtils.getArena().id;
                request.sign = PreferencesUtils.getSign();
                request.user = PreferencesUtils.getUser();

                FieldLock fieldLock = new FieldLock();
                List<String> fnos = new ArrayList<>();
                // Without a court selection nothing is sent and the else branch asks the user to
                // choose one.
                if (selectedPositions != null && arena.sub_field != null) {
                    for (int i = 0; i < selectedPositions.length; i++) {
                        // Turns each selected index into that sub-field's number, using the arena
                        // loaded in initData.
                        fnos.add(arena.sub_field.get(selectedPositions[i]).no);
                    }

                    // Checks run in a fixed order: weekday, duration, reason, then match count.
                    // Each break leaves the switch before any request is built, and only the first
                    // failing check shows a message.
                    if (period.selectedDayInWeek == null) {
                        ToastUtil.getInstance().showResource(R.string.need_choose_week_day);
                        break;
                    } else if (period.duration <= 0) {
                        ToastUtil.getInstance().showResource(R.string.need_choose_play_time);
                        break;
                    } else if (reasonPosition == null) {
                        ToastUtil.getInstance().showResource(R.string.need_choose_lock_reason);
                        break;
                    } else if (matchCount <= 0) {
                        ToastUtil.getInstance().showResource(R.string.need_choose_star_end_period);
                        break;
                    }
                    fieldLock.fnos = fnos;
                    // The reason id is found from the label text that the reason dialog set, not
                    // from reasonPosition.
                    fieldLock.reason = reasonNameToId.get(lockReasonLayout.getText());
                    fieldLock.remark = remarkEditText.getText().toString();

                    BatchPeriod batchPeriod = new BatchPeriod();
                    // Period months are zero-based like Calendar months, so GregorianCalendar
                    // takes them as they are; a month of 0 formats as "01".
                    SimpleDateFormat ymdSdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                    Calendar from = new GregorianCalendar(period.selectedStartYear, period.selectedStartMonth, period.selectedStartDate);
                    batchPeriod.bdate = ymdSdf.format(from.getTime());

                    Calendar to = new GregorianCalendar(period.selectedEndYear, period.selectedEndMonth, period.selectedEndDate);
                    batchPeriod.edate = ymdSdf.format(to.getTime());
                    batchPeriod.pd_type = String.valueOf(period.selectedFrequency);
                    batchPeriod.duration = String.valueOf(period.duration);
                    batchPeriod.bhour = period.time;
                    // The weekday is sent 1-based, so a selectedDayInWeek of 0 goes out as "1",
                    // the same id form used in weekdayIdToName.
                    batchPeriod.weekday = String.valueOf(period.selectedDayInWeek + 1);

                    fieldLock.period = batchPeriod;
                    request.field_lock = fieldLock;
                    // The loading indicator stays up until handleSuccess hides it.
                    showLoading();
                    HttpApi.getInstance().lockField(this, new ZendezoNothingResponse<LockSquareResponse>() {
                        @Override
                        public void onSuccess(LockSquareResponse result) {
                            handleSuccess(result);
                        }

                        // On success, hides loading, shows a toast, posts a refresh event tagged
                        // with BookingFragment's simple name so that screen reloads, then closes
                        // this screen.
                        void handleSuccess(LockSquareResponse result) {
                            hideLoading();
                            ToastUtil.getInstance().showResource(R.string.lock_success);
                            EventBus.getDefault().post(new ActivityRefreshEvent(BookingFragment.class.getSimpleName()));
                            ActivityUtils.finishActivity(LockSquaresActivity.this);
                        }
                    }, request);
                } else {
                    ToastUtil.getInstance().showResource(R.string.need_choose_lock_field);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Prepares lookup maps, mode, default dates and time slots, then wires either the create-mode
     * pickers or the view-mode display.
     */
    private void initData() {
        for (ZendezoRes res : PreferencesUtils.getGlobal().lock_reason) {
            reasonNameToId.put(res.name, res.id);
            reasonIdToName.put(res.id, res.name);
        }

        for (ZendezoRes weekday : PreferencesUtils.getGlobal().weekday) {
            weekdayNameToId.put(weekday.name, weekday.id);
            weekdayIdToName.put(weekday.id, weekday.name);
        }

        arenaChanged = false;
        calendar = Calendar.getInstance();
        Bundle bundle = getIntent().getExtras();
        // A missing "action" key reads as 0, which means create mode.
        action = bundle.getInt("action");
        period = (Period) bundle.getSerializable(Period.BUNDLE_NAME);
        if (period == null) {
            period = new Period();
        }
        // matchCount is still 0 here, so the count label starts at zero.
        matchesCount.setText(String.format("共 %d 场", matchCount));
        // Start and end dates are both set to today, replacing any dates in a Period passed
        // through the extras.
        period.selectedStartYear = calendar.get(Calendar.YEAR);
        period.selectedStartMonth = calendar.get(Calendar.MONTH);
        period.selectedStartDate = calendar.get(Calendar.DATE);
        period.selectedEndYear = calendar.get(Calendar.YEAR);
        period.selectedEndMonth = calendar.get(Calendar.MONTH);
        period.selectedEndDate = calendar.get(Calendar.DATE);

        // The arena held in preferences is the one save and unlock send; its opening hours set the
        // time slots.
        arena = PreferencesUtils.getArena();
        if (arena != null) {
            weekdayLabels = ZendezoActivityUtils.getTimeSlots(arena.weekday_bh, arena.weekday_eh);
        } else {
            weekdayLabels = ZendezoActivityUtils.DEFAULT_TIME_SLOTS;
        }
        if (action == 0) {
            chooseArenaLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Mode 2 goes to the arena picker; its result comes back under request code
                    // 111.
                    bundle.putInt("mode", 2);
                    if (arenaChanged) {
                        bundle.putIntArray("listview_state", selectedPositions);
                    }
                    ActivityUtils.startActivityForResultWithBundle(LockSquaresActivity.this, ChooseArenaActivity.class, 111, bundle);
                }
            });

            periodItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The period screen needs a chosen court; it gets the arena, the first
                    // selected position, the current Period and mode 1, and replies under request
                    // code 130.
                    if (arena != null && selectedPositions != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("arena", arena);
                        bundle.putInt("pos", selectedPositions[0]);
                        bundle.putSerializable(Period.BUNDLE_NAME, period);
                        bundle.putInt("mode", 1);
                        ActivityUtils.startActivityForResultWithBundle(LockSquaresActivity.this, PeriodSettingActivity.class, 130, bundle);
                    } else {
                        ToastUtil.getInstance().showResource(R.string.need_choose_lock_field);
                    }
                }
            });

            lockReasonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The popup is as wide as the tapped row and as tall as the window, and
                    // focusable so it takes input while shown.
                    View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_lock_reason, null, false);
                    final PopupWindow popupWindow = new PopupWindow(contentView,
                            view.getWidth(), getWindow().getDecorView().getHeight(), true);
                    final int[] icons = new int[]{R.drawable.ic_public_lock_other_w,
                            R.drawable.ic_public_lock_recover_w, R.drawable.ic_public_lock_sales_w,
                            R.drawable.ic_public_lock_ent_w};

                    // Labels come from the same global lock_reason list as the maps, so a grid
                    // position matches a label index.
                    final String[] labels = Global.toArray(PreferencesUtils.getGlobal().lock_reason);

                    final GridView gridView = (GridView) contentView.findViewById(R.id.gridView);

                    ImageView close = (ImageView) contentView.findViewById(R.id.close);
                    TextView cancel = (TextView) contentView.findViewById(R.id.cancel);
                    TextView confirm = (TextView) contentView.findViewById(R.id.confirm);

                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                        }
                    });
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                        }
                    });
                    confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                            // The grid is in single-choice mode, so when anything is checked
                            // getCheckedItemPosition gives that one item; closing with nothing
                            // checked keeps the earlier reason.
                            if (gridView.getCheckedItemCount() > 0) {
                                reasonPosition = gridView.getCheckedItemPosition();
                                lockReasonLayout.setText(labels[reasonPosition]);
                            }
                        }
                    });

                    SimpleGridViewAdapter gridViewAdapter = new SimpleGridViewAdapter(context, labels, icons, new int[]{
                            2130903128, 2130903114,
                            2130903116, 2130903118});
                    gridViewAdapter.setItems(Arrays.asList(labels));
                    gridView.setAdapter(gridViewAdapter);
                    gridView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                    // Re-checks the earlier choice when the dialog opens again.
                    if (reasonPosition != null) {
                        gridView.setItemChecked(reasonPosition, true);
                    }
                    popupWindow.setFocusable(true);
                    popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.TOP, 0, 0);

                    // This local arena hides the field; it only refreshes weekdayLabels from
                    // preferences.
                    Arena arena = PreferencesUtils.getArena();
                    if (arena != null) {
                        weekdayLabels = ZendezoActivityUtils.getTimeSlots(arena.weekday_bh, arena.weekday_eh);
                    } else {
                        weekdayLabels = ZendezoActivityUtils.DEFAULT_TIME_SLOTS;
                    }
                }
            });
        } else if (action == 1) {
            // View mode: the lock comes from the extras, and its court numbers are joined with ";
            // ", so ["A","B"] shows as "A; B".
            final LockInfoResponse lockInfoResponse = (LockInfoResponse) bundle.getSerializable(LockInfoResponse.BUNDLE_NAME);

            StringBuffer labels = new StringBuffer();
            for (int i = 0; i < lockInfoResponse.field_lock.fnos.size(); i++) {
                labels.append(lockInfoResponse.field_lock.fnos.get(i));
                if (i != lockInfoResponse.field_lock.fnos.size() - 1) {
                    labels.append("; ");
                }
            }
            chooseArenaLayout.setText(labels.toString());
            // The server dates are passed as strings; updatePeriodLabel splits them on "-" and
            // treats the month as 1-based.
            period = lockInfoResponse.field_lock.period.getPeriod();

            updatePeriodLabel(lockInfoResponse.field_lock.fnos.size(), lockInfoResponse.field_lock.period.bdate, lockInfoResponse.field_lock.period.edate,
                    period.time, period.selectedDayInWeek, period.duration, Integer.valueOf(lockInfoResponse.field_lock.period.pd_type));

            // The stored reason id is turned back into its display name; the remark is shown
            // read-only and the unlock button is shown.
            lockReasonLayout.setText(reasonIdToName.get(lockInfoResponse.field_lock.reason));
            remarkEditText.setText(lockInfoResponse.field_lock.remark);
            remarkEditText.setEnabled(false);
            unlock.setVisibility(View.VISIBLE);
            unlock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    releaseLock(lockInfoResponse);
                }
            });
        }
    }

    /**
     * Sends an unlock request with reqtype "1" for the lock's id, using the arena id held since
     * initData. Success refreshes the booking list, shows a toast and closes this screen.
     */
    final void releaseLock(LockInfoResponse lockInfoResponse) {
        showLoading();
        UnlockRequest request = new UnlockRequest();
        request.user = PreferencesUtils.getUser();
        request.sign = PreferencesUtils.getSign();
        request.arenaid = arena.id;
        request.lockid = lockInfoResponse.field_lock.lockid;
        request.reqtype = "1";
        showLoading();
        HttpApi.getInstance().unlockField(this, new ZendezoNothingResponse<ResponseResult>() {
            @Override
            public void onSuccess(ResponseResult result) {
                handleSuccess(result);
            }

            void handleSuccess(ResponseResult result) {
                hideLoading();
                EventBus.getDefault().post(new ActivityRefreshEvent(BookingFragment.class.getSimpleName()));
                ToastUtil.getInstance().showResource(R.string.release_lock_success);
                ActivityUtils.finishActivity(LockSquaresActivity.this);
            }
        }, request);
    }

    /**
     * Ignores any result that is not RESULT_OK. Time slots are rebuilt first because the period
     * label below depends on them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            Arena arena = PreferencesUtils.getArena();
            if (arena != null) {
                weekdayLabels = ZendezoActivityUtils.getTimeSlots(arena.weekday_bh, arena.weekday_eh);
            } else {
                weekdayLabels = ZendezoActivityUtils.DEFAULT_TIME_SLOTS;
            }
            switch (requestCode) {
                case 111:
                    arenaChanged = true;
                    // Positions are stored even when no arena comes back; the label is rebuilt
                    // only when one does. Save still uses the preferences arena, not chosenArena.
                    selectedPositions = bundle.getIntArray("listview_state");
                    Arena chosenArena = (Arena) bundle.getSerializable("arena_result");
                    StringBuilder lockFields = new StringBuilder();
                    if (chosenArena != null) {
                        for (int i = 0; i < selectedPositions.length; i++) {
                            lockFields.append(chosenArena.sub_field.get(selectedPositions[i]).no);
                            if (i != selectedPositions.length - 1) {
                                lockFields.append("; ");
                            }
                        }
                        chooseArenaLayout.setText(lockFields.toString());
                    }
                    break;
                case 130:
                    // Rebuilds "year-month-day" strings with month + 1, so zero-based month 0, day
                    // 7 becomes "…-1-7"; updatePeriodLabel subtracts 1 again. The number of
                    // selected courts is the multiplier.
                    period = (Period) bundle.getSerializable(Period.BUNDLE_NAME);

                    String startDate = String.format("%s-%s-%s", period.selectedStartYear, period.selectedStartMonth + 1, period.selectedStartDate);
                    String endDate = String.format("%s-%s-%s", period.selectedEndYear, period.selectedEndMonth + 1, period.selectedEndDate);
                    updatePeriodLabel(selectedPositions.length, startDate, endDate, period.time, period.selectedDayInWeek, period.duration, period.selectedFrequency);
                    break;
            }
        }
    }

    /**
     * Counts the matching weekdays between the two dates; months are converted back to zero-based
     * for DateUtils.weeksBetween.
     */
    private void updateMatchCount(int courts, String startDate, String endDate, int dayInWeek, int frequency) {
        String[] startDateStr = startDate.split("-");
        String[] endDateStr = endDate.split("-");

        matchCount = DateUtils.weeksBetween(Integer.valueOf(startDateStr[0]), Integer.valueOf(startDateStr[1]) - 1, Integer.valueOf(startDateStr[2]),
                Integer.valueOf(endDateStr[0]), Integer.valueOf(endDateStr[1]) - 1, Integer.valueOf(endDateStr[2]), dayInWeek);
        // For example, 5 weekly dates give ceil(5 / 2.0) = 3 when the frequency is 1.
        if (frequency == 1) {// 隔周
            matchCount = (int) Math.ceil(matchCount / 2.0);
        }
        // Each court is booked separately, so 3 dates across 2 courts give 6.
        if (courts > 1) {// 多个场地
            matchCount = matchCount * courts;
        }
        matchesCount.setText(String.format("共 %d 场", matchCount));
    }

    /**
     * Writes the period summary into periodInfo, then recounts matches. Frequencies 0 and 1
     * include the weekday name; any other value uses the daily pattern, and a dayInWeek of -1
     * leaves the weekday out.
     */
    private void updatePeriodLabel(int courts, String startDate, String endDate, String time, int dayInWeek, int duration, int frequency) {
        String[] startDateStr = startDate.split("-");
        String[] endDateStr = endDate.split("-");
        // Each duration unit spans two time slots: a start at slot index 4 with duration 3 ends at
        // the label at index 10.
        String endTime = ZendezoActivityUtils.getTimeSlot(weekdayLabels, ZendezoActivityUtils.getTimeSlotIndex(weekdayLabels, time) + 2 * duration);
        String pattern;
        switch (frequency) {
            case 0:
                pattern = "%s - %s 每%s %s-%s";
                break;
            case 1:
                pattern = "%s - %s 隔%s %s-%s";
                break;
            default:
                pattern = "%s - %s 每天 %s-%s";
                break;
        }

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.CHINA);
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
        // Hour and minute are parsed from the "HH:mm" start time, then put back onto the start
        // date so sdf prints them as HH:mm.
        int startHour = DateUtils.getDateField(time, "HH:mm", Calendar.HOUR_OF_DAY);
        int startMinute = DateUtils.getDateField(time, "HH:mm", Calendar.MINUTE);
        // The row's own text is cleared because the summary is shown through periodInfo.
        periodItem.setText("");

        if (dayInWeek != -1) {
            switch (frequency) {
                case 0:
                case 1:
                    periodInfo.setLabel(String.format(pattern,
                            sdf1.format(new GregorianCalendar(Integer.valueOf(startDateStr[0]), Integer.valueOf(startDateStr[1]) - 1, Integer.valueOf(startDateStr[2])).getTime()),
                            sdf1.format(new GregorianCalendar(Integer.valueOf(endDateStr[0]), Integer.valueOf(endDateStr[1]) - 1, Integer.valueOf(endDateStr[2])).getTime()),
                            weekdayIdToName.get(String.valueOf(dayInWeek + 1)),
                            sdf.format(new GregorianCalendar(Integer.valueOf(startDateStr[0]), Integer.valueOf(startDateStr[1]) - 1, Integer.valueOf(startDateStr[2]), startHour, startMinute).getTime()),
                            endTime));
                    break;
                default:
                    periodInfo.setLabel(String.format(pattern,
                            sdf1.format(new GregorianCalendar(Integer.valueOf(startDateStr[0]), Integer.valueOf(startDateStr[1]) - 1, Integer.valueOf(startDateStr[2])).getTime()),
                            sdf1.format(new GregorianCalendar(Integer.valueOf(endDateStr[0]), Integer.valueOf(endDateStr[1]) - 1, Integer.valueOf(endDateStr[2])).getTime()),
                            sdf.format(new GregorianCalendar(Integer.valueOf(startDateStr[0]), Integer.valueOf(startDateStr[1]) - 1, Integer.valueOf(startDateStr[2]), startHour, startMinute).getTime()),
                            endTime));
                    break;
            }
        } else {
            periodInfo.setLabel(String.format(pattern,
                    sdf1.format(new GregorianCalendar(Integer.valueOf(startDateStr[0]), Integer.valueOf(startDateStr[1]) - 1, Integer.valueOf(startDateStr[2])).getTime()),
                    sdf1.format(new GregorianCalendar(Integer.valueOf(endDateStr[0]), Integer.valueOf(endDateStr[1]) - 1, Integer.valueOf(endDateStr[2])).getTime()),
                    sdf.format(new GregorianCalendar(Integer.valueOf(startDateStr[0]), Integer.valueOf(startDateStr[1]) - 1, Integer.valueOf(startDateStr[2]), startHour, startMinute).getTime()),
                    endTime));
        }

        // The count is recomputed after every label change so that the saved matchCount follows
        // the latest period.
        updateMatchCount(courts, startDate, endDate, dayInWeek, frequency);
    }
}
