/*
 * Runs the order screens against the test server: the three lists with paging and pull-to-refresh,
 * confirming and cancelling from the unpaid list, the detail with its call and text actions,
 * editing and paying, cancelling a periodic booking, and the cancel dialog. Setup goes straight
 * through HttpApi: arena creates and stores an arena, book adds a single booking, and order reads
 * one back. Each callback drops its response into got, and await waits for it and empties the
 * slot, so these calls run one at a time. Screens are opened from the intent the previous screen
 * started, or from with(order).
 */
package com.zendezo.manager.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zendezo.manager.AppTestCase;
import com.zendezo.manager.MainActivity;
import com.zendezo.manager.R;
import com.zendezo.manager.activities.*;
import com.zendezo.manager.http.HttpApi;
import com.zendezo.manager.http.ZendezoNothingResponse;
import com.zendezo.manager.model.*;
import com.zendezo.manager.model.request.*;
import com.zendezo.manager.model.response.*;
import com.zendezo.manager.utils.PreferencesUtils;
import com.zendezo.manager.widget.ZendezoEditItemView;
import com.zendezo.manager.widget.dialog.CancelOrderDialog;

import java.time.LocalDate;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The order jobs: lists, unpaid actions, details, editing, periodic bookings. */
public class OrderJobsTest extends AppTestCase {
  /**
   * A single slot shared by every setup call: each callback stores its response here, so one call
   * must be awaited before the next is made.
   */
  private final Object[] got = new Object[1];

  /**
   * Polls until a callback fills the slot, then clears it, so the next await waits for a new
   * response instead of returning the old one.
   */
  private Object await() {
    waitFor(() -> got[0] != null);
    Object r = got[0];
    got[0] = null;
    return r;
  }

  /** A new manager with a stored arena whose field "1" opens 08:00-22:00. */
  private void arena(String phone) {
    signIn(phone, "pw123456");
    Square f = new Square();
    f.no = "1"; f.ftype = "0"; f.fee_mode = "0"; f.cost = "100";
    CreateAreanRequest r = new CreateAreanRequest();
    r.user = PreferencesUtils.getUser(); r.sign = PreferencesUtils.getSign();
    r.arena = new Arena();
    r.arena.name = "A" + phone; r.arena.weekday_bh = "08:00"; r.arena.weekday_eh = "22:00"; r.arena.sub_field = Arrays.asList(f);
    HttpApi.getInstance().createArena(RuntimeEnvironment.getApplication(), new ZendezoNothingResponse<CreateAreanResponse>() {
      @Override public void onSuccess(CreateAreanResponse x) { got[0] = x; }
    }, r);
    // The created arena is stored so that later requests take their arenaid from it.
    PreferencesUtils.saveArena(((CreateAreanResponse) await()).data);
  }

  /** Books field "1" 10:00-11:00 for team "T<days>", days ahead; pay state "0" unpaid, "1" paid. */
  private String book(int days, String payState) {
    AddBookingRequest r = new AddBookingRequest();
    r.user = PreferencesUtils.getUser(); r.sign = PreferencesUtils.getSign(); r.arenaid = PreferencesUtils.getArena().id;
    FieldBook f = r.field_book = new FieldBook();
    f.fno = "1"; f.bk_date = LocalDate.now().plusDays(days).toString(); f.bhour = "10:00"; f.duration = "1";
    f.order_p = "Li"; f.order_telno = "13920009999"; f.pay_type = "0"; f.pay_state = payState;
    f.money = "100"; f.remark = "R" + days; f.bk_type = "0"; f.team_name = "T" + days;
    HttpApi.getInstance().addBooking(RuntimeEnvironment.getApplication(), new ZendezoNothingResponse<AddBookingResponse>() {
      @Override public void onSuccess(AddBookingResponse x) { got[0] = x; }
    }, r);
    return ((AddBookingResponse) await()).bookid;
  }

