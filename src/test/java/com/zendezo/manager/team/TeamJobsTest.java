/*
 * Robolectric tests that drive the team and message screens against the server reached through
 * HttpApi. The data helpers (manager, team, serverTeams) call HttpApi directly and wait on the
 * shared got slot. The screen helpers (next, back, list, row, menu) read the intent a screen
 * started, build that activity, and hand its result back to the caller. Each test calls manager()
 * first so that a user is signed in and a current arena is stored. It then adds teams with team()
 * and only then opens screens, because the list screens wait for at least one row.
 */
package com.zendezo.manager.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zendezo.manager.AppTestCase;
import com.zendezo.manager.MainActivity;
import com.zendezo.manager.R;
import com.zendezo.manager.activities.AddBookingActivity;
import com.zendezo.manager.activities.AddLeagueActivity;
import com.zendezo.manager.activities.LeagueActivity;
import com.zendezo.manager.activities.LeagueDetailActivity;
import com.zendezo.manager.activities.MessageActivity;
import com.zendezo.manager.activities.SendMessageActivity;
import com.zendezo.manager.adapter.FastScrollAdapter;
import com.zendezo.manager.http.HttpApi;
import com.zendezo.manager.http.ZendezoNothingResponse;
import com.zendezo.manager.model.Arena;
import com.zendezo.manager.model.Team;
import com.zendezo.manager.model.request.CreateAreanRequest;
import com.zendezo.manager.model.request.CreateTeamContactRequest;
import com.zendezo.manager.model.request.TeamsRequest;
import com.zendezo.manager.model.response.CreateAreanResponse;
import com.zendezo.manager.model.response.CreateTeamContactResponse;
import com.zendezo.manager.model.response.TeamsResponse;
import com.zendezo.manager.utils.PreferencesUtils;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Team and message jobs (jobs.md D1-D6, E1-E2), from the manager tab and the forms. */
public class TeamJobsTest extends AppTestCase {
  /**
   * A one-element array lets the anonymous callbacks hand a result back, since the helpers can't
   * assign a local from inside them. Every helper except manager() sets it to null before its call
   * and waits until the callback fills it. manager() relies on the slot still being null at the
   * start of the test, so it must run before any other helper.
   */
  private final Object[] got = new Object[1];

  /** Signs in a fresh manager and stores his new one-field arena as the current one. */
  private Arena manager(String phone) {
    signIn(phone, "pw123456");
    CreateAreanRequest r = new CreateAreanRequest();
    r.user = PreferencesUtils.getUser();
    r.sign = PreferencesUtils.getSign();
    // Gson parses this leniently, so unquoted keys and single quotes are accepted.
    // phone.substring(7) names the arena after the last four digits: "13930000009" gives 馆0009.
    // The same phone becomes the admin contact, which the weather template repeats.
    r.arena = new Gson().fromJson("{name:'馆" + phone.substring(7) + "',weekday_bh:'09:00',weekday_eh:'23:00',fadmincontact:'"
        + phone + "',sub_field:[{no:'1',fee_mode:'0',cost:'100'}]}", Arena.class);
    HttpApi.getInstance().createArena(RuntimeEnvironment.getApplication(), new ZendezoNothingResponse<CreateAreanResponse>() {
      @Override public void onSuccess(CreateAreanResponse result) { got[0] = result.data; }
    }, r);
    waitFor(() -> got[0] != null);
    // Stored so that team() and serverTeams() can read the arena id through
    // PreferencesUtils.getArena().
    PreferencesUtils.saveArena((Arena) got[0]);
    return (Arena) got[0];
  }

  /** Adds a team with one contact through HttpApi, as the team form sends it. */
  private void team(String name, String man, String mobile) {
    CreateTeamContactRequest r = new CreateTeamContactRequest();
    r.user = PreferencesUtils.getUser();
    r.sign = PreferencesUtils.getSign();
    r.arenaid = PreferencesUtils.getArena().id;
    r.team_contact = new Gson().fromJson("{team_name:'" + name + "',contact_man:[{name:'" + man + "',mobile:'" + mobile + "'}]}", Team.class);
    // Cleared so that waitFor cannot pass on the result of the previous call.
    got[0] = null;
    HttpApi.getInstance().createTeamContact(RuntimeEnvironment.getApplication(), new ZendezoNothingResponse<CreateTeamContactResponse>() {
      @Override public void onSuccess(CreateTeamContactResponse result) { got[0] = result; }
    }, r);
    waitFor(() -> got[0] != null);
  }

