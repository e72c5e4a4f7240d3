/*
 * Books one sub-field of an arena on a recurring weekday slot across a date range, at a per-match
 * price over a computed number of matches. setupViews builds id/name lookups from global
 * preferences, reads the starting Period from the intent, and wires each row to open a chooser
 * activity for a result. onActivityResult copies each returned choice into fields such as arena,
 * squarePos, selectedPeriod, payMethodPos and payResultPos, and recomputes price, matchCount and
 * totalFee where the branch calls for it. The submit menu item checks those fields in a fixed
 * order, builds a BatchBookingRequest and sends it through HttpApi. On a non-null success it posts
 * a refresh event and closes. Request codes 111, 130, 121, 122 and 124 tie each chooser launch to
 * its result branch.
 */
package com.zendezo.manager.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.InjectView;

import com.zendezo.manager.R;
import com.zendezo.manager.eventbus.ActivityRefreshEvent;
import com.zendezo.manager.fragments.BookingFragment;
import com.zendezo.manager.http.HttpApi;
import com.zendezo.manager.http.ZendezoNothingResponse;
import com.zendezo.manager.model.Arena;
import com.zendezo.manager.model.BatchFieldBook;
import com.zendezo.manager.model.BatchPeriod;
import com.zendezo.manager.model.Period;
import com.zendezo.manager.model.ZendezoRes;
import com.zendezo.manager.model.Team;
import com.zendezo.manager.model.request.BatchBookingRequest;
import com.zendezo.manager.model.response.BatchBookingResponse;
import com.zendezo.manager.utils.BusinessUtils;
import com.zendezo.manager.utils.DialogUtils;
import com.zendezo.manager.utils.PreferencesUtils;
import com.zendezo.manager.utils.ZendezoActivityUtils;
import com.zendezo.manager.utils.ToastUtil;
import com.zendezo.manager.widget.ZendezoDropdown;
import com.zendezo.manager.widget.ZendezoEditItemView;
import com.zendezo.manager.widget.ZendezoEditItemWithBtnView;
import com.zendezo.manager.widget.ZendezoSwitchLayout;

import de.greenrobot.event.EventBus;

import io.nothing.http.Result;
import io.nothing.utils.ActivityUtils;
import io.nothing.utils.DateUtils;
import io.nothing.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Fields marked with InjectView are filled by the ViewInjector and have no private modifier so it
 * can assign them. The plain fields below hold state shared by the click handlers,
 * onActivityResult and submit.
 */
public class BatchBookingActivity extends BaseIndicatorActivity {
    private static final String TAG = AddBookingActivity.class.getSimpleName();
    @InjectView(R.id.location_choice_item)
    ZendezoDropdown locationItem;
    @InjectView(R.id.schedule_item)
    ZendezoDropdown periodItem;
    @InjectView(R.id.schedule_info)
    ZendezoEditItemView periodInfo;

    @InjectView(R.id.matches_info)
    TextView matchesCount;

    @InjectView(R.id.booking_status_layout)
    ZendezoSwitchLayout switchLayout;

    @InjectView(R.id.square_payment)
    ZendezoDropdown squarePaymentLayout;
    @InjectView(R.id.payment_method) ZendezoDropdown paymentMethodLayout;
    @InjectView(R.id.payment_result) ZendezoDropdown paymentResultLayout;
    @InjectView(R.id.total_fee) ZendezoDropdown totalFeeItemView;

    @InjectView(R.id.remark) ZendezoEditItemWithBtnView remarkLayout;
    @InjectView(R.id.sms_inform) CheckBox smsInformCheckbox;

    @InjectView(R.id.input_team_info) ZendezoEditItemWithBtnView inputTeamInfoLayout;
    @InjectView(R.id.custom_name) ZendezoEditItemWithBtnView inputTeamInfoCustomName;
    @InjectView(R.id.phone) ZendezoEditItemWithBtnView inputTeamInfoPhone;

    /**
     * Maps weekday id to the name shown. The summary lookup uses selectedDayInWeek + 1 as the key,
     * so day 0 reads id "1".
     */
    private Map<String, String> weekdayNames = new HashMap<>();
    private Map<String, String> weekdayIds = new HashMap<>();

