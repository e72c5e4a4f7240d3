/*
 * Test base that builds a signed-in manager's arena on the server through HttpApi, opens
 * MainActivity's board tab under Robolectric, and reads the board back as a compact string.
 * Subclasses usually call arena(), then optionally book() or lock(), then openBoard(), then drive
 * screens with menu(), tap(), pick(), period() and team(). Each started screen is followed with
 * next() and its result is handed back with reply(). Every ActivityController built here goes into
 * one list, and all of them are destroyed after each test.
 */
package com.zendezo.manager.booking;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.google.gson.Gson;
import com.zendezo.manager.*;
import com.zendezo.manager.activities.*;
import com.zendezo.manager.http.*;
import com.zendezo.manager.model.*;
import com.zendezo.manager.model.request.*;
import com.zendezo.manager.model.response.CreateAreanResponse;
import com.zendezo.manager.utils.PreferencesUtils;
import com.zendezo.manager.widget.*;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.time.LocalDate;
import java.util.*;
import java.util.function.Consumer;

/** A manager with an arena (fields A, B and AB made of both; 08:00-22:00) on MainActivity's first tab. */
public abstract class BoardCase extends AppTestCase {
  /**
   * View ids in the order team() reads them: team name, contact, phone, payment method chooser,
   * payment result chooser; BATCH_TEAM is the same order for the batch form.
   */
  static final int[] BOOKING_TEAM = {R.id.inputTeamInfoLayout, R.id.inputTeamInfoCustomName, R.id.inputTeamInfoPhone,
      R.id.paymentMethodLayout, R.id.paymentResultLayout};
  static final int[] BATCH_TEAM = {R.id.input_team_info, R.id.custom_name, R.id.phone, R.id.payment_method, R.id.payment_result};
  static final Gson GSON = new Gson();
  /**
   * Every controller built by openBoard() or next(), so closeScreens() can destroy them all after
   * the test.
   */
  private final List<ActivityController<?>> opened = new ArrayList<>();
  protected MainActivity main;
  protected View board;

  @After public void closeScreens() {
    for (ActivityController<?> c : opened) c.destroy();
  }

  /**
   * Only records that onSuccess ran, so call() has a flag to wait on.
   */
  static class Reply extends ZendezoNothingResponse<ResponseResult> {
    boolean ok;
    @Override public void onSuccess(ResponseResult r) { ok = true; }
  }

  /** Sends a request and waits for its success. */
  @SuppressWarnings({"rawtypes", "unchecked"})
  static void call(Consumer<ZendezoNothingResponse> send) {
    // The handler is created before sending so the flag exists by the time the response arrives.
    Reply r = new Reply();
    send.accept(r);
    waitFor(() -> r.ok);
  }

  /** A request of this type from JSON members, with the manager's user and sign and the stored arena's id. */
  static <T> T req(Class<T> type, String json) {
    // The arena id comes from the stored arena; with none stored, arenaid is sent as an empty
    // string.
    Arena a = PreferencesUtils.getArena();
    // Names and most values are unquoted and rely on Gson's lenient parsing; values holding ':'
    // such as times must be quoted by the caller.
    return GSON.fromJson("{user:" + GSON.toJson(PreferencesUtils.getUser()) + ",sign:" + GSON.toJson(PreferencesUtils.getSign())
        + ",arenaid:'" + (a == null ? "" : a.id) + "'," + json + "}", type);
  }