  /**
   * Reads one booking back by id, both to check its bk_state and to start screens with it.
   */
  private Order order(String bookid) {
    OrderInfoRequest r = new OrderInfoRequest();
    r.user = PreferencesUtils.getUser(); r.sign = PreferencesUtils.getSign(); r.arenaid = PreferencesUtils.getArena().id; r.bookid = bookid;
    HttpApi.getInstance().getBookInfo(new ZendezoNothingResponse<OrderInfoResponse>() {
      @Override public void onSuccess(OrderInfoResponse x) { got[0] = x; }
    }, r);
    return ((OrderInfoResponse) await()).field_book;
  }

  private static <T extends Activity> T open(Class<T> screen, Intent intent) {
    return Robolectric.buildActivity(screen, intent).setup().get();
  }

  /** The extras a list row or the order screen starts the next screen with. */
  private static Intent with(Order order) {
    Bundle b = new Bundle();
    b.putSerializable("order", order);
    return new Intent().putExtras(b);
  }

  private static ListView list(OrdersActivity orders, String tab) {
    // Each tab's fragment is found by its tag, so the helper waits until it has been added before
    // looking up its list.
    waitFor(() -> orders.getSupportFragmentManager().findFragmentByTag(tab) != null);
    return (ListView) orders.getSupportFragmentManager().findFragmentByTag(tab).getView().findViewById(R.id.listview);
  }

  private static void scrollToEnd(ListView list) {
    // Calls the list's private scroll listener as if the last row were on screen and scrolling had
    // stopped, which is what asks for the next page.
    AbsListView.OnScrollListener l = ReflectionHelpers.getField(list, "mOnScrollListener");
    l.onScroll(list, 0, list.getCount(), list.getCount());
    l.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
  }

  private static void pull(OrdersActivity orders) {
    // Runs the refresh listener directly, as a pull-down gesture would.
    ReflectionHelpers.<android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener>getField(
        orders.findViewById(R.id.swipeRefreshLayout), "mListener").onRefresh();
  }

  /** Picks the reason view (0 for none) in the cancel dialog now showing and presses its confirm button. */
  private static void cancelWith(int reason) {
    MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
    // The confirm label is checked first, so a different latest dialog fails here; reason is a
    // view id inside that dialog.
    assertEquals(dialog.getContext().getString(R.string.confirm), dialog.getActionButton(DialogAction.POSITIVE).getText().toString());
    if (reason != 0) dialog.findViewById(reason).performClick();
    dialog.getActionButton(DialogAction.POSITIVE).performClick();
  }

  /**
   * Action and data of the next started intent, e.g. android.intent.action.DIAL tel:13920009999.
   */
  private static String started(Activity a) {
    Intent i = shadowOf(a).getNextStartedActivity();
    return i.getAction() + " " + i.getData();
  }

  private static String text(Activity a, int card) {
    return ((TextView) a.findViewById(card).findViewById(R.id.card_content1)).getText().toString();
  }

  @Test public void browsesTheThreeListsPageByPage() {
    arena("13920000001");
    // Books day -1 and days 1 to 22, skipping today and day 23: days 1 to 21 are unpaid and the
    // other two paid, giving 21 unpaid among 23 bookings.
    for (int i = -1; i <= 23; i++) if (i != 0 && i != 23) book(i, i < 22 && i > 0 ? "0" : "1");
    MainActivity main = open(MainActivity.class, new Intent());
    main.tabHost.setCurrentTab(2);
    waitFor(() -> main.findViewById(R.id.btnOrder) != null);
    main.findViewById(R.id.btnOrder).performClick();
    OrdersActivity orders = open(OrdersActivity.class, shadowOf(main).getNextStartedActivity());
    ListView unpaid = list(orders, "payments");
    // The lists show 21 rows on their first page: 22 unpaid orders load as 21 and reach 22 only
    // after scrolling to the end, when the loading footer goes away.
    waitFor(() -> unpaid.getAdapter().getCount() == 21);
    assertTrue(unpaid.isShown());
    // Day 23 is booked after the list has loaded, so it appears only after a pull, at the top, the
    // farthest date coming first.
    book(23, "0");
    pull(orders);
    waitFor(() -> ((Order) unpaid.getAdapter().getItem(0)).team_name.equals("T23"));
    scrollToEnd(unpaid);
    waitFor(() -> unpaid.getAdapter().getCount() == 22 && unpaid.getFooterViewsCount() == 0);
    // A second pull drops back to the first page, so the footer returns and another scroll is
    // needed.
    pull(orders);
    waitFor(() -> unpaid.getAdapter().getCount() != 22);
    assertEquals(1, unpaid.getFooterViewsCount());
    scrollToEnd(unpaid);
    waitFor(() -> unpaid.getAdapter().getCount() == 22 && unpaid.getFooterViewsCount() == 0);
    orders.getSupportActionBar().getTabAt(1).select();
    ListView match = list(orders, "match");
    // The match list ends at 23 rows and the full list at 24, every booking including day 23.
    waitFor(() -> match.getAdapter().getCount() == 21);
    scrollToEnd(match);
    waitFor(() -> match.getAdapter().getCount() == 23);
    orders.getSupportActionBar().getTabAt(2).select();
    ListView all = list(orders, "all_orders");
    waitFor(() -> all.getAdapter().getCount() == 21);
    scrollToEnd(all);
    waitFor(() -> all.getAdapter().getCount() == 24);
  }

