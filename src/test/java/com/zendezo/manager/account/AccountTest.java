/*
 * Drives the sign-in, registration, password and logout screens as a user would, with every server
 * answer coming from BackendServer, then checks the stored sign, user and arena and the toasts.
 * Each screen is built through start, which records its controller so that closeScreens destroys
 * it after the test. next takes the application's queue of started intents one at a time, so a
 * test must consume them in the order the app starts them. Stored account state is wiped before
 * each test, and again mid-test whenever a flow must begin signed out.
 */
package com.zendezo.manager.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zendezo.manager.AppTestCase;
import com.zendezo.manager.MainActivity;
import com.zendezo.manager.R;
import com.zendezo.manager.activities.ForgetPasswordActivity;
import com.zendezo.manager.activities.LoginActivity;
import com.zendezo.manager.activities.RegisterActivity;
import com.zendezo.manager.activities.RegisterFillActivity;
import com.zendezo.manager.activities.WebViewActivity;
import com.zendezo.manager.http.HttpApi;
import com.zendezo.manager.model.Arena;
import com.zendezo.manager.model.RichInfo;
import com.zendezo.manager.model.User;
import com.zendezo.manager.utils.PreferencesUtils;
import com.zendezo.manager.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The account jobs, from the launcher against the backend stand-in. */
public class AccountTest extends AppTestCase {
  /**
   * The toast a refused login ends with; tests wait for it rather than read it once, because the
   * server's answer arrives asynchronously.
   */
  static final String WRONG = "账号或密码错误";
  /**
   * Static, so it outlives each test instance; closeScreens empties it after every test.
   */
  static final List<ActivityController<?>> screens = new ArrayList<>();

  @Before public void signOut() {
    PreferencesUtils.clearSign();
    PreferencesUtils.clearUser();
    PreferencesUtils.clearArena();
  }

  @After public void closeScreens() {
    for (ActivityController<?> screen : screens) screen.destroy();
    screens.clear();
  }

  @Test public void logsInWithPhoneAndPassword() {
    signIn("13900001001", "secret1");
    signOut();
    login(build(LoginActivity.class), "13900001001", "secret1");
    // A new manager has no arena, so the main screen is used only once its arena prompt dialog is
    // up.
    MainActivity main = arenaPrompt(open(MainActivity.class));
    assertEquals("13900001001", PreferencesUtils.getUser().id);
    assertTrue(PreferencesUtils.getSign().skey.length() > 0);
    String screen = screenText(main);
    for (String tab : main.getResources().getStringArray(R.array.tab_titles)) assertTrue(screen, screen.contains(tab));
  }

  @Test public void loginRefusesEmptyFieldsAndShowsTheServersMessage() {
    // One form is reused for all three tries: the two empty-field toasts come from the screen
    // itself, while the third needs the server, which holds no account for this phone.
    LoginActivity login = build(LoginActivity.class);
    login(login, "", "secret1");
    assertEquals(str(R.string.login_username_empty), lastToast());
    login(login, "13900001002", "");
    assertEquals(str(R.string.login_password_empty), lastToast());
    login(login, "13900001002", "secret1");
    waitFor(() -> WRONG.equals(lastToast()));
  }

  @Test public void logsInWithQQ() {
    // The first btnQQ press leads to registration; after signing out, the same press goes straight
    // to MainActivity for the account that now exists.
    click(build(LoginActivity.class), R.id.btnQQ);
    RegisterActivity reg = open(RegisterActivity.class);
    verify(reg, "13900001003");
    RegisterFillActivity fill = open(RegisterFillActivity.class);
    assertTrue(text(fill, R.id.edittextName).startsWith("QQ"));
    type(fill, R.id.edittextPassword, "secret1");
    click(fill, R.id.registerFill_btnDone);
    next(MainActivity.class);
    signOut();
    click(build(LoginActivity.class), R.id.btnQQ);
    next(MainActivity.class);
    assertEquals("13900001003", PreferencesUtils.getUser().id);
  }

  @Test public void logsInWithWeChat() {
    signIn("13900001004", "secret1");
    signOut();
    // server.wxCode issues a code the server accepts for these two values. The phone already has
    // an account from signIn, so after verifying it the app signs straight in and shows the
    // registered toast.
    weChat(server.wxCode("wx13900001004", "WX1004"));
    verify(open(RegisterActivity.class), "13900001004");
    next(MainActivity.class);
    assertEquals(str(R.string.toast_registered_login_direct), lastToast());
    signOut();
    weChat(server.wxCode("wx13900001004", "WX1004"));
    next(MainActivity.class);
    assertEquals("13900001004", PreferencesUtils.getUser().id);
  }