  /** Signs in (unless phone is null) and creates the arena through HttpApi; stores it as current if asked. */
  protected Arena arena(String phone, boolean store) {
    // Clearing first makes the create request go out with an empty arenaid rather than a previous
    // test's arena.
    PreferencesUtils.clearArena();
    if (phone != null) signIn(phone, "pw" + phone);
    // Fields A and B are each priced two ways, and AB is a third field; the name takes the user id
    // from index 7 on.
    CreateAreanRequest create = req(CreateAreanRequest.class, "arena:{name:馆" + PreferencesUtils.getUser().id.substring(7)
        + ",weekday_bh:'08:00',weekday_eh:'22:00',least_dura:1,sub_field:[{no:A,fee_mode:0,cost:100},{no:B,fee_mode:1,span_fee:"
        + "[{begin:8,end:19,cost:100},{begin:19,end:22,cost:200}]},{no:AB,fee_mode:0,cost:100}]}");
    Arena[] got = new Arena[1];
    HttpApi.getInstance().createArena(RuntimeEnvironment.getApplication(), new ZendezoNothingResponse<CreateAreanResponse>() {
      @Override public void onSuccess(CreateAreanResponse r) { got[0] = r.data; }
    }, create);
    waitFor(() -> got[0] != null);
    // Saved before the grouping request so req() fills in the new arena's id.
    PreferencesUtils.saveArena(got[0]);
    // Makes AB the parent of A and B; this is why AB shows auto-lock blocks wherever A or B is
    // taken.
    ManageSquareRequest group = req(ManageSquareRequest.class, "reqtype:0,component:[{parent_no:AB,child_no:[A,B]}]");
    call(h -> HttpApi.getInstance().manageComponent(RuntimeEnvironment.getApplication(), h, group));
    // With store false, the arena exists on the server but the board must find it on its own.
    if (!store) PreferencesUtils.clearArena();
    return got[0];
  }

  /** A two-hour booking today, made on the server as the booking form sends it. */
  protected void book(String fno, String bhour, String type, String team, String paid) {
    // type and paid go into bk_type and pay_state unquoted; the date is today's ISO form, for
    // example 2-hour from bhour 10:00 covers 10:00-12:00.
    AddBookingRequest b = req(AddBookingRequest.class, String.format("field_book:{fno:%s,bhour:'%s',duration:2,bk_type:%s,bk_date:'%s',"
        + "team_name:%s,order_p:联系人,order_telno:'13900000000',money:100,pay_state:%s,pay_type:0}", fno, bhour, type, LocalDate.now(), team, paid));
    call(h -> HttpApi.getInstance().addBooking(RuntimeEnvironment.getApplication(), h, b));
  }

  /** A lock made on the server on these fields, today 14:00-16:00, reason 维修. */
  protected void lock(String fnos) {
    // '%2$s' reuses the date for edate, so the lock spans today only.
    LockSquareRequest l = req(LockSquareRequest.class, String.format("field_lock:{fnos:[%s],reason:1,remark:换草皮,"
        + "period:{bdate:'%s',edate:'%2$s',pd_type:2,bhour:'14:00',duration:2}}", fnos, LocalDate.now()));
    call(h -> HttpApi.getInstance().lockField(RuntimeEnvironment.getApplication(), h, l));
  }

  /** MainActivity on its first tab; with a stored arena, once its board has loaded. */
  protected void openBoard() {
    // setup() runs the full create-start-resume lifecycle before the fragment is read.
    ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
    opened.add(c);
    main = c.get();
    board = main.getSupportFragmentManager().getFragments().get(0).getView();
    // The idle count is filled only once a day's data has loaded, so a non-empty value marks a
    // loaded board; with no stored arena there is nothing to wait for.
    if (PreferencesUtils.getArena() != null) waitFor(() -> text(R.id.today_idle_text).length() > 0);
  }

  protected String text(int id) {
    return ((TextView) board.findViewById(id)).getText().toString();
  }