  @Test public void theLoadingCardOfAListThatFailedOpensNothing() {
    arena("13920000008");
    ModifyArenaRequest r = new ModifyArenaRequest();
    // Deleting the arena makes the list request fail, which shows a toast; the callback stores the
    // request because any non-null value ends await.
    r.user = PreferencesUtils.getUser(); r.sign = PreferencesUtils.getSign(); r.arenaid = PreferencesUtils.getArena().id; r.reqtype = ModifyArenaRequest.DELETE;
    HttpApi.getInstance().modifyArena(RuntimeEnvironment.getApplication(), new ZendezoNothingResponse<ArenaResponse>() {
      @Override public void onSuccess(ArenaResponse x) { got[0] = r; }
    }, r);
    await();
    OrdersActivity orders = open(OrdersActivity.class, new Intent());
    ListView unpaid = list(orders, "payments");
    waitFor(() -> lastToast() != null);
    // Row 0 is the loading card left by the failed load, and clicking it starts nothing.
    unpaid.performItemClick(null, 0, 0);
    assertNull(shadowOf(orders).getNextStartedActivity());
  }

  @Test public void confirmsAndCancelsFromTheUnpaidList() {
    arena("13920000002");
    String first = book(1, "0"), second = book(2, "0");
    OrdersActivity orders = open(OrdersActivity.class, new Intent());
    ListView unpaid = list(orders, "payments");
    waitFor(() -> unpaid.getAdapter().getCount() == 2);
    // Row 0 is T2, the farther date, so confirming it leaves T1: T2 ends with bk_state 1, and T1,
    // cancelled with reason other1, ends with 3.
    unpaid.getAdapter().getView(0, null, unpaid).findViewById(R.id.comfirm).performClick();
    waitFor(() -> unpaid.getAdapter().getCount() == 1);
    View row = unpaid.getAdapter().getView(0, null, unpaid);
    assertEquals("T1", ((TextView) row.findViewById(R.id.name)).getText().toString());
    row.findViewById(R.id.cancel).performClick();
    cancelWith(R.id.other1);
    waitFor(() -> unpaid.getAdapter().getCount() == 0);
    assertEquals("1", order(second).bk_state);
    assertEquals("3", order(first).bk_state);
  }

