/*
 * Builds LoginActivity as the launcher would and prints its screen text. It then checks that the
 * username field and the btnQQ and btnWX buttons are shown, using the printed screen as each
 * assertion's message.
 */
package com.zendezo.manager;

import static org.junit.Assert.assertTrue;

import com.zendezo.manager.activities.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The start: the launcher's screen, printed. */
public class StartTest extends AppTestCase {
  @Test public void launcherShowsTheLoginForm() {
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    String screen = screenText(login);
    System.out.println(screen);
    assertTrue(screen, login.findViewById(R.id.editextUsername).isShown());
    assertTrue(screen, login.findViewById(R.id.btnQQ).isShown() && login.findViewById(R.id.btnWX).isShown());
  }
}
