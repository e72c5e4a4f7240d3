/*
 * Base for the app's Robolectric tests. Before each test it takes the shared BackendServer from
 * TestApplication and waits for the app's global value. waitFor drives the main looper until the
 * app's asynchronous HTTP answers have arrived. signIn makes the same three HttpApi calls a new
 * manager makes and stores the sign and user, so screens built afterwards start signed in, while
 * screenText and lastToast report what a user would see.
 */
package com.zendezo.manager;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zendezo.manager.http.HttpApi;
import com.zendezo.manager.http.ZendezoNothingResponse;
import com.zendezo.manager.model.RichInfo;
import com.zendezo.manager.model.User;
import com.zendezo.manager.model.request.AuthCodeRequest;
import com.zendezo.manager.model.request.RegisterRequest;
import com.zendezo.manager.model.request.SendCodeRequest;
import com.zendezo.manager.model.response.LoginResponse;
import com.zendezo.manager.model.response.RegisterResponse;
import com.zendezo.manager.model.ResponseResult;
import com.zendezo.manager.utils.PreferencesUtils;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/** Runs a test in the app under Robolectric, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
  protected BackendServer server;

  @Before public void startApp() {
    server = TestApplication.server;
    // No test body runs until PreferencesUtils.getGlobal() is non-null, so every test starts with
    // that value in place.
    waitFor(() -> PreferencesUtils.getGlobal() != null);
  }

  /**
   * Registers a new manager with this phone through HttpApi, as RegisterActivity and
   * RegisterFillActivity do, and stores the sign and user as they do.
   */
  public void signIn(String phone, String password) {
    android.content.Context context = RuntimeEnvironment.getApplication();
    // One slot is shared by the three callbacks; resetting it to null lets each following waitFor
    // wait for its own answer instead of passing on the previous one.
    final Object[] got = new Object[1];
    HttpApi.getInstance().sendCode(context, new ZendezoNothingResponse<ResponseResult>() {
      @Override public void onSuccess(ResponseResult result) { got[0] = result; }
    }, SendCodeRequest.createRegister(phone));
    waitFor(() -> got[0] != null);
    got[0] = null;
    HttpApi.getInstance().requestAuthCode(context, new ZendezoNothingResponse<LoginResponse>() {
      @Override public void onSuccess(LoginResponse result) { got[0] = result; }
    }, AuthCodeRequest.createFormPhone(phone, server.lastCode(phone)));
    waitFor(() -> got[0] != null);
    got[0] = null;
    User user = new User();
    user.instance = ZendezoSetting.pinCode;
    user.id = phone;
    user.pwd = password;
    RichInfo richInfo = new RichInfo();
    // The nickname is "M" plus the digits from index 7 on, so 13940000109 gives "M0109".
    richInfo.nick = "M" + phone.substring(7);
    HttpApi.getInstance().register(context, new ZendezoNothingResponse<RegisterResponse>() {
      @Override public void onSuccess(RegisterResponse result) { got[0] = result; }
    }, RegisterRequest.create(user, richInfo));
    waitFor(() -> got[0] != null);
    // Stored as the registration screens store them, these make later screens treat the manager as
    // signed in.
    PreferencesUtils.saveSign(((RegisterResponse) got[0]).sign);
    PreferencesUtils.saveUser(((RegisterResponse) got[0]).user);
  }

  /**
   * Lets the main looper run the app's answers until the condition holds. The deadline is checked
   * only after the looper has run what has arrived, so a slow machine's pause fails no wait.
   */
  public static void waitFor(BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 60000;
    while (!condition.getAsBoolean()) {
      boolean late = System.currentTimeMillis() > end;
      shadowOf(Looper.getMainLooper()).idle();
      if (late && !condition.getAsBoolean()) throw new AssertionError("timed out");
      // The short sleep gives the HTTP threads time to post their answers before the next idle.
      try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
    }
    // A last idle runs whatever is still queued once the condition holds, so waitFor(() -> true)
    // simply drains the looper once.
    shadowOf(Looper.getMainLooper()).idle();
  }

  public static String lastToast() {
    return ShadowToast.getTextOfLatestToast();
  }

  /** The title, texts and hints of the visible views, one a line. */
  public static String screenText(android.app.Activity activity) {
    StringBuilder out = new StringBuilder("title: " + activity.getTitle() + "\n");
    collect(activity.getWindow().getDecorView(), out);
    return out.toString();
  }

  /**
   * Walks the tree depth first. A view that is not VISIBLE is skipped along with all its children,
   * and an EditText adds its hint in brackets even when it has text.
   */
  private static void collect(View view, StringBuilder out) {
    if (view.getVisibility() != View.VISIBLE) return;
    if (view instanceof TextView) {
      TextView text = (TextView) view;
      if (text.getText().length() > 0) out.append(text.getText()).append('\n');
      if (text instanceof EditText && text.getHint() != null) out.append("[").append(text.getHint()).append("]\n");
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }
  }
}