  @Test public void weChatErrorReplyShowsItsMessage() {
    // A code the server refuses; its error message becomes the toast.
    weChat("used-code");
    waitFor(() -> "invalid code".equals(lastToast()));
  }

  @Test public void registersWithPhoneAndCode() {
    click(build(LoginActivity.class), R.id.btnPhone);
    verify(open(RegisterActivity.class), "13900001005");
    RegisterFillActivity fill = open(RegisterFillActivity.class);
    click(fill, R.id.textSummary);
    WebView page = (WebView) open(WebViewActivity.class).findViewById(R.id.webViewActivity_webView);
    // The agreement link opens a WebViewActivity loading HttpApi's order URL.
    assertEquals(HttpApi.getInstance().getOrderUrl(), shadowOf(page).getLastLoadedUrl());
    type(fill, R.id.edittextName, "Arena1005");
    type(fill, R.id.edittextPassword, "secret1");
    click(fill, R.id.registerFill_btnDone);
    next(MainActivity.class);
    assertEquals("Arena1005", PreferencesUtils.getUser().nickname);
  }

  @Test public void registerAndPasswordFormsCheckTheirInput() {
    RegisterActivity reg = start(RegisterActivity.class, new Intent().putExtra("action", 1));
    // Ten digits, or eleven starting with 2, keep btnAuthCode disabled; only 13900001006 enables
    // it.
    type(reg, R.id.edittextPhone, "1390000100");
    assertFalse(reg.findViewById(R.id.btnAuthCode).isEnabled());
    type(reg, R.id.edittextPhone, "23900001006");
    assertFalse(reg.findViewById(R.id.btnAuthCode).isEnabled());
    type(reg, R.id.edittextPhone, "13900001006");
    assertTrue(reg.findViewById(R.id.btnAuthCode).isEnabled());
    assertFalse(reg.findViewById(R.id.btnNext).isEnabled());
    // performClick calls the listener even on a disabled view, so the empty-code check is still
    // reached.
    click(reg, R.id.btnNext);
    assertEquals(str(R.string.toast_auth_code_empty), toast());

    // Empty User and RichInfo extras are enough to start the fill and password forms without the
    // verification steps before them.
    Bundle extras = new Bundle();
    extras.putSerializable("user", new User());
    extras.putSerializable("richinfo", new RichInfo());
    RegisterFillActivity fill = start(RegisterFillActivity.class, new Intent().putExtras(extras));
    click(fill, R.id.registerFill_btnDone);
    assertEquals(str(R.string.toast_nickname_empty), toast());
    type(fill, R.id.edittextName, "Arena1006");
    click(fill, R.id.registerFill_btnDone);
    assertEquals(str(R.string.toast_register_password_empty), toast());
    type(fill, R.id.edittextPassword, "12345");
    click(fill, R.id.registerFill_btnDone);
    assertEquals(str(R.string.toast_register_password_too_short), toast());
    type(fill, R.id.edittextPassword, "123456");
    // The toast expected next shows that this click leaves the agreement unaccepted, so the form
    // starts with it accepted.
    click(fill, R.id.btnSummaryRead);
    click(fill, R.id.registerFill_btnDone);
    assertEquals(str(R.string.toast_agree_agreement), toast());

    ForgetPasswordActivity forget = start(ForgetPasswordActivity.class, new Intent().putExtras(extras));
    click(forget, R.id.forget_btnDone);
    assertEquals(str(R.string.toast_password_empty), toast());
    type(forget, R.id.edittextForget, "12345");
    click(forget, R.id.forget_btnDone);
    assertEquals(str(R.string.toast_password_characters_too_short), toast());
  }

  /**
   * After the reset, the server must refuse the old password and accept the new one.
   */
  @Test public void resetsAForgottenPassword() {
    signIn("13900001007", "oldpass1");
    signOut();
    click(build(LoginActivity.class), R.id.btnForgetPassword);
    verify(open(RegisterActivity.class), "13900001007");
    newPassword("newpass1");
    LoginActivity login = open(LoginActivity.class);
    // Finishing the password form starts LoginActivity, which shows the operation-done toast.
    assertEquals(str(R.string.toast_operation_done), lastToast());
    login(login, "13900001007", "oldpass1");
    waitFor(() -> WRONG.equals(lastToast()));
    login(login, "13900001007", "newpass1");
    next(MainActivity.class);
  }

