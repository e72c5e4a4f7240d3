/*
 * Lets staff enter a booking by hand, or adjust one passed in through the intent, and submit it to
 * the server. onCreate inflates the layout, then loadBookingState seeds the date with today, wires
 * each row to a picker activity and, for a passed-in booking, fills square, time and fee; after
 * that the lookup maps are built from global settings. Picker results return through
 * onActivityResult and update the shared fields, which updateDisplay turns into time and fee text.
 * The submit menu item validates those fields, copies them into a FieldBook and posts it via
 * HttpApi.
 */
package com.zendezo.manager.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;

import com.zendezo.manager.R;
import com.zendezo.manager.eventbus.ActivityRefreshEvent;
import com.zendezo.manager.fragments.BookingFragment;
import com.zendezo.manager.http.HttpApi;
import com.zendezo.manager.http.ZendezoNothingResponse;
import com.zendezo.manager.model.Arena;
import com.zendezo.manager.model.FieldBook;
import com.zendezo.manager.model.ZendezoRes;
import com.zendezo.manager.model.Square;
import com.zendezo.manager.model.Team;
import com.zendezo.manager.model.request.AddBookingRequest;
import com.zendezo.manager.model.response.AddBookingResponse;
import com.zendezo.manager.utils.BusinessUtils;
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
 * 手动添加订场界面
 */
public class AddBookingActivity extends BaseIndicatorActivity {
  private static final String TAG = AddBookingActivity.class.getSimpleName();
  /**
   * Only used to seed year, month and day with today's date; later date changes go to those three
   * fields.
   */
  private Calendar calendar;

  /**
   * Booking passed in the intent, or null for a new one; submit fills it in, creating it first if
   * still null.
   */
  private FieldBook fieldBook;

  /**
   * Starts as the arena from preferences and is replaced by a location-picker result, so it can
   * differ from the arena id sent on submit, which is read from preferences again.
   */
  Arena arena;
  /**
   * Index into arena.sub_field of the chosen square; null until a square is picked or matched from
   * the passed-in booking, and submit refuses to proceed while it is null.
   */
  Integer squarePos;
  /**
   * Booking date; month is zero-based like Calendar.MONTH, so it goes straight into
   * GregorianCalendar.
   */
  Integer year;
  Integer month;
  Integer day;
  /**
   * Booking length in hours, 0 until a time is picked or loaded; submit rejects 0 or less.
   */
  double duration;
  /**
   * Start time in HH:mm form, the pattern updateDisplay parses it with.
   */
  String bookingTime;
  /**
   * Fee last computed by updateDisplay or rescaled by the switch handler; submit sends the text
   * field's content, not this value.
   */
  float price;
  /**
   * End slot text, shown after the dash in the time row.
   */
  private String timeRange;
  /**
   * Slot labels used to find the end slot from a start time and duration.
   */
  private String[] timeSlots;

  /**
   * Set once a time is known; it decides whether picking a new square recomputes the display, and
   * submit is blocked until it is true.
   */
  private boolean timeChosen;
  /**
   * Positions last returned by the payment pickers, passed back as selected_pos so each picker can
   * reopen on the same item.
   */
  Integer payMethodPos;
  Integer payResultPos;
  /**
   * Two-way lookups filled in onCreate from global settings: the Names maps go id to name and the
   * Ids maps name to id, so a name shown in a row can be turned back into its id on submit; a
   * repeated name keeps the last id.
   */
  private Map<String, String> weekdayNames = new HashMap<String, String>();
  private Map<String, String> weekdayIds = new HashMap<String, String>();
  private Map<String, String> payStateNames = new HashMap<String, String>();
  private Map<String, String> payStateIds = new HashMap<String, String>();
  private Map<String, String> payTypeNames = new HashMap<String, String>();
  private Map<String, String> payTypeIds = new HashMap<String, String>();

  ZendezoDropdown locationItem;

  ZendezoDropdown timeItem;

  ZendezoSwitchLayout switchLayout;

  ZendezoEditItemView squarePaymentLayout;

  ZendezoDropdown paymentResultLayout;

  ZendezoDropdown paymentMethodLayout;

  CheckBox smsInformBox;

  ZendezoEditItemWithBtnView remarkLayout;

  ZendezoEditItemWithBtnView inputTeamInfoLayout;

  ZendezoEditItemWithBtnView inputTeamInfoCustomName;

  ZendezoEditItemWithBtnView inputTeamInfoPhone;

