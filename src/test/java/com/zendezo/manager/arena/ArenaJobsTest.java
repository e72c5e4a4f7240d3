/*
 * Drives the arena screens a manager reaches from MainActivity's tabs: the arena profile,
 * switching and deleting arenas, fields, field groups and fellow managers. Each result is checked
 * against the stored arena or against what the server holds. Setup goes through HttpApi directly:
 * manager signs a new account in with no arena, and arena creates one and stores it as current.
 * Unlike AccountTest, started screens are taken from the starting activity's own queue and results
 * are handed back by back. Most helpers drain the main looper after acting, so the next line sees
 * the screen's response.
 */
package com.zendezo.manager.arena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.zendezo.manager.AppTestCase;
import com.zendezo.manager.MainActivity;
import com.zendezo.manager.R;
import com.zendezo.manager.activities.*;
import com.zendezo.manager.booking.BoardCase;
import com.zendezo.manager.eventbus.ArenaUpdateEvent;
import com.zendezo.manager.http.HttpApi;
import com.zendezo.manager.http.ZendezoNothingResponse;
import com.zendezo.manager.model.Arena;
import com.zendezo.manager.model.Component;
import com.zendezo.manager.model.Square;
import com.zendezo.manager.model.request.ArenaRichInfoRequest;
import com.zendezo.manager.model.request.CreateAreanRequest;
import com.zendezo.manager.model.response.CreateAreanResponse;
import com.zendezo.manager.model.response.RichInfoResponse;
import com.zendezo.manager.utils.PreferencesUtils;
import com.zendezo.manager.widget.ZendezoDropdown;
import com.zendezo.manager.widget.ZendezoEditItemView;
import com.zendezo.manager.widget.image.ImageItem;
import com.zendezo.manager.widget.image.NImageActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The arena management jobs from MainActivity's tabs, with the screens TimePickerActivity,
 * CreateBallSquareActivity and SquareFragment, and the map pick.
 */
public class ArenaJobsTest extends AppTestCase {

  /**
   * peek waits without consuming; the following get then removes the intent, so a later call sees
   * the screen started after this one.
   */
  static Intent next(Activity from, Class<?> screen) {
    waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
    Intent intent = shadowOf(from).getNextStartedActivity();
    assertEquals(screen.getName(), intent.getComponent().getClassName());
    return intent;
  }

  static <T extends Activity> T open(Activity from, Class<T> screen) {
    // The new screen is built with the very intent the caller started, extras included.
    return Robolectric.buildActivity(screen, next(from, screen)).setup().get();
  }

  /** Hands a finished screen's result back to the screen that started it. */
  static void back(Activity caller, Activity done) {
    assertTrue(done.isFinishing());
    // receiveResult finds the request code the caller used to start done's intent, and passes
    // done's result code and data to the caller's onActivityResult.
    shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
  }

  static void menu(Activity a, int id) {
    shadowOf(a).clickMenuItem(id);
    // Drains the looper, so whatever the menu item set going has run before the test goes on.
    waitFor(() -> true);
  }

  static void click(Activity a, int id) { click(a.getWindow().getDecorView(), id); }

  static void click(View a, int id) {
    a.findViewById(id).performClick();
    waitFor(() -> true);
  }

  /**
   * Only for the app's edit item view, which takes the text itself; any other view fails the cast.
   */
  static void type(Activity a, int id, String text) { ((ZendezoEditItemView) a.findViewById(id)).setText(text); }

  static String text(View a, int id) {
    View v = a.findViewById(id);
    // The dropdown widget reports its own text; every other view is read as a TextView.
    return v instanceof ZendezoDropdown ? ((ZendezoDropdown) v).getText() : ((TextView) v).getText().toString();
  }

  static String text(Activity a, int id) { return text(a.getWindow().getDecorView(), id); }

  static MaterialDialog dialog() { return (MaterialDialog) ShadowDialog.getLatestDialog(); }

  static void ok() {
    dialog().getActionButton(DialogAction.POSITIVE).performClick();
    waitFor(() -> true);
  }

