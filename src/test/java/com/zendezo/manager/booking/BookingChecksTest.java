/*
 * Checks the refusals the booking screens raise and the values they derive: the first missing
 * field on each form, a slot that is taken, locked or crosses the day, a price that starts on a
 * half hour, the number of dates a period covers, and the weekday PickDayActivity hands back to
 * the period screen. Each test calls arena and then openBoard, so the board is showing before its
 * menu opens a form or one of its cells is tapped. Screens started from a form are followed with
 * next, and their results are handed back with reply.
 */
package com.zendezo.manager.booking;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.*;

import com.zendezo.manager.R;
import com.zendezo.manager.activities.*;
import com.zendezo.manager.widget.*;

import org.junit.Test;

import java.util.Locale;

/** The checks the booking jobs rest on; and PickDayActivity from its caller. */
public class BookingChecksTest extends BoardCase {

  /**
   * Each submit is first tried with nothing filled in, so its toast is the first check that form
   * makes; picking the first arena is what lets the time screens be opened at all.
   */
  @Test public void eachFormToastsItsFirstMissingField() {
    arena("13910001001", true);
    book("A", "10:00", "1", "主队", "0");
    openBoard();
    AddBookingActivity add = menu(R.id.menu_add_booking_field, AddBookingActivity.class);
    assertEquals("请先选择场地", toastOf(() -> shadowOf(add).clickMenuItem(R.id.action_book_submit)));
    pick(add, R.id.locationItem, ChooseArenaActivity.class, 0);
    add.findViewById(R.id.timeItem).performClick();
    UsingTimeActivity time = next(add, UsingTimeActivity.class);
    assertEquals("请选择开始时间", toastOf(() -> shadowOf(time).clickMenuItem(R.id.menu_ok)));

    BatchBookingActivity batch = menu(R.id.menu_batch_booking, BatchBookingActivity.class);
    assertEquals("请先选择场地", toastOf(() -> shadowOf(batch).clickMenuItem(R.id.menu_submit)));
    pick(batch, R.id.location_choice_item, ChooseArenaActivity.class, 0);
    batch.findViewById(R.id.schedule_item).performClick();
    PeriodSettingActivity period = next(batch, PeriodSettingActivity.class);
    assertEquals("请选择开始时间", toastOf(() -> shadowOf(period).clickMenuItem(R.id.action_save)));

    LockSquaresActivity lock = menu(R.id.menu_lock_field, LockSquaresActivity.class);
    assertEquals("请选择要锁定的场地", toastOf(() -> shadowOf(lock).clickMenuItem(R.id.action_save)));

    // The tap is answered with the dialog's second entry, which leads to the opponent form; saving
    // it blank names all three required fields in one toast.
    tap(0, false, 0);
    pickInDialog(1);
    AddOpponentActivity oppo = next(main, AddOpponentActivity.class);
    assertEquals("请填写客队名称、联系人和电话", toastOf(() -> shadowOf(oppo).clickMenuItem(R.id.action_save)));
  }

  @Test public void aBookingIsRefusedOnATakenOrLockedSlotOrPastClosing() {
    arena("13910001101", true);
    book("A", "10:00", "0", "甲队", "1");
    lock("B");
    openBoard();
    // The refusal comes on the tap itself, before any form opens; by the half-hour test's comment
    // row 21 is 18:30, so row 22 is 19:00.
    assertEquals("比赛不能跨天", toastOf(() -> tap(0, true, 22)));
    // 09:30 on A runs into the 10:00 booking; 13:30 on B into the 14:00 lock.
    for (int[] cell : new int[][]{{0, 3}, {1, 11}}) {
      tap(cell[0], true, cell[1]);
      AddBookingActivity f = next(main, AddBookingActivity.class);
      team(f, BOOKING_TEAM, "丁队", 0, 0);
      String refusal = toastOf(() -> shadowOf(f).clickMenuItem(R.id.action_book_submit));
      // A refused submit leaves the form open, so the slot is checked against bookings and locks
      // when the form is submitted.
      assertTrue(refusal, refusal.startsWith("该时段已被占用"));
      assertFalse(f.isFinishing());
    }
    // After both refusals the board is compared with the one BookingBoardTest expects for today.
    shows(BookingBoardTest.TODAY_BOARD);
  }