  /** Taps this item of the board's toolbar menu and follows the screen it opens, if any. */
  protected <T extends Activity> T menu(int id, Class<T> opens) {
    ((Toolbar) board.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
    // Passing null skips following, for items that open a dialog or only toast.
    return opens == null ? null : next(main, opens);
  }

  /** Taps the previous or next day button and waits for that day's board. */
  protected void step(int id) {
    ((TextView) board.findViewById(R.id.today_idle_text)).setText("");
    board.findViewById(id).performClick();
    waitFor(() -> text(R.id.today_idle_text).length() > 0);
  }

  protected static String toastOf(Runnable action) {
    // Counting before the action makes the wait pass only on a toast raised by this action.
    int n = ShadowToast.shownToastCount();
    action.run();
    waitFor(() -> ShadowToast.shownToastCount() > n);
    return lastToast();
  }

  /** The tappable cells of a field's column (0 A, 1 B, 2 AB): free ones (TextViews) and blocks. */
  protected List<View> cells(int column) {
    List<View> out = new ArrayList<>();
    // Columns sit at child indexes 2, 4 and 6 of baseLayout's second child, every other child, so
    // column c maps to 2 + 2 * c.
    collect(((ViewGroup) ((ViewGroup) board.findViewById(R.id.baseLayout)).getChildAt(1)).getChildAt(2 + 2 * column), out);
    return out;
  }

  protected static void collect(View v, List<View> out) {
    // Descent stops at the first clickable view, so a block with clickable children still counts
    // once.
    if (v.hasOnClickListeners()) out.add(v);
    else for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
  }

  /** Each column: counts of free cells between [blocks] (team and type; 锁 a lock, 自 an auto-lock). */
  protected String cells() {
    StringBuilder s = new StringBuilder();
    ViewGroup columns = (ViewGroup) ((ViewGroup) board.findViewById(R.id.baseLayout)).getChildAt(1);
    // Stops when the next even child index would run past the columns present.
    for (int c = 0; 2 + 2 * c < columns.getChildCount(); c++) {
      int n = 0;
      for (View v : cells(c)) {
        if (v instanceof TextView) n++;
        else {
          // A block closes the current free run; for a 10:00 booking on A the column reads 4[甲队
          // 包场]21, since 08:00-10:00 gives 4 free rows.
          s.append(n).append('[').append(label(v)).append(']');
          n = 0;
        }
      }
      s.append(n).append(' ');
    }
    return s.toString().trim();
  }

  private static String label(View v) {
    if (v instanceof TextView) return ((TextView) v).getText().toString();
    // Lock and auto-lock icons are told apart only by the resource the drawable was created from.
    if (v instanceof ImageView) return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == R.mipmap.lock_ic ? "锁" : "自";
    String l = "";
    // A block drawn as a group is labelled by joining its children's labels in order.
    for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) l += label(((ViewGroup) v).getChildAt(i));
    return l;
  }

  /** The board shows these cells, once its reload has come in. */
  protected void shows(String expected) {
    // If the wait gives up with an AssertionError, assertEquals repeats the comparison so the
    // failure reports expected and actual text.
    try {
      waitFor(() -> cells().equals(expected));
    } catch (AssertionError e) {
      assertEquals(expected, cells());
    }
  }

  /** Taps the n-th free cell (free: n-th free row) or the n-th block of a column. */
  protected void tap(int column, boolean free, int n) {
    List<View> l = new ArrayList<>();
    // Keeps free TextViews when free is true and blocks otherwise, so n counts within one kind
    // only.
    for (View v : cells(column)) if (v instanceof TextView == free) l.add(v);
    l.get(n).performClick();
  }

  /** The screen the app started from this one, built as Android would. */
  protected <T extends Activity> T next(Activity from, Class<T> type) {
    // peek waits without consuming; get then consumes it, so a later next() sees the following
    // start.
    waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
    Intent i = shadowOf(from).getNextStartedActivity();
    assertEquals(type.getName(), i.getComponent().getClassName());
    // Built from the started Intent so the new screen receives the extras the app put in it.
    ActivityController<T> c = Robolectric.buildActivity(type, i).setup();
    opened.add(c);
    return c.get();
  }

  /** Hands the finished screen's result back to the screen that started it. */
  protected static void reply(Activity to, Activity child) {
    assertTrue(child.isFinishing());
    // Robolectric matches the child's launch intent to the startActivityForResult call to find the
    // request code.
    shadowOf(to).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
  }

