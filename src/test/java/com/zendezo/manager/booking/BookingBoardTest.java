/*
 * Exercises the booking board end to end, with each test building its own arena and data on the
 * server, opening MainActivity and checking the board string from BoardCase.cells(). Forms opened
 * from the board's menu or from tapped cells are filled as a user would and submitted, and each
 * test then checks the confirmation toast and the board after its reload. An empty column is 29
 * free half-hour rows, so each 2-hour block takes 4 rows and, for example, 4 rows before plus 21
 * after account for all 29.
 */
package com.zendezo.manager.booking;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.*;

import com.zendezo.manager.R;
import com.zendezo.manager.activities.*;
import com.zendezo.manager.http.HttpApi;
import com.zendezo.manager.model.Arena;
import com.zendezo.manager.model.request.CreateTeamContactRequest;
import com.zendezo.manager.utils.PreferencesUtils;
import com.zendezo.manager.widget.*;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.*;

/** Booking board jobs B1-B9, from MainActivity's first tab. */
public class BookingBoardTest extends BoardCase {
  /**
   * Column A has the 10:00 booking (4 rows before, 21 after); column B has the 14:00 lock (12
   * before, 13 after); AB shows an auto-lock for each.
   */
  static final String TODAY_BOARD = "4[甲队 包场]21 12[锁]13 4[自]4[自]13";

  /**
   * Matches the slash date format of the period summaries on the booking and lock forms.
   */
  static String ymd(int offset) {
    return LocalDate.now().plusDays(offset).format(DateTimeFormatter.ofPattern("yyyy/MM/dd"));
  }

  @Test public void dayBoardShowsBookingsLocksAndAutoLocksAndMovesBetweenDays() {
    arena("13910000101", true);
    book("A", "10:00", "0", "甲队", "1");
    lock("B");
    openBoard();
    assertEquals("今天 " + day(0), text(R.id.date_text));
    shows(TODAY_BOARD);
    assertTrue(board.findViewById(R.id.area_timetable).isShown() && !screenText(main).contains("暂无数据"));
    assertEquals("34", text(R.id.today_idle_text));
    step(R.id.btn_next_day);
    assertEquals(day(1), text(R.id.date_text));
    // The booking and lock are for today only, so the next day has 29 free rows in each column.
    assertEquals("29 29 29", cells());
    assertEquals("42", text(R.id.today_idle_text));
    step(R.id.btn_previous_day);
    assertEquals("今天 " + day(0), text(R.id.date_text));
    assertEquals(TODAY_BOARD, cells());
  }

  @Test public void firstRunLoadsTheCurrentArenaOrOffersToCreateOne() {
    signIn("13910000201", "pw13910000201");
    // With no stored arena, openBoard() skips its load wait and the empty layout should appear.
    PreferencesUtils.clearArena();
    openBoard();
    waitFor(() -> board.findViewById(R.id.empty_layout).isShown());
    ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
    Intent create = shadowOf(main).getNextStartedActivity();
    assertEquals(CreateBallArenaActivity.class.getName(), create.getComponent().getClassName());
    // The create screen is started with action 1.
    assertEquals(1, create.getIntExtra("action", 0));
    assertEquals("请先添加球馆", toastOf(() -> menu(R.id.menu_share_today, null)));
    assertEquals("请先添加球馆", toastOf(() -> board.findViewById(R.id.btn_next_day).performClick()));

    // Created on the server but not stored, so the second board must find it and store it.
    Arena a = arena(null, false);
    openBoard();
    // Needed here because openBoard() saw no stored arena and did not wait.
    waitFor(() -> text(R.id.today_idle_text).length() > 0);
    assertEquals(a.id, PreferencesUtils.getArena().id);
    assertEquals("29 29 29", cells());
    assertFalse(board.findViewById(R.id.empty_layout).isShown());
  }