  @Test public void changesThePasswordFromSettings() {
    signIn("13900001008", "oldpass1");
    MainActivity main = settings();
    click(main, R.id.safeDropdown);
    RegisterActivity reg = open(RegisterActivity.class);
    // RegisterActivity is reused for this flow and must carry the title checked here.
    assertEquals("修改密码", reg.getTitle().toString());
    verify(reg, "13900001008");
    newPassword("newpass1");
    // Saving a changed password leads to LoginActivity rather than the main screen.
    next(LoginActivity.class);
    signOut();
    login(build(LoginActivity.class), "13900001008", "newpass1");
    next(MainActivity.class);
  }

  @Test public void logsOutFromSettings() {
    signIn("13900001009", "secret1");
    MainActivity main = settings();
    // An arena is stored first, so the test can see logout clear it along with the sign and user.
    PreferencesUtils.saveArena(new Arena());
    click(main, R.id.btnLogout);
    next(LoginActivity.class);
    assertNull(PreferencesUtils.getSign());
    assertNull(PreferencesUtils.getUser());
    assertNull(PreferencesUtils.getArena());
  }

  @Test public void staysLoggedIn() {
    signIn("13900001010", "secret1");
    // With a sign already stored, LoginActivity starts MainActivity by itself.
    build(LoginActivity.class);
    next(MainActivity.class);
  }

  /** The main screen on its Settings tab. */
  static MainActivity settings() {
    MainActivity main = arenaPrompt(build(MainActivity.class));
    // Tab 3 holds Settings. Its fragment is built on the looper, so the wait ends only once
    // btnLogout exists.
    main.tabHost.setCurrentTab(3);
    waitFor(() -> main.findViewById(R.id.btnLogout) != null);
    return main;
  }

  /** Types the phone, sends for a code, types the code the server sent and goes on. */
  void verify(RegisterActivity reg, String phone) {
    type(reg, R.id.edittextPhone, phone);
    click(reg, R.id.btnAuthCode);
    // btnAuthCode turning disabled is taken as the sign that the code request has gone out, after
    // which the server has a code to read.
    waitFor(() -> !reg.findViewById(R.id.btnAuthCode).isEnabled());
    type(reg, R.id.edittextAuthCode, server.lastCode(phone));
    click(reg, R.id.btnNext);
  }

  static void newPassword(String password) {
    ForgetPasswordActivity forget = open(ForgetPasswordActivity.class);
    type(forget, R.id.edittextForget, password);
    click(forget, R.id.forget_btnDone);
  }

  /** WeChat hands its sign-in answer to the app. */
  static void weChat(String code) {
    // Packs a SendAuth.Resp into the extras with toBundle and starts WXEntryActivity with them, as
    // a WeChat authorisation result arrives.
    SendAuth.Resp resp = new SendAuth.Resp();
    resp.code = code;
    Bundle extras = new Bundle();
    resp.toBundle(extras);
    start(WXEntryActivity.class, new Intent().putExtras(extras));
  }

  static void login(LoginActivity login, String phone, String password) {
    type(login, R.id.editextUsername, phone);
    type(login, R.id.editextPassword, password);
    click(login, R.id.btnLogin);
  }

  /** A new manager's main screen, once its booking tab has asked for an arena. */
  static MainActivity arenaPrompt(MainActivity main) {
    // The prompt counts as shown once the latest dialog contains btn_ok.
    waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);
    return main;
  }

  /**
   * setup takes the activity through create, start and resume; the null intent that build passes
   * gives a default launch.
   */
  static <T extends Activity> T start(Class<T> screen, Intent intent) {
    ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
    screens.add(controller);
    return controller.get();
  }

  static <T extends Activity> T build(Class<T> screen) {
    return start(screen, null);
  }

  /** The next screen started, which must be this one, built as started. */
  static <T extends Activity> T open(Class<T> screen) {
    // Building with the checked intent keeps any extras the app put on it.
    return start(screen, next(screen));
  }

  static Intent next(Class<?> screen) {
    Intent[] got = new Intent[1];
    // getNextStartedActivity removes the intent it returns, so the assignment inside the condition
    // takes each started screen exactly once.
    waitFor(() -> (got[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
    assertEquals(screen.getName(), got[0].getComponent().getClassName());
    return got[0];
  }

  static void type(Activity screen, int id, String text) {
    ((TextView) screen.findViewById(id)).setText(text);
  }

  static void click(Activity screen, int id) {
    screen.findViewById(id).performClick();
  }

  static String text(Activity screen, int id) {
    return ((TextView) screen.findViewById(id)).getText().toString();
  }

  static String str(int id) {
    return RuntimeEnvironment.getApplication().getString(id);
  }

  static String toast() {
    // The looper is drained once first, so a toast posted by the last click has been shown.
    waitFor(() -> true);
    return lastToast();
  }
}