  /** Taps the item, then in the chooser it opens checks these rows, taps done and returns. */
  protected void pick(Activity from, int item, Class<? extends Activity> type, int... rows) {
    from.findViewById(item).performClick();
    Activity c = next(from, type);
    // ChooseArenaActivity uses its own list id; the other choosers share singleChoiceListView.
    ListView list = c.findViewById(type == ChooseArenaActivity.class ? R.id.chooseArenaListView : R.id.singleChoiceListView);
    waitFor(() -> list.getAdapter() != null);
    // Several rows can be given for multi-select choosers, such as fields A and B together.
    for (int r : rows) list.performItemClick(null, r, r);
    shadowOf(c).clickMenuItem(R.id.action_done);
    reply(from, c);
  }

  /** Taps this row of the list dialog just shown. */
  protected static void pickInDialog(int row) {
    ListView list = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
    // A real row view is passed rather than null as the clicked view.
    list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
  }

  protected static void type(Activity a, int id, String text) {
    View v = a.findViewById(id);
    // Form fields are one of two edit widgets; any other view type fails the cast.
    if (v instanceof ZendezoEditItemView) ((ZendezoEditItemView) v).setText(text);
    else ((ZendezoEditItemWithBtnView) v).setText(text);
  }

  /** Fills team, contact and phone (ids[0..2]) and picks the payment method and result rows (ids[3], ids[4]). */
  protected void team(Activity f, int[] ids, String name, int method, int result) {
    type(f, ids[0], name);
    type(f, ids[1], "张三");
    type(f, ids[2], "13800000000");
    pick(f, ids[3], ChoosePaymentMethodActivity.class, method);
    pick(f, ids[4], ChoosePaymentResultActivity.class, result);
  }

  /**
   * Sets a period on PeriodSettingActivity as a user does and hands it back: today to today + days,
   * start row (0 is 08:00), hours, frequency row, weekday row (Monday 0; none when daily).
   */
  protected void period(Activity from, int item, int days, int timeRow, String hours, int freq, int weekday) {
    from.findViewById(item).performClick();
    PeriodSettingActivity p = next(from, PeriodSettingActivity.class);
    p.findViewById(R.id.endDateLayout).performClick();
    waitFor(() -> true);
    LocalDate end = LocalDate.now().plusDays(days);
    ((DatePickerDialog) ((FragmentActivity) p).getSupportFragmentManager().findFragmentByTag("end_datepciker"))
        .onDayOfMonthSelected(end.getYear(), end.getMonthValue() - 1, end.getDayOfMonth());
    p.findViewById(R.id.period_startTimeLayout).performClick();
    // Rows are half-hours from 08:00, so row 22 is 19:00 and row 20 is 18:00.
    pickInDialog(timeRow);
    type(p, R.id.period_durationLayout, hours);
    pick(p, R.id.usingFrequency, UsingPeriodActivity.class, freq);
    // Row 2 of the frequency chooser is the daily case, which has no weekday to pick.
    if (freq != 2) pick(p, R.id.usingDays, PickDayActivity.class, weekday);
    shadowOf(p).clickMenuItem(R.id.action_save);
    reply(from, p);
  }

  /** "yyyy-MM-dd (周X)" of today + offset. */
  protected static String day(int offset) {
    LocalDate d = LocalDate.now().plusDays(offset);
    return d + " (" + weekName(offset) + ")";
  }

  protected static String weekName(int offset) {
    // Indexes Monday 0 through Sunday 6 into the day-name characters.
    return "周" + "一二三四五六日".charAt(weekday(offset));
  }

  /** Monday 0 .. Sunday 6, of today + offset. */
  protected static int weekday(int offset) {
    // DayOfWeek values run 1 to 7 from Monday, so subtracting 1 gives 0 to 6.
    return LocalDate.now().plusDays(offset).getDayOfWeek().getValue() - 1;
  }
}