  @Test public void bookOnceFromTheMenu() {
    arena("13910000301", true);
    openBoard();
    AddBookingActivity f = menu(R.id.menu_add_booking_field, AddBookingActivity.class);
    pick(f, R.id.locationItem, ChooseArenaActivity.class, 0);
    f.findViewById(R.id.timeItem).performClick();
    UsingTimeActivity t = next(f, UsingTimeActivity.class);
    t.findViewById(R.id.usingTime_startTimeLayout).performClick();
    // Row 22 picks 19:00, giving the 19:00-21:00 text checked below.
    pickInDialog(22);
    type(t, R.id.usingTime_durationLayout, "2");
    shadowOf(t).clickMenuItem(R.id.menu_ok);
    reply(f, t);
    String date = LocalDate.now().format(DateTimeFormatter.ofPattern("MM月dd日"));
    assertEquals(date + " 19:00-21:00", ((ZendezoDropdown) f.findViewById(R.id.timeItem)).getText());
    ZendezoEditItemView price = (ZendezoEditItemView) f.findViewById(R.id.squarePaymentLayout);
    assertEquals("200.00", price.getText());
    f.findViewById(R.id.timeItem).performClick();
    assertEquals("2", ((ZendezoEditItemView) next(f, UsingTimeActivity.class).findViewById(R.id.usingTime_durationLayout)).getText());
    ((LinearLayout) f.findViewById(R.id.buttons)).getChildAt(1).performClick();
    assertEquals("100.00", price.getText());
    call(h -> HttpApi.getInstance().createTeamContact(RuntimeEnvironment.getApplication(), h, req(CreateTeamContactRequest.class,
        "team_contact:{team_name:乙队,contact_man:[{name:张三,mobile:'13800000000'}]}")));
    List<View> label = new ArrayList<>();
    collect(f.findViewById(R.id.inputTeamInfoLayout), label);
    // The first clickable part of the team field opens LeagueActivity.
    label.get(0).performClick();
    LeagueActivity league = next(f, LeagueActivity.class);
    ListView teams = (ListView) league.findViewById(R.id.league_listview);
    waitFor(() -> teams.getAdapter() != null && teams.getAdapter().getCount() > 1);
    // Row 1 is used because the wait requires more than one row; the chosen team fills the contact
    // as 张三.
    teams.getAdapter().getView(1, null, teams).findViewById(R.id.leagueLayout).performClick();
    reply(f, league);
    assertEquals("张三", ((ZendezoEditItemWithBtnView) f.findViewById(R.id.inputTeamInfoCustomName)).getText());
    pick(f, R.id.paymentMethodLayout, ChoosePaymentMethodActivity.class, 1);
    pick(f, R.id.paymentResultLayout, ChoosePaymentResultActivity.class, 1);
    shadowOf(f).clickMenuItem(R.id.action_book_submit);
    waitFor(f::isFinishing);
    assertEquals("预订成功", lastToast());
    // The 19:00 booking leaves 22 rows before it and 3 after, with AB auto-locked the same way.
    shows("22[乙队 约战]3 29 22[自]3");
  }

  @Test public void bookPeriodically() {
    arena("13910000401", true);
    openBoard();
    BatchBookingActivity f = menu(R.id.menu_batch_booking, BatchBookingActivity.class);
    pick(f, R.id.location_choice_item, ChooseArenaActivity.class, 0);
    // Weekly on today's weekday from today to today + 14 hits days 0, 7 and 14, hence 3 sessions
    // at 200.00, or 600.00.
    period(f, R.id.schedule_item, 14, 22, "2", 0, weekday(0));
    String screen = screenText(f);
    assertTrue(screen, screen.contains(ymd(0) + " - " + ymd(14) + " 每" + weekName(0) + " 19:00-21:00"));
    assertTrue(screen, screen.contains("共 3 场") && screen.contains("200.00元/场×3场=600.00"));
    f.findViewById(R.id.square_payment).performClick();
    Dialog price = ShadowDialog.getLatestDialog();
    ((EditText) price.findViewById(R.id.edit_text)).setText("1,5");
    // An input with a comma is rejected and the price dialog stays open.
    assertEquals("请输入正确的金额", toastOf(() -> price.findViewById(R.id.enter).performClick()));
    assertTrue(price.isShowing());
    ((EditText) price.findViewById(R.id.edit_text)).setText("150");
    price.findViewById(R.id.enter).performClick();
    screen = screenText(f);
    // At 150 the total becomes 150.00 × 3 = 450.00.
    assertTrue(screen, !price.isShowing() && screen.contains("150.00元") && screen.contains("150.00元/场×3场=450.00"));
    team(f, BATCH_TEAM, "丙队", 0, 0);
    shadowOf(f).clickMenuItem(R.id.menu_submit);
    waitFor(f::isFinishing);
    assertEquals("保存成功", lastToast());
    for (int d = 0; d <= 14; d++) {
      if (d > 0) step(R.id.btn_next_day);
      // Only days 0, 7 and 14 carry the weekly booking.
      shows(d % 7 == 0 ? "22[丙队 包场]3 29 22[自]3" : "29 29 29");
    }
  }