  @Test public void showsAnOrderAndCallsOrTextsTheBooker() {
    arena("13920000003");
    book(1, "0");
    OrdersActivity orders = open(OrdersActivity.class, new Intent());
    ListView unpaid = list(orders, "payments");
    waitFor(() -> unpaid.getFooterViewsCount() == 0 && unpaid.getAdapter().getCount() == 1);
    unpaid.performItemClick(null, 0, 0);
    OrderActivity detail = open(OrderActivity.class, shadowOf(orders).getNextStartedActivity());
    waitFor(() -> "包场订单".contentEquals(detail.getTitle()));
    String screen = screenText(detail);
    LocalDate day = LocalDate.now().plusDays(1);
    // getValue runs from 1 for Monday to 7 for Sunday, so subtracting 1 indexes the seven
    // characters; a Wednesday gives 3 - 1 = 2.
    char weekday = "一二三四五六日".charAt(day.getDayOfWeek().getValue() - 1);
    for (String s : new String[] {"球场：1(包场)", "时间：" + day + "（周" + weekday + "）10:00-11:00", "T1", "Li 13920009999",
        "包场费用：100元", "支付结果：未支付", "支付方式：现金", "R1"}) {
      assertTrue(screen, screen.contains(s));
    }
    // The book helper sets no opponent, so the opponent card stays hidden.
    assertFalse(detail.findViewById(R.id.oppoCard).isShown());
    View team = detail.findViewById(R.id.order_leagueCard);
    team.findViewById(R.id.card_action).performClick();
    assertEquals(Intent.ACTION_DIAL + " tel:13920009999", started(detail));
    team.findViewById(R.id.card_action2).performClick();
    assertEquals(Intent.ACTION_SENDTO + " smsto:13920009999", started(detail));
  }