    /**
     * Each pair holds id-to-name and name-to-id entries built from the same global list. Submit
     * uses the name-to-id maps to turn the text shown in the payment rows back into ids, so row
     * text that is not a known name gives null.
     */
    private Map<String, String> payStateNames = new HashMap<>();
    private Map<String, String> payStateIds = new HashMap<>();

    private Map<String, String> payTypeNames = new HashMap<>();
    private Map<String, String> payTypeIds = new HashMap<>();


    private Calendar calendar;
    /**
     * Number of matches in the chosen date range. It stays 0 until a price or period is set, and
     * submit rejects 0.
     */
    int matchCount;
    /**
     * The recurring slot being booked: date range, weekday, frequency, start time and duration. It
     * is replaced as a whole when the period screen returns.
     */
    Period selectedPeriod;
    Arena arena;
    /**
     * Index into arena.sub_field of the chosen sub-field. It is null until the arena chooser
     * returns, and the click handlers and submit check for that.
     */
    Integer squarePos;
    Integer payMethodPos;
    Integer payResultPos;
    /**
     * Set to matchCount * price each time either is recomputed, and used only for display. The
     * request sends price, not totalFee.
     */
    float totalFee;
    /**
     * Per-match fee. A nonzero value also tells the arena result branch that a fee was already
     * worked out and must be redone for the new sub-field.
     */
    float price;

    /**
     * Start-time slot labels used to work out the period's end time. They are built from the
     * stored arena's weekday hours or taken from the defaults.
     */
    private String[] timeSlots;