  /** The teams the server holds for the current arena. */
  private List<Team> serverTeams() {
    TeamsRequest r = new TeamsRequest();
    r.user = PreferencesUtils.getUser();
    r.sign = PreferencesUtils.getSign();
    r.arenaid = PreferencesUtils.getArena().id;
    r.reqtype = "0";
    got[0] = null;
    HttpApi.getInstance().getTeamContactList(new ZendezoNothingResponse<TeamsResponse>() {
      @Override public void onSuccess(TeamsResponse result) { got[0] = result; }
    }, r);
    waitFor(() -> got[0] != null);
    return ((TeamsResponse) got[0]).team_contact;
  }

  /** The page at this web view URL, as the web view fetches it. */
  private String page(String url) throws Exception {
    // Fetches the URL directly rather than through the WebView, so the assertions see what the
    // server returns now. The body is decoded as UTF-8 because the pages hold Chinese text.
    try (InputStream in = new URL(url).openStream()) {
      return new String(in.readAllBytes(), "UTF-8");
    }
  }

  /** Builds the screen the activity started last, checking its class. */
  private static <T extends Activity> T next(Activity from, Class<T> type) {
    // Robolectric removes the intent from its queue, so each started activity can be taken only
    // once. If nothing was started, getComponent fails on null.
    Intent intent = shadowOf(from).getNextStartedActivity();
    assertEquals(type.getName(), intent.getComponent().getClassName());
    // setup() runs create, start and resume, and the intent carries the caller's extras into the
    // new screen.
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  /** Hands a finished screen's result back to the screen that started it. */
  private static void back(Activity to, Activity done) {
    assertTrue(done.isFinishing());
    // Delivers the finished screen's result code and data to the caller's onActivityResult.
    // Robolectric finds the request code by matching done's intent against the ones the caller
    // started for a result.
    shadowOf(to).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    waitFor(() -> true);
  }

  /**
   * Needs at least one team on the server, or no row ever appears; that is why every caller adds a
   * team first.
   */
  private static LeagueActivity list(Activity from) {
    LeagueActivity a = next(from, LeagueActivity.class);
    waitFor(() -> ((ListView) a.findViewById(R.id.league_listview)).getChildCount() > 0);
    return a;
  }

  /**
   * Only the rows the ListView has attached are scanned. Hidden league labels are skipped, and the
   * label's parent is returned as the row to click.
   */
  private static View row(Activity a, String name) {
    ListView list = (ListView) a.findViewById(R.id.league_listview);
    for (int i = 0; i < list.getChildCount(); i++) {
      TextView t = (TextView) list.getChildAt(i).findViewById(R.id.league);
      if (t != null && t.isShown() && name.contentEquals(t.getText())) return (View) t.getParent();
    }
    throw new AssertionError("no row " + name + " in\n" + screenText(a));
  }

  /**
   * A container id works too: every EditText inside it gets the same text, and other views are
   * ignored.
   */
  private static void type(View v, String text) {
    if (v instanceof EditText) ((EditText) v).setText(text);
    else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) type(((ViewGroup) v).getChildAt(i), text);
  }

  private static void menu(Activity a, int id) {
    shadowOf(a).clickMenuItem(id);
    waitFor(() -> true);
  }

  /** MainActivity on its third tab, after a tap on this button. */
  private static MainActivity managerTab(int button) {
    // Tab index 2 is the third tab. The wait covers the button appearing only after the tab
    // content is built.
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    main.tabHost.setCurrentTab(2);
    waitFor(() -> main.findViewById(button) != null);
    main.findViewById(button).performClick();
    return main;
  }

  private static SendMessageActivity sendForm() {
    // Built directly rather than started from another screen, so no next() check applies. Results
    // from the team list still come back through back(send, a), because this screen starts the
    // list.
    return Robolectric.buildActivity(SendMessageActivity.class, new Intent().putExtra("from", "MessageActivity")).setup().get();
  }