  @Test public void editsAnOrderThenConfirmsItsPayment() {
    arena("13920000004");
    String id = book(1, "0");
    OrderActivity detail = open(OrderActivity.class, with(order(id)));
    waitFor(() -> text(detail, R.id.order_payCard).contains("100元"));
    // The edit screen's result is handed back to the detail with receiveResult, after which the
    // detail shows the new amount and remark.
    shadowOf(detail).clickMenuItem(R.id.action_edit);
    Intent started = shadowOf(detail).getNextStartedActivity();
    EditOrderActivity edit = open(EditOrderActivity.class, started);
    ((ZendezoEditItemView) edit.findViewById(R.id.moneyCard)).setText("180");
    ((TextView) edit.findViewById(R.id.remarkEditText)).setText("late");
    shadowOf(edit).clickMenuItem(R.id.action_submit);
    waitFor(edit::isFinishing);
    shadowOf(detail).receiveResult(started, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
    waitFor(() -> text(detail, R.id.order_payCard).contains("180元") && text(detail, R.id.order_remarkCard).equals("late"));

    shadowOf(detail).clickMenuItem(R.id.action_edit);
    started = shadowOf(detail).getNextStartedActivity();
    EditOrderActivity pay = open(EditOrderActivity.class, started);
    // The second pass pays instead of editing, and the payment line then reads paid.
    pay.findViewById(R.id.btnPay).performClick();
    waitFor(pay::isFinishing);
    shadowOf(detail).receiveResult(started, Activity.RESULT_OK, shadowOf(pay).getResultIntent());
    waitFor(() -> text(detail, R.id.order_payCard).contains("支付结果：已支付"));
  }

  @Test public void cancelsTheRestOfAPeriodicBooking() {
    arena("13920000005");
    LocalDate from = LocalDate.now().plusDays(1);
    BatchFieldBook f = new BatchFieldBook();
    f.fno = "1"; f.order_p = "Wu"; f.order_telno = "13920008888"; f.pay_type = "0"; f.pay_state = "0";
    f.money = "150"; f.bk_type = "0"; f.team_name = "Weekly";
    f.period = new BatchPeriod();
    f.period.bdate = from.toString(); f.period.edate = from.plusDays(14).toString(); f.period.pd_type = "0";
    // The weekday is taken from the first date, so weekly from it over 14 days gives from, from+7
    // and from+14: 3 games at 150 each, 450 in all.
    f.period.weekday = String.valueOf(from.getDayOfWeek().getValue()); f.period.bhour = "18:00"; f.period.duration = "2";
    BatchBookingRequest r = new BatchBookingRequest();
    r.user = PreferencesUtils.getUser(); r.sign = PreferencesUtils.getSign(); r.arenaid = PreferencesUtils.getArena().id; r.batch_field_book = f;
    HttpApi.getInstance().batchBooking(RuntimeEnvironment.getApplication(), new ZendezoNothingResponse<BatchBookingResponse>() {
      @Override public void onSuccess(BatchBookingResponse x) { got[0] = x; }
    }, r);
    await();
    OrdersActivity orders = open(OrdersActivity.class, new Intent());
    ListView unpaid = list(orders, "payments");
    waitFor(() -> unpaid.getAdapter().getCount() == 3);
    unpaid.performItemClick(null, 2, 0);
    OrderActivity detail = open(OrderActivity.class, shadowOf(orders).getNextStartedActivity());
    TextView count = (TextView) detail.findViewById(R.id.batchNumTextView);
    waitFor(() -> count.isShown() && count.getText().toString().equals("共3场"));
    detail.findViewById(R.id.batchLayout).performClick();
    BatchOrderActivity batch = open(BatchOrderActivity.class, shadowOf(detail).getNextStartedActivity());
    waitFor(() -> text(batch, R.id.batchOrder_payCard).contains("150元/每场 X 3场=450元"));
    batch.findViewById(R.id.cancelCard).performClick();
    cancelWith(R.id.option);
    // A cancel with a reason marks all 3 games cancelled and changes the card's text to the
    // cancelled label.
    waitFor(() -> "取消成功".equals(lastToast()) && ((TextView) batch.findViewById(R.id.cancelCard)).getText().toString().equals("订单已取消"));
    assertTrue(text(batch, R.id.arenaCard).contains("被取消场数：3场"));
  }

  @Test public void aCancelDialogShownAgainSendsWhatIsTypedThen() {
    CancelOrderDialog dialog = new CancelOrderDialog(Robolectric.buildActivity(Activity.class).setup().get());
    // One dialog is shown three times, and each confirm must send the remark typed at that
    // showing.
    dialog.setOnConfirmListener((d, cancel, reason) -> got[0] = cancel);
    for (String remark : new String[] {"rain", "late", ""}) {
      dialog.show();
      ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.order_cancel_remark)).setText(remark);
      cancelWith(0);
      OrderCancel sent = (OrderCancel) await();
      // With no reason view picked, a typed remark goes with reason 3, e.g. "3 rain"; a blank
      // remark sends an empty reason and a null remark, which prints as " null".
      assertEquals(remark.isEmpty() ? " null" : "3 " + remark, sent.reason + " " + sent.remark);
    }
  }

  @Test public void aCancelNeedsAReasonAndLocksTheOrder() {
    arena("13920000006");
    String id = book(1, "0"), paid = book(2, "1");
    EditOrderActivity edit = open(EditOrderActivity.class, with(order(id)));
    edit.findViewById(R.id.btnCancel).performClick();
    // With no reason chosen the cancel is refused with a toast naming cancel_reason, and the order
    // stays at bk_state 0 with the screen open.
    cancelWith(0);
    waitFor(() -> lastToast() != null && lastToast().contains("cancel_reason"));
    assertFalse(edit.isFinishing());
    assertEquals("0", order(id).bk_state);
    edit.findViewById(R.id.btnCancel).performClick();
    cancelWith(R.id.other2);
    waitFor(edit::isFinishing);
    assertEquals("3", order(id).bk_state);

    // The screen is only created, so onCreateOptionsMenu is called by hand on a RoboMenu to see
    // whether the edit item is shown.
    OrderActivity detail = Robolectric.buildActivity(OrderActivity.class, with(order(id))).create().get();
    RoboMenu menu = new RoboMenu(detail);
    detail.onCreateOptionsMenu(menu);
    assertFalse(menu.findItem(R.id.action_edit).isVisible());
    // A cancelled order opens with its fields disabled, both buttons hidden and no menu items.
    EditOrderActivity locked = open(EditOrderActivity.class, with(order(id)));
    assertFalse(locked.findViewById(R.id.moneyCard).isEnabled() || locked.findViewById(R.id.remarkEditText).isEnabled());
    assertFalse(locked.findViewById(R.id.btnCancel).isShown() || locked.findViewById(R.id.btnPay).isShown());
    menu = new RoboMenu(locked);
    locked.onCreateOptionsMenu(menu);
    assertEquals(0, menu.size());
    // A paid order still offers cancelling and editing the remark, but not paying again.
    EditOrderActivity done = open(EditOrderActivity.class, with(order(paid)));
    assertTrue(done.findViewById(R.id.btnCancel).isShown() && done.findViewById(R.id.remarkEditText).isEnabled());
    assertFalse(done.findViewById(R.id.btnPay).isShown());
  }
}