  /** Picks entry i of the list dialog shown last. */
  static void pick(int i) {
    // row builds the clicked view from the adapter instead of relying on the list's laid-out
    // children.
    ListView list = dialog().getListView();
    list.performItemClick(row(list, i), i, i);
    waitFor(() -> true);
  }

  static View row(ListView list, int i) { return list.getAdapter().getView(i, null, list); }

  static String names(ListView places) {
    List<String> out = new ArrayList<>();
    for (int i = 0; i < places.getAdapter().getCount(); i++) out.add(((PoiInfo) places.getAdapter().getItem(i)).name);
    return String.join(" ", out);
  }

  /**
   * Each item is turned into text with String.valueOf, so it can be matched against the field
   * numbers that choose is given.
   */
  static List<String> options() {
    List<String> out = new ArrayList<>();
    ListAdapter items = dialog().getListView().getAdapter();
    for (int i = 0; i < items.getCount(); i++) out.add(String.valueOf(items.getItem(i)));
    return out;
  }

  /** Chooses these options in the single or multiple choice dialog shown last. */
  static void choose(String... nos) {
    List<Integer> at = new ArrayList<>();
    for (String no : nos) at.add(options().indexOf(no));
    // Both the single and the multiple selection are set, so the same helper serves either kind of
    // dialog; the single choice takes the first text given. An empty nos fails at at.get(0).
    dialog().setSelectedIndex(at.get(0));
    dialog().setSelectedIndices(at.toArray(new Integer[0]));
    ok();
  }