  /**
   * 加载订场信息
   */
  private void loadBookingState() {
    // getExtras is dereferenced directly, so the intent must carry extras even for a new booking;
    // the booking itself may be absent, giving null.
    fieldBook = (FieldBook)getIntent().getExtras().getSerializable(FieldBook.BUNDLE_NAME);
    calendar = Calendar.getInstance();
    year = calendar.get(Calendar.YEAR);
    month = calendar.get(Calendar.MONTH);
    day = calendar.get(Calendar.DAY_OF_MONTH);
    timeChosen = false;
    locationItem.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Bundle bundle = new Bundle();
        // Passing the current index lets the picker start at the square already chosen.
        if (squarePos != null) {
          bundle.putInt("listview_state", squarePos);
        }
        ActivityUtils.startActivityForResultWithBundle(AddBookingActivity.this,
            ChooseArenaActivity.class, 111, bundle);
      }
    });

    timeItem.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The time picker needs both arena and square, so until both are known only a toast asking
        // for a place is shown.
        if (arena != null && squarePos != null) {
          Bundle bundle = new Bundle();
          bundle.putSerializable("arena", arena);
          bundle.putInt("year", year);
          bundle.putInt("month", month);
          bundle.putInt("date", day);
          bundle.putDouble("duration", duration);
          bundle.putString("time", bookingTime);
          bundle.putInt("pos", squarePos);
          ActivityUtils.startActivityForResultWithBundle(AddBookingActivity.this,
              UsingTimeActivity.class, 113, bundle);
        } else {
          ToastUtil.getInstance().showResource(R.string.err_unselect_place);
        }
      }
    });

    switchLayout.setOnSwitcherChangeHandler(new ZendezoSwitchLayout.OnSwitcherChange() {
      @Override
      public void onSwitched(int index) {
        // Switching tabs rescales the amount already shown: tab 0 doubles it, tab 1 halves it,
        // e.g. 150.00 becomes 300.00 and back. Empty text is left alone; non-numeric text throws
        // from parseFloat. Amounts are written with Locale.CHINA, so the decimal point that
        // parseFloat reads back does not follow the device locale.
        switch (index) {
          case 0:
            squarePaymentLayout.setLabel(getResources().getString(R.string.payment_id1));
            if (!StringUtils.isEmpty(squarePaymentLayout.getText())) {
              price = Float.parseFloat(squarePaymentLayout.getText()) * 2;
              squarePaymentLayout.setText(String.format(Locale.CHINA, "%.2f", price));
            }
            break;

          case 1:
            squarePaymentLayout.setLabel(getResources().getString(R.string.payment_id4));
            if (!StringUtils.isEmpty(squarePaymentLayout.getText())) {
              price = Float.parseFloat(squarePaymentLayout.getText());
              squarePaymentLayout.setText(String.format(Locale.CHINA, "%.2f", price / 2.0f));
            }
            break;
        }
      }
    });

    paymentMethodLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Bundle bundle = new Bundle();
        if (payMethodPos != null) {
          bundle.putInt("selected_pos", payMethodPos);
        }
        ActivityUtils.startActivityForResultWithBundle(AddBookingActivity.this,
            ChoosePaymentMethodActivity.class, 121, bundle);
      }
    });

    paymentResultLayout.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        Bundle bundle = new Bundle();
        if (payResultPos != null) {
          bundle.putInt("selected_pos", payResultPos);
        }
        ActivityUtils.startActivityForResultWithBundle(AddBookingActivity.this,
            ChoosePaymentResultActivity.class, 122, bundle);
      }
    });

    inputTeamInfoLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Bundle bundle = new Bundle();
        // Mode 1 is passed to LeagueActivity; its Team result under request code 124 fills the
        // team name, contact and phone rows.
        bundle.putInt("mode", 1);
        ActivityUtils.startActivityForResultWithBundle(AddBookingActivity.this,
            LeagueActivity.class, 124, bundle);
      }
    });

    arena = PreferencesUtils.getArena();
    if (arena != null) {
      // Time slots within the arena's weekday opening hours
      timeSlots = ZendezoActivityUtils.getTimeSlots(arena.weekday_bh, arena.weekday_eh);
    } else {
      timeSlots = ZendezoActivityUtils.DEFAULT_TIME_SLOTS;
    }

    // Editing an existing booking: arena is dereferenced below, so an arena must be stored in
    // preferences, and updateDisplay indexes sub_field with squarePos, so the booking's fno must
    // match a square.
    if (fieldBook != null) {
      bookingTime = fieldBook.bhour;
      timeRange = ZendezoActivityUtils.getEndTime(timeSlots, bookingTime, Double.valueOf(fieldBook.duration));
      int i = 0;
      // Linear scan for the square whose number equals the booking's fno; if several match, the
      // last one wins.
      for (Square sq : arena.sub_field) {
        if (sq.no.equals(fieldBook.fno)) {
          squarePos = i;
          locationItem.setText(fieldBook.fno);
        }
        i++;
      }
      duration = Double.valueOf(fieldBook.duration);
      // bk_date is read as year, month and day separated by dashes, the yyyy-MM-dd form that
      // submit writes.
      String[] dates = fieldBook.bk_date.split("-");
      year = Integer.valueOf(dates[0]);
      month = Integer.valueOf(dates[1]) - 1; // Calendar.MONTH in [0,11]
      day = Integer.valueOf(dates[2]);
      timeChosen = true;
      updateDisplay();
    }
  }

  /**
   * 更新界面上的视图显示
   */
  private void updateDisplay() {
    SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);
    // endHour holds the minute field: for bookingTime 18:30, startHour is 18 and endHour 30,
    // giving a start of 18:30 on the chosen day.
    int startHour = DateUtils.getDateField(bookingTime, "HH:mm", Calendar.HOUR_OF_DAY);
    int endHour = DateUtils.getDateField(bookingTime, "HH:mm", Calendar.MINUTE);
    String splitor = "-";
    // The row reads the formatted start, a dash, then the end slot; e.g. a start of 18:30 with
    // timeRange 20:00 ends in "18:30-20:00".
    timeItem.setText(String.format("%s%s%s", format.format(
            new GregorianCalendar(year, month, day, startHour, endHour).getTime()), splitor,
        timeRange));
    int ptr = switchLayout.getPtr();
    // The fee depends on square, duration, start time and the current switch tab, and this method
    // is where it is recomputed after any of them changes.
    price = BusinessUtils.calculateFee(arena.sub_field.get(squarePos), duration, startHour, endHour, ptr);
    squarePaymentLayout.setText(String.format(Locale.CHINA, "%.2f", price));
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled pickers leave every field unchanged; with RESULT_OK the data intent is assumed to
    // carry extras.
    if (resultCode == RESULT_OK) {
      Bundle bundle = data.getExtras();
      // Request codes of the pickers started from the listeners above
      switch (requestCode) {
        case 111:
          // squarePos changes even if no arena comes back, in which case the location text keeps
          // its old value.
          squarePos = bundle.getInt("listview_state");
          arena = (Arena)bundle.getSerializable("arena_result");
          if (arena != null) {
            locationItem.setText(arena.sub_field.get(squarePos).no);
          }
          if (timeChosen) {
            updateDisplay(); // Refresh time&price info when arena changed
          }
          break;

        case 113:
          year = data.getExtras().getInt("year");
          month = data.getExtras().getInt("month");
          day = data.getExtras().getInt("date");
          duration = data.getExtras().getDouble("duration");
          bookingTime = data.getExtras().getString("time");
          // The end slot lies two slots per hour after the start, e.g. duration 1.5 moves 3 slots
          // on; the int cast drops any fraction of a slot.
          int idx = ZendezoActivityUtils.getTimeSlotIndex(timeSlots, bookingTime);
          timeRange = ZendezoActivityUtils.getTimeSlot(timeSlots, idx + (int)(duration * 2));
          timeChosen = true;
          updateDisplay();
          break;

        case 121:
          // An empty result keeps the previous choice and position.
          if (!TextUtils.isEmpty(bundle.getString("result"))) {
            paymentMethodLayout.setText(bundle.getString("result"));
            payMethodPos =
                bundle.getInt("selected_pos");
          }
          break;

        case 122:
          if (!TextUtils.isEmpty(bundle.getString("result"))) {
            paymentResultLayout.setText(bundle.getString("result"));
            payResultPos =
                bundle.getInt("selected_pos");
          }
          break;

        case 124:
          Team selectedTeam = (Team)bundle.getSerializable(Team.BUNDLE_NAME);
          if (selectedTeam != null) {
            inputTeamInfoLayout.setText(selectedTeam.team_name);
            // Only the first contact is used, so a team with an empty contact list throws here.
            inputTeamInfoCustomName.setText(selectedTeam.contact_man.get(0).name);
            inputTeamInfoPhone.setText(selectedTeam.contact_man.get(0).mobile);
          }
          break;
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_booking);
    // Must follow setContentView, since it sets listeners and text on the inflated views.
    loadBookingState();

    for (ZendezoRes weekday : PreferencesUtils.getGlobal().weekday) {
      weekdayNames.put(weekday.id, weekday.name);
      weekdayIds.put(weekday.name, weekday.id);
    }
    for (ZendezoRes payState : PreferencesUtils.getGlobal().pay_state) {
      payStateNames.put(payState.id, payState.name);
      payStateIds.put(payState.name, payState.id);
    }
    for (ZendezoRes payType : PreferencesUtils.getGlobal().pay_type) {
      payTypeNames.put(payType.id, payType.name);
      payTypeIds.put(payType.name, payType.id);
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_add_booking_activity, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Checks run in order and the first failure shows its toast and stops; every path then reaches
    // the super call at the end.
    switch (item.getItemId()) {
      case R.id.action_book_submit:
        if (squarePos == null) {
          ToastUtil.getInstance().showResource(R.string.err_unselect_place);
          break;
        }

        if (duration <= 0) {
          ToastUtil.getInstance().showResource(R.string.err_unselect_duration);
          break;
        }

        if (!timeChosen) {
          ToastUtil.getInstance().showResource(R.string.err_unselect_time);
          break;
        }

        // Team name, contact name and phone must all be filled in.
        if (TextUtils.isEmpty(inputTeamInfoCustomName.getText()) ||
            TextUtils.isEmpty(inputTeamInfoPhone.getText()) ||
            TextUtils.isEmpty(inputTeamInfoLayout.getText())) {
          ToastUtil.getInstance().showResource(R.string.err_team_info);
          break;
        }

        if (StringUtils.isEmpty(paymentMethodLayout.getText())) {
          ToastUtil.getInstance().showResource(R.string.toast_no_payment_type);
          break;
        }

        if (StringUtils.isEmpty(paymentResultLayout.getText())) {
          ToastUtil.getInstance().showResource(R.string.toast_no_payment_result);
          break;
        }

        // The loading indicator shown here is hidden in the success callback.
        showLoading();
        AddBookingRequest request = new AddBookingRequest();
        request.user = PreferencesUtils.getUser();
        request.sign = PreferencesUtils.getSign();
        if (PreferencesUtils.getArena() != null) {
          request.arenaid = PreferencesUtils.getArena().id;
        }

        // A new booking gets a fresh FieldBook; a passed-in one is overwritten in place.
        if (fieldBook == null) {
          fieldBook = new FieldBook();
        }
        fieldBook.fno = arena.sub_field.get(squarePos).no;
        fieldBook.bhour = bookingTime;
        fieldBook.duration = String.valueOf(duration);
        // Booking type is the current switch tab index as text.
        fieldBook.bk_type = String.valueOf(switchLayout.getPtr());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // month stays zero-based because GregorianCalendar expects it, and the output uses the
        // yyyy-MM-dd form that loadBookingState splits.
        fieldBook.bk_date = format.format(
            new GregorianCalendar(year, month, day).getTime());
        fieldBook.team_name = inputTeamInfoLayout.getText();
        fieldBook.order_telno = inputTeamInfoPhone.getText();
        fieldBook.order_p = inputTeamInfoCustomName.getText();
        // The amount sent is the displayed text, including any rescaling by the switch.
        fieldBook.money = squarePaymentLayout.getText();
        // Displayed names are mapped back to ids; a name missing from the maps yields null.
        fieldBook.pay_state = payStateIds.get(paymentResultLayout.getText());
        fieldBook.pay_type = payTypeIds.get(paymentMethodLayout.getText());
        fieldBook.remark = remarkLayout.getText();
        // SMS flag sent as "1" when checked, else "0".
        fieldBook.sms_inform = String.valueOf(smsInformBox.isChecked() ? 1 : 0);
        request.field_book = fieldBook;

        HttpApi.getInstance().addBooking(this, new ZendezoNothingResponse<AddBookingResponse>() {
          @Override
          public void onSuccess(AddBookingResponse result) {
            onBookingAdded(result);
          }

          public void onBookingAdded(AddBookingResponse response) {
            hideLoading();
            ToastUtil.getInstance().showResource(R.string.toast_offline_status);
            // Posts a refresh event tagged with BookingFragment's simple class name, then closes
            // this screen.
            EventBus.getDefault().post(new ActivityRefreshEvent(BookingFragment.class.getSimpleName()));
            ActivityUtils.finishActivity(AddBookingActivity.this);
          }
        }, request);
        break;
    }

    return super.onOptionsItemSelected(item);
  }
}