  @Test public void lockFieldsForAPeriod() {
    arena("13910000501", true);
    openBoard();
    LockSquaresActivity f = menu(R.id.menu_lock_field, LockSquaresActivity.class);
    // Rows 0 and 1 pick A and B together, so today and today + 7 give 2 fields × 2 days = 4
    // sessions.
    pick(f, R.id.chooseArenaLayout, ChooseArenaActivity.class, 0, 1);
    period(f, R.id.periodItem, 7, 20, "2", 0, weekday(0));
    String screen = screenText(f);
    assertTrue(screen, screen.contains(ymd(0) + " - " + ymd(7) + " 每" + weekName(0) + " 18:00-20:00") && screen.contains("共 4 场"));
    f.findViewById(R.id.lockReasonLayout).performClick();
    PopupWindow reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    ((GridView) reasons.getContentView().findViewById(R.id.gridView)).performItemClick(null, 1, 1);
    reasons.getContentView().findViewById(R.id.confirm).performClick();
    ((EditText) f.findViewById(R.id.remarks_edit)).setText("修草");
    shadowOf(f).clickMenuItem(R.id.action_save);
    waitFor(f::isFinishing);
    assertEquals("锁场成功", lastToast());
    // A lock at 18:00-20:00 leaves 20 rows before and 5 after; AB is auto-locked at the same
    // hours.
    shows("20[锁]5 20[锁]5 20[自]5");
    // After 7 steps the board shows the second weekly lock day, which must match today's board.
    for (int d = 1; d <= 7; d++) step(R.id.btn_next_day);
    assertEquals("20[锁]5 20[锁]5 20[自]5", cells());
  }

  @Test public void openALockAndReleaseIt() {
    arena("13910000601", true);
    lock("A,B");
    openBoard();
    shows("12[锁]13 12[锁]13 12[自]13");
    // Taps the lock block in column B; any block of a lock opens the same lock screen.
    tap(1, false, 0);
    LockSquaresActivity f = next(main, LockSquaresActivity.class);
    String screen = screenText(f);
    assertTrue(screen, screen.contains("A; B") && screen.contains("维修") && screen.contains("换草皮"));
    assertTrue(screen, screen.contains(ymd(0) + " - " + ymd(0) + " 每天 14:00-16:00"));
    // Unlocking removes the lock from both fields, so all three columns return to 29 free rows.
    f.findViewById(R.id.unlock).performClick();
    waitFor(f::isFinishing);
    assertEquals("解锁成功", lastToast());
    shows("29 29 29");
  }

  @Test public void openABookingFromItsCell() {
    arena("13910000701", true);
    book("A", "10:00", "0", "甲队", "1");
    book("B", "10:00", "1", "乙队", "0");
    openBoard();
    // A booking with type 0 opens its order directly; a type 1 booking opens a two-item choice
    // instead.
    tap(0, false, 0);
    OrderActivity home = next(main, OrderActivity.class);
    waitFor(() -> screenText(home).contains("甲队"));
    tap(1, false, 0);
    ListView choice = ((com.afollestad.materialdialogs.MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
    // The first item names the home team of the type 1 booking on B.
    assertEquals("查看主队（乙队）订单 添加对手", choice.getAdapter().getItem(0) + " " + choice.getAdapter().getItem(1));
    pickInDialog(0);
    OrderActivity match = next(main, OrderActivity.class);
    waitFor(() -> screenText(match).contains("乙队"));
  }

  @Test public void addAnOpponentToAMatch() {
    arena("13910000801", true);
    book("A", "10:00", "1", "主队", "0");
    openBoard();
    tap(0, false, 0);
    // Item 1 of the choice dialog adds an opponent instead of opening the order.
    pickInDialog(1);
    AddOpponentActivity f = next(main, AddOpponentActivity.class);
    // The price is prefilled from the match booking's money.
    assertEquals("100.00", ((ZendezoEditItemView) f.findViewById(R.id.square_payment)).getText());
    team(f, new int[]{R.id.away_team_name, R.id.away_customer_name, R.id.away_team_phone, R.id.payment_method, R.id.payment_result}, "客队", 1, 1);
    shadowOf(f).clickMenuItem(R.id.action_save);
    waitFor(f::isFinishing);
    assertEquals("添加对手成功", lastToast());
    shows("4[主队 VS 客队]21 29 4[自]21");
  }

  @Test public void shareTheDayBoard() {
    arena("13910000901", true);
    openBoard();
    // The menu is tapped again on each pass because choosing any target closes the share dialog.
    for (int target : new int[]{R.id.wx, R.id.wx_friends, R.id.qq, R.id.qq_zone}) {
      menu(R.id.menu_share_today, null);
      Dialog share = ShadowDialog.getLatestDialog();
      assertTrue(share.isShowing());
      share.findViewById(target).performClick();
      assertFalse(share.isShowing());
    }
  }
}