  @Test public void browseTeamsEmptyThenRefreshedBySectionWithSearch() {
    manager("13930000001");
    LeagueActivity a = next(managerTab(R.id.btnLeague), LeagueActivity.class);
    waitFor(() -> a.findViewById(R.id.empty_layout).isShown());
    team("Barca", "Leo", "13930000101");
    // Teams added after the list opened show only after a refresh. The next line calls
    // SwipeRefreshLayout's private mListener, as no swipe gesture is simulated.
    team("Arsenal", "Tom", "13930000102");
    ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(a.findViewById(R.id.league_swipeRefreshLayout), "mListener")).onRefresh();
    // The text shows one letter header above each team, in letter order.
    waitFor(() -> screenText(a).contains("A\nArsenal\nB\nBarca\n"));
    assertFalse(a.findViewById(R.id.empty_layout).isShown());
    assertTrue(((ListView) a.findViewById(R.id.league_listview)).isFastScrollEnabled());

    SearchView search = (SearchView) ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search).getActionView();
    search.setQuery("ba", false);
    // The suggestion click passes null for the parent and the view, so it works only if the
    // listener needs just the position.
    assertEquals(1, search.getSuggestionsAdapter().getCount());
    ((AutoCompleteTextView) search.findViewById(android.support.v7.appcompat.R.id.search_src_text)).getOnItemClickListener().onItemClick(null, null, 0, 0);
    assertTrue(screenText(next(a, LeagueDetailActivity.class)).contains("Barca\n"));
  }

  @Test public void sectionsBuiltAgainAfterMoreTeamsIndexTheirRows() {
    // Needs no server: two teams with pinyin initials are added, and the sections are rebuilt
    // after each addition.
    FastScrollAdapter adapter = new FastScrollAdapter(RuntimeEnvironment.getApplication());
    adapter.addTeam(new Gson().fromJson("{team_name:'Barca',tn_pinyin:'B'}", Team.class));
    adapter.buildSections();
    adapter.addTeam(new Gson().fromJson("{team_name:'Arsenal',tn_pinyin:'A'}", Team.class));
    adapter.buildSections();
    // The expected numbers fit four rows, each section opening with a header row: section 1 starts
    // at row 2, and row 3 lies in section 1. They hold only if the second buildSections counts
    // both teams.
    assertEquals("2 1", adapter.getPositionForSection(1) + " " + adapter.getSectionForPosition(3));
  }

  @Test public void viewTeamCallAndTextItsContacts() {
    manager("13930000003");
    team("Arsenal", "Tom", "13930000104");
    LeagueActivity a = list(managerTab(R.id.btnLeague));
    row(a, "Arsenal").performClick();
    LeagueDetailActivity detail = next(a, LeagueDetailActivity.class);
    String screen = screenText(detail);
    assertTrue(screen, screen.contains("Arsenal\n") && screen.contains("联系人1\nTom\n13930000104\n"));
    View contacts = detail.findViewById(R.id.contactsLayout);
    // The lookups inside contactsLayout reach the first contact's card. ACTION_DIAL opens the
    // dialer without placing a call.
    contacts.findViewById(R.id.card_action).performClick();
    Intent call = shadowOf(detail).getNextStartedActivity();
    assertEquals(Intent.ACTION_DIAL + " tel:13930000104", call.getAction() + " " + call.getDataString());
    contacts.findViewById(R.id.card_action2).performClick();
    assertEquals("smsto:13930000104", shadowOf(detail).getNextStartedActivity().getDataString());
  }

  @Test public void addTeamAndTheListReloads() {
    manager("13930000004");
    team("Barca", "Leo", "13930000105");
    LeagueActivity a = list(managerTab(R.id.btnLeague));
    menu(a, R.id.action_add);
    AddLeagueActivity form = next(a, AddLeagueActivity.class);
    type(form.findViewById(R.id.name), "猛龙");
    type(form.findViewById(R.id.man_name), "Ann");
    type(form.findViewById(R.id.phone), "13930000106");
    form.findViewById(R.id.btn_add_contact).performClick();
    // btn_add_contact appends a second contact group, which is child 1 of league_groups.
    View second = ((ViewGroup) form.findViewById(R.id.league_groups)).getChildAt(1);
    type(second.findViewById(R.id.man_name), "Bob");
    type(second.findViewById(R.id.phone), "13930000107");
    type(form.findViewById(R.id.comment), "周五");
    menu(form, R.id.action_add);
    waitFor(form::isFinishing);
    back(a, form);
    // The Chinese team name is filed under the letter M.
    waitFor(() -> screenText(a).contains("B\nBarca\nM\n猛龙\n"));
    // Index 1 is the second team and index 1 of contact_man is the second contact, Bob.
    Team t = serverTeams().get(1);
    assertEquals("猛龙 Bob 13930000107 周五", t.team_name + " " + t.contact_man.get(1).name + " " + t.contact_man.get(1).mobile + " " + t.comment);
  }

  @Test public void editThenDeleteTeam() {
    manager("13930000005");
    team("Arsenal", "Tom", "13930000108");
    LeagueActivity a = list(managerTab(R.id.btnLeague));
    row(a, "Arsenal").performClick();
    LeagueDetailActivity detail = next(a, LeagueDetailActivity.class);
    menu(detail, R.id.action_edit_league);
    AddLeagueActivity form = next(detail, AddLeagueActivity.class);
    type(form.findViewById(R.id.name), "Gunners");
    menu(form, R.id.action_add);
    waitFor(form::isFinishing);
    back(detail, form);
    // The detail screen shows the new name from the returned result, without reopening the list.
    assertTrue(screenText(detail).contains("Gunners\n"));
    assertEquals("Gunners", serverTeams().get(0).team_name);

    menu(detail, R.id.action_edit_league);
    AddLeagueActivity del = next(detail, AddLeagueActivity.class);
    // Deleting finishes the form and starts the team list instead of returning a result to the
    // detail screen.
    del.findViewById(R.id.btn_del).performClick();
    waitFor(del::isFinishing);
    assertTrue(serverTeams().isEmpty());
    assertEquals(LeagueActivity.class.getName(), shadowOf(del).getNextStartedActivity().getComponent().getClassName());
  }

  @Test public void pickOneTeamForABookingForm() {
    manager("13930000006");
    team("Arsenal", "Tom", "13930000109");
    AddBookingActivity form = Robolectric.buildActivity(AddBookingActivity.class, new Intent().putExtra("from", "MainActivity")).setup().get();
    // Tapping the team field's label opens the team list in pick mode. A row tap there picks one
    // team and finishes the list.
    form.findViewById(R.id.inputTeamInfoLayout).findViewById(R.id.item_label).performClick();
    LeagueActivity a = list(form);
    row(a, "Arsenal").performClick();
    back(form, a);
    String screen = screenText(form);
    assertTrue(screen, screen.contains("Arsenal\n") && screen.contains("Tom\n") && screen.contains("13930000109\n"));
  }

  @Test public void pickSeveralTeamsForAMessage() {
    manager("13930000007");
    team("Arsenal", "Tom", "13930000110");
    team("Barca", "Leo", "13930000111");
    team("Celtic", "Sam", "13930000112");
    SendMessageActivity send = sendForm();
    send.findViewById(R.id.sendMessage_btnAdd).performClick();
    LeagueActivity a = list(send);
    TextView count = (TextView) a.findViewById(R.id.headerCountTextView);
    ViewGroup chips = (ViewGroup) a.findViewById(R.id.headerLayout);
    // Each row tap toggles that team. The header shows the count and a chip for each picked team,
    // and tapping a chip removes that team.
    row(a, "Arsenal").performClick();
    row(a, "Celtic").performClick();
    assertEquals("已选择2支球队", count.getText().toString());
    chips.getChildAt(0).performClick();
    assertEquals("已选择1支球队", count.getText().toString());
    a.findViewById(R.id.btnSelectAll).performClick();
    assertEquals(3, chips.getChildCount());
    a.findViewById(R.id.btnCancelAll).performClick();
    assertEquals("已选择0支球队 0", count.getText() + " " + chips.getChildCount());
    row(a, "Barca").performClick();
    row(a, "Celtic").performClick();
    menu(a, R.id.action_done);
    back(send, a);
    String screen = screenText(send);
    // Either order is accepted, as the shown code does not prove which order the names are joined
    // in.
    assertTrue(screen, screen.contains("Barca,Celtic\n") || screen.contains("Celtic,Barca\n"));

    send.findViewById(R.id.sendMessage_btnAdd).performClick();
    LeagueActivity again = list(send);
    // Reopening the list from the same form keeps the two teams picked before.
    assertEquals("已选择2支球队", ((TextView) again.findViewById(R.id.headerCountTextView)).getText().toString());
  }

  @Test public void sentMessagesPageReloadsAfterASendToAll() throws Exception {
    manager("13930000008");
    team("Arsenal", "Tom", "13930000113");
    team("Barca", "Leo", "13930000114");
    MessageActivity messages = next(managerTab(R.id.btnMsg), MessageActivity.class);
    WebView web = (WebView) messages.findViewById(R.id.webview);
    String url = shadowOf(web).getLastLoadedUrl();
    // A new arena's message page shows its empty text.
    assertTrue(page(url).contains("暂无消息"));
    menu(messages, R.id.menu_send);
    SendMessageActivity send = next(messages, SendMessageActivity.class);
    type(send.findViewById(R.id.sendMessage_contentEditText), "明天停场");
    send.findViewById(R.id.sendMessage_btnAdd).performClick();
    LeagueActivity a = list(send);
    a.findViewById(R.id.btnSelectAll).performClick();
    menu(a, R.id.action_done);
    back(send, a);
    // Picking every team shows a single 全部球队 label instead of the team names.
    assertTrue(screenText(send).contains("全部球队\n"));
    menu(send, R.id.action_send_message);
    waitFor(send::isFinishing);
    assertEquals("发送成功", lastToast());
    back(messages, send);
    // Returning from a successful send reloads the WebView exactly once.
    assertEquals(1, shadowOf(web).getReloadInvocations());
    assertTrue(page(url).contains("明天停场</p>"));
  }

  @Test public void sendTemplateToAChosenTeam() throws Exception {
    Arena arena = manager("13930000009");
    team("Arsenal", "Tom", "13930000115");
    team("Barca", "Leo", "13930000116");
    SendMessageActivity send = sendForm();
    send.findViewById(R.id.weatherTextView).performClick();
    String text = ((EditText) send.findViewById(R.id.sendMessage_contentEditText)).getText().toString();
    // The weather template starts with the arena name in brackets and ends with the admin contact
    // that manager() set from the phone.
    assertTrue(text, text.startsWith("【馆0009】因天气原因") && text.endsWith("13930000009"));
    send.findViewById(R.id.sendMessage_btnAdd).performClick();
    LeagueActivity a = list(send);
    row(a, "Barca").performClick();
    menu(a, R.id.action_done);
    back(send, a);
    menu(send, R.id.action_send_message);
    waitFor(send::isFinishing);
    String page = page(HttpApi.getInstance().getMessageListUrl(arena.id));
    // (?s) lets . match newlines, since String.matches must match the whole page.
    assertTrue(page, page.contains(text + "</p><small>") && page.matches("(?s).*发给：Barca</small>.*"));
  }

  /**
   * Overwrites all three fields on each call, so values left from the previous call never carry
   * over, then checks the toast the save produces.
   */
  private static void save(AddLeagueActivity form, String name, String man, String phone, String toast) {
    type(form.findViewById(R.id.name), name);
    type(form.findViewById(R.id.man_name), man);
    type(form.findViewById(R.id.phone), phone);
    menu(form, R.id.action_add);
    assertEquals(toast, lastToast());
  }

  @Test public void teamFormRejectsMissingOrOverlongFields() {
    manager("13930000010");
    // modeAdd opens the form for a new team. The checks run in order: team name, contact name,
    // phone, then the name length. "Thomas Ed" has 9 characters, one over the limit of 8.
    AddLeagueActivity form = Robolectric.buildActivity(AddLeagueActivity.class,
        new Intent().putExtra("action", AddLeagueActivity.modeAdd)).setup().get();
    save(form, "", "Tom", "13930000117", "请输入球队名称");
    save(form, "Arsenal", "", "13930000117", "请输入联系人1的联系人姓名");
    save(form, "Arsenal", "Tom", "", "请输入联系人1的联系人电话");
    save(form, "Arsenal", "Thomas Ed", "13930000117", "联系人1的联系人姓名最多8个汉字");
    assertFalse(form.isFinishing());
    assertTrue(serverTeams().isEmpty());
  }

  @Test public void messageNeedsContentAndARecipient() {
    manager("13930000011");
    SendMessageActivity send = sendForm();
    // Content is checked before recipients: the second send fails only on the missing team.
    menu(send, R.id.action_send_message);
    assertEquals("请输入消息内容", lastToast());
    type(send.findViewById(R.id.sendMessage_contentEditText), "明天停场");
    menu(send, R.id.action_send_message);
    assertEquals("请选择接收消息的球队", lastToast());
    assertFalse(send.isFinishing());
  }
}