  @Test public void aHalfHourStartIsPricedFromItsHalfHour() {
    arena("13910001201", true);
    openBoard();
    Locale saved = Locale.getDefault();
    // Under a locale that writes decimal commas the price still has to read 350.00; the saved
    // locale is put back in finally so later tests keep theirs.
    Locale.setDefault(Locale.GERMANY);
    try {
      tap(1, true, 21);
      // B from 18:30 for two hours: half an hour at 100, then an hour and a half at 200.
      AddBookingActivity f = next(main, AddBookingActivity.class);
      ZendezoEditItemView price = (ZendezoEditItemView) f.findViewById(R.id.squarePaymentLayout);
      assertEquals("350.00", price.getText());
      // The tabs halve and double it, on a device whose locale writes decimal commas too.
      ((LinearLayout) f.findViewById(R.id.buttons)).getChildAt(1).performClick();
      // Tab 1 has just halved the price: 350 / 2 = 175.00; tab 0 below brings back 350.00.
      assertEquals("175.00", price.getText());
      ((LinearLayout) f.findViewById(R.id.buttons)).getChildAt(0).performClick();
      assertEquals("350.00", price.getText());
    } finally {
      Locale.setDefault(saved);
    }
  }

  @Test public void aPeriodCountsEachDateItCoversWithItsEndDay() {
    arena("13910001301", true);
    openBoard();
    BatchBookingActivity f = menu(R.id.menu_batch_booking, BatchBookingActivity.class);
    pick(f, R.id.location_choice_item, ChooseArenaActivity.class, 0);
    // days, frequency (0 weekly, 1 every other week), weekday, dates the server books
    for (int[] c : new int[][]{{7, 0, weekday(0), 2}, {6, 0, weekday(0), 1}, {8, 0, weekday(1), 2}, {14, 1, weekday(0), 2},
        {0, 0, weekday(1), 0}}) {
      // A 7-day span counts 2 dates and a 6-day one counts 1, so the day the span ends on is
      // counted; the last row leaves the form at 0 dates for the submit below.
      period(f, R.id.schedule_item, c[0], 22, "2", c[1], c[2]);
      assertEquals("days " + c[0], "共 " + c[3] + " 场", ((TextView) f.findViewById(R.id.matches_info)).getText());
    }
    team(f, BATCH_TEAM, "戊队", 0, 0);
    assertEquals("预订场数必须大于0", toastOf(() -> shadowOf(f).clickMenuItem(R.id.menu_submit)));

    LockSquaresActivity lock = menu(R.id.menu_lock_field, LockSquaresActivity.class);
    pick(lock, R.id.chooseArenaLayout, ChooseArenaActivity.class, 0);
    // The lock screen counts its period the same way, and this setting gives 4.
    period(lock, R.id.periodItem, 3, 20, "2", 2, 0);
    assertEquals("共 4 场", ((TextView) lock.findViewById(R.id.matchesCount)).getText());
  }

  @Test public void pickDayOpensFromThePeriodScreenAndReturnsTheWeekday() {
    arena("13910001401", true);
    openBoard();
    BatchBookingActivity f = menu(R.id.menu_batch_booking, BatchBookingActivity.class);
    pick(f, R.id.location_choice_item, ChooseArenaActivity.class, 0);
    f.findViewById(R.id.schedule_item).performClick();
    PeriodSettingActivity p = next(f, PeriodSettingActivity.class);
    p.findViewById(R.id.usingDays).performClick();
    // The weekday list is started for a result, with request code 128.
    assertEquals(128, shadowOf(p).peekNextStartedActivityForResult().requestCode);
    PickDayActivity d = next(p, PickDayActivity.class);
    ListView days = (ListView) d.findViewById(R.id.singleChoiceListView);
    assertEquals(7, days.getCount());
    assertEquals("请选择星期", toastOf(() -> shadowOf(d).clickMenuItem(R.id.action_done)));
    // Row 2 comes back both as selected_pos 2 and as its label, and reopening the list from the
    // period screen checks row 2 again, so the last choice is carried into the next launch.
    days.performItemClick(null, 2, 2);
    shadowOf(d).clickMenuItem(R.id.action_done);
    Intent result = shadowOf(d).getResultIntent();
    assertEquals(2, result.getIntExtra("selected_pos", -1));
    assertEquals("周三", result.getStringExtra("result"));
    reply(p, d);
    assertEquals("周三", ((ZendezoDropdown) p.findViewById(R.id.usingDays)).getText());
    p.findViewById(R.id.usingDays).performClick();
    assertEquals(2, ((ListView) next(p, PickDayActivity.class).findViewById(R.id.singleChoiceListView)).getCheckedItemPosition());
  }
}