  /** Picks a logo from the album through the system crop, as NCropImageDialog asks. */
  static void logo(Activity form) {
    click(form, R.id.logo_dropdown);
    // The album answers with one ImageItem path. The form then starts the system crop action,
    // which is answered with a 256 by 256 bitmap under "data".
    pick(1);
    shadowOf(form).receiveResult(next(form, NImageActivity.class), Activity.RESULT_OK,
        new Intent().putExtra("image_item", new ImageItem("/sdcard/a.jpg")));
    Intent crop = shadowOf(form).getNextStartedActivity();
    assertEquals("com.android.camera.action.CROP", crop.getAction());
    shadowOf(form).receiveResult(crop, Activity.RESULT_OK,
        new Intent().putExtra("data", Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888)));
  }

  /** The device's fix on the Baidu stand-in, picked on the map. */
  static void location(Activity form) {
    click(form, R.id.location_dropdown);
    ArenaMapActivity map = open(form, ArenaMapActivity.class);
    // The map settles on the device's fix before the choose item returns it; the form then shows
    // 39.9087,116.3975.
    waitFor(() -> true);
    menu(map, R.id.action_choose);
    back(form, map);
  }

  /**
   * Tab indices as the tests use them: 0 is the booking board, 2 the arena hub and 3 settings.
   */
  static MainActivity main(Intent intent, int tab) {
    MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    main.tabHost.setCurrentTab(tab);
    waitFor(() -> true);
    return main;
  }

  static View tab(MainActivity main) {
    // The visible tab's fragment is found by the current tab tag, which is how tests reach the
    // buttons inside a tab.
    return main.getSupportFragmentManager().findFragmentByTag(main.tabHost.getCurrentTabTag()).getView();
  }

  static String tabs(ArenaManagerActivity a) {
    String out = "";
    for (int i = 0; i < a.getSupportActionBar().getTabCount(); i++) {
      ActionBar.Tab t = a.getSupportActionBar().getTabAt(i);
      // The selected tab gets a leading star: with fields A1, A2 and A3 and the third selected,
      // the result is "A1 A2 *A3".
      out += (t == a.getSupportActionBar().getSelectedTab() ? "*" : "") + t.getText() + " ";
    }
    return out.trim();
  }

  static View shownField(ArenaManagerActivity a) {
    // The first visible fragment is the field page on show; the result is null while none is
    // visible.
    for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f != null && f.isVisible()) return f.getView();
    return null;
  }

  /** Signs a new manager in, with no arena yet. */
  void manager(String phone) {
    signIn(phone, "secret1");
    // Clearing the arena makes the manager count as one with no arena yet.
    PreferencesUtils.clearArena();
  }

  /** A current arena with these fields (5-a-side; 7-a-side for B…), created as CreateBallSquareActivity does. */
  Arena arena(String name, String... nos) {
    CreateAreanRequest req = new CreateAreanRequest();
    req.user = PreferencesUtils.getUser();
    req.sign = PreferencesUtils.getSign();
    Arena a = req.arena = new Arena();
    a.name = name;
    a.weekday_bh = "09:00";
    a.weekday_eh = "23:00";
    a.location = "39.9,116.4";
    a.latitude = "39.9";
    a.longitude = "116.4";
    a.sub_field = new ArrayList<>();
    for (String no : nos) {
      Square s = new Square();
      s.no = no;
      // A leading B gives ftype "1" and any other number "0", so A1, A2 and B1 show on the hub as
      // counts x2 and x1.
      s.ftype = no.startsWith("B") ? "1" : "0";
      // Every field uses one flat fee of 100, so no span fees are needed.
      s.fee_mode = Square.UNIFICATION;
      s.cost = "100";
      a.sub_field.add(s);
    }
    final Arena[] got = new Arena[1];
    HttpApi.getInstance().createArena(RuntimeEnvironment.getApplication(), new ZendezoNothingResponse<CreateAreanResponse>() {
      @Override public void onSuccess(CreateAreanResponse result) { got[0] = result.data; }
    }, req);
    waitFor(() -> got[0] != null);
    // The server's answer, including its id, is stored as the current arena; held and later
    // requests read that id.
    PreferencesUtils.saveArena(got[0]);
    return got[0];
  }

  /** The current arena as the server holds it. */
  Arena held(String reqtype) {
    ArenaRichInfoRequest req = new ArenaRichInfoRequest();
    req.user = PreferencesUtils.getUser();
    req.sign = PreferencesUtils.getSign();
    req.arenaid = PreferencesUtils.getArena().id;
    // The tests pass "0" to read the profile and fields, and "2" to read the field groups.
    req.reqtype = reqtype;
    final Arena[] got = new Arena[1];
    HttpApi.getInstance().getArenaRichInfo(new ZendezoNothingResponse<RichInfoResponse>() {
      @Override public void onSuccess(RichInfoResponse result) { got[0] = result.arena; }
    }, req);
    waitFor(() -> got[0] != null);
    return got[0];
  }

  String groups() {
    String out = "";
    // Each group adds its parent number followed by its printed children, for example "A1[A2,
    // A5]"; with no groups the result is "".
    for (Component c : held("2").component) out += c.parent_no + c.child_no;
    return out;
  }

  @Test public void hubShowsTheArenaAndItsFieldsOrTheCreateButton() {
    manager("13940000101");
    // Settings is opened before the hub, so both tab fragments exist before any arena is stored.
    MainActivity main = main(null, 3);
    main.tabHost.setCurrentTab(2);
    waitFor(() -> true);
    click(tab(main), R.id.btnCreateArena);
    // Without an arena the hub offers creation, which starts the form with action 1.
    assertEquals(1, next(main, CreateBallArenaActivity.class).getIntExtra("action", 0));

    // An arena stored after the hub and the settings were opened, then its update event.
    arena("东区球馆", "A1", "A2", "B1");
    // Posting the update event must refresh the tabs already built: the create button hides, and
    // the hub's and settings' entries now start their screens.
    EventBus.getDefault().post(new ArenaUpdateEvent());
    assertFalse(tab(main).findViewById(R.id.btnCreateArena).isShown());
    click(tab(main), R.id.btnAreanManager);
    next(main, ArenaManagerActivity.class);
    main.tabHost.setCurrentTab(3);
    waitFor(() -> true);
    click(tab(main), R.id.accountDropdown);
    next(main, ArenaActivity.class);

    // A freshly built main screen reads the stored arena and shows its name and the field count
    // for each type.
    View hub = tab(main(null, 2));
    assertEquals("东区球馆", text(hub, R.id.textView));
    assertEquals("5人场x2   7人场x1   ", text(hub, R.id.manager_squareTextView));
    assertFalse(hub.findViewById(R.id.btnCreateArena).isShown());
  }

  @Test public void createArenaFromTheHub() {
    manager("13940000102");
    MainActivity main = main(null, 2);
    click(tab(main), R.id.btnCreateArena);
    CreateBallArenaActivity form = open(main, CreateBallArenaActivity.class);
    logo(form);
    type(form, R.id.name_edittext, "西区球馆");
    type(form, R.id.contact_edittext, "王经理");
    type(form, R.id.mobile_edittext, "13940000102");

    click(form, R.id.time_dropdown);
    TimePickerActivity time = open(form, TimePickerActivity.class);
    // The picker opens at the arena's default opening time. List positions are hours, so picks 8
    // and 22 give 08:00 and 22:00.
    assertEquals("09:00", text(time, R.id.start_dropdown));
    click(time, R.id.start_dropdown);
    pick(8);
    click(time, R.id.end_dropdown);
    pick(22);
    menu(time, R.id.menu_ok);
    back(form, time);
    assertEquals("08:00-22:00", text(form, R.id.time_dropdown));

    click(form, R.id.device_dropdown);
    ArenaDeviceActivity device = open(form, ArenaDeviceActivity.class);
    GridView grid = (GridView) device.findViewById(R.id.gv_arena_device);
    grid.getChildAt(1).performClick();
    grid.getChildAt(3).performClick();
    // The view of a chosen facility, recycled for one not chosen, as a scrolling grid does.
    grid.getAdapter().getView(5, grid.getChildAt(1), grid).performClick();
    // The saved list [1, 3, 5] below shows that the click on the recycled view chose facility 5
    // while facility 1 stayed chosen.
    menu(device, R.id.action_done);
    back(form, device);

    location(form);
    assertEquals("39.9087,116.3975", text(form, R.id.location_dropdown));

    // Saving the profile opens CreateBallSquareActivity for a first field; saving that field
    // starts MainActivity, which is opened here on the board tab.
    menu(form, R.id.menu_save);
    CreateBallSquareActivity field = open(form, CreateBallSquareActivity.class);
    type(field, R.id.square_no_edittext, "C1");
    click(field, R.id.square_ftype_dropdown);
    pick(1);
    type(field, R.id.square_cost_edittext, "300");
    menu(field, R.id.menu_save);
    MainActivity board = main(next(field, MainActivity.class), 0);

    Arena arena = PreferencesUtils.getArena();
    // The cropped logo has been uploaded and replaced by a server path.
    assertTrue(arena.logo, arena.logo.contains("/uploads/"));
    assertEquals("[1, 3, 5] 22:00 39.9087 C1", arena.facilities + " " + arena.weekday_eh + " " + arena.latitude + " " + arena.sub_field.get(0).no);
    assertTrue(screenText(board), screenText(board).contains("西区球馆"));
  }

  @Test public void editTheArenaProfileFromSettings() {
    manager("13940000103");
    Arena stored = arena("北区球馆", "A1");
    // The saved profile checked below has facilities [1] only, so "99" is dropped on the way.
    stored.facilities = Arrays.asList("1", "99");
    PreferencesUtils.saveArena(stored);
    MainActivity main = main(null, 3);
    click(tab(main), R.id.arenaDropdown);
    CreateBallArenaActivity form = open(main, CreateBallArenaActivity.class);
    assertEquals("09:00-23:00", text(form, R.id.time_dropdown));
    type(form, R.id.name_edittext, "北区新馆");
    type(form, R.id.contact_edittext, "李经理");
    type(form, R.id.mobile_edittext, "13940000103");
    click(form, R.id.location_dropdown);
    ArenaMapActivity map = open(form, ArenaMapActivity.class);
    waitFor(() -> true);
    ListView places = (ListView) map.findViewById(R.id.arenaMap_listView);
    // The place list opens at the arena's stored location; the turn-back text then moves it to the
    // device's fix.
    assertEquals("39.9,116.4", ((PoiInfo) places.getAdapter().getItem(0)).address);
    ArrayList<View> turnBack = new ArrayList<>();
    map.getWindow().getDecorView().findViewsWithText(turnBack, map.getString(R.string.map_turn_back), View.FIND_VIEWS_WITH_TEXT);
    turnBack.get(0).performClick();
    waitFor(() -> true);
    assertEquals("39.9087,116.3975", ((PoiInfo) places.getAdapter().getItem(0)).address);

    MapView mapView = (MapView) map.findViewById(R.id.map);
    // A drag 300 pixels right and 300 up moves the centre 0.006 degrees west and 0.006 degrees
    // south of 39.9087,116.3975, and the list's first place follows the new centre.
    mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 400, 0));
    mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 400, 100, 0));
    mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 400, 100, 0));
    waitFor(() -> true);
    LatLng centre = mapView.getMap().getMapStatus().target;
    assertEquals(39.9027, centre.latitude, 1e-9);
    assertEquals(116.3915, centre.longitude, 1e-9);
    assertEquals(centre.latitude + "," + centre.longitude, ((PoiInfo) places.getAdapter().getItem(0)).address);
    assertEquals("体育公园 体育公园 羽毛球中心 篮球场 东城体育馆", names(places));

    MenuItem search = ((Toolbar) map.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search);
    MenuItemCompat.expandActionView(search);
    SearchView searchView = (SearchView) MenuItemCompat.getActionView(search);
    // setQuery with submit false only updates the suggestions. The first query brings one
    // suggestion, and the count is still 1 after the extra character.
    searchView.setQuery("体育", false);
    waitFor(() -> searchView.getSuggestionsAdapter().getCount() == 1);
    searchView.setQuery("体育x", false);
    waitFor(() -> true);
    assertEquals(1, searchView.getSuggestionsAdapter().getCount());
    ((AutoCompleteTextView) searchView.findViewById(R.id.search_src_text)).getOnItemClickListener().onItemClick(null, null, 0, 0);
    // Choosing suggestion 0 moves the centre to latitude 39.901 and reorders the places.
    waitFor(() -> true);
    assertEquals(39.901, mapView.getMap().getMapStatus().target.latitude, 1e-9);
    assertEquals("东城体育馆 体育公园", names(places));
    // Row 1 is picked, then the map gets a tap with no movement; the profile saved below is at
    // 39.901,116.388.
    places.performItemClick(row(places, 1), 1, 1);
    mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 200, 0));
    mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 200, 200, 0));
    waitFor(() -> true);
    menu(map, R.id.action_choose);
    back(form, map);
    menu(form, R.id.menu_modify);
    // menu_modify saves the edited profile, and the form finishes once the server has answered.
    waitFor(form::isFinishing);

    Arena arena = held("0");
    assertEquals("北区新馆 李经理 39.901,116.388 [1]",
        arena.name + " " + arena.fadminname + " " + arena.latitude + "," + arena.longitude + " " + arena.facilities);
    // The settings tab shows the new name without being rebuilt.
    assertEquals("北区新馆", text(tab(main), R.id.accountDropdown));
  }

  @Test public void switchAddAndDeleteArenas() {
    manager("13940000104");
    arena("一号馆", "A1");
    arena("二号馆", "A1");
    MainActivity main = main(null, 3);
    click(tab(main), R.id.accountDropdown);
    ArenaActivity list = open(main, ArenaActivity.class);
    ListView rows = (ListView) list.findViewById(R.id.listview);
    // Two arenas give a count of 3, because the list's adapter also counts its add footer.
    waitFor(() -> rows.getAdapter().getCount() == 3);
    rows.performItemClick(row(rows, 0), 0, 0);
    // Clicking an arena makes it current: the settings tab already shows it, and the list screen
    // finishes.
    waitFor(() -> "一号馆".equals(text(tab(main), R.id.accountDropdown)));
    assertTrue(list.isFinishing());

    ArenaActivity again = Robolectric.buildActivity(ArenaActivity.class).setup().get();
    ListView rows2 = (ListView) again.findViewById(R.id.listview);
    waitFor(() -> rows2.getAdapter().getCount() == 3);
    click(again, R.id.btnAdd);
    assertEquals(1, next(again, CreateBallArenaActivity.class).getIntExtra("action", 0));
    // A long press offers a menu whose entry 0 deletes, confirmed by ok; the remaining arena then
    // becomes the current one.
    rows2.getOnItemLongClickListener().onItemLongClick(rows2, row(rows2, 0), 0, 0);
    pick(0);
    ok();
    waitFor(() -> rows2.getAdapter().getCount() == 2);
    assertEquals("二号馆", ((Arena) rows2.getAdapter().getItem(0)).name);
    assertEquals("二号馆", PreferencesUtils.getArena().name);

    // A keyboard moves past the last arena, onto the add footer if it could, and picks.
    rows2.requestFocus();
    // Each key is sent as a down and then an up, as a real keypress would be.
    for (int key : new int[] {KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER}) {
      rows2.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
      rows2.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
    }
    waitFor(again::isFinishing);
  }

  @Test public void manageTheFieldsTabByTab() {
    manager("13940000105");
    arena("南区球馆", "A1", "A2");
    MainActivity main = main(null, 2);
    click(tab(main), R.id.btnAreanManager);
    ArenaManagerActivity fields = open(main, ArenaManagerActivity.class);
    // Tabs carry the field numbers in the server's order, with the first one selected.
    waitFor(() -> "*A1 A2".equals(tabs(fields)));

    menu(fields, R.id.action_add_arena);
    CreateBallSquareActivity add = open(fields, CreateBallSquareActivity.class);
    type(add, R.id.square_no_edittext, "A3");
    click(add, R.id.square_fee_mode_dropdown);
    // Fee mode entry 1 switches to span fees. The span dialog then takes 8 and 22 as start and end
    // hours, and a cost dialog takes 200 for that span.
    pick(1);
    click(add, R.id.square_span_fee_dropdown);
    pick(8);
    pick(22);
    Dialog cost = ShadowDialog.getLatestDialog();
    ((EditText) cost.findViewById(R.id.edit_text)).setText("200");
    click(cost.getWindow().getDecorView(), R.id.enter);
    menu(add, R.id.menu_save);
    waitFor(add::isFinishing);
    back(fields, add);
    // Once the new field comes back, its tab is added last and selected.
    waitFor(() -> "A1 A2 *A3".equals(tabs(fields)));

    View a3 = shownField(fields);
    ((ZendezoEditItemView) a3.findViewById(R.id.square_no_edittext)).setText("A9");
    // Renaming a field on its page relabels its tab in place.
    click(a3, R.id.square_modify_button);
    waitFor(() -> "A1 A2 *A9".equals(tabs(fields)));
    fields.getSupportActionBar().selectTab(fields.getSupportActionBar().getTabAt(0));
    waitFor(() -> true);
    // Deleting A1 after confirming leaves A2 as the first tab, selected.
    click(shownField(fields), R.id.square_delete_button);
    ok();
    waitFor(() -> "*A2 A9".equals(tabs(fields)));

    // A9 is second on the server, and its one span fee keeps hours 8 to 22 and cost 200.
    Square a9 = held("0").sub_field.get(1);
    assertEquals("A9 8-22:200", a9.no + " " + a9.span_fee.get(0).begin + "-" + a9.span_fee.get(0).end + ":" + a9.span_fee.get(0).cost);
  }

  @Test public void theBoardOpensAfterTheLastFieldIsDeleted() {
    manager("13940000112");
    arena("空场球馆", "A1");
    MainActivity main = main(null, 2);
    click(tab(main), R.id.btnAreanManager);
    ArenaManagerActivity fields = open(main, ArenaManagerActivity.class);
    waitFor(() -> "*A1".equals(tabs(fields)));
    click(shownField(fields), R.id.square_delete_button);
    ok();
    // The stored arena's field list is empty once the delete has been answered.
    waitFor(() -> PreferencesUtils.getArena().sub_field.isEmpty());
    main.tabHost.setCurrentTab(0);
    // The board must rebuild with no field: the A1 column goes, while a 09:00 line and the
    // today_idle_text remain.
    waitFor(() -> !screenText(main).contains("A1"));
    assertTrue(screenText(main), screenText(main).contains("09:00\n") && text(main, R.id.today_idle_text).length() > 0);
    // A board built from scratch for an arena with no fields also opens and shows the arena's
    // name.
    assertTrue(screenText(main(null, 0)).contains("空场球馆"));
  }

  /** The field groups of the current arena, opened from the field manager's menu. */
  SquareGroupManagerActivity groupsScreen() {
    // Built directly, the field manager loads the current arena; its menu is used only once tabs
    // exist.
    ArenaManagerActivity fields = Robolectric.buildActivity(ArenaManagerActivity.class).setup().get();
    waitFor(() -> fields.getSupportActionBar().getTabCount() > 0);
    menu(fields, R.id.action_mange_square_group);
    SquareGroupManagerActivity screen = open(fields, SquareGroupManagerActivity.class);
    waitFor(() -> true);
    return screen;
  }

  /** Adds a card, with this parent and these children if given. */
  static View card(SquareGroupManagerActivity screen, String parent, String... children) {
    click(screen, R.id.add);
    ViewGroup cards = (ViewGroup) screen.findViewById(R.id.groups);
    // The new card is the last child of the groups container.
    View card = cards.getChildAt(cards.getChildCount() - 1);
    click(card, R.id.btn_target);
    choose(parent);
    // With no children given, the card keeps only its parent.
    if (children.length == 0) return card;
    click(card, R.id.btn_source);
    choose(children);
    return card;
  }

  @Test public void manageFieldGroups() {
    manager("13940000106");
    arena("中区球馆", "A1", "A2", "A3", "A4", "A5");
    SquareGroupManagerActivity screen = groupsScreen();
    View first = card(screen, "A1", "A2");
    card(screen, "A3", "A4");
    click(first, R.id.btn_source);
    // Choosing again on the first card replaces its children, so A2 and A5 are saved rather than
    // A2 alone.
    choose("A2", "A5");
    menu(screen, R.id.menu_save);
    waitFor(screen::isFinishing);
    assertEquals("A1[A2, A5]A3[A4]", groups());
    // An instance initializer of an anonymous BoardCase runs these three steps in order: a booking
    // on the group's parent A1, opening the board, and the check of what it shows.
    new BoardCase() {{
      book("A1", "10:00", "0", "甲队", "0");
      openBoard();
      shows("2[甲队 包场]23 2[自]23 29 29 2[自]23");
    }};

    screen = groupsScreen();
    ViewGroup cards = (ViewGroup) screen.findViewById(R.id.groups);
    // The groups screen reloads both saved cards from the server before one is deleted.
    waitFor(() -> cards.getChildCount() == 2);
    click(cards.getChildAt(0), R.id.btn_delete);
    ok();
    menu(screen, R.id.menu_save);
    waitFor(screen::isFinishing);
    assertEquals("A3[A4]", groups());
  }

  @Test public void aGroupWhoseChildrenConflictIsNotSaved() {
    manager("13940000107");
    arena("新区球馆", "A1", "A2", "A3", "A4");
    SquareGroupManagerActivity screen = groupsScreen();
    card(screen, "A1", "A2");
    View second = card(screen, "A3");
    click(second, R.id.btn_source);
    // The child choices leave out A2, already a child of the first card, and A3, this card's own
    // parent, but still offer A1, the first card's parent.
    assertEquals("[A1, A4]", options().toString());
    choose("A1");
    menu(screen, R.id.menu_save);
    // Saving is refused with a toast and the screen stays open, so nothing reaches the server.
    waitFor(() -> String.valueOf(lastToast()).contains("一个场地只能属于一个组合"));
    assertFalse(screen.isFinishing());
    assertEquals("", groups());
  }

  @Test public void addAndRemoveManagers() {
    // This second account exists only to be found by its mobile number; signIn names it "M0109".
    signIn("13940000109", "secret1");
    manager("13940000108");
    arena("球场甲", "A1");
    MainActivity main = main(null, 3);
    click(tab(main), R.id.managerDropdown);
    ManagerActivity screen = open(main, ManagerActivity.class);
    ListView rows = (ListView) screen.findViewById(R.id.listview);

    click(screen, R.id.btnAdd);
    MaterialDialog add = dialog();
    ((EditText) add.findViewById(R.id.mobileEditText)).setText("13940000109");
    // Typing a full number starts a lookup, and the result layout appears with the nickname found.
    waitFor(() -> add.findViewById(R.id.resultLayout).isShown());
    assertEquals("M0109", text(add.getView(), R.id.nicknameView));
    ok();
    waitFor(() -> rows.getAdapter().getCount() == 1);
    View row = row(rows, 0);
    // A newly added manager is listed by nickname, with the status text checked here.
    assertEquals("M0109 (未激活)", text(row, R.id.manager_name) + " " + text(row, R.id.manager_status));

    rows.performItemClick(row, 0, 0);
    // Clicking the row offers a menu whose entry 0 removes the manager.
    pick(0);
    waitFor(() -> rows.getAdapter().getCount() == 0);
  }

  @Test public void aManagerIsNotAddedWithoutALookedUpMobile() {
    manager("13940000110");
    arena("球场乙", "A1");
    ManagerActivity screen = Robolectric.buildActivity(ManagerActivity.class).setup().get();
    String hint = screen.getString(R.string.MANAGER_input_mobile_hint);
    click(screen, R.id.btnAdd);
    ((EditText) dialog().findViewById(R.id.mobileEditText)).setText("1394000011");
    // A ten-digit number is refused at ok with the input hint toast.
    ok();
    assertEquals(hint, lastToast());
    // A number looked up, then cut short by a backspace, before its answer and after it.
    for (boolean answered : new boolean[] {false, true}) {
      click(screen, R.id.btnAdd);
      EditText mobile = (EditText) dialog().findViewById(R.id.mobileEditText);
      View querying = dialog().findViewById(R.id.loadingLayout);
      mobile.setText("13940000199");
      // On the second pass the lookup's answer arrives before the digit is deleted.
      if (answered) waitFor(() -> !querying.isShown());
      // delete(10, 11) removes the eleventh digit, leaving ten.
      mobile.getText().delete(10, 11);
      waitFor(() -> !querying.isShown());
      // Clearing the toasts makes lastToast report only what this ok shows.
      ShadowToast.reset();
      ok();
      assertEquals(hint, lastToast());
    }
    assertEquals(0, ((ListView) screen.findViewById(R.id.listview)).getAdapter().getCount());
  }

  @Test public void theArenaFormToastsTheFirstMissingEntryInOrder() {
    manager("13940000111");
    Intent intent = new Intent().putExtra("action", 1);
    CreateBallArenaActivity form = Robolectric.buildActivity(CreateBallArenaActivity.class, intent).setup().get();
    // Each save records the latest toast, so the list holds one toast per attempt, in order.
    List<String> toasts = new ArrayList<>();
    Runnable save = () -> {
      menu(form, R.id.menu_save);
      toasts.add(lastToast());
    };
    save.run();
    logo(form);
    save.run();
    // An eleven-character name passes the empty check but brings the length toast; the
    // four-character name after it passes.
    type(form, R.id.name_edittext, "一二三四五六七八九十一");
    save.run();
    type(form, R.id.name_edittext, "东门球馆");
    save.run();
    type(form, R.id.contact_edittext, "赵");
    save.run();
    type(form, R.id.mobile_edittext, "13940000111");
    save.run();
    // The expected order is logo, name, name length, contact, mobile and then location, which this
    // form is never given.
    int[] ids = {R.string.error_not_select_logo, R.string.error_not_enter_arena_name, R.string.error_not_enter_arena_name_length,
        R.string.error_not_enter_contact, R.string.hint_error_mobile, R.string.error_location_not_selected};
    for (int i = 0; i < ids.length; i++) assertEquals(form.getString(ids[i]), toasts.get(i));
    // None of the six saves started another screen.
    assertNull(shadowOf(form).peekNextStartedActivity());
  }
}