    /**
     * Called once from onCreate. It fills the lookup maps, sets up the starting period and
     * registers a listener on each clickable row. Each listener opens a chooser with its own
     * request code, and onActivityResult handles the reply.
     */
    private void setupViews() {
        prepareViews();

        for (ZendezoRes res : PreferencesUtils.getGlobal().weekday) {
            weekdayNames.put(res.id, res.name);
            weekdayIds.put(res.name, res.id);
        }

        for (ZendezoRes res : PreferencesUtils.getGlobal().pay_state) {
            payStateNames.put(res.id, res.name);
            payStateIds.put(res.name, res.id);
        }

        for (ZendezoRes res : PreferencesUtils.getGlobal().pay_type) {
            payTypeNames.put(res.id, res.name);
            payTypeIds.put(res.name, res.id);
        }


        Bundle bundle = getIntent().getExtras();
        selectedPeriod = (Period) bundle.getSerializable(Period.BUNDLE_NAME);
        // A missing Period is replaced by an empty one, so the field reads below and in the
        // handlers have an object to work on.
        if (selectedPeriod == null) {
            selectedPeriod = new Period();
        }

        calendar = Calendar.getInstance();

        // matchCount is still 0 here, so the label starts at zero matches.
        matchesCount.setText(String.format("共 %d 场", matchCount));

        // Start and end both default to today. Calendar.MONTH is zero-based, which fits the
        // GregorianCalendar constructors that later turn these fields back into dates.
        selectedPeriod.selectedStartYear = calendar.get(Calendar.YEAR);
        selectedPeriod.selectedStartMonth= calendar.get(Calendar.MONTH);
        selectedPeriod.selectedStartDate= calendar.get(Calendar.DATE);

        selectedPeriod.selectedEndYear = calendar.get(Calendar.YEAR);
        selectedPeriod.selectedEndMonth= calendar.get(Calendar.MONTH);
        selectedPeriod.selectedEndDate= calendar.get(Calendar.DATE);


        locationItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();

                // Passes the last chosen sub-field position, if any, so the chooser can show it.
                if (squarePos != null) {
                    bundle.putInt("listview_state", squarePos);
                }

                ActivityUtils.startActivityForResultWithBundle(BatchBookingActivity.this, ChooseArenaActivity.class, 111, bundle);
            }
        });



        periodItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The period screen is handed the arena, so it opens only after an arena and
                // sub-field are chosen.
                if (arena == null || squarePos == null) {
                    ToastUtil.getInstance().showResource(R.string.error_choose_square_first);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("arena", arena);
                    bundle.putSerializable(Period.BUNDLE_NAME, selectedPeriod);

                    ActivityUtils.startActivityForResultWithBundle(BatchBookingActivity.this, PeriodSettingActivity.class, 130, bundle);
                }
            }
        });

        // Position 1 halves the per-match price and position 0 doubles it back, but only while a
        // price is shown. Example: 120.00 with 4 matches, switched to 1, gives 60.00 and shows
        // 60.00元/场×4场=240.00.
        switchLayout.setOnSwitcherChangeHandler(new ZendezoSwitchLayout.OnSwitcherChange() {
            @Override
            public void onSwitched(int ptr) {
                switch (ptr) {
                    case 0:
                        if (!StringUtils.isEmpty(squarePaymentLayout.getText())) {
                            price = price * 2;
                            totalFee = price * matchCount;

                            squarePaymentLayout.setText(String.format("%.2f元", price));

                            totalFeeItemView.setText(String.format("%.2f元/场×%d场=%.2f", price, matchCount, totalFee));
                        }

                        break;

                    case 1:
                        if (!StringUtils.isEmpty(squarePaymentLayout.getText())) {
                            price = price / 2;
                            totalFee = price * matchCount;

                            squarePaymentLayout.setText(String.format("%.2f元", price));

                            totalFeeItemView.setText(String.format("%.2f元/场×%d场=%.2f", price, matchCount, totalFee));
                        }
                        break;

                    default:
                        break;
                }
            }
        });

        squarePaymentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Manual price entry is refused until a sub-field is chosen and the period has a
                // nonzero duration.
                if (arena == null || squarePos == null) {
                    ToastUtil.getInstance().showResource(R.string.error_choose_square_first);
                } else if (selectedPeriod.duration == 0) {
                    ToastUtil.getInstance().showResource(R.string.error_duration);

                } else {
                    DialogUtils.showEditDialog(BatchBookingActivity.this, "修改单场费用", new DialogUtils.DialogEditComfirmListener() {
                        // Remembers across confirms whether a price was accepted; once it is true,
                        // shouldDismiss lets the dialog close.
                        boolean priced;

                        @Override
                        public boolean shouldDismiss() {
                            return priced;
                        }

                        @Override
                        public void onConfirm(String text) {
                            int ptr = switchLayout.getPtr();

                            // The phone keypad also offers , + * #: text that is not a number leaves
                            // the price as it was and the dialog open.
                            try {
                                price = Float.parseFloat(text.toString());
                            } catch (NumberFormatException e) {
                                ToastUtil.getInstance().show("请输入正确的金额");
                                return;
                            }
                            priced = true;
                            squarePaymentLayout.setText(String.format("%.2f元", price));

                            // Entering a price also recounts matches from the period's start date,
                            // end date and weekday, so the label and total reflect the current
                            // period.
                            matchCount = DateUtils.weeksBetween(selectedPeriod.selectedStartYear, selectedPeriod.selectedStartMonth, selectedPeriod.selectedStartDate, selectedPeriod.selectedEndYear, selectedPeriod.selectedEndMonth, selectedPeriod.selectedEndDate, selectedPeriod.selectedDayInWeek);

                            // every other week: half the matches, rounded up
                            if (selectedPeriod.selectedFrequency == 1) {
                                // Example: 9 weeks gives ceil(9 / 2.0) = 5 matches, and 8 weeks
                                // gives 4.
                                matchCount = (int) Math.ceil(matchCount / 2.0f);
                            }

                            matchesCount.setText(String.format("共 %d 场", matchCount));

                            // Example: 80.00 per match over 5 matches gives 400.00.
                            totalFee = (matchCount * price);

                            totalFeeItemView.setText(String.format("%.2f元/场×%d场=%.2f", price, matchCount, totalFee));
                        }
                    });
                }
            }
        });

        paymentMethodLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();

                // Sends back the last picked position, if any, so the chooser can preselect it.
                if (payMethodPos != null) {
                    bundle.putInt("selected_pos", payMethodPos.intValue());
                }

                ActivityUtils.startActivityForResultWithBundle(BatchBookingActivity.this, ChoosePaymentMethodActivity.class, 121, bundle);
            }
        });

        paymentResultLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();

                // Same preselection as the payment method row.
                if (payResultPos != null) {
                    bundle.putInt("selected_pos", payResultPos.intValue());
                }

                ActivityUtils.startActivityForResultWithBundle(BatchBookingActivity.this, ChoosePaymentResultActivity.class, 122, bundle);
            }
        });


        inputTeamInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The returned Team fills the team name, contact name and phone rows in the 124
                // branch.
                bundle.putInt("mode", 1);
                ActivityUtils.startActivityForResultWithBundle(BatchBookingActivity.this, LeagueActivity.class, 124, bundle);
            }
        });

        // This local arena comes from preferences and shadows the field. It only decides the time
        // slots, while the field arena stays null until the arena chooser returns.
        Arena arena = PreferencesUtils.getArena();
        if (arena != null) {
            timeSlots = ZendezoActivityUtils.getTimeSlots(arena.weekday_bh, arena.weekday_eh);
        } else {
            timeSlots = ZendezoActivityUtils.DEFAULT_TIME_SLOTS;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed chooser leaves all fields as they were.
        if (resultCode != Activity.RESULT_OK)
            return;

        Bundle bundle = data.getExtras();
        switch (requestCode) {
            case 111:
                // Bundle.getInt gives 0 when the key is absent, so a reply without a position
                // selects the first sub-field.
                squarePos = bundle.getInt("listview_state");
                arena = (Arena) bundle.getSerializable("arena_result");

                if (arena != null) {
                    // The row shows the chosen sub-field's no, read at squarePos from the returned
                    // arena.
                    locationItem.setText(arena.sub_field.get(squarePos).no);
                }

                int startTime;
                int endTime;
                int bookType;

                // While price is still 0 no fee has been worked out, so only the label changes.
                // Otherwise the fee, match count and total are redone for the new sub-field.
                if (price != 0) {
                    // Both values are read from selectedPeriod.time with the "HH:mm" pattern:
                    // startTime is the HOUR_OF_DAY field and endTime the MINUTE field, so 18:30
                    // gives 18 and 30. calculateFee receives them in that order.
                    startTime = DateUtils.getDateField(selectedPeriod.time, "HH:mm", Calendar.HOUR_OF_DAY);
                    endTime = DateUtils.getDateField(selectedPeriod.time, "HH:mm", Calendar.MINUTE);
                    // bookType is the switch position at this moment, and the computed fee
                    // replaces price outright.
                    bookType = switchLayout.getPtr();


                    price = BusinessUtils.calculateFee(arena.sub_field.get(squarePos), selectedPeriod.duration, startTime, endTime, bookType);
                    squarePaymentLayout.setText(String.format("%.2f元", price));
                    matchCount = DateUtils.weeksBetween(selectedPeriod.selectedStartYear, selectedPeriod.selectedStartMonth, selectedPeriod.selectedStartDate, selectedPeriod.selectedEndYear, selectedPeriod.selectedEndMonth, selectedPeriod.selectedEndDate, selectedPeriod.selectedDayInWeek);

                    if (selectedPeriod.selectedFrequency == 1) {
                        matchCount = (int) Math.ceil(matchCount / 2.0f);
                    }

                    matchesCount.setText(String.format("共 %d 场", matchCount));
                    totalFee = (matchCount * price);

                    totalFeeItemView.setText(String.format("%.2f元/场×%d场=%.2f", price, matchCount, totalFee));
                }

                break;

            case 130:
                // The returned Period replaces the whole object, including start time, duration,
                // weekday and frequency.
                selectedPeriod = (Period) bundle.getSerializable(Period.BUNDLE_NAME);

                // The end time is the entry duration * 2 places after the start time's slot, so
                // one unit of duration spans two entries of timeSlots. Example: start index 4 with
                // duration 2 gives entry 8.
                String endTimeStr = ZendezoActivityUtils.getTimeSlot(timeSlots, (ZendezoActivityUtils.getTimeSlotIndex(timeSlots, selectedPeriod.time) + Integer.valueOf(selectedPeriod.duration) * 2));


                String type;
                // Frequency 0 uses the 每 wording; any other value uses 隔.
                if (selectedPeriod.selectedFrequency == 0) {
                    type = "%s - %s 每%s %s-%s";
                } else {
                    type = "%s - %s 隔%s %s-%s";
                }

                // df gives the start time as HH:mm. df2 gives the range dates as yyyy/MM/dd for
                // display only, while submit formats them as yyyy-MM-dd.
                SimpleDateFormat df = new SimpleDateFormat("HH:mm", Locale.CHINA);
                SimpleDateFormat df2 = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);

                int startTime2 = DateUtils.getDateField(selectedPeriod.time, "HH:mm", Calendar.HOUR_OF_DAY);
                int endTime2 = DateUtils.getDateField(selectedPeriod.time, "HH:mm", Calendar.MINUTE);

                String month = df2.format(new GregorianCalendar(selectedPeriod.selectedStartYear, selectedPeriod.selectedStartMonth, selectedPeriod.selectedStartDate).getTime());
                String month2 = df2.format(new GregorianCalendar(selectedPeriod.selectedEndYear, selectedPeriod.selectedEndMonth, selectedPeriod.selectedEndDate).getTime());

                // The period row is cleared and the full summary goes into the info row's label
                // instead: start date, end date, weekday name, start time and end time.
                periodItem.setText("");
                periodInfo.setLabel(String.format(type, month, month2, weekdayNames.get(String.valueOf(selectedPeriod.selectedDayInWeek + 1)),
                        df.format(new GregorianCalendar(selectedPeriod.selectedStartYear, selectedPeriod.selectedStartMonth, selectedPeriod.selectedStartDate, startTime2, endTime2).getTime()),
                        endTimeStr
                ));

                bookType = switchLayout.getPtr();
                // Unlike the arena branch, this one always recomputes the fee. arena and squarePos
                // are already set, because the period screen only opens after both are chosen.
                price = BusinessUtils.calculateFee(arena.sub_field.get(squarePos), selectedPeriod.duration, startTime2, endTime2, bookType);
                squarePaymentLayout.setText(String.format("%.2f元", price));
                matchCount = DateUtils.weeksBetween(selectedPeriod.selectedStartYear, selectedPeriod.selectedStartMonth, selectedPeriod.selectedStartDate, selectedPeriod.selectedEndYear, selectedPeriod.selectedEndMonth, selectedPeriod.selectedEndDate, selectedPeriod.selectedDayInWeek);

                if (selectedPeriod.selectedFrequency == 1) {
                    matchCount = (int) Math.ceil(matchCount / 2.0f);
                }

                matchesCount.setText(String.format("共 %d 场", matchCount));

                totalFee = (matchCount * price);

                totalFeeItemView.setText(String.format("%.2f元/场×%d场=%.2f", price, matchCount, totalFee));


				break;


            case 121:
                // Positions are kept to preselect the chooser next time. The row shows the
                // returned text, which submit maps back to an id.
                payMethodPos = bundle.getInt("selected_pos");
                paymentMethodLayout.setText(bundle.getString("result"));
                break;

            case 122:
                payResultPos = bundle.getInt("selected_pos");
                paymentResultLayout.setText(bundle.getString("result"));
                break;

            case 124:
                // Only the first contact of a returned team fills the name and phone rows.
                Team team = (Team) bundle.getSerializable(Team.BUNDLE_NAME);

                if (team != null) {
                    inputTeamInfoLayout.setText(team.team_name);
                    inputTeamInfoCustomName.setText(team.contact_man.get(0).name);
                    inputTeamInfoPhone.setText(team.contact_man.get(0).mobile);
                }

                break;

            default:
                break;

        }

    }

    private void prepareViews() {
    }


    /**
     * The layout is set before setupViews, which calls methods on the bound view fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batch);
        setupViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The add-booking menu is reused; its menu_submit item triggers the submit below.
        getMenuInflater().inflate(R.menu.menu_activity_booking_add, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_submit:
                // The checks run in this order, and the first failure shows its message and sends
                // nothing: sub-field, duration, weekday, match count, the three team rows, payment
                // method, payment result.
                if (squarePos == null) {
                    ToastUtil.getInstance().showResource(R.string.error_choose_square_first);
                } else if (selectedPeriod.duration <= 0) {
                    ToastUtil.getInstance().showResource(R.string.error_select_duration);
                } else if (selectedPeriod.selectedDayInWeek == null) {
                    ToastUtil.getInstance().showResource(R.string.error_select_booking_period);
                } else if (matchCount <= 0) {
                    ToastUtil.getInstance().showResource(R.string.error_match_count);
                } else if (TextUtils.isEmpty(inputTeamInfoCustomName.getText()) || TextUtils.isEmpty(inputTeamInfoPhone.getText()) || TextUtils.isEmpty(inputTeamInfoLayout.getText())) {
                    ToastUtil.getInstance().showResource(R.string.error_input_team_info);
                } else if (payMethodPos == null) {
                    ToastUtil.getInstance().showResource(R.string.error_select_pay_method);
                } else if (payResultPos == null) {
                    ToastUtil.getInstance().showResource(R.string.error_select_pay_result);
                } else {
                    BatchBookingRequest request = new BatchBookingRequest();
                    request.user = PreferencesUtils.getUser();
                    // The arena id comes from the arena stored in preferences, while the sub-field
                    // number below comes from the arena returned by the chooser.
                    request.arenaid = PreferencesUtils.getArena().id;
                    request.sign = PreferencesUtils.getSign();

                    BatchPeriod batchPeriod = new BatchPeriod();
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                    // Request dates use yyyy-MM-dd. The months are zero-based Calendar values,
                    // which the GregorianCalendar constructor expects.
                    batchPeriod.bdate =  df.format(new GregorianCalendar(selectedPeriod.selectedStartYear, selectedPeriod.selectedStartMonth, selectedPeriod.selectedStartDate).getTime());
                    batchPeriod.edate = df.format(new GregorianCalendar(selectedPeriod.selectedEndYear, selectedPeriod.selectedEndMonth, selectedPeriod.selectedEndDate).getTime());
                    batchPeriod.pd_type = String.valueOf(selectedPeriod.selectedFrequency);
                    batchPeriod.duration = String.valueOf(selectedPeriod.duration);
                    batchPeriod.bhour = selectedPeriod.time;
                    // The weekday is sent as selectedDayInWeek + 1, the same id used to look up
                    // the weekday name for the summary.
                    batchPeriod.weekday = String.valueOf(selectedPeriod.selectedDayInWeek + 1);

                    BatchFieldBook batchFieldBook = new BatchFieldBook();
                    batchFieldBook.fno = arena.sub_field.get(squarePos).no;
                    batchFieldBook.bk_type = String.valueOf(switchLayout.getPtr());
                    // money is the per-match price, for example String.valueOf(60f) gives "60.0";
                    // totalFee is not sent.
                    batchFieldBook.money = String.valueOf(price);
                    batchFieldBook.team_name = inputTeamInfoLayout.getText();
                    batchFieldBook.order_p = inputTeamInfoCustomName.getText();
                    batchFieldBook.order_telno = inputTeamInfoPhone.getText();
                    // Payment state and type are ids found by looking up the row text in the
                    // name-to-id maps.
                    batchFieldBook.pay_state = payStateIds.get(paymentResultLayout.getText());
                    batchFieldBook.pay_type = payTypeIds.get(paymentMethodLayout.getText());
                    batchFieldBook.remark = remarkLayout.getText();
                    batchFieldBook.sms_inform = smsInformCheckbox.isChecked() ? "1" : "0";
                    batchFieldBook.period = batchPeriod;

                    request.batch_field_book = batchFieldBook;

                    // The loading indicator is hidden in the success handler when the response is
                    // non-null, just before the screen closes.
                    showLoading();
                    HttpApi.getInstance().batchBooking(this, new ZendezoNothingResponse<BatchBookingResponse>() {
                        @Override
                        public void onSuccess(BatchBookingResponse result) {
                            onBatchBookingSuccess(result);
                        }

                        public void onBatchBookingSuccess(BatchBookingResponse response) {
                            if (response != null) {
                                hideLoading();
                                ToastUtil.getInstance().showResource(R.string.save_success);
                                // Posts a refresh event tagged with BookingFragment's simple name
                                // before finishing, so subscribers to ActivityRefreshEvent can
                                // reload.
                                EventBus.getDefault().post(new ActivityRefreshEvent(BookingFragment.class.getSimpleName()));
                                ActivityUtils.finishActivity(BatchBookingActivity.this);
                            }

                        }
                    }, request);
                }
                break;

            default:
                break;
        }
        // The superclass result is returned for every item, including after submit.
        return super.onOptionsItemSelected(item);
    }
}
